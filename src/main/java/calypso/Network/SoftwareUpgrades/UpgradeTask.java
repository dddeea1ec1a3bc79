/*
 * Downloads and installs one software upgrade on a worker thread. The constructor reads the
 * package file, the attempt count and two file names from a vector, then asks the database whether
 * the upgrade is already held locally. run builds a work directory, carries out the upgrade, and
 * removes the directory in a finally block. processUpgrade drives the passes: waitForHost polls
 * the host, the first pass sends the first file and the next pass the second, and the host is
 * asked to apply each. Between steps the task spins on the running flag until cancel or setRunning
 * clears it, and each stage reports status and progress to the listener.
 */
package calypso.Network.SoftwareUpgrades;

import calypso.Network.Dialogs.Messages;
import calypso.Network.NetworkException;
import calypso.Network.NetworkTask;
import calypso.Network.Protocol.DownloadRequest;
import calypso.Network.Protocol.HostEntry;
import calypso.Network.Protocol.UpgradeMessage;
import calypso.Network.ClientContext;
import calypso.Network.Sockets.SocketClient;
import calypso.Utilities.FileCopier;
import calypso.Utilities.Utils;
import calypso.Database;
import calypso.Settings;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.Vector;

/**
 *  This task downloads and installs a software upgrade.
 */
public class UpgradeTask extends NetworkTask implements Runnable
{
    /**
     * Resource bundle loaded once in the static block; lookupString and the waiting animations
     * read their text from it.
     */
    static ResourceBundle bundle;

    /**
     *  Task completed successfully.
     */
    private boolean succeeded;
    /**
     *  Signal to cancel our polling.
     */
    private boolean running = true;
    /**
     *  True if upgrade is locally available.
     */
    private boolean localAvailable = false;
    private boolean active = true;
    /**
     *  Upgrade ID we're attempting to download.
     */
    private long upgradeId;
    /**
     *  Name of upgrade we're trying to download.
     */
    private String name;
    /**
     *  Delay between connect/download attempts.
     */
    private int retryDelay = 180000 / 6;
    /**
     *  Number of connect/download attempts.
     */
    private int attempts = 0;
    /**
     *  The package file we're dealing with.
     */
    private File packageFile = null;
    /**
     *  Timer used while polling the host.
     */
    private Timer pollTimer = null;
    /**
     *  Timer used to wait for download to complete.
     */
    private Timer downloadTimer = null;
    /**
     *  Object to report updates to
     */
    private UpgradeDownloader listener;
    /**
     *  True if task has been started.
     */
    private boolean started = true;
    /**
     *  Percent complete of the entire task...
     */
    private int progress = 0;
    /**
     *  The download message to send to the server.
     */
    private DownloadRequest request;
    /**
     *  True if this task is waiting for a response.
     */
    private boolean waiting;
    /**
     *  Working directory for files we're dealing with.
     */
    private File workDir;
    /**
     * Table of text pieces picked by index for log lines, the database query, the work directory
     * path and listener messages; each entry is built by decodeString during class initialization,
     * before the static block below runs.
     */
    private static String[] strings = {
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
    };

    static
    {
        // Runs after strings is filled; getBundle throws MissingResourceException when no bundle
        // of that name exists, which makes class initialization fail.
        bundle = ResourceBundle.getBundle(decodeString(toXorChars("")));
    }

    /**
     *  Constructor.
     */
    public UpgradeTask(ClientContext client, UpgradeDownloader listener,
                       long upgradeId, Vector fileData, String name, boolean unused)
    {
        // fileData needs four entries: index 0 the package file, 1 an Integer attempt count, 2 and
        // 3 the first and second files. Too few entries throw ArrayIndexOutOfBoundsException and
        // wrong types ClassCastException. The package file also goes to the superclass.
        super(client, null, (File)fileData.get(0), 0);
        this.listener = listener;
        this.upgradeId = upgradeId;
        this.name = name;
        this.packageFile = (File)fileData.get(0);
        // attempts is the number of passes processUpgrade makes; only passes 0 and 1 send files.
        this.attempts = ((Integer)fileData.get(1)).intValue();
        // firstFile and secondFile are inherited fields; prepareWorkDir later points them into the
        // work directory when it creates that directory.
        this.firstFile = (File)fileData.get(2);
        this.secondFile = (File)fileData.get(3);

        // Runs the database check on the constructing thread, so localAvailable is settled before
        // run starts.
        checkLocalAvailability();
    } // UpgradeTask()

