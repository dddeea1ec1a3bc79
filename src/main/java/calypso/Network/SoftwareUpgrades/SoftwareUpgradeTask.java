/*
 * Runs one software upgrade download as a network task. The constructor unpacks the package
 * description and loads one database row per part, and run() calls execute(), then shuts the
 * socket and closes the database connection. execute() prepares a per-task working directory, then
 * either sends one download request and polls its progress (downloadAndVerify, downloadPart) or
 * fetches each part file step by step (downloadParts), cleans the directory and reports the
 * outcome through notifyListener. updateProgress shares totalProgress, baseProgress, stepWeight,
 * scale and the partsById rows across calls, and every request and query reuses the same socket
 * and database connection.
 */
package calypso.Network.SoftwareUpgrades;

import calypso.BaseDialog;
import calypso.CalypsoException;
import calypso.DataException;
import calypso.DeleteRequest;
import calypso.Database;
import calypso.Network.ClientContext;
import calypso.Network.NetworkException;
import calypso.Network.NetworkTask;
import calypso.Network.Dialogs.Messages;
import calypso.Network.Protocol.ChunkRequest;
import calypso.Network.Protocol.DataRequest;
import calypso.Network.Protocol.DownloadRequest;
import calypso.Network.Protocol.ListingResponse;
import calypso.Network.Protocol.ValidationRequest;
import calypso.Network.Sockets.SocketClient;
import calypso.Settings;
import calypso.Utilities.FileCopier;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

/**
* Implements a software upgrade.
*
* Each upgrade is a set of parts. The parts are downloaded into a working directory, verified
* and the outcome is reported to an upgrade listener.
*
* @see calypso.Network.SoftwareUpgrades.UpgradeDownloader
* @see calypso.Network.SoftwareUpgrades.UpgradeListener
* @see calypso.Network.SoftwareUpgrades.UpgradeTask
* @see calypso.Network.NetworkTask
*/
public class SoftwareUpgradeTask extends NetworkTask implements Runnable
{
    /** Verbose logger for tracing unusual behavior */
    private Logger logger                           = Logger.getLogger(getClass().getName());
    
    /**
     * Key of the upgrade being downloaded. It goes into every request built here and into the
     * working directory name, and in formatted form it starts every log line and most user
     * messages.
     */
    private long taskId                             = 0;
                                                  
    /**
     * Readable upgrade name. It is added to console lines and log prefixes and is passed to every
     * socket send. Nothing changes it after construction.
     */
    private String label                            = "";
    
    /**
     * Number of download steps per part file, read from index 1 of packageInfo. downloadParts runs
     * its inner loop this many times per file: step 0 fetches into dataFile and each later step
     * into backupFile. The progress marks 0, 12, 64 and 90 are divided by this count.
     */
    private int partCount                           = 0;
    
    /**
     * Set from Utils.isLocal(taskId) in the constructor. execute reads it to choose between one
     * download request with progress polling (true) and fetching part by part through
     * downloadParts (false).
     */
    private boolean localOnly                       = false;
    
    /**
     * Overall outcome, written by execute. downloadParts declares a local with the same name, so
     * its result reaches this field only through execute's assignment.
     */
    private boolean success                         = false;
    
    /**
     * Copied from showProgress. When true, updateProgress charges each report to a partsById row,
     * the download request is built with mode 0 rather than 1, and downloadPart stops polling only
     * when part 0 reports 100. When false, stepWeight stays 100 and polling stops at the first
     * chunk that reports 100.
     */
    private boolean reportProgress                  = true;
    
    /**
     * Receives every status message through notifyListener and supplies the task count that
     * computeWeights uses for scale. When it is null, messages go only to the log.
     */
    private UpgradeListener listener                = null;
    
    // MESSAGE BUNDLE WITH TRANSLATED TEXT.
    static ResourceBundle messages;
    
    // DOWNLOAD REQUEST USED TO FETCH ALL FILES.
      private DownloadRequest downloadRequest;
    
    // CHUNK REQUEST POLLED FOR DOWNLOAD PROGRESS.
      private ChunkRequest chunkRequest;

    // IDENTIFIERS OF THE PARTS IN THIS UPGRADE.
    private Vector fileNames                        = new Vector(0);
    
    /**
     * Running progress of this upgrade on a 0 to 100 basis. updateProgress adds to it and sends
     * totalProgress / 100 * scale to the listener. downloadAndVerify resets it to 0 before
     * validating.
     */
    private float totalProgress                     =  0F;
    /**
     * Used only when reportProgress is false. updateProgress stores here the total reached by the
     * last index-0 report, and reports for other indexes are added on top of it.
     */
    private float baseProgress                      =  0F;
    
    /**
     * Share of totalProgress that each partsById row can contribute: 100 divided by the row count
     * with integer division, so 3 rows give 33 and three finished parts reach 99. It stays 100
     * when reportProgress is false or no rows were loaded.
     */
    private int stepWeight                          = 100;
    /**
     * Percentage of the listener's overall work that this upgrade stands for. computeWeights sets
     * it to rows / task count * 100, truncated, so 2 rows of 8 tasks give 25. updateProgress
     * multiplies totalProgress / 100 by it.
     */
    private int scale                               = 100;
    /**
     * Maps the second column of each row from loadParts to the row itself. Each row is a Vector of
     * [first column, second column, original progress, last progress]. The two Float slots start
     * at 0 and are rewritten by updateProgress.
     */
    private Hashtable partsById                     = new Hashtable();
    /**
     * Part id of the file downloadParts is working on, taken from lookupPartId. It is 0 when the
     * lookup does not find exactly one row. The progress calls use it to pick the partsById row.
     */
    private int partId                              = 0;
    /**
     * Per-task working directory. prepareWorkDir sets it and cleanWorkDir empties and deletes it.
     * It is null until prepareWorkDir runs, and cleanWorkDir checks for that.
     */
    private File workDir;
    
    // DOWNLOADED DATA FILE.
      File dataFile                                 = null;
    
    // DOWNLOADED BACKUP FILE.
      File backupFile                               = null;
    
    // LOCAL CHECK FILE.
      File dataCheck                                = null;

    // LOCAL BACKUP CHECK FILE.
      File backupCheck                              = null;
    
    // CONNECTION TO THE DATABASE.
    Database server;

    // SOCKET FOR COMMUNICATION WITH THE SERVER.
      private Socket socket                         = null;

    /**
     * Text table built once when the class is initialised: each entry is a literal passed through
     * decodeKeys and then decodeString. The rest of the class reads it only by index, for log
     * text, SQL fragments, file names and bundle keys. Inserting or removing an entry shifts every
     * later index and changes what all those calls use.
     */
    private static String[] strings = {decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")),
            decodeString(decodeKeys("")), decodeString(decodeKeys("")),
            decodeString(decodeKeys(""))};
    /**
     * Loads the message bundle when the class is initialised, with a name built the same way as
     * the strings entries. ResourceBundle.getBundle throws MissingResourceException when no bundle
     * is found, and class initialisation then fails. execute, fetchFileList and translate read
     * messages.
     */
    static
    {
        messages = ResourceBundle.getBundle(decodeString(decodeKeys("")));
    }

