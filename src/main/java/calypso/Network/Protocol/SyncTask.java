/*
 * Runs one profile's synchronization session with a remote host on its own thread. The constructor
 * loads the profile and its capability bits. run() then logs in, waits for the peer's go-ahead,
 * and downloads the remote entry list together with each entry's members, attributes and
 * properties into the entries table. After that it waits until the peer can receive, uploads local
 * record groups as changes, new groups, member lists and deletions, confirms the upload and logs
 * out. Most exchanges go through send, which reuses one socket field and accumulates request
 * statistics, while the peer both receives every status notification and is polled by the wait
 * loops.
 */
package calypso.Network.Protocol;

import calypso.DataException;
import calypso.Database;
import calypso.DatabaseException;
import calypso.Debug;
import calypso.HostGroup;
import calypso.LinkedHost;
import calypso.LocalDatabase;
import calypso.PeerHost;
import calypso.Profile;
import calypso.RecordGroup;
import calypso.RecordItem;
import calypso.SyncRecord;
import calypso.Texts;
import calypso.Network.EntryState;
import calypso.Network.Peer;
import calypso.Network.SessionRequest;
import calypso.Network.Dialogs.Messages;
import calypso.Network.Sockets.SocketClient;
import calypso.Utilities.Utils;
import calypso.proxies.ProxyUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