    /**
     *  Run upgrade downloader.
     */
    public void run()
    {
        try
        {
            prepareWorkDir();
            processUpgrade();
        }
        finally
        {
            // Runs even when processUpgrade throws, removing the work directory's files and then
            // the directory itself.
            cleanWorkDir();
        }
    } // run()

    /**
     *  Now we have to check to see if we already have an upgrade
     */
    private void checkLocalAvailability()
    {
        Vector parameters = new Vector(1);
        parameters.add(strings[58]);
        // The query text is built from table pieces with upgradeId placed in it directly; the
        // one-entry parameters vector goes to Database.query alongside it.
        String queryString = strings[56] + upgradeId + strings[55] + strings[59] + "";
        Vector existingHigh = null;
        Database upgradeDatabase;
        try
        {
            upgradeDatabase = new Database();
            existingHigh = upgradeDatabase.query(queryString, parameters);
            // Any row at all marks the upgrade as held locally; an empty result leaves
            // localAvailable false.
            if (existingHigh.size() > 0)
                localAvailable = true;
            upgradeDatabase.close();
        }
        catch (Exception e)
        {
            // On any failure, including a failed connection or query, the flag stays false, so
            // later steps take the non-local path of host polling and requestUpgrade.
            log(strings[57] + e.getMessage(), false);
        }
    } // checkLocalAvailability()

    /**
     *  Get the download request data for later...
     */
    private void prepareDownloadRequest()
    {
        Vector vector = new Vector(1);
        vector.add("" + upgradeId);
        // Stores the request with a one-entry vector holding the id as text and a count of 1;
        // processUpgrade builds it only for a local install.
        request = new DownloadRequest(upgradeId, vector, 1);
    } // prepareDownloadRequest()

    /**
     *  Export download request object.
     */
    private DownloadRequest createDownloadRequest()
    {
        // Returns a fresh request carrying only the id, leaving the request field untouched.
        return new DownloadRequest(upgradeId);
    } // createDownloadRequest()