    /*
     * -------------------------------------------------------------------------------------------
     *                                         CONSTRUCTORS
     * -------------------------------------------------------------------------------------------
     */
    /**
     * Creates a new instance of SoftwareUpgradeTask
     * @param clientContext context information describing the client
     * @param listener the upgrade listener to provide status messages to
     * @param taskId the primary key identifier for the upgrade being downloaded
     * @param packageInfo pack header information for the upgrade
     * @param label human readable name identifying the upgrade
     * @param showProgress should progress updates be sent to the listener
     *
     * @see calypso.Network.SoftwareUpgrades.UpgradeTask
     * @see calypso.Network.SoftwareUpgrades.UpgradeListener
     */
    public SoftwareUpgradeTask(ClientContext clientContext,
                               UpgradeListener listener,
                               long taskId,
                               Vector packageInfo,
                               String label,
                               boolean showProgress)
    {
        // packageInfo is read before anything else and must hold, in this order: the package File
        // (also passed to the superclass), an Integer step count, the message File, the backup
        // message File, and a Vector of part file ids. downloadParts casts each id to String and
        // parses it as a long.
        super(clientContext, null, (File)packageInfo.get(0), 0);
        boolean debugging = UpgradeDownloader.debug;
        
        // The logger level is copied from the shared handler. entering and exiting records are
        // logged at FINER, so the logEntry and logExit traces appear only when the handler's level
        // is FINER or finer.
        FileHandler handler = calypso.Utilities.Utils.getLogHandler();
        logger.addHandler(handler);
        logger.setLevel(handler.getLevel());
        
        this.listener = listener;
        this.taskId   = taskId;
        this.label    = label;
        
        logEntry(strings[31]);
        
        packageFile        = (File)packageInfo.get(0);
        this.partCount     = ((Integer)packageInfo.get(1)).intValue();
        messageFile        = (File)packageInfo.get(2);
        backupMessageFile  = (File)packageInfo.get(3);
        this.fileNames     = (Vector)packageInfo.get(4);
        this.reportProgress = showProgress;
        
        // Decided once here and read only by execute, which uses it to pick the download path.
        this.localOnly = calypso.Utilities.Utils.isLocal(this.taskId);

        // loadParts needs fileNames, reportProgress and listener already set. It queries one row
        // per file id, and its computeWeights call divides by the row count and by
        // listener.getTaskCount(). It also opens the database connection that later lookups reuse
        // and run closes.
        loadParts();
        logExit(strings[31]);
        if (debugging)
        {
            BaseDialog.counter++;
        }
    }
    
    /*
     * -------------------------------------------------------------------------------------------
     *                                          PUBLIC METHODS
     * -------------------------------------------------------------------------------------------
     */
    /**
     * The main thread method. This method that does the download work.
     */
    public void run()
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntry(strings[5]);
        
        try
        {
            // Thread entry point. A start line with the label and a timestamp is printed, execute
            // does all the work, and the finally block releases the socket and database connection
            // whether execute returns or throws.
            System.err.println(strings[1]
                               + label
                               + strings[0]
                               + calypso.Utilities.Utils.getTimestamp());
            execute();
        }
        finally
        {
            try
            {
                // socket is assigned only by sendRequest after a send, so it stays null when no
                // request ever reached that point. Both directions are shut down before the socket
                // is closed.
                if (socket != null)
                {
                    socket.shutdownOutput();
                    socket.shutdownInput();
                    socket.close();
                    
                    // WAIT HALF A SECOND AFTER CLOSING THE SOCKET.
                    long start = System.currentTimeMillis();
                    long now = start;
                    do
                    {
                        if (now >= (start + 500)) 
                        {
                            break;
                        }
                        now = System.currentTimeMillis();
                    }
                    while (!debugging);
                }

                // server is opened in loadParts and stays null only if loadParts failed before
                // assigning it.
                if (server != null)
                {
                    server.close();
                }
            }
            catch (IOException ioException)
            {
                // Errors while closing are logged and not rethrown, so the end-of-task console
                // line after the finally block is still printed.
                logInfo(strings[2]
                        + label
                        + strings[3]);
            }
            catch (CalypsoException calypsoException)
            {
                logInfo(strings[2]
                        + label
                        + strings[4]
                        + calypsoException.getMessage());
            }
        }
        