public class SyncTask
        implements Runnable {
    /**
     * Resource bundle loaded once in the static block. Its keys are taken from STRINGS entries, so
     * a missing key makes getString throw MissingResourceException at the call site.
     */
    static ResourceBundle messages;
    /**
     * Per-profile logger whose name is the class name plus the formatted profile key.
     * Logger.getLogger returns the same instance for an equal name, so tasks built for the same
     * key share one logger.
     */
    private Logger logger;
    MessageFormat format;
    /**
     * Receives every notification from report, showStatus, showError and notifyLoginFailed, and is
     * polled by the waitFor loops. Those notifying helpers and storeEntries check it for null.
     */
    private Peer peer;
    /**
     * Chosen by readCapabilities from the profile version. When false, upload requests are
     * switched to their legacy format and uploadEntries always takes the replaceAll path.
     */
    private boolean newProtocol;
    /**
     * Set only by updateExisting, and only together with uploadRejected, when the server refuses
     * the update reservation. prepareEntries then replaces everything with replaceAll.
     */
    private boolean updateRejected;
    /**
     * Set by updateExisting when either reservation is refused. Alone it makes prepareEntries use
     * replaceEntries; together with updateRejected it selects replaceAll.
     */
    private boolean uploadRejected;
    private Profile profile;
    private Database database;
    /**
     * True only when openDatabase created a LocalDatabase for this task. The finally block in run
     * closes the database only in that case, leaving a caller-supplied database open.
     */
    private boolean ownDatabase;
    /**
     * Volatile because cancel() writes it from another thread while run() reads it between stages.
     * uploadEntries also sets it after a failed upload so that run skips confirmation.
     */
    private volatile boolean cancelled;
    private boolean loggedIn;
    /**
     * Set at the top of run. cancel() uses it to decide whether it must call finish itself or can
     * leave cleanup to the running thread.
     */
    private volatile boolean started;
    private String startTime;
    private String host;
    private int retryLimit;
    private int pollCount;
    private long profileId;
    /**
     * Remote entry name mapped to its EntryState. It is filled by fetchEntryList, enriched by
     * downloadEntries, and read by prepareEntries, updateExisting, uploadMembers and deleteRemoved
     * to tell known entries from new or removed ones.
     */
    private Hashtable entries;
    /**
     * Names added in the order fetchEntryList first met them. Duplicate names are added only once,
     * because the entries check guards both collections.
     */
    private Vector entryNames;
    /**
     * Set by enableFullReplace. Together with skipMembers it decides in run whether entries are
     * downloaded and uploaded, and in uploadEntries whether replaceAll is used.
     */
    private boolean fullReplace;
    /**
     * Set by enableSkipMembers. When true, uploadMembers returns success without sending anything,
     * and run's stage selection changes as described there.
     */
    private boolean skipMembers;
    /**
     * Taken from bit 5 of the profile options. When false, loadDetails and uploadDetails do
     * nothing, and createGroup returns right after the create request.
     */
    private boolean propertiesSupported;
    /**
     * Taken from bit 6 of the profile options. When false, fetchAttributes blanks three trailing
     * values before storing them.
     */
    private boolean extendedAttributes;
    /**
     * Reservation kinds for reserve. updateExisting passes the literals 0 for record updates and 1
     * for member uploads rather than these names.
     */
    private static final int RESERVE_UPDATES = 0;
    private static final int RESERVE_UPLOADS = 1;
    /**
     * Counters maintained by send: requests attempted after a successful connect, total
     * milliseconds spent, and exceptions. run prints them in its finally block when Debug is
     * enabled.
     */
    private int requestCount;
    private long requestTime;
    private int failedRequests;
    /**
     * Host ids whose name read from the raw response header differs from the parsed HostInfo name.
     * Filled by refreshHosts and cleared by finish.
     */
    private Vector renamedHosts;
    /**
     * Socket handed back by SocketClient after each send and passed into the next one, so
     * consecutive requests share a connection. run's finally block shuts it down and closes it.
     */
    private Socket socket;
    /**
     * Text table built at class load by passing each literal through toChars and then decode. Code
     * everywhere reads it by position, so inserting or removing an element shifts every later
     * index and silently changes the text used.
     */
    private static String[] STRINGS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

    static {
        // Static initializers run in textual order, so STRINGS is already built here. A missing
        // bundle throws MissingResourceException and leaves the class uninitialized.
        messages = ResourceBundle.getBundle(decode(toChars("")));
    }

    /**
     * A null database makes the task open and own a LocalDatabase; a non-null one is used as
     * given. Logging set-up comes before init, so the entering record written here sees an empty
     * profile id, since the profile is not loaded yet.
     */
    public SyncTask(Peer peer, String profileKey, Database database) {
        this.logger = null;
        this.format = new MessageFormat("");
        this.peer = null;
        this.newProtocol = false;
        this.updateRejected = false;
        this.uploadRejected = false;
        this.profile = null;
        this.ownDatabase = false;
        this.cancelled = false;
        this.loggedIn = false;
        this.started = false;
        this.startTime = "";
        this.host = "";
        this.retryLimit = 15;
        this.pollCount = 0;
        // Initial capacity 129 for both entry collections; they grow as fetchEntryList adds names.
        this.entries = new Hashtable(129);
        this.entryNames = new Vector(129);
        this.fullReplace = false;
        this.skipMembers = false;
        this.propertiesSupported = false;
        this.extendedAttributes = false;
        this.requestCount = 0;
        this.requestTime = 0L;
        this.failedRequests = 0;
        this.renamedHosts = new Vector();
        this.socket = null;
        // Utils.format is applied to the raw profile key, so the logger name depends on what that
        // helper produces for the key, including a null key from main.
        this.logger = Logger.getLogger(new StringBuffer().append(this.getClass().getName())
                .append(Utils.format(profileKey)).toString());
        this.peer = peer;
        // Only this null branch calls openDatabase, which is the sole place ownDatabase becomes
        // true.
        if (database == null) {
            this.openDatabase();
            if (Flags.mode != 0)
                this.database = database;
        } else
            this.database = database;
        // Copying the shared file handler's level to the logger means records the handler would
        // accept are not filtered out earlier by the logger.
        FileHandler handler = Utils.getLogHandler();
        this.logger.addHandler(handler);
        this.logger.setLevel(handler.getLevel());
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[110])
                        .append(STRINGS[171]).toString());
        // init must run last, because it needs database to be set for the Profile constructor.
        this.init(profileKey);
    }

    /**
     * Loads the profile for the key and copies its host and numeric id into fields used by every
     * request. A DataException is only logged: profile stays null, host stays "" and profileId
     * stays 0, so later requests carry id 0. readCapabilities must follow load because it reads
     * the loaded version and options.
     */
    private void init(String profileKey) {
        try {
            this.logger.entering(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId()))
                            .append(STRINGS[110]).append(STRINGS[153]).toString());
            this.profile = new Profile(this.database, profileKey);
            this.profile.load();
            this.host = this.profile.getHost();
            // Long.parseLong throws NumberFormatException for a non-numeric id, and only
            // DataException is caught here, so that case propagates out of the constructor.
            this.profileId = Long.parseLong(this.profile.getId());
            this.readCapabilities();
        } catch (DataException e) {
            this.logInfo(new StringBuffer().append(STRINGS[151]).append(profileKey).append(STRINGS[152])
                    .append(e.getMessage()).toString());
        }
    }

    /**
     * While profile is null (before init, or after a failed load) these getters return neutral
     * defaults, so logging and status calls made in that state do not throw.
     */
    public String getProfileId() {
        if (this.profile == null) {
            return "";
        }
        return this.profile.getId();
    }

    public String getProfileName() {
        if (this.profile == null) {
            return "";
        }
        return this.profile.getName();
    }

    public String getHost() {
        if (this.profile == null) {
            return "";
        }
        return this.profile.getHost();
    }

    /**
     * Without a profile this returns a fixed table text instead of "", unlike the other getters.
     */
    public String getDescription() {
        if (this.profile == null) {
            return STRINGS[41];
        }
        return this.profile.getDescription();
    }

    /**
     * 0 is returned as the type when no profile was loaded.
     */
    public int getProfileType() {
        if (this.profile == null) {
            return 0;
        }
        return this.profile.getType();
    }

    /**
     * Meant to be called from another thread. The error notice is attempted first, because
     * showError notifies only while loggedIn is true. If run has not begun, this thread calls
     * finish itself; otherwise the running thread sees the flag at its next check and cleans up
     * there.
     */
    public void cancel() {
        if (this.isLoggedIn()) {
            this.showError(Messages.getError(72));
        }
        this.cancelled = true;
        if (!this.started) {
            this.finish();
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * Logs out only if still logged in, so calling it after logout sends no second logout. It then
     * tells the peer this profile id is done, drops the collected entry data, and asks the JVM
     * twice for garbage collection with finalization in between.
     */
    private void finish() {
        if (this.isLoggedIn()) {
            this.logout();
        }
        this.peer.taskFinished(this.getProfileId());
        this.entries.clear();
        this.entryNames.clear();
        this.renamedHosts.clear();
        System.gc();
        System.runFinalization();
        System.gc();
        this.logFine(STRINGS[129]);
    }

    /**
     * Drives the whole session on the calling thread. The stages are login, waitForConnect, an
     * optional download, waitForReceive, an optional upload, confirmUpload with waitForFinish,
     * then logout and finish. Each blocking stage is followed by a cancellation check that calls
     * finish and returns. The finally block closes the shared socket and any own database on every
     * exit path.
     */
    public void run() {
        int flag = Flags.mode;
        // The prefixed start time is kept for the debug summary in the finally block and for
        // confirmUpload's log line.
        this.startTime = new StringBuffer().append(STRINGS[33]).append(Utils.timestamp()).toString();
        try {
            this.logger.entering(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[29])
                            .toString());
            // Marked started before the first cancellation check, so from here a concurrent
            // cancel() leaves cleanup to this thread.
            this.started = true;
            this.logFine(new StringBuffer().append(STRINGS[27]).append(this.getProfileName()).toString());
            if (this.isCancelled()) {
                this.finish();
                this.showError(Messages.getError(109));
                return;
            }
            // The login result is not checked here. On failure loggedIn stays false and the peer
            // gets code 17 through notifyLoginFailed, but run continues to the wait stage.
            this.login();
            if (this.isCancelled()) {
                this.finish();
                this.showError(Messages.getError(109));
                return;
            }
            // Blocks, polling once a second, until the peer allows connecting or the task is
            // cancelled.
            this.waitForConnect();
            if (this.isCancelled()) {
                this.finish();
                this.showError(Messages.getError(109));
                return;
            }
            // Downloading is skipped only when fullReplace is set without skipMembers. In that
            // case entries stays empty and uploadEntries takes the replaceAll path; with both
            // flags set, the download runs but the upload stage below is skipped.
            if (!this.isFullReplace() || this.isSkipMembers()) {
                this.fetchEntryList();
                if (this.isCancelled()) {
                    this.finish();
                    this.showError(Messages.getError(109));
                    return;
                }
                this.downloadEntries();
            }
            this.logFine(new StringBuffer().append(STRINGS[40]).append(Utils.timestamp()).toString());
            // Holds between download and upload until the peer reports it can receive. The log
            // lines around it time this wait.
            this.waitForReceive();
            this.logFine(new StringBuffer().append(STRINGS[26]).append(Utils.timestamp()).toString());
            if (this.isCancelled()) {
                this.finish();
                this.showError(Messages.getError(109));
                return;
            }
            // With Flags.mode zero, taking the upload branch jumps past ensureDefaultGroup. That
            // method therefore runs only when fullReplace and skipMembers are both set and
            // uploadEntries was skipped.
            upload: {
                if (!this.isFullReplace() || !this.isSkipMembers()) {
                    this.uploadEntries();
                    if (flag == 0) {
                        break upload;
                    }
                }
                this.ensureDefaultGroup();
                this.report(14, new StringBuffer().append(Messages.getText(15)).append(STRINGS[35])
                        .append(Messages.getText(1)).toString());
            }
            // A failed upload has already set cancelled, so confirmation and the wait for finish
            // are skipped and the task goes straight to logout.
            if (!this.isCancelled() && this.confirmUpload()) {
                this.waitForFinish();
            }
            // logout clears loggedIn, so the logout check inside finish does not send a second
            // request.
            this.logout();
            this.finish();
        } finally {
            try {
                if (this.socket != null) {
                    this.socket.shutdownOutput();
                    this.socket.shutdownInput();
                    this.socket.close();
                    // The loop spins on the clock without sleeping, keeping this thread busy for
                    // about 500 ms after the socket is closed.
                    long closedAt = System.currentTimeMillis();
                    long now = closedAt;
                    // give the peer a moment after the socket is closed
                    do {
                        if (now >= closedAt + 500L) {
                            break;
                        }
                        now = System.currentTimeMillis();
                    } while (flag == 0);
                }
                // Only a database this task opened is closed; a caller's database is left for its
                // owner.
                if (this.ownDatabase) {
                    ((LocalDatabase) this.database).close();
                }
            } catch (IOException e) {
                this.logInfo(new StringBuffer().append(STRINGS[39]).append(this.getHost()).append(STRINGS[28])
                        .toString());
            } catch (Exception e) {
                this.logInfo(new StringBuffer().append(STRINGS[39]).append(this.getHost()).append(STRINGS[25])
                        .append(e.getMessage()).toString());
            }
            // Average request time is requestTime / requestCount, with a zero guard. For example,
            // 4 requests totalling 2000 ms print 2 seconds in all and an average of 500 ms.
            if (Debug.isEnabled()) {
                System.err.println(new StringBuffer().append(STRINGS[37]).append(this.getHost()).append(STRINGS[30])
                        .append(this.requestCount).append(STRINGS[24]).append(this.requestTime / 1000L)
                        .append(STRINGS[31])
                        .append(this.requestCount == 0 ? 0L : this.requestTime / this.requestCount)
                        .append(STRINGS[32]).append(this.failedRequests).append(STRINGS[34]).toString());
                System.err.println(new StringBuffer().append(STRINGS[37]).append(this.getHost())
                        .append(this.startTime).append(STRINGS[38]).append(Utils.timestamp()).append(STRINGS[36])
                        .toString());
            }
        }
    }

    /**
     * Polls the peer once per second until it allows connecting or the task is cancelled. An
     * InterruptedException is only logged and ends the wait, so run carries on as if connection
     * were allowed.
     */
    private void waitForConnect() {
        int flag = Flags.mode;
        this.pollCount = 0;
        try {
            do {
                if (this.isCancelled() || this.peer.canConnect() && flag == 0) {
                    return;
                }
                Thread.currentThread().sleep(1000L);
            } while (flag == 0);
        } catch (InterruptedException e) {
            this.logInfo(new StringBuffer().append(STRINGS[121]).append(e.getMessage()).toString());
        }
    }

    /**
     * Polls once per second until the peer allows proceeding or the task is cancelled, checking
     * cancellation first. An interrupt ends the wait after logging.
     */
    private void waitForProceed() {
        try {
            while (!this.isCancelled() && !this.peer.canProceed()) {
                Thread.currentThread().sleep(1000L);
            }
        } catch (InterruptedException e) {
            this.logInfo(new StringBuffer().append(STRINGS[147]).append(e.getMessage()).toString());
        }
    }

    /**
     * Polls once per second until the peer can receive uploads or the task is cancelled. An
     * interrupt ends the wait after logging, and run then proceeds to upload.
     */
    private void waitForReceive() {
        try {
            while (!this.peer.canReceive() && !this.isCancelled()) {
                Thread.currentThread().sleep(1000L);
            }
        } catch (InterruptedException e) {
            this.logInfo(new StringBuffer().append(STRINGS[81]).append(e.getMessage()).toString());
        }
    }

    /**
     * Polls once per second until the peer reports it can finish or the task is cancelled. An
     * interrupt ends the wait after logging.
     */
    private void waitForFinish() {
        this.pollCount = 0;
        try {
            while (!this.peer.canFinish() && !this.isCancelled()) {
                Thread.currentThread().sleep(1000L);
            }
        } catch (InterruptedException e) {
            this.logInfo(new StringBuffer().append(STRINGS[197]).append(e.getMessage()).toString());
        }
    }

    /**
     * Requests host details for the profile's own id (command 0, 60 s timeout) and writes them
     * into the profile through applyHostInfo with type 1. A missing response shows a failure
     * status and sends the login-failed notice. The boolean from applyHostInfo is not checked, so
     * a failed store still reports code 12.
     */
    private void fetchOwnHostInfo() {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[109])
                        .toString());
        this.report(11, Messages.getText(16));
        byte[] request = new HostInfoRequest(this.profileId).toBytes();
        byte[] response = this.send(0, request, 60000);
        if (response != null) {
            // If ResponseParser.parse yields null, the isEmpty call inside applyHostInfo throws
            // NullPointerException, which that method's catch turns into false.
            this.applyHostInfo((HostInfo) ResponseParser.parse(this.database, response), 1, this.host, true,
                    new StringBuffer().append("").append(this.profileId).toString());
            this.report(12, Messages.getText(66));
            if (Flags.mode == 0) {
                return;
            }
        }
        this.showStatus(Messages.getText(67));
        this.notifyLoginFailed();
    }

    /**
     * Uploads all local record groups. When none exist, it reports success without sending
     * anything. Old protocol, or fullReplace without skipMembers, sends everything through
     * replaceAll. Otherwise prepareEntries sends updates and new groups and returns the local
     * names, and deleteRemoved then removes remote entries missing from that list. A null from
     * prepareEntries leaves success false.
     */
    private void uploadEntries() {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[173])
                        .toString());
        System.err.println(new StringBuffer().append(STRINGS[172]).append(this.getHost()).toString());
        boolean success = false;
        this.report(13, Messages.getText(15));
        new Vector(0);
        upload: {
            try {
                // Each row is a Vector whose element 0 is the group name matched against entries
                // and element 1 the group id used for database lookups.
                Vector rows = new RecordGroup(this.database).listAll();
                if (rows.size() > 0) {
                    if (!this.isNewProtocol() || this.isFullReplace() && !this.isSkipMembers()) {
                        success = this.replaceAll(rows);
                        if (flag == 0) {
                            break upload;
                        }
                    }
                    if (this.isFullReplace() && this.isSkipMembers()) {
                        success = true;
                        if (flag == 0) {
                            break upload;
                        }
                    }
                    Vector names = this.prepareEntries(rows);
                    delete: {
                        // Both rejections mean prepareEntries already ran replaceAll, so deletion
                        // is skipped and success is reported directly.
                        if (names != null && this.updateRejected && this.uploadRejected) {
                            success = true;
                            if (flag == 0) {
                                break delete;
                            }
                        }
                        if (names != null) {
                            success = this.deleteRemoved(names);
                        }
                    }
                    if (flag != 0) {
                        success = true;
                    }
                } else {
                    success = true;
                }
            } catch (DataException e) {
                this.logInfo(new StringBuffer().append(STRINGS[174]).append(e.getMessage()).toString());
                success = false;
            }
        }
        // On failure, codes 2 and 14 both get the failure text and cancelled is set. run then
        // skips confirmUpload and goes to logout.
        if (success) {
            this.report(14, messages.getString(STRINGS[176]));
            if (flag != 0) {
                this.report(2, messages.getString(STRINGS[175]));
                this.report(14, messages.getString(STRINGS[175]));
                this.cancelled = true;
            }
        } else {
            this.report(2, messages.getString(STRINGS[175]));
            this.report(14, messages.getString(STRINGS[175]));
            this.cancelled = true;
        }
        System.err.println(new StringBuffer().append(STRINGS[177]).append(this.getHost()).toString());
    }

    /**
     * Splits local rows into those already named in entries and new ones, loading each new group
     * to count its members. It then calls updateExisting, which performs both server reservations,
     * with the new counts included. For example, 5 rows with 3 known and 2 new groups of 4 and 6
     * members give created size 2 and memberCount 10. The method returns every local name, or null
     * if any step failed.
     */
    private Vector prepareEntries(Vector rows) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[126])
                        .toString());
        Vector names = new Vector(0);
        Vector existing = new Vector(0);
        Vector created = new Vector(0);
        int memberCount = 0;
        boolean success = true;
        int index = 0;
        while (index < rows.size()) {
            Vector row = (Vector) rows.get(index);
            collect: {
                // A row counts as existing purely by name, so a local group renamed since the last
                // sync is treated as new, and its old remote name as removed.
                if (this.entries.containsKey(row.get(0))) {
                    existing.add(row);
                    if (flag == 0) {
                        break collect;
                    }
                }
                RecordGroup group;
                try {
                    // Element 1 of the row is parsed as an int group id. The group is loaded to
                    // count members, and the loaded group object is what createGroups later
                    // uploads.
                    group = new RecordGroup(this.database, new Integer(row.get(1).toString()).intValue());
                    group.load();
                    memberCount += group.getMembers().size();
                } catch (DataException e) {
                    this.logInfo(new StringBuffer().append(STRINGS[124]).append(row.get(0)).toString());
                    this.logger.exiting(this.getClass().getName(),
                            new StringBuffer().append("").append(Utils.format(this.getProfileId()))
                                    .append(STRINGS[126]).toString());
                    // One group that fails to load aborts the whole preparation with null.
                    // uploadEntries then reports failure without deleting anything.
                    return null;
                }
                created.add(group);
            }
            names.add(row.get(0));
            index++;
            if (flag != 0) {
                break;
            }
        }
        // updateExisting runs only when at least one local name was already known remotely. With
        // no known names, the new groups go straight to createGroups without a reservation
        // request.
        if (existing.size() > 0) {
            success = this.updateExisting(existing, created.size(), memberCount);
        }
        upload: {
            // The rejection flags read here were just set by updateExisting's reservations, so
            // this choice depends on that call having run first.
            if (this.updateRejected && this.uploadRejected) {
                success = this.replaceAll(rows);
                if (flag == 0) {
                    break upload;
                }
            }
            if (this.uploadRejected) {
                success = this.replaceEntries(rows);
                if (flag == 0) {
                    break upload;
                }
            }
            // New groups are created only if the earlier updates succeeded, so a failed update
            // leaves them unsent.
            if (created.size() > 0 && success) {
                success = this.createGroups(created);
            }
        }
        if (!success) {
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[123])
                            .toString());
            return null;
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[125])
                        .toString());
        return names;
    }

    /**
     * Rebuilds each known entry as a RecordItem from the local database and compares it with the
     * downloaded EntryState. Value or type differences go to changed, attribute or property text
     * differences to their own lists, and member differences to memberChanges. It then reserves
     * server capacity and uploads changes, then members, then attributes and properties. A refused
     * reservation returns true with rejection flags set, so prepareEntries can switch to a replace
     * path.
     */
    private boolean updateExisting(Vector existing, int newCount, int newMembers) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[86])
                        .toString());
        this.logFine(new StringBuffer().append(STRINGS[87]).append(newCount).append(STRINGS[84]).append(newMembers)
                .append(STRINGS[100]).toString());
        System.err.println(new StringBuffer().append(STRINGS[85]).append(newCount).append(STRINGS[84])
                .append(newMembers).append(STRINGS[97]).append(this.getHost()).toString());
        boolean success = true;
        int size = existing.size();
        int changedMembers = 0;
        RecordItem item = null;
        Vector changed = new Vector(0);
        Vector memberChanges = new Vector(0);
        Vector propertyChanges = new Vector(0);
        Vector attributeChanges = new Vector(0);
        // Progress is reported about every tenth row. With 25 rows step is 2; below 10 rows
        // integer division gives 0, so it is raised to 1 to avoid modulo by zero at the progress
        // check.
        int step = size / 10;
        if (step < 1) {
            step = 1;
        }
        // The query is built by appending the row's id to this prefix, returning name, value and
        // type columns in the order listed.
        String query = STRINGS[16];
        Vector columns = new Vector(0);
        columns.add(STRINGS[11]);
        columns.add(STRINGS[14]);
        columns.add(STRINGS[15]);
        new Vector(1).add(STRINGS[92]);
        // Encoding mode 1 stores values through Utils.decode, mode 2 through Utils.unescape, and
        // any other mode stores the raw column text.
        int encoding = Utils.getEncodingMode(this.database);
        int index = 0;
        while (index < size) {
            Vector row = (Vector) existing.get(index);
            this.report(18, "");
            EntryState state = (EntryState) this.entries.get(row.get(0));
            // A missing state is replaced by a fresh EntryState, so state is non-null from here on
            // and the later state != null tests always pass.
            if (state == null) {
                state = new EntryState();
            }
            try {
                Vector result = this.database.query(new StringBuffer().append(query).append(row.get(1).toString())
                        .toString(), columns);
                // Exactly one matching row is required to build an item. item is declared outside
                // the loop and is only replaced when such a row is found.
                if (result.size() == 1) {
                    result = (Vector) result.get(0);
                    item = new RecordItem(this.database, row.get(1).toString());
                    item.setName(result.get(0).toString());
                    this.logger.fine(new StringBuffer().append(Utils.format(this.profile.getId())).append(STRINGS[49])
                            .append(item.getName()).append(STRINGS[98]).append(item.getId()).append(STRINGS[89])
                            .append(item.getType()).append(STRINGS[88]).append(this.profile.getHost()).toString());
                    decode: {
                        if (encoding == 1) {
                            item.setValue(Utils.decode(result.get(1).toString()));
                            if (flag == 0) {
                                break decode;
                            }
                        }
                        if (encoding == 2) {
                            item.setValue(Utils.unescape(result.get(1).toString()));
                            if (flag != 0) {
                                item.setValue(result.get(1).toString());
                            }
                        } else {
                            item.setValue(result.get(1).toString());
                        }
                    }
                    item.setType(Integer.parseInt(result.get(2).toString()));
                }
                result.clear();
            } catch (Exception e) {
                this.logInfo(new StringBuffer().append(STRINGS[90]).append(e.getMessage()).toString());
                this.logger.exiting(this.getClass().getName(),
                        new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[86])
                                .toString(),
                        Boolean.FALSE);
                System.err.println(new StringBuffer().append(STRINGS[85]).append(newCount).append(STRINGS[84])
                        .append(newMembers).append(STRINGS[97]).append(this.getHost()).append(STRINGS[93])
                        .append(e.getMessage()).toString());
                return false;
            }
            if (item == null) {
                index++;
                continue;
            }
            // Attributes and properties are compared as the toString text of their vectors. The
            // same values in a different order therefore count as a change.
            String attributes = item.getAttributes().toString();
            String previousAttributes = "";
            if (state != null) {
                previousAttributes = state.getAttributes().toString();
            }
            String properties = item.getProperties().toString();
            String previousProperties = "";
            if (state != null) {
                previousProperties = state.getProperties().toString();
            }
            // A change in value or type alone adds the item to changed, which becomes the payload
            // of uploadChanges.
            if (state != null && !item.getValue().equals(state.getValue())
                    || state != null && item.getType() != state.getType().intValue()) {
                changed.add(item);
            }
            if (!attributes.equals(previousAttributes)) {
                attributeChanges.add(item.getId());
            }
            if (!properties.equals(previousProperties)) {
                Vector pair = new Vector(2);
                pair.add(item.getName());
                pair.add(item.getId());
                propertyChanges.add(pair);
            }
            compare: {
                // The entry named by STRINGS[50], the same name ensureDefaultGroup looks for, is
                // excluded from member comparison.
                if (!item.getName().equalsIgnoreCase(STRINGS[50]) || flag != 0) {
                    System.err.println(new StringBuffer().append(STRINGS[96]).append(newCount).append(STRINGS[84])
                            .append(newMembers).append(STRINGS[97]).append(this.getHost()).toString());
                    int counter = 0;
                    members: {
                        // A different total member count flags the item at once and skips the
                        // per-kind comparisons below.
                        if (state != null && item.getMembers().size() != state.getMembers().size()) {
                            memberChanges.add(item);
                            changedMembers += item.getMemberCount();
                            if (flag == 0) {
                                break members;
                            }
                        }
                        System.err.println(new StringBuffer().append(STRINGS[85]).append(newCount)
                                .append(STRINGS[84]).append(newMembers).append(STRINGS[97]).append(this.getHost())
                                .append(STRINGS[83]).toString());
                        new Vector(0);
                        new Vector(0);
                        new Vector(0);
                        boolean found = false;
                        // Kind-2 members are compared first by count, then by checking that each
                        // current member appears in the previous list. The loop stops at the first
                        // missing member. Removing one member and adding another keeps the count
                        // equal, but the contains check still flags it.
                        Vector previous = state.getMembersOfKind(2);
                        Vector current = item.getMembersOfKind(2);
                        firstKind: {
                            if (current.size() != previous.size()) {
                                memberChanges.add(item);
                                changedMembers += item.getMembers().size();
                                found = true;
                                if (flag == 0) {
                                    break firstKind;
                                }
                            }
                            System.err.println(new StringBuffer().append(STRINGS[85]).append(newCount)
                                    .append(STRINGS[84]).append(newMembers).append(STRINGS[97])
                                    .append(this.getHost()).append(STRINGS[95]).toString());
                            int memberIndex = 0;
                            while (memberIndex < current.size()) {
                                if (!previous.contains(current.get(memberIndex))) {
                                    memberChanges.add(item);
                                    found = true;
                                    changedMembers += item.getMembers().size();
                                    if (flag == 0) {
                                        break;
                                    }
                                }
                                // counter climbs from 0 to 10 over ten members, and the eleventh
                                // member sends a progress report and resets it, so long member
                                // lists report about every eleven members.
                                if (counter < 10) {
                                    counter++;
                                    if (flag != 0) {
                                        this.report(18, "");
                                        counter = 0;
                                    }
                                } else {
                                    this.report(18, "");
                                    counter = 0;
                                }
                                memberIndex++;
                                if (flag != 0) {
                                    break;
                                }
                            }
                        }
                        // A difference in kind-2 members ends comparison for this item. That jump
                        // also bypasses the per-step progress report at the end of the compare
                        // block.
                        if (found && flag == 0) {
                            break compare;
                        }
                        // Kind-1 members get the same count and containment checks when kind 2
                        // showed no difference.
                        Vector previousOther = state.getMembersOfKind(1);
                        current.clear();
                        Vector currentOther = item.getMembersOfKind(1);
                        if (currentOther.size() != previousOther.size()) {
                            memberChanges.add(item);
                            changedMembers += item.getMembers().size();
                            if (flag == 0) {
                                break members;
                            }
                        }
                        System.err.println(new StringBuffer().append(STRINGS[85]).append(newCount)
                                .append(STRINGS[84]).append(newMembers).append(STRINGS[97]).append(this.getHost())
                                .append(STRINGS[91]).toString());
                        int otherIndex = 0;
                        while (otherIndex < currentOther.size()) {
                            if (!previousOther.contains(currentOther.get(otherIndex))) {
                                memberChanges.add(item);
                                changedMembers += item.getMembers().size();
                                if (flag == 0) {
                                    break;
                                }
                            }
                            if (counter < 10) {
                                counter++;
                                if (flag != 0) {
                                    this.report(18, "");
                                    counter = 0;
                                }
                            } else {
                                this.report(18, "");
                                counter = 0;
                            }
                            otherIndex++;
                            if (flag != 0) {
                                break;
                            }
                        }
                    }
                    // Reports progress on every step-th row after the first, for example rows 2, 4
                    // and 6 when step is 2.
                    if (index != 0 && index % step == 0) {
                        this.report(18, "");
                    }
                }
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        // New groups count against the update reservation. With 3 changed items and 2 new groups,
        // reserve(0, 5) is requested before anything is uploaded.
        if (changed.size() + newCount > 0) {
            if (!this.reserve(0, changed.size() + newCount)) {
                this.updateRejected = true;
                this.uploadRejected = true;
                // A refused update reservation returns true with both rejection flags set.
                // prepareEntries then falls back to replaceAll instead of reporting failure.
                return true;
            }
            success = this.uploadChanges(changed);
        }
        // The member reservation covers changed members plus members of new groups. It is
        // requested even when only memberChanges is non-empty and the sum is zero, in which case
        // reserve returns true without a request.
        if (success && (changedMembers + newMembers > 0 || memberChanges.size() > 0)) {
            if (!this.reserve(1, changedMembers + newMembers)) {
                // Only uploadRejected is set here, which leads prepareEntries to replaceEntries
                // rather than replaceAll.
                this.uploadRejected = true;
                this.logFine(new StringBuffer().append(STRINGS[94]).append(changedMembers + newMembers)
                        .append(STRINGS[99]).toString());
                this.logger.exiting(this.getClass().getName(),
                        new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[86])
                                .toString(),
                        Boolean.TRUE);
                return true;
            }
            success = this.uploadMembers(memberChanges);
        }
        if (success) {
            // Attributes and properties are uploaded last, and only when the earlier uploads
            // succeeded.
            success = this.uploadDetails(attributeChanges, propertyChanges);
        }
        System.err.println(new StringBuffer().append(STRINGS[82]).append(newCount).append(STRINGS[84])
                .append(newMembers).append(STRINGS[97]).append(this.getHost()).toString());
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[86])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Sends changed items in one upload request (command 19). The timeout is 1,024,000 ms, about
     * 17 minutes, to allow for large payloads. Success needs a response that carries no error and
     * is accepted. An empty list returns true without contacting the server.
     */
    private boolean uploadChanges(Vector changed) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[54])
                        .toString());
        if (changed.size() == 0) {
            this.logger.fine(new StringBuffer().append(this.getClass().getName()).append("")
                    .append(Utils.format(this.getProfileId())).append(STRINGS[80]).toString());
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[54])
                            .toString(),
                    Boolean.TRUE);
            return true;
        }
        boolean success = false;
        UploadRequest request = new UploadRequest(this.profileId, changed);
        // Older servers, as decided by readCapabilities, get the legacy encoding of the same
        // request.
        if (!this.newProtocol) {
            request.useLegacyFormat();
        }
        byte[] response = this.send(19, request.toBytes(), 1024000);
        if (response != null) {
            UploadRequest reply = new UploadRequest(response);
            if (!reply.hasError() && reply.isAccepted()) {
                success = true;
            }
        }
        if (!success) {
            this.showStatus(Messages.getText(54));
            if (Flags.mode != 0) {
                this.showStatus(Messages.getText(53));
            }
        } else {
            this.showStatus(Messages.getText(53));
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[54])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Sends one member-upload request per record, skipping records with no members and the entry
     * named by STRINGS[50]. For a record already known remotely, and unless fullReplace is set,
     * the downloaded member list is attached with setPreviousMembers. The first failed response
     * stops the loop and yields false. An exception while handling one record is printed and the
     * loop moves on without changing success.
     */
    private boolean uploadMembers(Vector records) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[46])
                        .toString());
        this.logConfig(new StringBuffer().append("").append(Utils.format(this.getProfileId())).append("")
                .append(this.getHost()).append(STRINGS[52]).append(records.size()).toString());
        // With skipMembers set, nothing is sent and success is reported, so callers continue as if
        // members were uploaded.
        if (this.isSkipMembers()) {
            this.logFine(STRINGS[44]);
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[54])
                            .toString(),
                    Boolean.TRUE);
            return true;
        }
        boolean success = true;
        int step = records.size() / 10;
        if (step < 1) {
            step = 1;
        }
        int index = 0;
        while (index < records.size()) {
            try {
                MemberUploadRequest request = new MemberUploadRequest(this.profileId,
                        (SyncRecord) records.get(index));
                // The request's name is the key into entries, so only records whose names were
                // downloaded get previous members attached.
                EntryState state = (EntryState) this.entries.get(request.getName());
                if (state != null && !this.isFullReplace()) {
                    request.setPreviousMembers(state.getMembers());
                }
                this.logFine(new StringBuffer().append(STRINGS[43]).append(index).append(STRINGS[49])
                        .append(request.getName()).append(STRINGS[60]).append(this.host).append(STRINGS[57])
                        .append(request.getMemberCount()).append(STRINGS[48]).append(request.getType()).toString());
                if (request.getMemberCount() != 0 && !request.getName().trim().equalsIgnoreCase(STRINGS[50])
                        || flag != 0) {
                    if (!this.newProtocol) {
                        request.useLegacyFormat();
                    }
                    this.logFine(new StringBuffer().append(STRINGS[53]).append(request.getMemberCount())
                            .append(STRINGS[45]).append(request.getName()).toString());
                    byte[] response = this.send(48, request.toBytes(), 1024000);
                    if (response == null || new MemberUploadRequest(response).hasError()) {
                        success = false;
                        this.logInfo(new StringBuffer().append(STRINGS[59]).append(request.getMemberCount())
                                .append(STRINGS[45]).append(request.getName()).append(STRINGS[47])
                                .append(this.getHost()).append(STRINGS[42]).toString());
                        if (flag == 0) {
                            break;
                        }
                    }
                    // Progress is sent every step-th record, with step being a tenth of the list
                    // and at least 1.
                    if (index != 0 && index % step == 0) {
                        this.report(18, "");
                    }
                }
            } catch (Exception e) {
                System.err.println(new StringBuffer().append("").append(Utils.format(this.getProfileId()))
                        .append("").append(this.getHost()).append(STRINGS[51]).append(index).append(STRINGS[58])
                        .append(records.get(index)).append(STRINGS[55]).append(e.getMessage()).toString());
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        this.logConfig(new StringBuffer().append("").append(Utils.format(this.getProfileId())).append("")
                .append(this.getHost()).append(STRINGS[56]).append(records.size()).toString());
        if (!success) {
            this.showStatus(Messages.getText(56));
            if (flag != 0) {
                this.showStatus(Messages.getText(55));
            }
        } else {
            this.showStatus(Messages.getText(55));
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[54])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Uploads attributes for each id and then properties for each name/id pair, reporting progress
     * after each. The first attribute failure returns false before any property is sent; a
     * property failure stops the second loop. When the server lacks property support, true is
     * returned without sending.
     */
    private boolean uploadDetails(Vector ids, Vector pairs) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[0])
                        .toString());
        if (!this.propertiesSupported) {
            this.logger.fine(new StringBuffer().append("").append(Utils.format(this.getProfileId()))
                    .append(STRINGS[1]).toString());
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[0])
                            .toString(),
                    Boolean.TRUE);
            return true;
        }
        boolean success = true;
        int index = 0;
        while (index < ids.size()) {
            success = this.uploadAttributes(ids.get(index).toString());
            this.report(18, "");
            if (!success && flag == 0) {
                break;
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        if (!success) {
            return success;
        }
        int pairIndex = 0;
        while (pairIndex < pairs.size()) {
            Vector pair = (Vector) pairs.get(pairIndex);
            success = this.uploadProperties(pair.get(0).toString(), pair.get(1).toString());
            this.report(18, "");
            if (!success && flag == 0) {
                break;
            }
            pairIndex++;
            if (flag != 0) {
                break;
            }
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[0])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Reads the two property columns for a local id and sends them under the entry name (command
     * 0, 60 s timeout). A failed query returns false without sending. Success needs a response
     * that does not report an error.
     */
    private boolean uploadProperties(String name, String id) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[73])
                        .toString());
        Vector columns = new Vector(2);
        columns.add(STRINGS[72]);
        columns.add(STRINGS[75]);
        Vector values;
        try {
            // The id is appended directly to the query prefix, so it must be in the form the query
            // expects; callers pass the numeric id as text.
            values = this.database.query(new StringBuffer().append(STRINGS[70]).append(id).toString(), columns);
        } catch (Exception e) {
            this.logInfo(new StringBuffer().append(STRINGS[74]).append(name).append("").append(id)
                    .append(STRINGS[71]).append(e.getMessage()).toString());
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[73])
                            .toString(),
                    Boolean.FALSE);
            return false;
        }
        byte[] response = this.send(0, new PropertiesRequest(this.profileId, name, values).toBytes(), 60000);
        boolean success = false;
        if (response != null && !new PropertiesRequest(response).hasError()) {
            success = true;
        }
        if (!success) {
            this.logInfo(new StringBuffer().append(STRINGS[74]).append(name).append("").append(id)
                    .append(STRINGS[69]).toString());
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[73])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Reads fourteen attribute columns for a local id and sends the first matching row (command
     * 22, 60 s timeout). When no row matches, the empty result vector itself is sent. A failed
     * query returns false without sending.
     */
    private boolean uploadAttributes(String id) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[178])
                        .toString());
        Vector columns = new Vector(10);
        columns.add(STRINGS[11]);
        columns.add(STRINGS[185]);
        columns.add(STRINGS[189]);
        columns.add(STRINGS[196]);
        columns.add(STRINGS[181]);
        columns.add(STRINGS[192]);
        columns.add(STRINGS[195]);
        columns.add(STRINGS[193]);
        columns.add(STRINGS[182]);
        columns.add(STRINGS[183]);
        columns.add(STRINGS[179]);
        columns.add(STRINGS[180]);
        columns.add(STRINGS[187]);
        columns.add(STRINGS[194]);
        Vector values;
        try {
            values = this.database.query(new StringBuffer().append(STRINGS[184]).append(id).append(STRINGS[186])
                    .append(STRINGS[190]).toString(), columns);
            if (values.size() != 0) {
                values = (Vector) values.get(0);
            }
        } catch (Exception e) {
            this.logInfo(new StringBuffer().append(STRINGS[188]).append(id).append(STRINGS[191])
                    .append(e.getMessage()).toString());
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[178])
                            .toString(),
                    Boolean.FALSE);
            return false;
        }
        byte[] response = this.send(22, new AttributesRequest(this.profileId, values).toBytes(), 60000);
        boolean success = false;
        if (response != null && !new AttributesRequest(response).hasError()) {
            success = true;
        }
        if (!success) {
            this.logInfo(new StringBuffer().append(STRINGS[74]).append(id).append(STRINGS[69]).toString());
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[178])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Creates the given new groups one by one, stopping at the first failure, and uploads their
     * members only if every group was created. The status line shows either the number created or
     * the number left. For example, with 4 groups and the third failing, created is 2 and the
     * status reports 4 − 2 = 2 not created.
     */
    private boolean createGroups(Vector groups) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[141])
                        .toString());
        boolean success = false;
        int size = groups.size();
        this.showStatus(new StringBuffer().append(STRINGS[142]).append(size).toString());
        this.logger.fine(new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[144])
                .append(size).toString());
        int created = 0;
        int step = size / 10;
        if (step < 1) {
            step = 1;
        }
        int index = 0;
        // The create call is part of the loop condition, so one refusal ends the loop without
        // trying the remaining groups.
        while (index < size && this.createGroup((RecordGroup) groups.get(index))) {
            created++;
            if (index != 0 && index % step == 0) {
                this.report(18, "");
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        if (size == created) {
            success = true;
        }
        if (success) {
            success = this.uploadMembers(groups);
        }
        result: {
            if (success) {
                this.showStatus(new StringBuffer().append(STRINGS[143]).append(created).toString());
                if (flag == 0) {
                    break result;
                }
            }
            this.showStatus(new StringBuffer().append(STRINGS[140]).append(size - created).toString());
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[141])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Sends a create request for one local group (command 19, 30 s timeout). Success needs a
     * response that reports no error and is accepted. When properties are supported, the group's
     * attributes and then properties are uploaded, each only if the previous step succeeded.
     * Without that support, the create result alone is returned.
     */
    private boolean createGroup(RecordGroup group) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[118])
                        .toString(), group.getName());
        boolean success = false;
        GroupCreateRequest request = new GroupCreateRequest(this.profileId, group.getName(),
                group.getDescription(), group.getKind());
        byte[] response = this.send(19, request.toBytes(), 30000);
        if (response != null) {
            GroupCreateRequest reply = new GroupCreateRequest(response);
            if (!reply.hasError() && reply.isAccepted()) {
                success = true;
            }
        }
        if (!this.propertiesSupported) {
            this.logger.fine(new StringBuffer().append("").append(Utils.format(this.getProfileId()))
                    .append(STRINGS[1]).toString());
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[0])
                            .toString(),
                    Boolean.TRUE);
            return success;
        }
        if (success) {
            success = this.uploadAttributes(new StringBuffer().append("").append(group.getId()).toString());
        }
        if (success) {
            success = this.uploadProperties(group.getName(),
                    new StringBuffer().append("").append(group.getId()).toString());
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[118])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Deletes every remote entry whose name is not among the local names, as downloaded into
     * entries. Unlike createGroups, it tries each deletion even after one fails. It succeeds only
     * when the number deleted equals the number found. Finding nothing to delete returns true
     * without a status message.
     */
    private boolean deleteRemoved(Vector names) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[117])
                        .toString());
        boolean success = false;
        Vector removed = new Vector(0);
        Enumeration keys = this.entries.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (!names.contains(key)) {
                removed.add(key);
            }
            if (flag != 0) {
                break;
            }
        }
        int size = removed.size();
        if (size == 0) {
            return true;
        }
        this.showStatus(new StringBuffer().append(STRINGS[116]).append(size).toString());
        int deleted = 0;
        int index = 0;
        while (index < size) {
            if (this.deleteEntry(removed.get(index).toString())) {
                deleted++;
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        if (size == deleted) {
            success = true;
        }
        result: {
            if (success) {
                this.showStatus(new StringBuffer().append(STRINGS[114]).append(deleted).toString());
                if (flag == 0) {
                    break result;
                }
            }
            this.showStatus(new StringBuffer().append(STRINGS[115]).append(size - deleted).toString());
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[117])
                        .toString(),
                new Boolean(success));
        return success;
    }

    private boolean deleteEntry(String name) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[146])
                        .toString(), name);
        new Vector(0);
        DeleteRequest request = new DeleteRequest(this.profileId, name);
        boolean success = false;
        // Each deletion waits at most 3000 ms for the reply, far shorter than the other requests.
        byte[] response = this.send(19, request.toBytes(), 3000);
        if (response != null) {
            success = new DeleteRequest(response).getResult();
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[146])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Re-fetches host details for each pending row of the profile. Column 2 is a hexadecimal host
     * id and column 3 the record type; type 1, the profile itself, is skipped. Responses go
     * through applyHostInfo, full when parsing succeeded and placeholder otherwise. Successes are
     * counted, and ids whose header name differs from the parsed name are collected in
     * renamedHosts. Status lines report failures as size − refreshed, then successes.
     */
    private void refreshHosts() {
        int flag = Flags.mode;
        this.showStatus(Messages.getText(11));
        Vector pending = this.profile.getPendingRows();
        int size = pending.size();
        int refreshed = 0;
        int index = 0;
        while (index < size) {
            Vector row = (Vector) pending.get(index);
            // The id is parsed in base 16, so a column value of "1f" gives host id 31.
            long hostId = Long.parseLong((String) row.get(2), 16);
            int type = Integer.parseInt((String) row.get(3));
            refresh: {
                if (type != 1) {
                    byte[] request = new HostInfoRequest(hostId).toBytes();
                    byte[] response = this.send(0, request, 60000);
                    if (response != null) {
                        // The name is read from fixed bytes of the raw response before parsing,
                        // and compared below with the parsed name to detect renames.
                        String name = this.readName(response);
                        HostInfo info = (HostInfo) ResponseParser.parse(this.database, response);
                        apply: {
                            if (info == null) {
                                this.applyHostInfo(null, type, "", false,
                                        new StringBuffer().append("").append(hostId).toString());
                                if (flag == 0) {
                                    break apply;
                                }
                            }
                            if (this.applyHostInfo(info, type, "", true,
                                    new StringBuffer().append("").append(hostId).toString())) {
                                if (!name.equals(info.getName())) {
                                    this.renamedHosts.add(new StringBuffer().append("").append(hostId).toString());
                                }
                                refreshed++;
                            }
                        }
                        if (flag == 0) {
                            break refresh;
                        }
                    }
                    // Reached when no response arrived: a placeholder record is written with
                    // complete set to false.
                    this.applyHostInfo(null, type, "", false, new StringBuffer().append("").append(hostId).toString());
                }
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        this.showStatus(new StringBuffer().append(Messages.getText(69)).append(size - refreshed).append(STRINGS[120])
                .toString());
        this.showStatus(new StringBuffer().append(Messages.getText(68)).append(refreshed).append(STRINGS[120])
                .toString());
        if (this.renamedHosts.size() > 0) {
            this.updateRenamedHosts();
        }
        this.showStatus(new StringBuffer().append(Messages.getText(11)).append(" ").append(Messages.getText(1))
                .toString());
    }

    /**
     * Walks the downloaded entry names in Hashtable key order, not the order in entryNames. For
     * each name it loads attributes and properties, then fetches members, except for the
     * STRINGS[50] entry. Cancellation is checked before every entry and returns without storing
     * anything. At the end, all states go to the peer through storeEntries.
     */
    private void downloadEntries() {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[170])
                        .toString());
        this.report(15, Messages.getText(9));
        int count = 0;
        Enumeration keys = this.entries.keys();
        while (keys.hasMoreElements()) {
            if (this.isCancelled()) {
                this.logger.exiting(this.getClass().getName(),
                        new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[169])
                                .toString());
                return;
            }
            String name = (String) keys.nextElement();
            this.loadDetails(name);
            if (name.equalsIgnoreCase(STRINGS[165]) && flag == 0) {
                continue;
            }
            ((EntryState) this.entries.get(name)).setMembers(this.fetchMembers(name, this.profileId, this.host));
            progress: {
                // Fewer than 10 entries report progress for every entry; otherwise every tenth.
                // With 25 entries, reports go out at counts 0, 10 and 20.
                if (this.entries.size() < 10) {
                    this.report(18, "");
                    if (flag == 0) {
                        break progress;
                    }
                }
                if (count % 10 == 0) {
                    this.report(18, "");
                }
            }
            count++;
            if (flag != 0) {
                break;
            }
        }
        if (Debug.isEnabled()) {
            System.out.println(new StringBuffer().append(STRINGS[168]).append(this.profileId).append(STRINGS[167])
                    .append(this.host).append(STRINGS[166]).append(count).append(STRINGS[164]).toString());
        }
        // The states are handed over only after every entry has been loaded, so a cancelled
        // download leaves the peer without any of them.
        this.storeEntries();
        this.report(16, Messages.getText(49));
        System.gc();
        System.runFinalization();
        System.gc();
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[170])
                        .toString());
    }

    /**
     * Fills one entry's attributes and properties from the server. The name must already be a key
     * in entries, because the state is fetched from there without a null check.
     */
    private void loadDetails(String name) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[18])
                        .toString(), name);
        if (!this.propertiesSupported) {
            this.logger.fine(new StringBuffer().append("").append(Utils.format(this.getProfileId()))
                    .append(STRINGS[17]).toString());
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[18])
                            .toString());
            return;
        }
        ((EntryState) this.entries.get(name)).setAttributes(this.fetchAttributes(name));
        ((EntryState) this.entries.get(name)).setProperties(this.fetchProperties(name));
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[18])
                        .toString());
    }

    /**
     * Asks the server for one entry's attributes (command 66, 60 s timeout). A missing or error
     * response yields an empty vector. updateExisting then sees a text difference whenever the
     * local item has attributes, and re-uploads them.
     */
    private Vector fetchAttributes(String name) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[113])
                        .toString(), name);
        AttributesQuery request = new AttributesQuery(this.profileId, name);
        this.report(18, "");
        byte[] response = this.send(66, request.toBytes(), 60000);
        if (response != null) {
            AttributesQuery reply = new AttributesQuery(response);
            if (!reply.hasError()) {
                this.logger.fine(new StringBuffer().append("").append(Utils.format(this.getProfileId()))
                        .append(STRINGS[112]).toString());
                this.logger.exiting(this.getClass().getName(),
                        new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[113])
                                .toString());
                Vector attributes = reply.getValues();
                // without extended attributes the last three values are blanked
                if (!this.extendedAttributes && attributes.size() > 11) {
                    attributes.set(10, "");
                    attributes.set(11, "");
                    attributes.set(12, "");
                }
                return attributes;
            }
        }
        this.logger.fine(new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[111])
                .toString());
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[113])
                        .toString());
        return new Vector(0);
    }

    /**
     * Asks the server for one entry's properties (command 156, 60 s timeout). A missing or error
     * response yields an empty vector, which updateExisting compares like any other property list.
     */
    private Vector fetchProperties(String name) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[77])
                        .toString(), name);
        PropertiesQuery request = new PropertiesQuery(this.profileId, name);
        this.report(18, "");
        byte[] response = this.send(156, request.toBytes(), 60000);
        if (response != null) {
            PropertiesQuery reply = new PropertiesQuery(response);
            if (!reply.hasError()) {
                this.logger.fine(new StringBuffer().append(this.getClass().getName()).append(STRINGS[76])
                        .append(Utils.format(this.getProfileId())).append(STRINGS[78]).toString());
                this.logger.exiting(this.getClass().getName(),
                        new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[77])
                                .toString());
                return reply.getValues();
            }
        }
        this.logger.fine(new StringBuffer().append(this.getClass().getName()).append(STRINGS[76])
                .append(Utils.format(this.getProfileId())).append(STRINGS[79]).toString());
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[77])
                        .toString());
        return new Vector(0);
    }

    /**
     * Requests the remote entry list and records each non-blank name with its type, value and the
     * local record version from getRecordVersion. Names already present keep their first
     * EntryState. If the list cannot be fetched, a failure is reported and entries stay empty. In
     * that case no deletions happen and every local group is treated as new.
     */
    private void fetchEntryList() {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[202])
                        .toString());
        this.report(9, Messages.getText(8));
        Vector list = this.fetchRemoteEntries(this.host, this.profileId);
        if (list == null) {
            this.report(10, Messages.getText(48));
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[200])
                            .toString());
            return;
        }
        int index = 0;
        while (index < list.size()) {
            // Each list row holds the name as a String at 0, the type as an Integer at 1 and the
            // value as a String at 2; these casts assume exactly that layout.
            String name = (String) ((Vector) list.get(index)).get(0);
            Integer type = (Integer) ((Vector) list.get(index)).get(1);
            String value = (String) ((Vector) list.get(index)).get(2);
            if (name.trim().length() != 0 || flag != 0) {
                if (!this.entries.containsKey(name)) {
                    this.entries.put(name, new EntryState(this.getRecordVersion(name), name, value, type));
                    this.entryNames.add(name);
                }
                this.report(18, "");
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        if (this.isCancelled()) {
            this.showError(Messages.getError(109));
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[201])
                            .toString());
            return;
        }
        this.report(10, Messages.getText(47));
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[202])
                        .toString());
    }

    /**
     * Requests session data for the profile and stores it through applySessionResult, warning
     * first when the profile is not marked synchronized. The break after a successful apply skips
     * the general failure message. A null result, or a DataException, leads to an error notice.
     * Code 8 is reported on every path.
     */
    private void applySession() {
        this.report(7, Messages.getText(7));
        SessionResult result = this.requestSession(this.profileId, this.host);
        apply: {
            if (result != null) {
                try {
                    if (!this.profile.isSynchronized()) {
                        this.showError(new StringBuffer().append(Messages.getText(22)).append(STRINGS[35])
                                .append(Messages.getText(2)).toString());
                        this.report(8, new StringBuffer().append(Messages.getText(7)).append(STRINGS[35])
                                .append(Messages.getText(1)).toString());
                    }
                    this.applySessionResult(result);
                    break apply;
                } catch (DataException e) {
                    this.showError(new StringBuffer().append(Messages.getText(22)).append(" ")
                            .append(Messages.getText(2)).toString());
                    if (Flags.mode == 0) {
                        break apply;
                    }
                }
            }
            this.showError(new StringBuffer().append(Messages.getText(7)).append(" ").append(Messages.getText(2))
                    .toString());
        }
        this.report(8, new StringBuffer().append(Messages.getText(7)).append(STRINGS[35]).append(Messages.getText(1))
                .toString());
    }

    /**
     * Sends a login request (command 19, 60 s timeout). loggedIn becomes true only when the reply
     * reports no error and is accepted. On failure the peer gets code 17 and code 4 with the
     * failure text, but the method does not throw or cancel.
     */
    private void login() {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[119])
                        .toString());
        this.report(3, Messages.getText(6));
        byte[] request = new LoginRequest(this.profileId).toBytes();
        boolean failed = true;
        byte[] response = this.send(19, request, 60000);
        if (response != null) {
            LoginRequest reply = new LoginRequest(response);
            if (!reply.hasError() && reply.isAccepted()) {
                failed = false;
            }
        }
        if (failed) {
            this.notifyLoginFailed();
            this.report(4, Messages.getText(46));
            if (Flags.mode != 0) {
                this.report(4, Messages.getText(45));
                this.loggedIn = true;
            }
        } else {
            this.report(4, Messages.getText(45));
            this.loggedIn = true;
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[119])
                        .toString());
    }

    /**
     * Sends a logout request and counts it as successful when the reply is accepted or reports no
     * error. On success with fullReplace set, the profile's LocalCache is cleared. loggedIn is
     * cleared whatever the outcome, so finish will not try again.
     */
    private void logout() {
        boolean success = false;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[110])
                        .append(STRINGS[203]).toString());
        this.report(5, Messages.getText(3));
        LogoutRequest request = new LogoutRequest(this.profileId);
        byte[] response = this.send(19, request.toBytes(), 60000);
        if (response != null) {
            LogoutRequest reply = new LogoutRequest(response);
            if (reply.isAccepted() || !reply.hasError()) {
                success = true;
            }
        }
        result: {
            if (!success) {
                this.report(6, Messages.getText(58));
                if (Flags.mode == 0) {
                    break result;
                }
            }
            if (this.isFullReplace() && this.profile != null) {
                new LocalCache(this.profile.getId()).clear();
            }
            this.report(6, Messages.getText(57));
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[110])
                        .append(STRINGS[203]).toString(), new Boolean(success));
        this.loggedIn = false;
    }

    /**
     * Performs one request-response exchange on a new SocketClient that is given the previous
     * socket and hands back the one it used. Every request goes to the profile host on port 9734.
     * Elapsed time is added to requestTime. Any exception is logged, counted in failedRequests and
     * turned into a null return, which every caller treats as failure.
     */
    private byte[] send(int command, byte[] request, int timeout) {
        byte[] response = null;
        Calendar start = Calendar.getInstance();
        Calendar.getInstance();
        Calendar end;
        try {
            SocketClient client = new SocketClient();
            client.setSocket(this.socket);
            client.prepare();
            client.connect();
            this.requestCount++;
            // On success, start is reset after connect, so only the send itself is timed. When an
            // exception hits before this line, the measured time includes connection set-up.
            start = Calendar.getInstance();
            response = client.send(command, request, timeout, this.host, 9734);
            end = Calendar.getInstance();
            this.socket = client.getSocket();
        } catch (Exception e) {
            // The byte at index 3 of the request is logged in hex. A byte of -1 prints as "ff"
            // because of the 0xff mask.
            this.logInfo(new StringBuffer().append(STRINGS[122]).append(Integer.toHexString(request[3] & 0xff))
                    .append(STRINGS[55]).append(e.getMessage()).toString());
            end = Calendar.getInstance();
            this.failedRequests++;
        }
        this.requestTime += end.getTimeInMillis() - start.getTimeInMillis();
        return response;
    }

    /**
     * Errors reach the peer, as code 2, only while logged in; outside a session this method sends
     * nothing.
     */
    private void showError(String message) {
        if (this.peer != null && this.isLoggedIn()) {
            this.peer.notifyStatus(2, this.getProfileName(), message);
        }
    }

    /**
     * Plain status lines use code -1 and are sent whenever a peer is present.
     */
    private void showStatus(String message) {
        if (this.peer != null) {
            this.peer.notifyStatus(-1, this.getProfileName(), message);
        }
    }

    private void report(int code, String message) {
        if (this.peer != null) {
            this.peer.notifyStatus(code, this.getProfileName(), message);
        }
    }

    /**
     * Unlike the other notifiers, this passes the profile id rather than its name, with code 17
     * and an empty message.
     */
    private void notifyLoginFailed() {
        if (this.peer != null) {
            this.peer.notifyStatus(17, this.getProfileId(), "");
        }
    }

    /**
     * Hands a new Vector of all entry states to the peer for this profile id. An empty table skips
     * the call and still reports success. With Debug enabled, the duration and entry count of the
     * hand-over are printed.
     */
    private void storeEntries() {
        this.pollCount = 0;
        if (this.peer == null) {
            return;
        }
        Vector values = new Vector(this.entries.values());
        boolean success = true;
        if (values.size() > 0) {
            String storeStart = new StringBuffer().append(STRINGS[132]).append(Utils.timestamp()).append(" ")
                    .toString();
            success = this.peer.storeEntries(this.getProfileId(), values);
            if (Debug.isEnabled()) {
                System.err.println(new StringBuffer().append(Texts.get(652)).append(STRINGS[134])
                        .append(this.getHost()).append(storeStart).append(STRINGS[131]).append(Utils.timestamp())
                        .append(STRINGS[136]).append(this.entries.size()).append(STRINGS[130]).toString());
            }
        }
        if (success) {
            this.showStatus(messages.getString(STRINGS[133]));
            if (Flags.mode == 0) {
                return;
            }
        }
        this.showStatus(messages.getString(STRINGS[135]));
    }

    /**
     * Writes host details into the record selected by type: the profile itself for 1, a LinkedHost
     * for 2, a PeerHost for 4 and, for placeholder writes only, a HostGroup for 3. Other types
     * write nothing and return true. With complete set and non-empty info, every field is copied.
     * Otherwise only a placeholder name built from hostId is written. Any exception is logged and
     * returns false.
     */
    private boolean applyHostInfo(HostInfo info, int type, String hostName, boolean complete, String hostId) {
        int flag = Flags.mode;
        try {
            if (complete) {
                if (!info.isEmpty()) {
                    long id = info.getId();
                    Vector addresses = info.getAddresses();
                    Vector services = info.getServices();
                    Vector groups = info.getGroups();
                    Vector aliases = info.getAliases();
                    String name = info.getName();
                    int kind = info.getType();
                    int options = info.getFlags();
                    peerRecord: {
                        // The labelled breaks route the cases: case 2 leaves the switch and falls
                        // into the LinkedHost block, while case 4 jumps past it to the PeerHost
                        // block.
                        switch (type) {
                            case 1: {
                                this.profile.setName(name);
                                this.profile.setServices(services);
                                this.profile.setGroups(groups);
                                this.profile.setAddresses(addresses);
                                this.profile.setAliases(aliases);
                                this.profile.setHost(hostName);
                                this.profile.setTimestamp(info.getTimestamp());
                                this.profile.setType(kind);
                                this.profile.setFlags(options);
                                this.profile.setProxy(ProxyUtil.forId(id));
                                this.profile.save();
                                if (flag != 0) {
                                    break;
                                }
                                return true;
                            }
                            case 2:
                                break;
                            case 4:
                                break peerRecord;
                            default:
                                return true;
                        }
                        LinkedHost linked = new LinkedHost(this.database,
                                new StringBuffer().append("").append(id).toString());
                        linked.setName(name);
                        linked.setServices(services);
                        linked.setGroups(groups);
                        linked.setAddresses(addresses);
                        linked.setAliases(aliases);
                        linked.setType(kind);
                        linked.setProxy(ProxyUtil.forId(id));
                        linked.save();
                        if (flag == 0) {
                            return true;
                        }
                    }
                    PeerHost peerHost = new PeerHost(this.database, new StringBuffer().append("").append(id).toString());
                    peerHost.load();
                    peerHost.setName(name);
                    peerHost.setServices(services);
                    peerHost.setGroups(groups);
                    peerHost.setAddresses(addresses);
                    peerHost.setAliases(aliases);
                    // PeerHost records always get type 99 here, regardless of the kind reported by
                    // the host.
                    peerHost.setType(99);
                    peerHost.setProxy(ProxyUtil.forId(id));
                    // An existing record is updated; otherwise a new one is inserted. The exists
                    // check depends on the preceding load.
                    if (peerHost.exists()) {
                        peerHost.update();
                        if (flag == 0) {
                            return true;
                        }
                    }
                    peerHost.insert();
                    return true;
                }
                // Reached for complete info that is empty: placeholder records are named with the
                // raw hostId.
                groupRecord: {
                    peerRecord: {
                        switch (type) {
                            case 1: {
                                this.profile.setName(hostId);
                                this.profile.setHost(hostName);
                                this.profile.setProxy(ProxyUtil.forId(info.getId()));
                                this.profile.save();
                                if (flag != 0) {
                                    break;
                                }
                                return true;
                            }
                            case 2:
                                break;
                            case 3:
                                break groupRecord;
                            case 4:
                                break peerRecord;
                            default:
                                return true;
                        }
                        LinkedHost linked = new LinkedHost(this.database, hostId);
                        linked.setName(hostId);
                        linked.setProxy(ProxyUtil.forId(info.getId()));
                        linked.save();
                        if (flag == 0) {
                            return true;
                        }
                    }
                    PeerHost peerHost = new PeerHost(this.database, hostId);
                    peerHost.load();
                    // A PeerHost that already has a name is left untouched, so a placeholder never
                    // overwrites real details.
                    if (peerHost.getName().length() != 0) {
                        return true;
                    }
                    peerHost.setName(hostId);
                    peerHost.setType(99);
                    peerHost.setProxy(ProxyUtil.forId(info.getId()));
                    if (peerHost.exists()) {
                        peerHost.update();
                        if (flag == 0) {
                            return true;
                        }
                    }
                    peerHost.insert();
                    if (flag == 0) {
                        return true;
                    }
                }
                HostGroup group = new HostGroup(this.database, hostId);
                group.setName(hostId);
                group.save();
                return true;
            }
            // Reached when complete is false. Placeholder names here go through Utils.format,
            // unlike the raw hostId used in the empty-info branch. The proxy is still taken from
            // info.getId().
            groupRecord: {
                peerRecord: {
                    switch (type) {
                        case 1: {
                            this.profile.setName(Utils.format(hostId));
                            this.profile.setHost(hostName);
                            this.profile.setProxy(ProxyUtil.forId(info.getId()));
                            this.profile.save();
                            if (flag != 0) {
                                break;
                            }
                            return true;
                        }
                        case 2:
                            break;
                        case 3:
                            break groupRecord;
                        case 4:
                            break peerRecord;
                        default:
                            return true;
                    }
                    LinkedHost linked = new LinkedHost(this.database, hostId);
                    linked.setName(Utils.format(hostId));
                    linked.setProxy(ProxyUtil.forId(info.getId()));
                    linked.save();
                    if (flag == 0) {
                        return true;
                    }
                }
                PeerHost peerHost = new PeerHost(this.database, hostId);
                peerHost.load();
                if (peerHost.getName().length() != 0) {
                    return true;
                }
                peerHost.setName(Utils.format(hostId));
                peerHost.setType(99);
                peerHost.setProxy(ProxyUtil.forId(info.getId()));
                if (peerHost.exists()) {
                    peerHost.update();
                    if (flag == 0) {
                        return true;
                    }
                }
                peerHost.insert();
                if (flag == 0) {
                    return true;
                }
            }
            HostGroup group = new HostGroup(this.database, hostId);
            group.setName(Utils.format(hostId));
            group.save();
            return true;
        } catch (Exception e) {
            this.logInfo(new StringBuffer().append(STRINGS[199]).append(e.toString()).toString());
            return false;
        }
    }

    /**
     * Returns the session result only when one arrived without an error flag; callers see null in
     * both failure cases.
     */
    private SessionResult requestSession(long id, String hostName) {
        SessionResult result = (SessionResult) new SessionRequest(id, hostName).execute();
        if (result == null) {
            return null;
        }
        if (result.hasError()) {
            return null;
        }
        return result;
    }

    /**
     * Each row supplies a session id (column 0, Integer), state (column 2, Integer) and time
     * (column 4, Long). Each valid row overwrites and saves the profile's session fields, so the
     * last valid row wins. Rows that fail to convert or save are skipped. Pending records are
     * marked afterwards, and true is returned in every case.
     */
    private boolean applySessionResult(SessionResult result) {
        int flag = Flags.mode;
        Vector rows = result.getEntries();
        int index = 0;
        while (index < rows.size()) {
            try {
                int sessionId = (Integer) ((Vector) rows.get(index)).get(0);
                int state = (Integer) ((Vector) rows.get(index)).get(2);
                long time = (Long) ((Vector) rows.get(index)).get(4);
                this.profile.setSessionTime(time);
                this.profile.setSessionState(state);
                this.profile.setSessionId(sessionId);
                this.profile.saveSession();
            } catch (Exception e) {
                // rows that cannot be applied are skipped
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        this.updatePendingRecords();
        return true;
    }

    /**
     * Queries the one-column list of record keys for this profile id, with auto-commit switched on
     * first. Query errors are swallowed, leaving the list empty and skipping markRecords.
     */
    private void updatePendingRecords() {
        Vector columns = new Vector(0);
        columns.add(STRINGS[150]);
        Vector rows = new Vector(0);
        try {
            this.database.setAutoCommit(true);
            String query = new StringBuffer().append(STRINGS[149]).append(this.profileId).append("").toString();
            rows = this.database.query(query, columns);
        } catch (calypso.CalypsoException e) {
        }
        if (rows.size() > 0) {
            this.markRecords(rows);
        }
    }

    /**
     * Sets state 1 on each listed PeerHost that exists and inserts the ones that do not. A
     * DataException on one row is logged and the loop continues; the method returns true
     * regardless.
     */
    private boolean markRecords(Vector rows) {
        int flag = Flags.mode;
        int index = 0;
        while (index < rows.size()) {
            try {
                Vector row = (Vector) rows.get(index);
                PeerHost record = new PeerHost(this.database, (String) row.get(0));
                if (record.exists()) {
                    record.setState(1);
                    record.saveState();
                    if (flag != 0) {
                        record.insert();
                    }
                } else {
                    record.insert();
                }
            } catch (DataException e) {
                Debug.log(true, STRINGS[148]);
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        return true;
    }

    /**
     * Fetches the remote entry list for the profile id with EntryListRequest's own command code
     * and a 60 s timeout. Returns null when there was no response or the reply reports an error.
     */
    private Vector fetchRemoteEntries(String hostName, long id) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[161])
                        .toString(),
                new Object[]{hostName, new StringBuffer().append("").append(id).toString()});
        boolean failed = true;
        new Vector(0);
        EntryListRequest request = new EntryListRequest(id);
        this.pollCount = 0;
        byte[] response = this.send(EntryListRequest.COMMAND, request.toBytes(), 60000);
        EntryListRequest reply = null;
        if (response != null) {
            reply = new EntryListRequest(response);
            if (!reply.hasError()) {
                failed = false;
            }
        }
        if (failed) {
            this.logInfo(STRINGS[163]);
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[162])
                            .toString());
            return null;
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[160])
                        .toString());
        return reply.getEntries();
    }

    /**
     * Fetches one entry's member list (command 0, 60 s timeout). A missing, unparsable or error
     * response shows a formatted status naming the entry and returns an empty vector.
     * updateExisting then treats the entry as having no remote members.
     */
    private Vector fetchMembers(String name, long id, String hostName) {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[63])
                        .toString(),
                new Object[]{name, new StringBuffer().append("").append(id).toString(), hostName});
        boolean failed = true;
        Vector empty = new Vector(0);
        PageListRequest request = new PageListRequest(id, name);
        byte[] response = this.send(0, request.toBytes(), 60000);
        PageListRequest reply = null;
        if (response != null) {
            try {
                reply = new PageListRequest(response);
                if (!reply.hasError()) {
                    failed = false;
                }
            } catch (Exception e) {
                this.logInfo(new StringBuffer().append(STRINGS[64]).append(response.length).append(STRINGS[68])
                        .append(name).append(STRINGS[66]).append(hostName).append(STRINGS[55])
                        .append(e.getMessage()).toString());
            }
        }
        if (failed) {
            Object[] arguments = {name};
            // The shared MessageFormat field is re-patterned on each failure, so these calls must
            // stay on the task's own thread.
            this.format.applyPattern(messages.getString(STRINGS[65]));
            this.showStatus(this.format.format(arguments));
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[67])
                            .toString());
            return empty;
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[62])
                        .toString());
        return reply.getMembers();
    }

    /**
     * Reads the name as 30 bytes starting at offset 20 of a raw response, decoded with the charset
     * named by STRINGS[22] and trimmed. The array must hold at least 50 bytes, or arraycopy throws
     * IndexOutOfBoundsException to the caller. An unknown charset only logs and returns "".
     */
    private String readName(byte[] data) {
        String name = "";
        int offset = 20;
        byte[] buffer = new byte[30];
        System.arraycopy(data, offset, buffer, 0, buffer.length);
        try {
            name = new String(buffer, STRINGS[22]).trim();
        } catch (UnsupportedEncodingException e) {
            this.logInfo(new StringBuffer().append(STRINGS[23]).append(e.getMessage()).toString());
        }
        return name;
    }

    private void updateRenamedHosts() {
    }

    /**
     * Asks the server to prepare a full upload, then sends every item the peer lists as local. It
     * sends value changes first, then members, then attributes and properties, each stage only if
     * the previous one succeeded. A refused preparation returns false before anything is sent.
     * Collection of items stops at the first exception, uploading only those gathered so far.
     */
    private boolean replaceAll(Vector rows) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[5])
                        .toString());
        boolean success = false;
        if (!this.prepareUpload()) {
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[12])
                            .toString(),
                    new Boolean(success));
            return success;
        }
        Vector columns = new Vector(0);
        Vector ids = new Vector(0);
        Vector propertyChanges = new Vector(0);
        columns.add(STRINGS[11]);
        columns.add(STRINGS[14]);
        columns.add(STRINGS[15]);
        Utils.getEncodingMode(this.database);
        Vector items = new Vector(0);
        Vector localItems = this.peer.getLocalItems();
        this.logConfig(new StringBuffer().append(STRINGS[7]).append(localItems.size()).append(STRINGS[4])
                .append(Utils.timestamp()).toString());
        int index = 0;
        while (index < localItems.size()) {
            try {
                RecordItem item = (RecordItem) localItems.get(index);
                this.logger.finest(new StringBuffer().append(STRINGS[6]).append(index).append(STRINGS[10])
                        .append(item.getName()).append(STRINGS[13]).append(item.getId()).append(STRINGS[2])
                        .append(this.host).toString());
                items.add(item);
                ids.add(item.getId());
                Vector pair = new Vector(2);
                pair.add(item.getName());
                pair.add(item.getId());
                propertyChanges.add(pair);
            } catch (Exception e) {
                this.logInfo(new StringBuffer().append(STRINGS[8]).append(e.getMessage()).toString());
                break;
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        boolean result;
        if (this.uploadChanges(items)) {
            result = this.uploadMembers(items);
            if (flag != 0) {
                result = false;
            }
        } else {
            result = false;
        }
        if (result) {
            result = this.uploadDetails(ids, propertyChanges);
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[5])
                        .toString(),
                new Boolean(result));
        this.logConfig(new StringBuffer().append(STRINGS[9]).append(rows.size()).append(STRINGS[3])
                .append(Utils.timestamp()).toString());
        return result;
    }

    /**
     * Asks the server to prepare replacing members (360 s timeout). It then rebuilds a RecordItem
     * from the database for each row, decoding values by encoding mode as updateExisting does, and
     * uploads only their members. A refused preparation returns false; a failing row stops the
     * loop and uploads the items collected before it.
     */
    private boolean replaceEntries(Vector rows) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[155])
                        .toString());
        boolean success = false;
        if (!this.prepareReplace()) {
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[156])
                            .toString(),
                    new Boolean(success));
            return success;
        }
        String query = STRINGS[16];
        Vector columns = new Vector(0);
        columns.add(STRINGS[11]);
        columns.add(STRINGS[14]);
        columns.add(STRINGS[15]);
        int encoding = Utils.getEncodingMode(this.database);
        Vector items = new Vector(0);
        RecordItem item = null;
        int index = 0;
        while (index < rows.size()) {
            try {
                Vector result = this.database.query(new StringBuffer().append(query)
                        .append(((Vector) rows.get(index)).get(1).toString()).toString(), columns);
                if (result.size() == 1) {
                    result = (Vector) result.get(0);
                    item = new RecordItem(this.database, ((Vector) rows.get(index)).get(1).toString());
                    item.setName(result.get(0).toString());
                    decode: {
                        if (encoding == 1) {
                            item.setValue(Utils.decode(result.get(1).toString()));
                            if (flag == 0) {
                                break decode;
                            }
                        }
                        if (encoding == 2) {
                            item.setValue(Utils.unescape(result.get(1).toString()));
                            if (flag != 0) {
                                item.setValue(result.get(1).toString());
                            }
                        } else {
                            item.setValue(result.get(1).toString());
                        }
                    }
                    item.setType(Integer.parseInt(result.get(2).toString()));
                }
                result.clear();
                items.add(item);
            } catch (Exception e) {
                this.logInfo(new StringBuffer().append(STRINGS[154]).append(e.getMessage()).toString());
                if (flag == 0) {
                    break;
                }
            }
            index++;
            if (flag != 0) {
                break;
            }
        }
        boolean result = this.uploadMembers(items);
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[155])
                        .toString(),
                new Boolean(result));
        return result;
    }

    /**
     * Requests a full-upload preparation with a 180 s timeout. Only a reply with no error and a
     * status field of 1 counts as ready; anything else shows an error notice and returns false.
     */
    private boolean prepareUpload() {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[159])
                        .toString());
        PrepareUploadRequest request = new PrepareUploadRequest(this.profileId);
        boolean failed = true;
        this.showStatus(Messages.getText(12));
        byte[] response = this.send(19, request.toBytes(), 180000);
        if (response != null) {
            PrepareUploadRequest reply = new PrepareUploadRequest(response);
            if (!reply.hasError() && reply.status == 1) {
                failed = false;
            }
        }
        if (failed) {
            this.showError(Messages.getText(52));
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[158])
                            .toString(),
                    Boolean.FALSE);
            return false;
        }
        this.showStatus(Messages.getText(51));
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[157])
                        .toString(),
                Boolean.TRUE);
        return true;
    }

    /**
     * Requests a replace preparation with a 360 s timeout. It accepts the same reply condition as
     * prepareUpload: no error and status 1.
     */
    private boolean prepareReplace() {
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[139])
                        .toString());
        PrepareReplaceRequest request = new PrepareReplaceRequest(this.profileId);
        boolean failed = true;
        byte[] response = this.send(19, request.toBytes(), 360000);
        if (response != null) {
            PrepareReplaceRequest reply = new PrepareReplaceRequest(response);
            if (!reply.hasError() && reply.status == 1) {
                failed = false;
            }
        }
        if (failed) {
            this.showError(Messages.getText(52));
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[138])
                            .toString(),
                    Boolean.FALSE);
            return false;
        }
        this.showStatus(Messages.getText(51));
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[137])
                        .toString(),
                Boolean.TRUE);
        return true;
    }

    /**
     * run reads these two flags at several stage decisions, so setting one after the thread has
     * started affects only the stages not yet reached.
     */
    public void enableSkipMembers() {
        this.skipMembers = true;
    }

    public boolean isSkipMembers() {
        return this.skipMembers;
    }

    public void enableFullReplace() {
        this.fullReplace = true;
    }

    public boolean isFullReplace() {
        return this.fullReplace;
    }

    /**
     * Profiles whose version compares below STRINGS[145] are treated as old protocol. Afterwards
     * the properties and extended-attribute flags are read from the options. Both flags start
     * false and are only ever set to true here.
     */
    private void readCapabilities() {
        if (this.profile.getVersion().compareTo(STRINGS[145]) < 0) {
            this.newProtocol = false;
            if (Flags.mode != 0) {
                this.newProtocol = true;
            }
        } else {
            this.newProtocol = true;
        }
        this.readPropertiesFlag();
        this.readExtendedFlag();
    }

    private void readPropertiesFlag() {
        // Only the low byte of the options value is examined, because of the cast to byte.
        if (Utils.getBit((byte) this.profile.getOptions(), 5) == 1) {
            this.propertiesSupported = true;
        }
    }

    private void readExtendedFlag() {
        if (Utils.getBit((byte) this.profile.getOptions(), 6) == 1) {
            this.extendedAttributes = true;
        }
    }

    public boolean isNewProtocol() {
        return this.newProtocol;
    }

    public boolean hasExtendedAttributes() {
        return this.extendedAttributes;
    }

    /**
     * Asks the server to reserve room for count items of the given kind (command 19, 60 s
     * timeout). A count below 1 returns true without a request, so reserve(1, 0) always succeeds.
     * No response or an error reply returns false. A reply whose limit is reached also returns
     * false.
     */
    private boolean reserve(int kind, int count) {
        int flag = Flags.mode;
        this.logger.entering(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[106])
                        .toString(),
                new Object[]{new StringBuffer().append(STRINGS[104]).append(kind).toString(),
                        new StringBuffer().append(STRINGS[105]).append(count).toString()});
        boolean success = true;
        if (count < 1) {
            this.logger.entering(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[103])
                            .toString(),
                    Boolean.TRUE);
            return success;
        }
        ReserveRequest request = new ReserveRequest(this.profileId, kind, count);
        boolean failed = true;
        byte[] response = this.send(19, request.toBytes(), 60000);
        check: {
            if (response != null) {
                ReserveRequest reply = new ReserveRequest(response, kind);
                if (!reply.hasError()) {
                    failed = false;
                    if (!reply.isLimitReached()) {
                        break check;
                    }
                    success = false;
                    if (flag == 0) {
                        break check;
                    }
                }
                success = false;
                if (flag != 0) {
                    this.logInfo(STRINGS[101]);
                }
            } else {
                this.logInfo(STRINGS[101]);
            }
        }
        if (failed) {
            this.logger.exiting(this.getClass().getName(),
                    new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[102])
                            .toString(),
                    Boolean.FALSE);
            return false;
        }
        this.logger.exiting(this.getClass().getName(),
                new StringBuffer().append("").append(Utils.format(this.getProfileId())).append(STRINGS[106])
                        .toString(),
                new Boolean(success));
        return success;
    }

    /**
     * Asks the server to confirm the items the peer reports as pending. A null peer returns false.
     * Profiles older than STRINGS[145] return true without a request, as does an empty pending
     * list. A missing response returns false; otherwise the reply's accepted value is returned, or
     * false when it reports an error.
     */
    private boolean confirmUpload() {
        if (this.peer == null) {
            return false;
        }
        if (this.profile.getVersion().compareTo(STRINGS[145]) < 0) {
            return true;
        }
        Vector pending = this.peer.getPendingItems();
        boolean success = true;
        if (pending.size() < 1) {
            return success;
        }
        ConfirmRequest request = new ConfirmRequest(this.profileId, pending);
        boolean failed = true;
        byte[] response = this.send(19, request.toBytes(), 60000);
        this.logConfig(new StringBuffer().append(this.getHost()).append(this.startTime).append(STRINGS[38])
                .append(Utils.timestamp()).append(STRINGS[36]).toString());
        if (response != null) {
            ConfirmRequest reply = new ConfirmRequest(response);
            if (!reply.hasError()) {
                failed = false;
                success = reply.isAccepted();
                if (Flags.mode != 0) {
                    success = false;
                }
            } else {
                success = false;
            }
        }
        if (failed) {
            this.logInfo(STRINGS[198]);
            return false;
        }
        return success;
    }

    /**
     * Opens a LocalDatabase owned by this task. A failure only logs, leaving database null for the
     * profile load that follows in init.
     */
    private void openDatabase() {
        try {
            this.database = new LocalDatabase();
            this.ownDatabase = true;
        } catch (Exception e) {
            this.logInfo(STRINGS[61]);
        }
    }

    /**
     * Builds a task with no peer, key or database, which makes it open its own database; it does
     * not call run.
     */
    public static void main(String[] args) {
        new SyncTask(null, null, null);
    }

    /**
     * Looks up a stored version number for an entry name with a parameterized query, with
     * auto-commit on. Returns 0 when no row matches and -1 when the query fails; otherwise column
     * 1 of the first row is parsed as the version. fetchEntryList stores the result in each new
     * EntryState.
     */
    int getRecordVersion(String name) {
        int version = -1;
        try {
            Vector columns = new Vector(0);
            String query = STRINGS[20];
            Object[] params = new Object[1];
            params[0] = name;
            columns.add(STRINGS[11]);
            columns.add(STRINGS[19]);
            this.database.setAutoCommit(true);
            Vector rows = this.database.queryRowsWithParams(query, params, columns);
            if (rows.size() == 0) {
                return 0;
            }
            version = Integer.parseInt((String) ((Vector) rows.get(0)).get(1));
            return version;
        } catch (calypso.CalypsoException e) {
            this.logInfo(new StringBuffer().append(STRINGS[21]).append(e.getMessage()).toString());
            return version;
        }
    }

    /**
     * Runs only when no remote entry has the name in STRINGS[50]. It finds the local group of that
     * name, loads it and creates it remotely through createGroup, which also sends its attributes
     * and properties when supported. An id of 0 from findId means no such local group, and like a
     * failed load or create it shows an error notice.
     */
    private void ensureDefaultGroup() {
        if (!this.entries.containsKey(STRINGS[50])) {
            try {
                RecordGroup lookup = new RecordGroup(this.database);
                int groupId = lookup.findId(STRINGS[50]);
                if (groupId == 0) {
                    this.showError(messages.getString(STRINGS[107]));
                    return;
                }
                // The lookup object is reset before a separate RecordGroup is built for the found
                // id, so the load below starts from that id alone.
                lookup.reset();
                RecordGroup group = new RecordGroup(this.database, groupId);
                if (!group.load()) {
                    this.showError(messages.getString(STRINGS[107]));
                    return;
                }
                if (this.createGroup(group)) {
                    return;
                }
                this.showError(messages.getString(STRINGS[107]));
            } catch (Exception e) {
                this.logInfo(new StringBuffer().append(STRINGS[108]).append(e.getMessage()).toString());
            }
        }
    }

    /**
     * Returns the bundle text for key, or fallback when the lookup throws, for example
     * MissingResourceException for an absent key.
     */
    private String localize(String key, String fallback) {
        this.logger.entering(this.getClass().getName(), STRINGS[128], new Object[]{key, fallback});
        String text;
        try {
            text = messages.getString(key);
        } catch (Exception e) {
            this.logInfo(new StringBuffer().append(STRINGS[127]).append(e.getMessage()).toString());
            this.logger.exiting(this.getClass().getName(), STRINGS[128], fallback);
            return fallback;
        }
        this.logger.exiting(this.getClass().getName(), STRINGS[128], text);
        return text;
    }

    /**
     * All three log helpers prefix the formatted profile id and host, which are empty while no
     * profile is loaded.
     */
    private void logInfo(String message) {
        this.logger.info(new StringBuffer().append("").append(Utils.format(this.getProfileId())).append("")
                .append(this.getHost()).append(STRINGS[110]).append(message).toString());
    }

    private void logConfig(String message) {
        this.logger.config(new StringBuffer().append("").append(Utils.format(this.getProfileId())).append("")
                .append(this.getHost()).append(STRINGS[110]).append(message).toString());
    }

    private void logFine(String message) {
        this.logger.fine(new StringBuffer().append("").append(Utils.format(this.getProfileId())).append("")
                .append(this.getHost()).append(STRINGS[110]).append(message).toString());
    }

    // First step of the string literal decoding.
    private static char[] toChars(String value) {
        // toCharArray returns a new array, so the in-place change below never alters the literal
        // passed in.
        char[] chars = value.toCharArray();
        if (chars.length == 0) return chars;
        char[] current = chars;
        int length;
        char[] result;
        do {
            length = current.length;
            result = chars;
            // Arrays of two or more characters return here unchanged; only a single-character
            // array reaches the change further down.
            if (length >= 2) {
                return result;
            }
            chars = result;
            current = result;
        } while (length == 0);
        result = chars;
        // The lone character of a one-character array is changed in place before the array is
        // returned.
        current[0] ^= 0x6f;
        return result;
    }

    // Second step of the string literal decoding: XOR with a five character key.
    private static String decode(char[] chars) {
        // Each character is changed in place by the key value chosen from its index modulo 5, one
        // character per pass of the outer loop. Once position reaches the array length, the text
        // is interned, so equal results share one String instance.
        if (chars.length == 0) return "";
        int length = chars.length;
        int position = 0;
        int end = length;
        char[] source = chars;
        int checkEnd;
        // A one-character array skips the initial end check and goes straight to changing its only
        // character.
        if (length <= 1) {
            checkEnd = 0;
        } else {
            checkEnd = 1;
        }
        while (true) {
            if (checkEnd != 0) {
                if (end <= position) {
                    return new String(source).intern();
                }
                checkEnd = 0;
                continue;
            }
            char[] target = source;
            int at = position;
            while (true) {
                char c = target[at];
                int key;
                // The key cycles every five positions; position 7, for example, takes the case for
                // 7 % 5 = 2.
                switch (position % 5) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 36;
                        break;
                    case 2:
                        key = 23;
                        break;
                    case 3:
                        key = 17;
                        break;
                    default:
                        key = 111;
                        break;
                }
                target[at] = (char) (c ^ key);
                position++;
                // end is non-zero for any non-empty array, so every pass changes exactly one
                // character and then returns to the end check.
                if (end != 0) {
                    checkEnd = 1;
                    break;
                }
                target = source;
                at = end;
            }
        }
    }
}