    /**
     *  Begin processing upgrade task.
     */
    private void processUpgrade()
    {
        // Debug mode, read from UpgradeDownloader, changes control flow throughout: most early
        // break and return statements below run only when it is off.
        boolean debug = UpgradeDownloader.debug;
        log(strings[33] + Utils.timestamp(), true);
        // succeeded starts true, so with zero attempts the loop is skipped and awaitInstallation
        // still runs.
        succeeded = true;
        // A task already cancelled returns here with no listener message and no outcome report.
        if (UpgradeTask.isCancelled())
        {
            return;
        }
        // only worry about checking for at least one host available if this is not a local package install...
        if (!localAvailable)
        {
            String text = Messages.getText(99);
            notifyListener(text, 3);
        }

        // a local package install needs the download request
        if (localAvailable)
        {
            prepareDownloadRequest();
        }

        // Each pass waits for the host, then handles the first or the
        // second file.
        for (int i = 0; i < attempts; i++)
        {
            // Reports the pass number counting from 1, so the first pass shows 1.
            String text = Messages.getText(100) + (i + 1) + strings[26] + Utils.formatId("" + upgradeId);
            notifyListener(text, 3);
            // For a local upgrade waitForHost returns true at once; otherwise it may poll for up
            // to six rounds.
            boolean available = waitForHost();
            if (!available)
            {
                log(strings[21] + name, true);

                String text2 = Messages.getStatus(107) + " " + Utils.formatId("" + upgradeId);
                notifyListener(text2, 2);
                // Returning here skips awaitInstallation and the final outcome messages; the
                // finally block in run still cleans up.
                return;
            }
            // The unlabeled breaks below leave the whole attempts loop, while break step only ends
            // the current pass and moves on to the next one.
            step:
            {
                if (i == 0 && available) // first file
                {
                    log(strings[19] + firstFile.getName(), true);
                    progress = 0;
                    notifyListener("" + progress, 5);
                    // sendFile is inherited; its result replaces succeeded.
                    succeeded = sendFile(upgradeId, name, firstFile);
                    if (!succeeded)
                    {
                        String text2 = Messages.getStatus(143) + " " + Utils.formatId("" + upgradeId);
                        notifyListener(text2, 2);
                        // Outside debug a failed send ends all passes with succeeded false, so the
                        // outcome block reports failure.
                        if (!debug) break;
                    }
                    progress = 50;
                    // Progress is divided by the attempt count, so with two attempts 50 is
                    // reported as 25.
                    notifyListener("" + (progress / attempts), 5);
                    log(strings[28] + firstFile.getName() + strings[30] + succeeded, true);
                    if (localAvailable)
                    {
                        // A local upgrade asks the host through requestLocalUpgrade; in debug mode
                        // requestUpgrade then runs as well and its result wins.
                        succeeded = requestLocalUpgrade();
                        if (debug) succeeded = requestUpgrade(upgradeId, name, upgradeId, false);
                    }
                    else
                    {
                        // The false flag goes with the first file's request; the second pass
                        // passes true.
                        succeeded = requestUpgrade(upgradeId, name, upgradeId, false);
                    }
                    // Chooses the message for the first request: on success it leaves this block,
                    // on failure it ends the whole loop.
                    report:
                    {
                        if (succeeded)
                        {
                            // With more than one attempt a success reports status 140 and 90
                            // percent scaled down, 45 for two attempts, since the second file is
                            // still to come.
                            if (attempts > 1)
                            {
                                String text2 = Messages.getStatus(140) + " " + Utils.formatId("" + upgradeId);
                                notifyListener(text2, 3);
                                progress = 90;
                                notifyListener("" + (progress / attempts), 5);
                                if (!debug) break report;
                            }
                            // A single-attempt success reports status 106 instead.
                            String text2 = Messages.getStatus(106) + " " + Utils.formatId("" + upgradeId);
                            notifyListener(text2, 3);
                            if (!debug) break report;
                        }
                        // Failure path: status 143 with several attempts, 107 with one, then the
                        // loop ends.
                        if (attempts > 1)
                        {
                            String text2 = Messages.getStatus(143) + " " + Utils.formatId("" + upgradeId);
                            notifyListener(text2, 3);
                            if (!debug) break;
                        }
                        String text2 = Messages.getStatus(107) + " " + Utils.formatId("" + upgradeId);
                        notifyListener(text2, 3);
                        if (!debug) break;
                    }
                    // Only a multi-pass task waits between files; with one attempt the pass ends
                    // here and the loop finishes.
                    if (attempts > 1)
                    {
                        // wait for the first file before the second pass
                        running = true;
                        // A fresh timer schedules a DownloadTimeoutTask after 180000 ms, three
                        // minutes; the loop below spins until running turns false through cancel
                        // or setRunning.
                        downloadTimer = new Timer();
                        log(strings[34] + name + strings[3] + Utils.timestamp() + strings[5] + (180000L) + strings[0], true);
                        downloadTimer.schedule(new DownloadTimeoutTask(this), 180000L);
                        int count = 0;
                        StringBuffer text2 = new StringBuffer();
                        // Ticks once a second; nothing inside this loop clears running itself.
                        while (running)
                        {
                            // count cycles 0 to 4 and the inner loop appends one piece per count;
                            // when count reaches 5 the buffer is cleared and count reset, so every
                            // fifth tick sends an empty text.
                            if (count < 5)
                            {
                                text2.setLength(0);
                                text2.append(strings[4] + bundle.getString(strings[10]));
                                for (int sp = 0; sp < count; sp++)
                                {
                                    text2.append("");
                                    if (debug) break;
                                }
                                count++;
                                if (count == 5)
                                {
                                    count = 0;
                                    text2.setLength(0);
                                }
                            }
                            // Type 7 carries this animation text to the listener.
                            notifyListener(text2.toString(), 7);
                            try
                            {
                                // An interruption is caught and ignored outside debug, so only
                                // running ends the wait.
                                Thread.currentThread().sleep(1000L);
                            }
                            catch (Exception e)
                            {
                                if (debug) break;
                            }
                        }
                        progress = 55;
                        notifyListener("" + progress, 5);
                        // running goes back to true after the wait, so the spin in
                        // awaitInstallation starts live again.
                        running = true;
                        // Stops the timer so its pending task is discarded and does not fire
                        // later.
                        downloadTimer.cancel();
                        // Leaves the first pass; the loop goes on to pass 1, which waits for the
                        // host again.
                        if (!debug) break step;
                    }
                }
                // Runs only on the second pass; passes from 2 onward only wait for the host.
                if (i == 1 && available) // second file
                {
                    log(strings[19] + secondFile.getName(), true);
                    succeeded = sendFile(upgradeId, name, secondFile);
                    // Progress 75 is reported unscaled, unlike the first pass.
                    progress = 75;
                    notifyListener("" + progress, 5);
                    log(strings[29] + secondFile.getName() + strings[30] + succeeded, true);
                    if (!succeeded)
                    {
                        String text2 = Messages.getStatus(144) + " " + Utils.formatId("" + upgradeId);
                        notifyListener(text2, 3);
                        // A failed send ends all passes with succeeded false.
                        if (!debug) break;
                    }
                    if (localAvailable)
                    {
                        succeeded = requestLocalUpgrade();
                        if (debug) succeeded = requestUpgrade(upgradeId, name, upgradeId, true);
                    }
                    else
                    {
                        succeeded = requestUpgrade(upgradeId, name, upgradeId, true);
                    }
                    // Success reports statuses 141 and 106 and 90 percent, then ends the pass;
                    // failure reports 144 and ends the loop.
                    if (succeeded)
                    {
                        String text2 = Messages.getStatus(141) + " " + Utils.formatId("" + upgradeId);
                        notifyListener(text2, 3);
                        text2 = Messages.getStatus(106) + " " + Utils.formatId("" + upgradeId);
                        notifyListener(text2, 3);
                        progress = 90;
                        notifyListener("" + progress, 5);
                        if (!debug) break step;
                    }
                    String text2 = Messages.getStatus(144) + Utils.formatId("" + upgradeId);
                    notifyListener(text2, 3);
                    if (!debug) break;
                }
            }
            // In debug mode the loop stops after its first pass.
            if (debug) break;
        }

        log(strings[20] + Utils.formatId("" + upgradeId) + strings[14] + name, true);
        // Only a successful run waits for installation, and awaitInstallation may still set
        // succeeded to false.
        if (succeeded)
            awaitInstallation();

        // Sent as type 5, the channel that carries progress values.
        notifyListener(strings[24], 5);
        log(strings[22] + Utils.formatId("" + upgradeId) + strings[14] + name + strings[31] + succeeded, true);
        // Picks one final message: cancellation wins over failure and failure over success, with
        // types 1, 2 and 0 marking the three outcomes.
        outcome:
        {
            if (UpgradeTask.isCancelled())
            {
                String text2 = Messages.getStatus(40);
                notifyListener(text2, 1);
                log(Utils.formatId("" + upgradeId) + strings[11] + name + strings[25], true);
                if (!debug) break outcome;
            }
            if (!succeeded)
            {
                String text2 = Messages.getStatus(105) + Utils.formatId("" + upgradeId);
                notifyListener(text2, 2);
                log(Utils.formatId("" + upgradeId) + strings[14] + name + strings[27], true);
                if (!debug) break outcome;
            }
            // Status 120 is the same text requestLocalUpgrade treats as the host's success reply.
            String text2 = Messages.getStatus(120);
            notifyListener(text2, 0);
            log(Utils.formatId("" + upgradeId) + strings[14] + name + strings[32], true);
        }
        log(strings[23] + Utils.formatId("" + upgradeId) + strings[11] + name, true);
    } // processUpgrade