        // Paired with the start line printed before execute: same label, fresh timestamp, printed
        // after cleanup.
        System.err.println(strings[6]
                           + label
                           + strings[0]
                           + calypso.Utilities.Utils.getTimestamp());
        logExit(strings[5]);
    }
    
    /**
     * This method executes the download work. It first prepares by creating a new working directory
     * and copying files to it. Then it downloads the requested parts, cleans up the working
     * directory and reports the outcome to the upgrade listener.
     *
     * @see calypso.Network.SoftwareUpgrades.SoftwareUpgradeTask#downloadAndVerify()
     * @see calypso.Network.SoftwareUpgrades.SoftwareUpgradeTask#downloadParts()
     */
    public void execute()
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntry(strings[91]);
        
        // success starts true. If a setup request is already pending at entry, execute returns
        // early, sends no listener message, and leaves the field true.
        success = true;
        
        // UpgradeTask.setupRequest() is also checked in downloadAndVerify, downloadParts and
        // downloadPart, and again after cleanup. Here nothing has been created yet, so returning
        // early also skips cleanup and every listener message.
        if (UpgradeTask.setupRequest())
        {
            logInfo(strings[89]);
            logExit(strings[91]);
            return;
        }

        // BEGIN TO PREPARE TO START DOWNLOADING FILES FROM THE CURRENT UPGRADE.
        if (!prepareWorkDir())
        {
            // SOMETHING WENT WRONG DOING THE SETUP, SO REPORT ON THAT FAILURE.
            notifyListener(messages.getString(strings[90]),
                           2);
            // A failed preparation skips the whole download unless debug is set. The working
            // directory is still cleaned below.
            success = false;
        }
        // The start messages use flags 3 and 5. Every flag given to notifyListener is passed
        // unchanged to UpgradeListener.onTaskUpdate.
        if (success || debugging)
        {
            // PREPARATION WORK HAS COMPLETED, MAKE THE STATUS ENTRIES TO REFLECT THAT.
            notifyListener(Messages.getLabel(98)
                           + calypso.Utilities.Utils.formatId("" + taskId)
                           + " "
                           + label,
                           3);
            notifyListener(messages.getString(strings[92]),
                           5);
            
            // START TO DOWNLOAD THE PARTS.
            if (localOnly)
            {
                // CREATE REQUESTS TO FETCH THE SET OF FILES AND ANY CHUNKS NEEDED.
                initDownloadRequest();
                // downloadAndVerify and downloadPart read downloadRequest and chunkRequest, so
                // both must be built before the call. On the downloadParts path they stay null.
                initChunkRequest();
                success = downloadAndVerify();
                if (debugging)
                {
                    success = downloadParts();
                }
            }
            else
            {
                // DOWNLOAD PARTS THROUGH SEPARATE REQUESTS.
                success = downloadParts();
            }
        }
        
        // CLEANUP THE WORKING DIRECTORY AFTER THE DOWNLOAD COMPLETES.
        cleanWorkDir();
        
        // A second check catches a setup request that arrived during the download. In that case
        // message 40 is sent with flag 1 instead of an outcome. Otherwise the listener gets one
        // outcome: message 105 with flag 2 on failure, or message 120 with flag 0 on success. In
        // debug mode all of these are sent.
        boolean setupRequested = UpgradeTask.setupRequest();
        if (setupRequested)
        {
            notifyListener(Messages.getMessage(40),
                           1);
        }
        if (!setupRequested || debugging)
        {
            if (!success)
            {
                notifyListener(Messages.getMessage(105)
                                + " "
                                + calypso.Utilities.Utils.formatId(taskId + ""),
                               2);
            }
            if (success || debugging)
            {
                notifyListener(Messages.getMessage(120),
                               0);
            }
        }
        
        // The final success value goes into the exit record. execute itself returns nothing.
        logExitValue(strings[91],
                     new Boolean(success));
    }

    /*
     * -------------------------------------------------------------------------------------------
     *                                         PRIVATE METHODS
     * -------------------------------------------------------------------------------------------
     */
    /**
     * This method verifies that the files in the current upgrade match the the files
     * specified in the package header file and then downloads them.
     *
     * @return boolean true if the files were verified and downloaded
     */
    private boolean downloadAndVerify()
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntry(strings[32]);
        
        // INITIALIZE SUCCESS TO FALSE BECAUSE VALIDATION HAS NOT HAPPENED YET.
        boolean valid = false;
        
        // A setup request here passes the package file to discard and returns false without
        // contacting the server.
        if (UpgradeTask.setupRequest())
        {
            discard(packageFile);
            logInfo(strings[37]);
            logExitValue(strings[16],
                         new Boolean(valid));
            return valid;
        }
        // Progress restarts from zero for this upgrade before downloadPart starts sending chunk
        // reports to updateProgress.
        totalProgress = 0F;
        
        // MAKE A POSITIVE COMPARISON BETWEEN THE TABLE OF CONTENTS AND AVAILABLE FILE ON DISK
        boolean contentsValid = verifyContents(taskId,
                                               label);
        if (!contentsValid)
        {
            // PRESENT ERROR MESSAGE TO THE USER.
            notifyListener(Messages.getMessage(101)
                           + " "
                           + calypso.Utilities.Utils.formatId("" + taskId),
                           3);
            logInfo(strings[38]);
            valid = false;
        }
        if (contentsValid || debugging)
        {
            // INFORM THAT THE TABLE OF CONTENTS IN THE MESSAGE FILE HAS BEEN VERIFIED.
             notifyListener(Messages.getMessage(100)
                             + " "
                             + calypso.Utilities.Utils.formatId("" + taskId),
                            3);
            
            // VERIFY THE MESSAGE FILE IS FOUND ON THE DISK.
            boolean messageValid = verifyFile(label,
                                              messageFile);
            if (!messageValid)
            {
                // INFORM THAT THE MESSAGE FILE COULD NOT BE FOUND ON THE DISK.
                notifyListener(Messages.getMessage(109)
                               + " "
                               + calypso.Utilities.Utils.formatId("" + taskId),
                               3);
                logInfo(strings[36]);
                valid = false;
            }
            if (messageValid || debugging)
            {
                // VERIFY THE BACKUP FILE MATCHES THE MESSAGE FILE ALREADY ON THE DISK.
                valid = verifyFile(label,
                                   backupMessageFile);
                // From here valid holds only the backup result, so a passing backup check is what
                // lets the download start. Message 109 follows a failure here as well as a failed
                // message-file check.
                if (valid)
                {
                    // INFORM THE USER THAT THE BACKUP FILE WAS VALIDATED.
                    notifyListener(Messages.getMessage(108)
                                   + " "
                                   + calypso.Utilities.Utils.formatId("" + taskId),
                                   3);
                }
                if (!valid || debugging)
                {
                    // INFORM THE USER THAT THE BACKUP FILE DID NOT MATCH.
                    notifyListener(Messages.getMessage(109)
                                   + " "
                                   + calypso.Utilities.Utils.formatId("" + taskId),
                                   3);
                    logInfo(strings[35]);
                }
            }
            
            // MAKE A NEGATIVE COMPARISON BETWEEN THE AVAILABLE FILES ON DISK AND THE TABLE OF CONTENTS.
            boolean noExtraFiles = verifyNoExtraFiles(taskId,
                                                      label);
            if (!noExtraFiles)
            {
                // INFORM THAT THE TABLE OF CONTENTS HAS SOME FILES NOT ON THE DISK.
                notifyListener(Messages.getMessage(103)
                               + " "
                               + calypso.Utilities.Utils.formatId("" + taskId),
                               3);
                logInfo(strings[33]);
                valid = false;
            }
            if (noExtraFiles || debugging)
            {
                // INFORM THAT THE TABLE OF CONTENTS HAS NO EXTRA FILES ON THE DISK.
                notifyListener(Messages.getMessage(102)
                               + " "
                               + calypso.Utilities.Utils.formatId("" + taskId),
                               3);
            }
        }

        // DOWNLOAD THE FILES REQUIRED IF THIS UPGRADE IS BEING DOWNLOADED.
        if (valid)
        {
            // downloadPart receives 0 and passes it on to updateProgress as imageCount. That
            // branch replaces each part's stored progress figure instead of adding to it.
            valid = downloadPart(0);
        }
        // Messages 106 and 107 are followed directly by the formatted id. The validation messages
        // above insert a space.
        if (valid)
        {
            // INFORM THE USER THAT ALL FILES WERE SUCCESSFULLY DOWNLOADED.
            notifyListener(Messages.getMessage(106)
                           + calypso.Utilities.Utils.formatId("" + taskId),
                           3);
        }
        if (!valid || debugging)
        {
            // INFORM THE USER THAT NOT ALL THE FILES WERE SUCCESSFULLY DOWNLOADED.
            notifyListener(Messages.getMessage(107)
                           + calypso.Utilities.Utils.formatId("" + taskId),
                           2);
            logInfo(strings[34]);
        }
        
        if (valid)
        {
            // After a successful download the server listing is fetched. Its entries, each a
            // Vector of [file id, status], go to checkParts as the failing list. Files named in
            // the listing are therefore not polled for there; every other file id is.
            Vector failingParts = fetchFileList();
            checkParts(failingParts);
        }
        logExitValue(strings[16],
                     new Boolean(valid));
        
        return valid;
    }
    
    /**
     * Sends the prepared download request and, if the server accepts it, polls chunk progress once
     * a second until a finishing report, a missing reply or an error reply arrives. It returns
     * true only when the request was accepted and polling ended on a finishing report. imageId is
     * passed to updateProgress as its imageCount argument.
     */
    private boolean downloadPart(int imageId)
    {
        boolean debugging = UpgradeDownloader.debug;
        
        // CREATE THE RETURN VARIABLE.
        boolean downloadOK  = false;
        
        // VALIDATION HAS NOT BEEN REQUESTED YET.
        int validationError = 0;

        Object chunks       = null;
        
        logEntry(strings[9]);
        
        // Opcode 22 with a limit of 120000. A null reply means sendRequest failed or received
        // nothing. It is reported with flag -1 in the else branch at the end.
        byte[] reply = sendRequest(22,
                                   downloadRequest.toBytes(),
                                   120000);
        if (reply != null)
        {
            DownloadRequest downloadResponse = new DownloadRequest(reply);
            if (!downloadResponse.hasError())
            {
                // Segment data is stored before the accepted check, so it is kept even when the
                // server declines the request.
                segmentData = downloadResponse.getSegmentData();
                
                notifyListener(Messages.getMessage(104)
                               + calypso.Utilities.Utils.formatId("" + taskId),
                               3);
                
                // A reply that has no error but is not accepted returns false after message 104
                // and sends no failure message.
                downloadOK = downloadResponse.isAccepted();
                if (downloadOK)
                {
                    // POLL THE SERVER UNTIL THE DOWNLOAD IS COMPLETE.
                    while (true)
                    {
                        // PAUSE BETWEEN PROGRESS REQUESTS.
                        try
                        {
                            Thread.currentThread();
                            // The one-second pause sets the polling rate. An interrupt during the
                            // pause is swallowed and polling carries on.
                            Thread.sleep(1000);
                        }
                        catch (Exception eatIt) {} // NO ACTION.

                        // ONLY ASK FOR VALIDATION ONE TIME.
                        if (reportProgress
                                && validationError == 0)
                        {
                            // Validation is requested only while a setup request is pending. A
                            // null reply, an error reply or a reply that is not valid ends the
                            // download with false and sends the label 87 text with flag -1. A
                            // valid reply sets validationError, so this block is skipped on later
                            // rounds.
                            if (UpgradeTask.setupRequest())
                            {
                                System.out.println(strings[8]);
                                byte[] validationReply = sendRequest(22,
                                                                     new ValidationRequest(taskId).toBytes(),
                                                                     30000);
                                if (validationReply == null)
                                {
                                    // SOMETHING WENT WRONG SO LET THE SHELL USER KNOW ABOUT IT.
                                    notifyListener(Messages.getLabel(87),
                                                   -1);
                                    logInfo(strings[20]);
                                    logExitValue(strings[16],
                                                 Boolean.FALSE);
                                    return false;
                                }
                                
                                ValidationRequest validationResponse = new ValidationRequest(validationReply);
                                if (validationResponse.hasError()
                                        || !validationResponse.isValid())
                                {
                                    notifyListener(Messages.getLabel(87),
                                                   -1);
                                    if (validationResponse.hasError())
                                    {
                                        logInfo(strings[18]);
                                        if (!debugging)
                                        {
                                            logExitValue(strings[16],
                                                         Boolean.FALSE);
                                            return false;
                                        }
                                    }
                                    logInfo(strings[21] + validationResponse.isValid());
                                    logExitValue(strings[16],
                                                 Boolean.FALSE);
                                    return false;
                                }
                                validationError = 1;
                                if (debugging)
                                {
                                    notifyListener(Messages.getLabel(87),
                                                   -1);
                                    logInfo(strings[20]);
                                    logExitValue(strings[16],
                                                 Boolean.FALSE);
                                    return false;
                                }
                            }
                        }
                        // Opcode 20 with a limit of 60000 asks for the current chunk progress. The
                        // same chunkRequest is sent on every round.
                        byte[] chunkReply = sendRequest(20,
                                                        chunkRequest.toBytes(),
                                                        60000);
                        if (chunkReply != null)
                        {
                            ChunkRequest chunk = new ChunkRequest(chunkReply);
                            if (!chunk.hasError())
                            {
                                // STOP WHEN THE DOWNLOAD HAS FINISHED.
                                if (!reportProgress
                                        || (chunk.getPartId() == 0
                                            && chunk.getProgress() == 100))
                                {
                                    if (reportProgress && !debugging)
                                    {
                                        break;
                                    }
                                    if (chunk.getProgress() == 100)
                                    {
                                        System.out.println(strings[14] 
                                                            + chunk.getPartId() 
                                                            + strings[7] 
                                                            + "" 
                                                            + calypso.Utilities.Utils.formatId(taskId + "")
                                                            + ""
                                                            + label 
                                                            + strings[12]);
                                        if (!debugging)
                                        {
                                            break;
                                        }
                                    }
                                }
                                
                                // UPDATE THE PROGRESS MONITOR.
                                updateProgress(chunk.getProgress(), chunk.getPartId(), imageId);
                            }
                            // Only a successful chunk reply in normal mode goes back to polling.
                            // In debug mode every round falls through here, so polling then ends
                            // after one round with downloadOK false.
                            if (!debugging && !chunk.hasError()) // an error reply ends the download, as no reply does
                            {
                                continue;
                            }
                        }
                        notifyListener(Messages.getLabel(87)
                                       + strings[19]
                                       + calypso.Utilities.Utils.formatId("" + taskId)
                                       + " "
                                       + label,
                                       3);
                        // translate returns its second argument when the bundle has no entry for
                        // the first, so the message always has text.
                        notifyListener(translate(strings[15],
                                                 strings[11])
                                       + " "
                                       + calypso.Utilities.Utils.formatId(taskId + ""), 
                                       -1);

                        logInfo(strings[10]);
                        System.out.println(strings[13]
                                           + calypso.Utilities.Utils.formatId(taskId + "")
                                           + strings[23]
                                           + label);
                        downloadOK = false;
                        break;
                    }
                }
            }
        }
        else
        {
            notifyListener(translate(strings[17],
                                     strings[22])
                           + " "
                           + calypso.Utilities.Utils.formatId(taskId + ""),
                           -1);
        }
        logExitValue(strings[16],
                     new Boolean(downloadOK));
        return downloadOK;
    }
    
    /**
     * Adds one chunk report to totalProgress and sends the scaled figure with flag 4. With
     * reportProgress, the report is charged to the partsById row for imageId. Otherwise only the
     * highest figure seen is kept. Any exception, such as a row value that does not parse as a
     * float, is caught and printed to standard error, so the polling caller carries on.
     */
    private void updateProgress(int partProgress, int imageId, int imageCount)
    {
        boolean debugging = UpgradeDownloader.debug;
        try
        {
            float progress = new Integer(partProgress).floatValue();
            if (reportProgress)
            {
                // Rows are looked up by the text form of the id. An id with no row changes no
                // totals and leaves partName empty, but a message is still sent.
                Vector part = (Vector)partsById.get("" + imageId);
                String partName = "";
                if (part != null)
                {
                    float currentProgress;
                    float originalProgress;
                    // When imageCount is 0, the report is taken as the part's absolute figure:
                    // both stored slots become the new figure, and the change from the old slot-2
                    // value is added. With stepWeight 50, a stored 20 and a report of 60, the
                    // change is 40, so totalProgress grows by 40 / 100 * 50 = 20.
                    if (imageCount == 0)
                  {
                        originalProgress = Float.parseFloat(part.get(2).toString());
                      part.setElementAt(new Float(progress), 2);
                        part.setElementAt(new Float(progress), 3);
                        currentProgress = progress - originalProgress;
                        if (Settings.isVerbose())
                        {
                            System.err.println(strings[105]
                                               + taskId
                                               + strings[100]
                                               + progress
                                               + strings[107]
                                               + scale);
                            System.err.println(strings[105]
                                               + taskId
                                               + strings[103]
                                               + Math.abs(currentProgress)   
                                               + strings[107]
                                               + scale);
                        }
                        currentProgress = Math.abs(currentProgress);
                      totalProgress = (totalProgress + ((currentProgress / 100.0F) * stepWeight));
                    }
                    // When imageCount is not 0, the report is taken as relative to the part's
                    // original figure in slot 2. The sum becomes the new slot-3 figure, and only
                    // the difference from the previous slot-3 figure is added. With original 10,
                    // previous 30 and a report of 35, the new figure is 45 and the total grows by
                    // (45 - 30) / 100 * stepWeight.
                    if (imageCount != 0 || debugging)
                    {
                        originalProgress     = Float.parseFloat(part.get(2).toString());
                        float prevProgress    = Float.parseFloat(part.get(3).toString());
                        if (Settings.isVerbose())
                        {
                            System.err.println(strings[108]
                                               + taskId
                                               + strings[100]
                                               + progress
                                               + strings[99]
                                               + originalProgress
                                               + strings[102]
                                               + scale);
                        }
                        progress = (progress + originalProgress);
                      currentProgress = (progress - prevProgress);
                        currentProgress = Math.abs(currentProgress);
                      part.setElementAt(new Float(progress), 3);
                      totalProgress = (totalProgress + ((currentProgress / 100.0F) * stepWeight));
                    }
                    partName = part.get(0).toString();
                }
                // The message starts with (totalProgress / 100) * scale, so a total of 40 with
                // scale 50 gives 20.0, followed by the part name and the part's figure.
                notifyListener("" 
                                   + ((totalProgress / 100.0F) * scale) 
                                   + "" 
                                   + partName 
                                   + "" 
                                   + progress, 
                               4);
                if (!debugging)
                {
                    return;
                }
            }

            if (Settings.isVerbose())
            {
                System.err.println(strings[110]
                                   + taskId
                                   + strings[104]
                                   + imageId
                                   + strings[100]
                                   + progress
                                   + strings[107]
                                   + scale);
            }

            // Without part rows, index-0 reports set the total directly when they raise it, and
            // the result is remembered in baseProgress. Reports for other indexes are added to
            // that base: with base 30, a report of 25 raises the total to 55 if it was lower.
            // Reports that would lower the total send nothing.
            if (imageCount == 0)
            {
                if (!(totalProgress < progress))
                {
                    return;
                }
                totalProgress = progress;
                notifyListener("" + ((totalProgress / 100.0F) * scale),
                               4);
                baseProgress = totalProgress;
                if (!debugging)
                {
                    return;
                }
            }
            if (totalProgress < (progress + baseProgress))
            {
                totalProgress = (progress + baseProgress);
                notifyListener("" + ((totalProgress / 100.0F) * scale),
                               4);
            }
        }
        catch (Exception ignore)
        {
            System.err.println("" 
                               + calypso.Utilities.Utils.formatId(taskId 
                                                               + "") 
                               + "" 
                               + label 
                               + strings[106]
                               + strings[101]
                               + partProgress 
                               + strings[109]
                               + imageId);
        }
    }

    /**
     * Derives stepWeight and scale from the rows in partsById. It is called only from loadParts,
     * after every row has been read.
     */
    private void computeWeights()
    {
        if (Settings.isVerbose())
        {
            System.err.println(strings[98]
                               + taskId);
        }
        if (reportProgress
            && partsById.size() > 0)
        {
            // Integer division: 3 rows give 33, and more than 100 rows give 0, after which part
            // reports no longer move totalProgress.
            stepWeight = (100 / partsById.size());
        }
        if (Settings.isVerbose())
        {
            System.err.println(strings[98]
                               + taskId
                               + strings[96]
                               + partsById.size()
                               + strings[95]
                               + (listener == null));
        }
        if (partsById.size() > 0
            && listener != null)
        {
            // Computed as a float quotient times 100 and then truncated: 3 rows of 4 tasks give
            // 75. A task count of 0 makes the quotient infinite, and the int cast then yields
            // Integer.MAX_VALUE.
            float nulls = Float.parseFloat("" + partsById.size());
            float taskCount = Float.parseFloat("" + listener.getTaskCount());
            Float value = new Float((nulls / taskCount));
            scale =  (int)(value.doubleValue() * 100.0);
            if (Settings.isVerbose())
            {
                System.err.println(strings[94]
                                   + taskId
                                   + strings[97]
                                   + scale
                                   + strings[93]
                                   + value);
            }
        }
    }

    /**
     * Fetches each listed part file in partCount steps, installs it after each successful step,
     * and collects the ids of files with a failed step. It returns true only when the last step
     * run succeeded and no file failed. An empty fileNames list or a partCount of 0 returns false,
     * because success starts false and nothing sets it.
     */
    private boolean downloadParts()
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntry(strings[53]);
        // This local hides the success field. execute stores the returned value in the field.
        boolean success = false;
        Vector failingParts = new Vector(0);
        
        // DOWNLOAD EACH PART.
        for (int index=0; index<fileNames.size(); index++)
        {
            // A setup request discards the package file and stops before the next file starts.
            // Failures recorded so far remain in failingParts.
            if (UpgradeTask.setupRequest())
            {
                discard(packageFile);
                if (!debugging)
                {
                    break;
                }
            }
            // RESPOND BY STARTING THE DOWNLOAD.
            long fileId = Long.parseLong((String)fileNames.get(index));
            // lookupPartId returns 0 when it does not find exactly one row. The progress calls
            // below then look up the row keyed by 0.
            partId = lookupPartId(fileId);
            for (int outerIndex=0; outerIndex<partCount; outerIndex++)
            {
                // Step 0 fills dataFile and dataCheck; each later step fills backupFile and
                // backupCheck. The marks are integer divisions, so with partCount 2 they are 0 and
                // 6 in step 0, 32 in step 1, and 45 after each install. outerIndex is passed as
                // imageCount, so step-0 marks replace the row's figure and later marks add to it.
                if (outerIndex == 0)
                {
                    // DROP OLD DATA FILE.
                    dataFile = new File(workDir.toString() + File.separatorChar + strings[50]);
                    prepareFile(dataFile, outerIndex);
                    updateProgress(0 / partCount, partId, outerIndex);
                    success = downloadFile(taskId, label, dataFile);
                    updateProgress(12 / partCount, partId, outerIndex);
                    // DROP OLD CHECK FILE.
                    dataCheck = new File(workDir.toString() + File.separatorChar + strings[52]);
                    prepareFile(dataCheck, outerIndex);
                }
                if (outerIndex != 0 || debugging)
                {
                    // DROP OLD DATA FILE.
                    backupFile = new File(workDir.toString() + File.separatorChar + strings[50]);
                    prepareFile(backupFile, outerIndex);
                    updateProgress(64 / partCount, partId, outerIndex);
                    success = downloadFile(taskId, label, backupFile);
                    // DROP OLD CHECK FILE.
                    backupCheck = new File(workDir.toString() + File.separatorChar + strings[51]);
                    prepareFile(backupCheck, outerIndex);
                }
                if (success)
                {
                    // installPart runs only when the step's download succeeded, and its result
                    // becomes the step's outcome.
                    success = installPart(fileId, label, taskId, false);
                    updateProgress(90 / partCount, partId, outerIndex);
                }
                if (success)
                {
                    // With more than one step, messages 140 and 141 on success, or 143 and 144 on
                    // failure, tell step 0 apart from later steps. A single step uses 106 or 107.
                    if (partCount > 1)
                    {
                        if (outerIndex == 0)
                        {
                            notifyListener(Messages.getMessage(140),
                                           3);
                        }
                        if (outerIndex != 0 || debugging)
                        {
                            notifyListener(Messages.getMessage(141),
                                           3);
                        }
                    }
                    if (partCount <= 1 || debugging)
                    {
                        // INFORM THE USER THAT ALL FILES WERE SUCCESSFULLY DOWNLOADED.
                        notifyListener(Messages.getMessage(106)
                                       + calypso.Utilities.Utils.formatId("" + taskId),
                                       3);
                    }
                }
                if (!success || debugging)
                {
                    if (partCount > 1)
                    {
                        if (outerIndex == 0)
                        {
                            notifyListener(Messages.getMessage(143)
                                           + calypso.Utilities.Utils.formatId("" + taskId),
                                           2);
                        }
                        if (outerIndex != 0 || debugging)
                        {
                            notifyListener(Messages.getMessage(144)
                                           + calypso.Utilities.Utils.formatId("" + taskId),
                                           2);
                        }
                    }
                    if (partCount <= 1 || debugging)
                    {
                        // INFORM THE USER THAT NOT ALL THE FILES WERE SUCCESSFULLY DOWNLOADED.
                        notifyListener(Messages.getMessage(107)
                                       + calypso.Utilities.Utils.formatId("" + taskId),
                                       2);
                    }
                }
                // A failed step records the file id and abandons that file's remaining steps, but
                // the outer loop moves on to the next file. Because the inner loop breaks, each
                // failing file is recorded once.
                if (!success)
                {
                    failingParts.add("" + fileId);
                    if (!debugging)
                    {
                        break;
                    }
                }
                if (debugging)
                {
                    break;
                }
            }
            if (debugging)
            {
                break;
            }
        }
        // Any failed file forces false even if a later file succeeded and left success true.
        if (failingParts.size() > 0)
        {
            success = false;
        }
        // NOW SEE IF ALL THE FILES GOT DOWNLOADED.
        if (success)
        {
            // checkParts always receives an empty list here, because success can only be true when
            // failingParts is empty.
            checkParts(failingParts);
        }
        logExitValue(strings[53],
                     new Boolean(success));
        return success;
    }
    
    /**
     * Opens the database connection and loads one row per part file into partsById, then derives
     * the progress weights. Files whose query returns no row are skipped, so partsById may hold
     * fewer rows than fileNames. Files whose rows share the same second-column value share one
     * entry, and the later row replaces the earlier one.
     */
    private void loadParts()
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntry(strings[123]);

        try
        {
            // The connection stays in server for every later query and is closed in run.
            server      = new Database();
            String sql = strings[122];
            // Column order matters. The first column becomes the part name in progress messages,
            // and the second becomes the key used by updateProgress. These are the columns that
            // lookupName and lookupPartId read.
            Vector headers = new Vector(2);
            headers.add(strings[24]);
            headers.add(strings[85]);
            
            for (int index=0; index<fileNames.size(); index++)
            {
                // The file id is placed between two fixed pieces of SQL text, and only the first
                // row of the result is used.
                Vector lines = server.query(sql + fileNames.get(index) + strings[125],
                                            headers);
                if (lines.size() > 0)
                {
                    Vector line = (Vector)lines.get(0);
                    // Two Float zeros fill slots 2 and 3, the original and last progress figures
                    // that updateProgress reads and rewrites.
                    line.add(new Float(0F));
                    line.add(new Float(0F));
                    partsById.put(line.get(1),
                                  line);
                }
                if (!debugging)
                {
                    continue;
                }
                break;
            }
        }
        catch (CalypsoException calypsoException)
        {
            // On a query failure the method returns before computeWeights. stepWeight and scale
            // keep their default of 100, and partsById keeps the rows already loaded.
            logInfo(strings[124] + calypsoException.getMessage());
            logExit(strings[123]);
            return;
        }
        
        computeWeights();
        logExit(strings[123]);
    }
    
    /**
     * Reads one column for a file id through the shared connection and parses it as an int. It
     * returns 0 when the query yields zero or several rows or throws CalypsoException.
     */
    private int lookupPartId(long id)
    {
        logEntryValue(strings[84],
                      calypso.Utilities.Utils.formatId(id + ""));
        int partId       = 0;
        String sql       = strings[87] + id;
        Vector headers   = new Vector(1);
        headers.add(strings[85]);
        try
        {
            Vector lines = server.query(sql,
                                        headers);
            if (lines.size() == 1)
            {
                partId = Integer.parseInt(((Vector)lines.get(0)).get(0).toString());
            }
        }
        catch (CalypsoException calypsoException)
        {
            logInfo(strings[86] 
                       + calypso.Utilities.Utils.formatId(id + "") 
                       + strings[25] 
                       + calypsoException.getMessage());
        }
        logExitValue(strings[84],
                     strings[88] + partId);
        return partId;
    }
    
    /**
     * Sends the message and flag to the listener together with taskId. With no listener the
     * message goes to the log instead. In debug mode it goes to both.
     */
    private void notifyListener(String message, int flag)
    {
        if (listener != null)
        {
            listener.onTaskUpdate(taskId, flag, message);
            if (!UpgradeDownloader.debug)
            {
                return;
            }
        }
        logInfo(strings[59] + message);
    }
    
    /**
     * This method prepares the working directory of this upgrade. An existing directory is
     * cleaned of all files. A new directory is created and filled with copies of the files
     * in the upgrade directory.
     *
     * @return true if the working directory was prepared successfuly.
     */
    private boolean prepareWorkDir()
    {
        boolean debugging      = UpgradeDownloader.debug;
        // The path is a fixed prefix followed by the task id and a separator, so each task has its
        // own directory. deleteOnExit can only remove it if it is empty when the JVM exits.
        workDir  = new File(strings[78]
                                + taskId
                                + File.separatorChar);
        logEntryValue(strings[73],
                      workDir.getAbsolutePath());
        workDir.deleteOnExit();

        // An existing read-only directory is emptied, removed and recreated; an existing writable
        // directory is only emptied; a missing directory is created and filled with copies. Only
        // the last case copies files and points messageFile and backupMessageFile into the
        // directory. The first two return with those files still at their original paths.
        if (workDir.isDirectory())
        {
            File[] files;
            if (!workDir.canWrite())
            {
                files = workDir.listFiles();
                for (int index = 0; index < files.length; index++)
                {
                    File targetFile = files[index];
                    // The first file that cannot be deleted ends preparation with false and leaves
                    // the remaining files in place.
                    if (!targetFile.delete())
                    {
                        logInfo(strings[79]
                                    + targetFile.getAbsolutePath()
                                    + strings[70]
                                    + workDir.getAbsolutePath());
                        logExitValues(strings[73],
                                      new Object[] {workDir.getAbsoluteFile(),
                                                    Boolean.FALSE});
                        return false;
                    }
                    if (!debugging)
                    {
                        continue;
                    }
                    break;
                }
                // The result of removing the directory is not checked. The mkdir result decides
                // the outcome, and mkdir fails while the old directory still exists.
                workDir.delete();
                if (workDir.mkdir())
                {
                    logInfo(strings[72] + workDir.getAbsolutePath());
                    logExitValues(strings[73],
                                  new Object[] {workDir.getAbsoluteFile(),
                                                Boolean.TRUE});
                    return true;
                }
                
                logInfo(strings[77] + workDir.getAbsolutePath());
                logExitValues(strings[73],
                              new Object[] {workDir.getAbsoluteFile(),
                                            Boolean.FALSE});
                return false;
            }
            files = workDir.listFiles();
            for (int index = 0; index < files.length; index++)
            {
                File targetFile = files[index];
                if (!targetFile.delete())
                {
                    logInfo(strings[74]
                                + targetFile.getAbsolutePath()
                                + strings[75]
                                + workDir.getAbsolutePath());
                    logExitValues(strings[73],
                                  new Object[] {workDir.getAbsoluteFile(),
                                                Boolean.FALSE});
                    return false;
                }
                if (!debugging)
                {
                    continue;
                }
                break;
            }
            logExitValues(strings[73],
                          new Object[] {workDir.getAbsoluteFile(),
                                        Boolean.TRUE});
            return true;
        }
        // A missing directory that cannot be created ends preparation with false before any copy
        // is attempted.
        if (!workDir.mkdir())
        {
            logExitValues(strings[73],
                          new Object[] {workDir.getAbsoluteFile(),
                                        Boolean.FALSE});
            return false;
        }
        try
        {
            // Files are copied from the directory named by the prefix when that prefix is
            // non-empty, and otherwise from the package file's parent directory.
            File sourceDir          = strings[78].length() > 0 ? new File(strings[78]) : packageFile.getAbsoluteFile().getParentFile();
            File[] files            = null;
            files = sourceDir.listFiles();
            for (int index = 0; index < files.length; index++)
            {
                File sourceFile = files[index];
                // Only regular files are copied, so subdirectories are skipped. When the suffix
                // entry is non-empty, files whose upper-cased name ends with it are skipped as
                // well.
                if (!(strings[71].length() > 0 && sourceFile.getName().toUpperCase().endsWith(strings[71]))
                        && sourceFile.isFile())
                {
                    File targetFile = new File(workDir.toString()
                                                   + File.separatorChar
                                                   + sourceFile.getName());
                    // The first failed copy ends preparation with false. Files already copied stay
                    // until cleanWorkDir deletes them.
                    if (!new FileCopier().copy(sourceFile,
                                               targetFile,
                                               false))
                    {
                        logExitValues(strings[73],
                                      new Object[] {workDir.getAbsoluteFile(),
                                                    Boolean.FALSE});
                        return false;
                    }
                }
                if (!debugging)
                {
                    continue;
                }
                break;
            }
        }
        catch (IOException exception)
        {
            logInfo(strings[76] + exception.getMessage());
            logExitValues(strings[73],
                          new Object[] {workDir.getAbsoluteFile(),
                                        Boolean.FALSE});
            return false;
        }

        // The message and backup message files are redirected to their copies, so later
        // verification is given the copies. deleteOnExit marks each copy for removal when the JVM
        // exits.
        messageFile = new File(workDir.toString()
                               + File.separatorChar
                               + messageFile.getName());
        // MAKE SURE THAT THIS FILE WILL GET CLEARED ON EXIT.
        messageFile.deleteOnExit();

        backupMessageFile = new File(workDir.toString()
                                + File.separatorChar
                                + backupMessageFile.getName());
        // MAKE SURE THAT THIS FILE WILL GET CLEARED ON EXIT.
          backupMessageFile.deleteOnExit();
        
        logExitValues(strings[73],
                      new Object[] {workDir.getAbsoluteFile(),
                                    Boolean.TRUE});
        return true;
    }
    
    /**
     * Deletes each file in the working directory and then the directory itself. Failures are
     * logged and do not stop the method, and a null workDir or a null listing is guarded against.
     */
    private void cleanWorkDir()
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntry(strings[83]);
        if (workDir == null)
        {
            logExitValue(strings[83],
                         strings[82]);
            return;
        }
        File[] files = workDir.listFiles();
        for (int index = 0; files != null && index < files.length; index++)
        {
            File targetFile = files[index];
            if (!targetFile.delete())
            {
                logInfo(strings[81]
                             + targetFile.getAbsolutePath());
            }
            if (!debugging)
            {
                continue;
            }
            break;
        }
        if (!workDir.delete())
        {
            logInfo(strings[80]
                         + workDir);
        }
        logExit(strings[83]);
    }
    
   /**
     * This method initializes a request to download files through this connection.
     * It prepares the list of files that will be fetched by the thread.
     */
    private void initDownloadRequest()
    {
        // The request carries the task id, the whole fileNames list, and mode 0 when progress is
        // reported or 1 otherwise. downloadPart sends it with opcode 22.
        downloadRequest = new DownloadRequest(taskId,
                                              fileNames,
                                              reportProgress
                                                  ? 0
                                                  : 1);
    }
    
    private DownloadRequest newRequest()
    {
        // Request carrying only the task id. fetchFileList sends it to ask for the listing.
        return new DownloadRequest(taskId);
    }
    
    private void initChunkRequest()
    {
        // Built once, and downloadPart resends it unchanged on every polling round.
        chunkRequest = new ChunkRequest(taskId);
    }
    
    /**
     * Asks the server for the upgrade's file listing and returns its entries, each a Vector of
     * [file id, status]. A complete listing gives an empty result. An error reply or a missing
     * reply replaces the result with every file id paired with the default status entry. Each
     * entry is reported with flag -1 under a header message.
     */
    private Vector fetchFileList()
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntry(strings[61]);
        DownloadRequest sendRequest = newRequest();
        Vector targetFile    = new Vector(0);

        // Opcode 0 with a limit of 120000.
        byte[] reply = sendRequest(0,
                                   sendRequest.toBytes(),
                                   120000);
        if (reply != null)
        {
            ListingResponse fileListing = new ListingResponse(reply);
            if (!fileListing.hasError())
            {
                // Entries are taken only when the listing reports itself incomplete. A complete
                // listing leaves the result empty, and nothing is reported.
                if (!fileListing.isComplete())
                {
                    targetFile = fileListing.getEntries();
                }
            }
            if (fileListing.hasError()
                    || debugging)
            {
                logInfo(strings[66]);
                System.err.println(strings[60]
                                       + calypso.Utilities.Utils.formatId(taskId + "")
                                       + strings[67]
                                       + label
                                      + strings[69] 
                                       + fileNames);
                // The fallback pairs every file id with the same status entry, so each file is
                // reported.
                targetFile.clear();
                for (int index = 0; index < fileNames.size(); index++)
                {
                    Vector fileSpecifier = new Vector(2);
                    fileSpecifier.add(fileNames.get(index));
                    fileSpecifier.add(strings[63]);
                    targetFile.add(fileSpecifier);
                    if (debugging)
                    {
                        break;
                    }
                }
            }
        }
        if (reply == null
                || debugging)
        {
            logInfo(strings[64]);
            System.err.println(strings[60]
                                       + calypso.Utilities.Utils.formatId(taskId + "")
                                       + strings[67]
                                       + label
                                      + strings[69] 
                                       + fileNames);
            targetFile.clear();
            for (int index = 0; index < fileNames.size(); index++)
            {
                Vector fileSpecifier = new Vector(2);
                fileSpecifier.add(fileNames.get(index));
                fileSpecifier.add(strings[63]);
                targetFile.add(fileSpecifier);
                if (debugging)
                {
                    break;
                }
            }
        }
        // The header text comes from the bundle when it has the key and from the default entry
        // otherwise. A backtick is prepended, and the entry lines follow, each with flag -1.
        if (targetFile.size() > 0)
        {
            String errorMessage = strings[62];
            try
            {
                errorMessage = messages.getString(strings[65]);
            }
            catch (MissingResourceException missing)
            {
                logInfo(strings[68] + missing.getMessage());
            }
            notifyListener("`" + errorMessage,
                           -1);
            int index = 0;
            do
            {
                Vector fileData = (Vector)targetFile.get(index);
                if (fileData != null
                        && fileData.size() == 2)
                {
                    // Slot 1 is parsed as an int and narrowed to a byte for
                    // ListingResponse.describeStatus, so 3 stays 3 and 260 becomes 4. Entries that
                    // do not hold exactly two values are skipped.
                    notifyListener(ListingResponse.describeStatus((byte)Integer.parseInt(fileData.get(1).toString()))
                                       + strings[19]
                                       + lookupName(fileData.get(0).toString()),
                                   -1);
                }
                if (!debugging)
                {
                    index++;
                }
                else
                {
                    break;
                }
            }
            while (index < targetFile.size());
        }
        logExitValue(strings[61],
                     targetFile);
        return targetFile;
    }
    
    /**
     * Reports files not confirmed after a download. Ids from fileNames not found in the text of
     * failingParts are treated as missing, and the database is polled for them once a second for
     * up to 30 rounds. If the row count never matches, each missing id absent from the last result
     * is listed to the listener with flag -1.
     */
    private void checkParts(Vector failingParts)
    {
        boolean debugging     = UpgradeDownloader.debug;
        logEntryValue(strings[119],
                      failingParts);
        Vector targetFile      = null;
        
        Vector invalidFileSpecifiers  = new Vector(fileNames.size());
        
        Vector brokenFiles            = new Vector(0);
        Vector missingFiles           = new Vector(0);
        // Matching uses indexOf on the list's toString text, so an id counts as present when its
        // digits occur anywhere in that text.
        String divertedFiles       = failingParts.toString();
        logInfo(strings[112]
                       + fileNames
                       + strings[113]
                      + divertedFiles);
        int index = 0;
        while (index < fileNames.size())
        {
            if (divertedFiles.indexOf(fileNames.get(index).toString()) == -1)
            {
                missingFiles.add(fileNames.get(index));
            }
            index++;
            if (debugging)
            {
                break;
            }
        }
        if (missingFiles.size() > 0)
        {
            // Despite its name, this holds the timestamp taken before polling. It is printed in
            // the timeout line.
            String failingHost = calypso.Utilities.Utils.getTimestamp();
            long waitingPeriod   = 30000L;
            long waitingTime  = 0L;    
            Vector downloadFailures = new Vector(0);
            // The ids are placed in the query by dropping the brackets from Vector.toString, so
            // [5, 7] becomes 5, 7.
            String headers            = strings[116]
                                    + missingFiles.toString().substring(1,
                                                                        missingFiles.toString().length()
                                                                            - 1)
                                    + "";
            // At most 30 rounds. waitingTime grows by 1000 per round whatever time the sleep and
            // query really take. The loop ends early only when the query returns as many rows as
            // there are missing ids.
            while (waitingTime < waitingPeriod)
            {
                try
                {
                    Thread.currentThread();
                    Thread.sleep(1000);
                }
                catch (Exception exception) {}
                try
                {
                    downloadFailures.clear();
                  // downloadFailures first holds the single column header for the query and is
                  // then replaced by the result rows.
                  downloadFailures.add(strings[42]);
                    downloadFailures = server.query(headers,
                                                 downloadFailures);
                    if (downloadFailures.size() == missingFiles.size()
                            && !debugging)
                    {
                        break;
                    }
                }
                catch (CalypsoException calypsoException)
                {
                    logInfo(strings[117] + calypsoException.getMessage());
                }
                waitingTime  += 1000;
                if (debugging)
                {
                    break;
                }
            }
            // Broken entries are collected only after all 30 rounds. An early match leaves
            // brokenFiles empty, so nothing is reported. Each missing id whose text is absent from
            // the last result becomes [id, default reason entry].
            if (waitingTime >= waitingPeriod)
            {
                System.out.println(strings[121]
                                       + calypso.Utilities.Utils.formatId(taskId + "")
                                       + ""
                                       + label 
                                       + strings[114]
                                       + failingHost);
                divertedFiles = downloadFailures.toString();
                index       = 0;
                do
                {
                    if (divertedFiles.indexOf(missingFiles.get(index).toString()) == -1)
                    {
                        targetFile = new Vector(2);
                        targetFile.add(missingFiles.get(index));
                        targetFile.add(strings[115]);
                        brokenFiles.add(targetFile);
                    }
                    if (!debugging)
                    {
                        index++;
                    }
                    else
                    {
                        break;
                    }
                }
                while (index < missingFiles.size());
            }
            if (brokenFiles.size() > 0)
            {
                String rootMessage;
                rootMessage = translate(strings[118], strings[111]);
                notifyListener("`" 
                                   + rootMessage,
                               -1);
                index = 0;
                do
                {
                    Vector targetDir = (Vector)brokenFiles.get(index);
                    if (targetDir != null 
                            && targetDir.size() == 2)
                    {
                        // Reason 5 is wrapped through translate, with the described status as the
                        // fallback text. Other reasons use the description alone.
                        int reasonId = Integer.parseInt(targetDir.get(1).toString());
                        notifyListener(lookupName(targetDir.get(0).toString())
                                           + strings[19]
                                           + (((byte)reasonId == 5)
                                                  ? translate(strings[120],
                                                              ListingResponse.describeStatus((byte)reasonId))
                                                  : ListingResponse.describeStatus((byte)reasonId)),
                                       -1);
                    }
                   if (!debugging)
                    {
                        index++;
                    }
                  else
                    {
                        break;
                    }
                }
               while (index < brokenFiles.size());
            }
        }
        logExitValue(strings[119],
                     failingParts);
    }
    
    /**
     * Fetches content for id with opcode 57 and a limit of 4000 and passes it to
     * DeleteRequest.delete. A result of 0 returns without further queries. Otherwise one of two
     * statement forms is built from the result and id, depending on whether a row for id exists,
     * and passed to server.hasEntry.
     */
    private void registerDownload(long id)
    {
        boolean debugging = UpgradeDownloader.debug;
        logEntryValue(strings[27],
                      calypso.Utilities.Utils.formatId(id + ""));
        File targetFile = null;
        try
        {
            String tableOfContents = null;
            byte[] reply = sendRequest(57,
                                       new DataRequest(id,
                                                       "").toBytes(),
                                       4000);
            if (reply != null)
            {
                DataRequest incomingMessage = new DataRequest(reply);
                tableOfContents = incomingMessage.getContent();
                int result = new DeleteRequest(server).delete(tableOfContents);
                if (result == 0)
                {
                    logInfo(strings[47]
                                   + tableOfContents 
                                   + strings[48]);
                    logExitValue(strings[27],
                                 calypso.Utilities.Utils.formatId(id + ""));
                    return;
                }
                String sql            = strings[39]
                                        + id;
                Vector headers  = new Vector(1);
                headers.add(strings[42]);
                Vector resultSet = server.query(sql, headers);
                if (resultSet.size() > 0)
                {
                    sql  =  strings[44] 
                              + result
                              + strings[41] 
                              + id;
                }
                if (resultSet.size() == 0 || debugging)
                {
                    sql  = strings[49] 
                              + result 
                              + "" 
                              + id 
                              + "";
                }
                // The statement is only passed to hasEntry, and its return value is not used.
                server.hasEntry(sql);
            }
            if (reply == null || debugging)
            {
                logInfo(strings[40]
                               + calypso.Utilities.Utils.formatId(id + ""));
            }
        }
        catch (CalypsoException calypsoException)
        {
            logInfo(strings[43]
                                + calypso.Utilities.Utils.formatId(id + "")
                                + strings[45]
                                + calypsoException.getMessage());
        }
        catch (DataException dataException)
        {
            logInfo(strings[43]
                                + calypso.Utilities.Utils.formatId(id + "")
                                + strings[46]
                                + dataException.getMessage());
        }
        logExitValue(strings[27],
                     calypso.Utilities.Utils.formatId(id + ""));
    }

    /**
     * Sends one packet on the shared socket and returns the reply bytes, or null when the send
     * throws NetworkException or returns nothing. delay is passed to the client unchanged; callers
     * use values from 4000 to 120000.
     */
    private byte[] sendRequest(int opcode, byte[] packetText, int delay)
    {
        byte[] reply = null;
        try
        {
            SocketClient request = new SocketClient();
            request.setSocket(socket);
            request.open();
            request.connect();
            reply = request.send(opcode,
                                 packetText,
                                 delay,
                                 label,
                                 9734);
            // Storing the client's socket back lets later requests reuse the connection and lets
            // run close it.
            socket        = request.getSocket();
        }
        catch (NetworkException exception)
        {
            // The log shows packet byte 2 in decimal and byte 3 in hex after masking to 0..255, so
            // a byte of -1 prints as ff. The packet must therefore hold at least four bytes.
            logInfo(strings[56]
                        + exception.getMessage()
                        + strings[55]
                        + strings[58]
                        + packetText[2]
                         + strings[54]
                        + Integer.toHexString(packetText[3] & 0xFF));
        }
        if (reply == null)
        {
            logInfo(strings[57]
                         + packetText[2]
                         + strings[54]
                        + Integer.toHexString(packetText[3] & 0xFF));
        }
        return reply;
    }
    
    /**
     * Returns the first column of the single row for id. It returns the formatted id instead when
     * the query finds zero or several rows or anything throws, including a non-numeric id in
     * Long.parseLong or a null server.
     */
    private String lookupName(String id)
    {
        Vector headers  = new Vector(1);
        headers.add(strings[24]);
        try
        {
            String sql          = strings[28] + Long.parseLong(id);
            Vector resultSet = server.query(sql, headers);
            if (resultSet.size() == 1)
            {
                return ((Vector)resultSet.get(0)).get(0).toString();
            }
        }
        catch (Exception exception)
        {
            logInfo(strings[26]
                            + calypso.Utilities.Utils.formatId(id + "")
                            + strings[25]
                            + exception.getMessage());
        }
        logExitValue(strings[27],
                     calypso.Utilities.Utils.formatId(id + ""));
        return calypso.Utilities.Utils.formatId(id);
    }

    /**
     * Every logging helper prefixes the method name or message with the formatted task id, the
     * label and a fixed separator entry, so each record names its task. Entering and exiting
     * records are logged at FINER.
     */
    private void logEntry(String methodName)
    {
        logger.entering(getClass().getName(),
                        "" + calypso.Utilities.Utils.formatId(taskId + "") + "" + label + strings[12] + methodName);
    }

    private void logEntryValue(String methodName, Object paramInfo)
    {
        logger.entering(getClass().getName(),
                        ""
                            + calypso.Utilities.Utils.formatId(taskId + "")
                            + ""
                            + label
                            + strings[12]
                            + methodName,
                        paramInfo);
    }

    private void logEntryValues(String methodName, Object[] paramInfo)
    {
        logger.entering(getClass().getName(),
                        ""
                            + calypso.Utilities.Utils.formatId(taskId + "")
                            + ""
                            + label
                            + strings[12]
                            + methodName,
                        paramInfo);
    }

    private void logExit(String methodName)
    {
        logger.exiting(getClass().getName(),
                       "" + calypso.Utilities.Utils.formatId(taskId + "") + "" + label + strings[12] + methodName);
    }

    private void logExitValue(String methodName, Object result)
    {
        logger.exiting(getClass().getName(),
                       ""
                           + calypso.Utilities.Utils.formatId(taskId + "")
                           + ""
                           + label
                           + strings[12]
                           + methodName,
                       result);
    }

    private void logExitValues(String methodName, Object[] result)
    {
        logger.exiting(getClass().getName(),
                       ""
                           + calypso.Utilities.Utils.formatId(taskId + "")
                           + ""
                           + label
                           + strings[12]
                           + methodName,
                       result);
    }

    /**
     * Looks key up in the message bundle and returns defValue on any failure, such as a missing
     * key. Both outcomes are logged as exit values.
     */
    private String translate(String key, String defValue)
    {
        logEntryValues(strings[30],
                       new Object[]{key,
                                    defValue});
        String result;
        try
        {
            result = messages.getString(key);
        }
        catch (Exception exception)
        {
            logInfo(strings[29] + exception.getMessage());
            result = defValue;
            logExitValue(strings[30],
                         result);
            return result;
        }
        logExitValue(strings[30],
                     result);
        return result;
    }

    private void logInfo(String message)
    {
        logger.info("" + calypso.Utilities.Utils.formatId(taskId + "") + "" + label + strings[12] + message);
    }

    /**
     * Returns the readable name of each part file in fileNames order, through lookupName, with the
     * formatted id where no single row is found. In debug mode only the first name is returned. It
     * relies on server opened by loadParts.
     */
    public Vector getPartNames()
    {
        boolean debugging = UpgradeDownloader.debug;
        Vector partNames = new Vector(0);
        
        for (int index=0; index<fileNames.size(); index++)
        {
            partNames.add(lookupName(fileNames.get(index).toString()));
            if (!debugging)
            {
                continue;
            }
            break;
        }
        
        return partNames;
    }

    /**
     * Turns source into a char array. For a one-character source, bit 0x10 of that char is
     * flipped. Empty and longer sources come back unchanged, and decodeString then changes the
     * array in place.
     */
    private static char[] decodeKeys(String source)
    {
        char[] keyField = source.toCharArray();
        
        if (keyField.length < 2)
        {
            if (keyField.length == 0)
            {
                return keyField;
            }
            keyField[0] ^= 0x10;
        }
        
        return keyField;
    }
    
    /**
     * XORs each char in place with one of five constants chosen by its position modulo 5 (13, 23,
     * 107, 25, 16, repeating), then builds an interned String, so equal entries share one
     * instance.
     */
    private static String decodeString(char[] encodedField)
    {
        for (int cipherIndex = 0; cipherIndex < encodedField.length; cipherIndex++)
        {
            int keyNumber;
            switch (cipherIndex % 5)
            {
                case 0:
                    keyNumber = 13;
                    break;
                case 1:
                    keyNumber = 23;
                    break;
                case 2:
                    keyNumber = 107;
                    break;
                case 3:
                    keyNumber = 25;
                    break;
                default:
                    keyNumber = 16;
                    break;
            }
            encodedField[cipherIndex] = (char)(encodedField[cipherIndex] ^ keyNumber);
        }
        return new String(encodedField).intern();
    }
}