    /**
     *  Check a host to see if its alive.
     */
    private boolean pingHost(String hostName, long id)
    {
        // Sends a HostEntry to hostName as a type 24 request on port 9734 with a 10000 ms timeout,
        // which the log shows as 10 seconds.
        HostEntry he = new HostEntry();
        try
        {
            log(strings[79] + hostName + strings[78] + id + strings[76] + (10000L / 1000L) + strings[63], true);
            byte[] b = he.toBytes();
            SocketClient sc = new SocketClient();
            byte[] response = sc.send(24, b, 10000, hostName, 9734);
            // Any non-null reply counts as alive; its contents are not examined.
            if (response != null)
            {
                return true;
            }
        }
        catch (NetworkException e)
        {
            // A network failure returns false without the log line below; only a null reply writes
            // it.
            return false;
        }

        log(strings[77], true);
        return false;
    } // pingHost

    /**
     *  Send the upgrade request to the host and check the status it
     *  replies with.
     */
    private boolean requestLocalUpgrade()
    {
        boolean debug = UpgradeDownloader.debug;
        boolean success = false;
        UpgradeMessage um = null;
        // The id fills both fields of the UpgradeMessage; the bytes are stored in the inherited
        // requestData field before sending.
        requestData = new UpgradeMessage(upgradeId, upgradeId).toBytes();
        // Type 26 request with a 900000 ms timeout, fifteen minutes, sent through sendRequest,
        // which returns null on a network failure.
        byte[] result = sendRequest(26, requestData, 900000);
        if (result != null)
        {
            // a response!
            um = new UpgradeMessage(result);
            // A reply that carries an error falls through with success false and no message.
            if (!um.hasError())
            {
                // statusText is an inherited field and keeps the host's last status after this
                // method returns.
                statusText = um.getStatus();
                String text = Messages.getStatus(104) + Utils.formatId("" + upgradeId);
                notifyListener(text, 3);
                // Only a status equal to Messages.getStatus(120) counts as success.
                if (statusText.equals(Messages.getStatus(120)))
                {
                    success = true;
                    if (!debug) return success;
                }
                if (statusText.equals(Messages.getStatus(125)))
                {
                    // Status 125 gets its own message from the bundle, or from a table string when
                    // the key is missing, and returns false.
                    String text2 = lookupString(strings[54], strings[53]) + Utils.formatId("" + upgradeId);
                    notifyListener(text2, 3);
                    if (!debug) return success;
                }
                // Any other status is shown followed by failure status 105.
                String text2 = statusText + "" + Messages.getStatus(105) + Utils.formatId("" + upgradeId);
                notifyListener(text2, 3);
            }
        }
        else
        {
            // we did not receive a response from the server...
            notifyListener(lookupString(strings[52], strings[51]) + " " + Utils.formatId("" + upgradeId + ""), -1);
        }
        // success stays false on every path except the status-120 match.
        return success;
    } // requestLocalUpgrade

    /**
     *  Wait for the installation to finish, then check the host again.
     */
    private void awaitInstallation()
    {
        boolean debug = UpgradeDownloader.debug;

        // Same three-minute timer and one-second spin as between passes in processUpgrade; the
        // wait ends only once running is false.
        downloadTimer = new Timer();
        log(strings[13] + name + strings[3] + Utils.timestamp() + strings[5] + (180000L) + strings[0], true);
        downloadTimer.schedule(new DownloadTimeoutTask(this), 180000L);
        log(strings[8] + Utils.formatId("" + upgradeId) + strings[11] + name, true);
        int count = 0;
        StringBuffer text2 = new StringBuffer();
        while (running)
        {
            if (count < 5)
            {
                text2.setLength(0);
                text2.append(strings[4] + bundle.getString(strings[10]));
                for (int sp = 0; sp < count; sp++)
                {
                    text2.append("");
                    if (debug) break;
                }
                // Same five-tick cycle as in processUpgrade: every fifth tick sends an empty text.
                count++;
                if (count == 5)
                {
                    count = 0;
                    text2.setLength(0);
                }
            }
            notifyListener(text2.toString(), 7);
            try
            {
                Thread.currentThread().sleep(1000L);
            }
            catch (Exception e)
            {
                if (debug) break;
            }
        }
        // The timer is cancelled after the wait, whichever way running was cleared.
        downloadTimer.cancel();
        // The host must answer again after the wait; for a local upgrade waitForHost returns true
        // at once.
        if (waitForHost())
        {
            log(strings[2] + Utils.formatId("" + upgradeId) + strings[14] + name, true);
            progress = 95;
            notifyListener("" + progress, 5);
            notifyListener(strings[9] + bundle.getString(strings[1]), 7);
            log(strings[6] + Utils.formatId("" + upgradeId) + strings[14] + name + strings[3] + Utils.timestamp(), true);
            // Records the id as installed through Utils, only after the host has answered.
            Utils.markInstalled("" + upgradeId);
            log(strings[7] + Utils.formatId("" + upgradeId) + strings[14] + name + strings[3] + Utils.timestamp(), true);
        }
        else
        {
            // A host that never answers turns the whole task into a failure, reported by the
            // outcome block in processUpgrade.
            succeeded = false;
        }
        log(strings[12] + Utils.formatId("" + upgradeId) + strings[14] + name, true);
    } // awaitInstallation

    /*
     *  Poll the host until it answers. Returns true if it did, or if the
     *  upgrade is available locally.
     */
    private boolean waitForHost()
    {
        boolean debug = UpgradeDownloader.debug;
        // No polling at all for a local upgrade.
        if (localAvailable) // client is already available
        {
            log(strings[74] + Utils.formatId("" + upgradeId) + strings[14] + name + strings[72], true);
            return true;
        }
        else
        {
            log(strings[75] + Utils.formatId("" + upgradeId) + strings[14] + name + strings[67], true);
        }
        int elapsed = 0;
        boolean success = false;
        log(strings[68] + name + " " + Utils.timestamp(), true);
        // Up to six rounds of 30000 ms each, 180 seconds in all, the total the progress log
        // prints.
        for (int i = 0; i < 6; i++)
        {
            // waiting is set before the timer is scheduled; only setWaiting clears it, which ends
            // the spin below.
            waiting = true;
            pollTimer = new Timer();
            log(strings[62] + name + strings[3] + Utils.timestamp() + strings[5] + 30000 + strings[0], true);
            // Each round makes a new Timer and stores it in pollTimer, which getPollTimer exposes.
            pollTimer.schedule(new ConnectTimeoutTask(this), 30000L);
            log(strings[64], true);
            // Outside debug, cancellation is checked before each ping.
            if (UpgradeTask.isCancelled() && !debug) break;
            // The upgrade name is passed as the host name.
            success = pingHost(name, upgradeId);
            if (success)
            {
                // a connection has succeeded
                log(strings[69] + Utils.formatId("" + upgradeId) + strings[14] + name + strings[71] + success, true);

                String text = Messages.getText(101) + Utils.formatId("" + upgradeId);
                notifyListener(text, 3);
                // A reply ends polling; success stays true and is returned.
                if (!debug) break;
            }
            String text = Messages.getText(102) + " " + Utils.formatId("" + upgradeId + "");
            notifyListener(text, 3);
            // Spins in one-second steps, adding to elapsed, until waiting is cleared. A
            // cancellation only leaves this inner loop; the check at the top of the next round
            // then ends polling.
            while (waiting)
            {
                log(strings[66] + name + strings[70] + i + strings[73] + (elapsed / 1000L) + strings[65] + 180L + strings[63], true);
                try
                {
                    Thread.currentThread().sleep(1000L);
                    // elapsed is an int; the compound assignment narrows the long sum back to int.
                    elapsed += 1000L;
                    if (UpgradeTask.isCancelled() && !debug) break;
                }
                catch (Exception e)
                {
                    if (debug) break;
                }
            }
            // In debug mode only one round runs.
            if (debug) break;
        }
        log(strings[60] + name + " " + Utils.timestamp() + strings[61] + success, true);
        // Returns the last ping's result, so six failed rounds or a cancellation give false.
        return success;
    } // waitForHost

    /**
     *  Lower-level method for sending a request and getting a response. If
     *  something goes wrong, an error message is written out and this
     *  method returns null.
     */
    private byte[] sendRequest(int type, byte[] data, int timeout)
    {
        byte[] result = null;
        try
        {
            SocketClient sc = new SocketClient();
            // Sends to the host named by name on port 9734; a NetworkException is logged with the
            // id and yields null, which callers treat as no reply.
            result = sc.send(type, data, timeout, name, 9734);
        }
        catch (NetworkException e)
        {
            log(strings[36] + upgradeId + strings[35] + e.getMessage(), false);
        }
        return result;
    } // sendRequest

    /**
     *  Stops waiting for the current download.
     */
    public void cancel()
    {
        log(strings[16] + name + strings[15] + Utils.timestamp(), true);
        // Clearing running ends the one-second spins in processUpgrade and awaitInstallation; it
        // does not end the polling spin in waitForHost, which waits on waiting.
        running = false;
    } // cancel

    /**
     *  Log a message.
     */
    private void log(String message, boolean trace)
    {
        // Nothing is written unless Settings reports logging on.
        if (Settings.isLogging())
        {
            // Trace messages go to standard output and others to standard error; in debug mode
            // trace messages are written to both.
            if (trace)
            {
                System.out.println(strings[41] + Utils.formatId(upgradeId + "") + strings[40] + name + strings[39] + message);
                if (!UpgradeDownloader.debug)
                    return;
            }
            System.err.println("" + Utils.formatId(upgradeId + "") + strings[40] + name + strings[39] + message);
        }
    }

    /**
     *  Notify any listeners...
     */
    private void notifyListener(String status, int type)
    {
        // With a listener the status goes to reportStatus with the id and type and, outside debug,
        // is not logged; without one, or in debug mode, it is written as a trace line.
        if (listener != null)
        {
            listener.reportStatus(upgradeId, type, status);
            if (!UpgradeDownloader.debug) return;
        }
        log(strings[80] + upgradeId + strings[39] + status, true);
    }

    /**
     *  Create the working directory and copy over any potentially-interesting
     *  files.
     */
    private boolean prepareWorkDir()
    {
        boolean debug = UpgradeDownloader.debug;
        // The path is a table prefix plus the id and a separator; deleteOnExit removes the
        // directory at exit only if it is empty by then.
        workDir = new File((strings[45] + upgradeId + File.separatorChar));
        workDir.deleteOnExit();

        // make sure directory exists else create it
        if (workDir.isDirectory())
        {
            // An existing directory that cannot be written is emptied, removed and made again. The
            // method then returns without copying files or pointing firstFile and secondFile into
            // it.
            if (!workDir.canWrite())
            {
                File[] files = workDir.listFiles();
                for (int i = 0; i < files.length; i++)
                {
                    File file = files[i];
                    if (!file.delete())
                    {
                        log(strings[50] + file.getAbsolutePath() + strings[43] + workDir.getAbsolutePath(), false);
                        return false;
                    }
                    // In debug mode only the first file is handled.
                    if (debug) break;
                }
                workDir.delete();
                if (workDir.mkdir())
                {
                    log(strings[49] + workDir.getAbsolutePath(), true);
                    return true;
                }
                else
                {
                    log(strings[46] + workDir.getAbsolutePath(), true);
                    return false;
                }
            }
            // A writable existing directory is emptied and kept; this path also returns before any
            // copy or path change.
            File [] files = workDir.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                if (!file.delete())
                {
                    log(strings[42] + file.getAbsolutePath() + strings[44] + workDir.getAbsolutePath(), false);
                    return false;
                }
                if (debug) break;
            }
            return true;
        }
        // Only a newly created directory gets the package files copied into it.
        if (workDir.mkdir())
        {
            try
            {
                // Files come from the directory the table names when that entry is non-empty,
                // otherwise from the package file's parent directory.
                File packagesDir = strings[45].length() > 0 ? new File(strings[45]) : packageFile.getAbsoluteFile().getParentFile();
                File[] children = packagesDir.listFiles();
                File inspect = null;
                for (int i = 0; i < children.length; i++)
                {
                    inspect = children[i];
                    // Copies each regular file unless a suffix is set and the upper-cased file
                    // name ends with it; directories are skipped.
                    if (!(strings[47].length() > 0 && inspect.getName().toUpperCase().endsWith(strings[47])) && inspect.isFile())
                    {
                        File destinationFile = new File(workDir.toString() + File.separatorChar + inspect.getName());
                        FileCopier fc = new FileCopier();
                        // One failed copy stops the method with false, leaving the files already
                        // copied for cleanWorkDir.
                        if (!fc.copy(inspect, destinationFile, false))
                            return false;
                    }
                    if (debug) break;
                }
            }
            catch (IOException e)
            {
                log(strings[48] + e.getMessage(), false);
                return false;
            }
        }
        else
        {
            // mkdir failed, so firstFile and secondFile keep their original paths.
            return false;
        }
        // firstFile and secondFile now name files of the same names inside the work directory, and
        // processUpgrade passes these to sendFile.
        firstFile = new File(workDir.toString() + File.separatorChar + firstFile.getName());
        firstFile.deleteOnExit();
        secondFile = new File(workDir.toString() + File.separatorChar + secondFile.getName());
        secondFile.deleteOnExit();
        return true;
    }

    /**
     *  Clean up the working directory and all files.
     */
    private void cleanWorkDir()
    {
        boolean debug = UpgradeDownloader.debug;
        // Nothing to remove if prepareWorkDir never ran.
        if (workDir == null)
            return;
        File[] files = workDir.listFiles();
        // the directory may never have been created
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                // A file that will not delete is logged and the loop goes on.
                if (!file.delete())
                {
                    log(strings[18] + file.getAbsolutePath(), true);
                }
                if (debug) break;
            }
        }
        // Deleting the directory fails if any file remained; the failure is logged.
        if (!workDir.delete())
            log(strings[17] + workDir, true);
    } // cleanWorkDir

    /**
     *  Look up a string in our bundle.
     */
    private String lookupString(String key, String errText)
    {
        try
        {
            // A missing key or any other failure is logged, and errText is returned instead.
            return bundle.getString(key);
        }
        catch (Exception e)
        {
            log(Utils.timestamp() + strings[38] + strings[37] + e.getMessage(), false);
        }
        return errText;
    }

    /**
     * Package-level static accessors give other classes in this package reach to the private
     * timers, id and name, and to logging and notifications.
     */
    static Timer getPollTimer( UpgradeTask upgradetask)
    {
        return upgradetask.pollTimer;
    }

    static long getUpgradeId( UpgradeTask upgradetask)
    {
        return upgradetask.upgradeId;
    }

    static void notifyListenerOf( UpgradeTask upgradetask, String s, int i)
    {
        upgradetask.notifyListener(s, i);
    }

    static String getName( UpgradeTask upgradetask)
    {
        return upgradetask.name;
    }

    static void logFor( UpgradeTask upgradetask, String s, boolean flag)
    {
        upgradetask.log(s, flag);
    }

    /**
     * Clearing waiting here is the only shown way the inner spin in waitForHost can end; the value
     * set is returned.
     */
    static boolean setWaiting( UpgradeTask upgradetask, boolean flag)
    {
        return upgradetask.waiting = flag;
    }

    static Timer getDownloadTimer( UpgradeTask upgradetask)
    {
        return upgradetask.downloadTimer;
    }

    /**
     * Clearing running here ends the spins between passes and in awaitInstallation, as cancel
     * does.
     */
    static boolean setRunning( UpgradeTask upgradetask, boolean flag)
    {
        return upgradetask.running = flag;
    }

    /**
     * XORs each char in place with a key picked by its index modulo 5, so the caller's array is
     * changed, and returns the interned result.
     */
    private static String decodeString(char s[])
    {
        for(int i = 0, j = s.length; i < j; i++)
            s[i]^=(i%5==0?54:(i%5==1?49:(i%5==2?121:(i%5==3?86:103))));

        return new String(s).intern();
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        // Arrays of zero chars or of two or more are returned unchanged; only a single char is
        // XORed with a fixed value before decodeString runs.
        if(chars.length >= 2 || chars.length == 0)
            return chars;
        chars[0] = (char)(chars[0]^103);
        return chars;
    }

}
