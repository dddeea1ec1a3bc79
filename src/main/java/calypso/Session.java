package calypso;

import calypso.LogEvents.EventBuilder;
import calypso.LogEvents.EventSink;
import calypso.LogEvents.Events.EventSender;
import calypso.Network.Account;
import calypso.Network.Protocol.ByteEncoder;
import calypso.Utilities.Utils;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

public class Session
extends DebugFlags
implements EventSink
{
    private Logger log = Logger.getLogger(this.getClass().getName());
    private boolean autoStart = true;
    private long accountId;
    private int recordId;
    private int type;
    private String address;
    private String owner;
    private int maxLength;
    private Vector entries;
    private Vector paths;
    private Vector sysFiles;
    private Vector files;
    private Vector sysNames;
    private Vector fileNames;
    private Vector folders;
    private Vector dirs;
    private Vector links;
    private Vector archives;
    private String remark;
    private int level;
    public RemoteService database = null;
    public static byte xorKey;
    private boolean skipSync = false;
    private Account peer = null;
    private Vector details;
    private boolean labelled = false;
    private int flagsPrimary = 0;
    private int flagsSecondary = 0;
    private int extraFlagOne = 0;
    private int extraFlagTwo = 0;
    private int extraFlagThree = 0;
    static final int STATUS_NONE = 0;
    static final int STATUS_SECONDARY_ONLY = 1;
    static final int STATUS_BOTH = 2;
    public boolean succeeded = true;
    private boolean useTransaction = true;
    static ResourceBundle labels;
    static ResourceBundle messages;
    private static final String[] string_table = new String[] {
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")),
        unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble("")), unscramble(scramble(""))
    };

    // First decoding step: a single-character string gets its character masked.
    private static char[] scramble(String sData) {
        char[] cD = sData.toCharArray();
        if (cD.length == 0) return cD;
        int n;
        do {
            n = cD.length;
            if (n >= 2) {
                return cD;
            }
        } while (n == 0);
        cD[0] = (char)(cD[0] ^ 123);
        return cD;
    }

    // Second decoding step: every character is XORed with a five-value cycling key.
    private static String unscramble(char[] cD) {
        if (cD.length == 0) return "";
        int n = cD.length;
        int n2 = 0;
        do {
            int n5;
            switch (n2 % 5) {
                case 0: {
                    n5 = 82;
                    break;
                }
                case 1: {
                    n5 = 24;
                    break;
                }
                case 2: {
                    n5 = 109;
                    break;
                }
                case 3: {
                    n5 = 54;
                    break;
                }
                default: {
                    n5 = 123;
                }
            }
            cD[n2] = (char)((int)cD[n2] ^ n5);
            ++n2;
        } while (n2 < n);
        return new String(cD).intern();
    }

    public Session(RemoteService db, String hashName) throws DataException {
        super(db, hashName);
        FileHandler hndlr = Utils.getLogHandler();
        this.log.removeHandler(hndlr);
        this.log.addHandler(hndlr);
        this.log.setLevel(hndlr.getLevel());
        this.traceEnter(string_table[25]);
        try {
            this.database = db;
            this.accountId = new Long(hashName);
            this.init(this.accountId);
            this.peer = new Account();
        }
        catch (Exception e) {
            this.logInfo(string_table[26] + e.getMessage());
        }
        this.traceExit(string_table[25]);
    }

    public Session(RemoteService db, String name, boolean lbl) throws DataException {
        super(db, name);
        FileHandler hndlr = Utils.getLogHandler();
        this.log.removeHandler(hndlr);
        this.log.addHandler(hndlr);
        this.log.setLevel(hndlr.getLevel());
        this.traceEnter(string_table[25]);
        try {
            this.database = db;
            this.accountId = new Long(name);
            this.labelled = lbl;
            this.init(this.accountId);
            this.peer = new Account();
        }
        catch (Exception e) {
            this.logInfo(string_table[26] + e.getMessage());
        }
        this.traceExit(string_table[25]);
    }

    public Session(RemoteService db) throws DataException {
        super(db);
        FileHandler hndlr = Utils.getLogHandler();
        this.log.removeHandler(hndlr);
        this.log.addHandler(hndlr);
        this.log.setLevel(hndlr.getLevel());
        this.traceEnter(string_table[25]);
        try {
            this.database = db;
            this.init(0L);
            this.peer = new Account();
        }
        catch (Exception e) {
            this.logInfo(string_table[26] + e.getMessage());
        }
        this.traceExit(string_table[25]);
    }

    public void setSkipSync(boolean scs) {
        this.skipSync = scs;
    }

    /** The loaded session's name. */
    public String getResult() {
        return getName();
    }

    public int getType() {
        return this.type;
    }

    public void setType(int t) {
        this.type = t;
    }

    public void setRemark(String rData) {
        this.remark = rData;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String uName) {
        this.owner = uName;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void setMaxLength(int len) {
        this.maxLength = len;
    }

    public int getRecordId() {
        return this.recordId;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String addr) {
        this.address = addr;
    }

    public Vector getDirs() {
        return this.dirs;
    }

    public void setDirs(Vector v) {
        this.dirs = v;
    }

    public Vector getLinks() {
        return this.links;
    }

    public void setLinks(Vector v) {
        this.links = v;
    }

    public Vector getArchives() {
        return this.archives;
    }

    public void setArchives(Vector v) {
        this.archives = v;
    }

    public Vector getSysFiles() {
        return this.sysFiles;
    }

    public void setSysFiles(Vector files) {
        this.sysFiles = files;
    }

    public Vector getFiles() {
        return this.files;
    }

    public void setFiles(Vector file) {
        this.files = file;
    }

    public Vector getFolders() {
        return this.folders;
    }

    public void setFolders(Vector folds) {
        this.folders = folds;
    }

    public Vector getEntries() {
        return this.entries;
    }

    public void setEntries(Vector ent) {
        this.entries = ent;
    }

    public Vector getPaths() {
        return this.paths;
    }

    public void setPaths(Vector pth) {
        this.paths = pth;
    }

    public Vector getDetails() {
        return this.details;
    }

    public Vector getInfoTable() {
        this.traceEnter(string_table[41]);
        Vector labl = new Vector(0);
        Vector value = new Vector(0);
        Vector argv = new Vector(0);
        argv = this.buildColumns();
        Vector captions = (Vector)argv.get(0);
        Vector values = (Vector)argv.get(1);
        Vector infotable = new Vector(0);
        values.add(Utils.formatId(this.getHashName()));
        captions.add(Messages.getText(202));
        values.add(this.typeName());
        captions.add(Messages.getText(205));
        values.add(this.getLevel() + "");
        captions.add(Messages.getText(209));
        if (this.needsRecheck()) {
            Vector info = this.fetchRecordInfo();
            if (info.size() == 4) {
                values.add(info.get(0).equals("") ? this.lookupLabel(string_table[39], string_table[43]) : this.lookupLabel(string_table[34], string_table[27]));
                captions.add(this.lookupLabel(string_table[42], string_table[29]));
                values.add(info.get(0).equals("") ? this.lookupLabel(string_table[31], string_table[32]) : this.parseField(string_table[38], Integer.parseInt(info.get(1).toString())));
                captions.add(this.lookupLabel(string_table[33], string_table[30]));
                values.add(info.get(0).equals("") ? this.lookupLabel(string_table[31], string_table[32]) : info.get(2));
                captions.add(this.lookupLabel(string_table[28], string_table[37]));
                values.add(info.get(0).equals("") ? this.lookupLabel(string_table[31], string_table[32]) : this.parseField(string_table[35], Integer.parseInt(info.get(3).toString())));
                captions.add(this.lookupLabel(string_table[36], string_table[40]));
            }
        }
        infotable.add(0, captions);
        infotable.add(1, values);
        this.traceExit(string_table[41]);
        return infotable;
    }

    public String typeName() {
        switch (this.type) {
            case -11: {
                return this.lookupLabel(string_table[130], string_table[126]);
            }
            case 1: {
                return string_table[132];
            }
            case 2: {
                return string_table[133];
            }
            case 3: {
                return string_table[131];
            }
            case 4: {
                return string_table[127];
            }
            case 5: {
                return string_table[129];
            }
            case 6: {
                return string_table[123];
            }
            case 7: {
                return string_table[134];
            }
            case 8: {
                return string_table[124];
            }
            case 9: {
                return string_table[125];
            }
            case 10: {
                return string_table[128];
            }
            case 11: {
                return string_table[136];
            }
            case 12: {
                return string_table[135];
            }
        }
        return "";
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int lvl) {
        this.level = lvl;
    }

    public boolean open(Account peerAccount) throws DataException {
        this.peer = peerAccount;
        if (this.exists()) {
            return this.download();
        }
        return this.commit();
    }

    public boolean open(Account peerAccount, boolean local) throws DataException {
        this.peer = peerAccount;
        if (this.exists()) {
            return this.deleteRemote();
        }
        return this.commit();
    }

    public boolean commit() throws DataException {
        boolean bl = DebugFlags.debug;
        this.traceEnter(string_table[121]);
        if (this.listLocal().size() >= 1024) {
            this.traceError(string_table[121], new DataException(Messages.getText(149)));
            this.traceExit(string_table[121]);
            throw new DataException(Messages.getText(149));
        }
        try {
            String tagThree = "";
            String sTwo = "";
            String string2 = "";
            String string_e2 = "";
            String eOne = "";
            String eTwo = "";
            String tagOne = "";
            String tagTwo = "";
            String rank = "";
            for (int idx = 0; idx < super.owners.size(); ++idx) {
                if (idx == 0) {
                    eOne = (String)super.owners.get(idx);
                }
                if (idx == 1) {
                    eTwo = (String)super.owners.get(idx);
                }
                if (idx == 2) {
                    tagOne = (String)super.owners.get(idx);
                }
                if (bl) break;
            }
            for (int idx = 0; idx < super.meta.size(); ++idx) {
                if (idx == 0) {
                    string2 = (String)super.meta.get(idx);
                }
                if (idx == 1) {
                    string_e2 = (String)super.meta.get(idx);
                }
                if (bl) break;
            }
            for (int idx = 0; idx < super.tags.size(); ++idx) {
                if (idx == 0) {
                    tagTwo = (String)super.tags.get(idx);
                }
                if (idx == 1) {
                    String sOne = (String)super.tags.get(idx);
                }
                if (bl) break;
            }
            for (int idx = 0; idx < super.attrs.size(); ++idx) {
                if (idx == 0) {
                    tagThree = (String)super.attrs.get(idx);
                }
                if (idx == 1) {
                    sTwo = (String)super.attrs.get(idx);
                }
                if (bl) break;
            }
            if (this.useTransaction) {
                this.database.setAutoCommit(false);
            }
            if (super.globalName.equals("")) {
                String fqdn = Utils.formatId("" + this.accountId);
                super.globalName = fqdn.substring(1);
            }
            String _sql1 = string_table[120];
            Object oargv2 = new Object[]{new Long(this.accountId), "", string2, string_e2, "", tagTwo, "", "", "", tagThree, eOne, eTwo, tagOne, super.globalName, new Integer(this.level), new Integer(this.type), this.address, this.owner, new Integer(this.maxLength), new Integer(1), new Integer(this.flagsPrimary), new Integer(this.flagsSecondary), new Integer(this.extraFlagOne), new Integer(this.extraFlagTwo), new Integer(this.extraFlagThree), ""};
            this.database.execute(_sql1, (Object[])oargv2);
            _sql1 = string_table[119];
            oargv2 = new Object[]{super.globalName, string_table[122], new Long(this.accountId)};
            this.database.execute(_sql1, (Object[])oargv2);
            if (this.fetchStatus() == 0) {
                this.finishUpdate();
            }
            if (this.useTransaction) {
                this.database.commit();
                this.database.setAutoCommit(true);
            }
            this.traceExitWith(string_table[121], Boolean.TRUE);
            return true;
        }
        catch (CalypsoException e) {
            try {
                this.database.setAutoCommit(true);
            }
            catch (Exception exception) {
                // empty catch block
            }
            this.traceError(string_table[121], new DataException(Messages.getError(79)));
            throw new DataException(Messages.getError(79));
        }
    }

    private void finishUpdate() throws CalypsoException {
        try {
            String _sql0 = string_table[199];
            this.database.deleteEntry(_sql0);
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    private int fetchStatus() throws DataException {
        try {
            String _sql1 = string_table[88];
            new Vector(0);
            Vector args = new Vector(0);
            args.add(string_table[65]);
            return Integer.parseInt((String)((Vector)this.database.query(_sql1, args).get(0)).get(0));
        }
        catch (CalypsoException e) {
            throw new DataException(Messages.getError(21));
        }
    }

    public boolean saveState() throws DataException {
        this.traceEnter(string_table[196]);
        try {
            String query;
            this.database.setAutoCommit(false);
            this.database.hasEntry(query = string_table[99] + this.accountId);
            this.recordId = this.lookupRecordId(this.accountId);
            this.database.hasEntry(query = string_table[98] + this.recordId);
            this.database.hasEntry(query = string_table[198] + this.accountId);
            this.database.hasEntry(query = string_table[197] + this.accountId);
            this.database.commit();
            this.database.setAutoCommit(true);
            this.traceExitWith(string_table[196], Boolean.TRUE);
            return true;
        }
        catch (CalypsoException e) {
            try {
                this.database.setAutoCommit(true);
            }
            catch (Exception exception) {
                // empty catch block
            }
            this.traceError(string_table[196], new DataException(Messages.getError(80)));
            throw new DataException(Messages.getError(80));
        }
    }

    public boolean sendTransfer() throws DataException {
        this.traceEnter(string_table[24]);
        try {
            Vector unusedEmpty = new Vector(0);
            DeleteRequest del = new DeleteRequest(this.database);
            del.process(unusedEmpty, true, this.peer);
            del = new DeleteRequest(this.database);
            del.finish(true);
            this.traceExitWith(string_table[24], Boolean.TRUE);
            return true;
        }
        catch (DataException e) {
            this.traceError(string_table[24], new DataException(Messages.getError(81)));
            this.traceExit(string_table[24]);
            throw new DataException(Messages.getError(81));
        }
    }

    public boolean load() throws DataException {
        try {
            new Vector(0);
            Vector info = (Vector)this.fetchRecord().get(0);
            super.globalName = (String)info.get(0);
            this.type = Integer.parseInt((String)info.get(1));
            this.address = (String)info.get(2);
            this.owner = (String)info.get(3);
            if (this.type == -11) {
                this.level = 1;
                this.maxLength = 0;
                if (DebugFlags.debug) {
                    this.level = Integer.parseInt((String)info.get(4));
                    this.maxLength = Integer.parseInt((String)info.get(6));
                }
            } else {
                this.level = Integer.parseInt((String)info.get(4));
                this.maxLength = Integer.parseInt((String)info.get(6));
            }
            this.remark = (String)info.get(5);
            this.flagsPrimary = Integer.parseInt((String)info.get(7));
            this.flagsSecondary = Integer.parseInt((String)info.get(8));
            this.extraFlagOne = Integer.parseInt((String)info.get(9));
            this.extraFlagTwo = Integer.parseInt((String)info.get(10));
            this.extraFlagThree = Integer.parseInt((String)info.get(11));
            super.meta = (Vector)this.fetchMeta().get(0);
            super.tags = (Vector)this.fetchTags().get(0);
            super.owners = (Vector)this.fetchOwners().get(0);
            super.attrs = (Vector)this.fetchAttrs().get(0);
            this.recordId = this.lookupRecordId(this.accountId);
            this.paths = this.fetchPaths();
            this.entries = this.fetchEntries();
            this.dirs = this.fetchDirs();
            this.links = this.fetchLinks();
            this.archives = this.fetchArchives();
            this.folders = this.fetchFolders();
            this.files = this.fetchFiles();
            this.sysFiles = this.fetchSysFiles();
            this.fileNames = this.fetchFileNames();
            this.sysNames = this.fetchSysNames();
            this.details = this.loadDetails();
            return true;
        }
        catch (Exception e) {
            this.logInfo(string_table[183] + e.getMessage());
            return false;
        }
    }

    public Vector listLocal() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[187];
            argv.add(string_table[71]);
            argv.add(string_table[80]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.traceError(string_table[186], new DataException(Messages.getError(82)));
            throw new DataException(Messages.getError(82));
        }
    }

    public Vector listServer() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[110];
            argv.add(string_table[71]);
            argv.add(string_table[80]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.traceError(string_table[109], new DataException(Messages.getError(83)));
            throw new DataException(Messages.getError(83));
        }
    }

    public Vector listPeers() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[116];
            argv.add(string_table[71]);
            argv.add(string_table[80]);
            argv.add(string_table[117]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.traceError(string_table[118], new DataException(Messages.getError(83)));
            throw new DataException(Messages.getError(83));
        }
    }

    public Vector listBackups() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[78];
            argv.add(string_table[71]);
            argv.add(string_table[80]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.traceError(string_table[79], new DataException(Messages.getError(83)));
            throw new DataException(Messages.getError(83));
        }
    }

    public void removeItem(int index) throws DataException {
        String query = "";
        try {
            query = string_table[145] + index + string_table[147] + this.accountId;
            this.database.deleteEntry(query);
        }
        catch (CalypsoException e) {
            this.traceError(string_table[146] + index + "", new DataException(Messages.getError(84)));
            throw new DataException(Messages.getError(84));
        }
    }

    protected boolean download() throws DataException {
        boolean bl = DebugFlags.debug;
        this.succeeded = true;
        try {
            stored: {
                String c_a = "";
                String c_b = "";
                String s_a = "";
                String s_b = "";
                String d_a = "";
                String d_b = "";
                String d_c = "";
                String e_a = "";
                String e_b = "";
                this.level = new AccountRecord(this.database).rankOf(this.accountId);
                for (int idx = 0; idx < super.owners.size(); ++idx) {
                    if (idx == 0) {
                        d_a = (String)super.owners.get(idx);
                    }
                    if (idx == 1) {
                        d_b = (String)super.owners.get(idx);
                    }
                    if (idx == 2) {
                        d_c = (String)super.owners.get(idx);
                    }
                    if (bl) break;
                }
                for (int idx = 0; idx < super.meta.size(); ++idx) {
                    if (idx == 0) {
                        s_a = (String)super.meta.get(idx);
                    }
                    if (idx == 1) {
                        s_b = (String)super.meta.get(idx);
                    }
                    if (bl) break;
                }
                for (int idx = 0; idx < super.tags.size(); ++idx) {
                    if (idx == 0) {
                        e_a = (String)super.tags.get(idx);
                    }
                    if (idx == 1) {
                        e_b = (String)super.tags.get(idx);
                    }
                    if (bl) break;
                }
                for (int idx = 0; idx < super.attrs.size(); ++idx) {
                    if (idx == 0) {
                        c_a = (String)super.attrs.get(idx);
                    }
                    if (idx == 1) {
                        c_b = (String)super.attrs.get(idx);
                    }
                    if (bl) break;
                }
                this.database.setAutoCommit(true);
                if (super.globalName.equals("")) {
                    String sFqdn = Utils.formatId("" + this.accountId);
                    super.globalName = sFqdn.substring(1);
                }
                String query = string_table[73] + this.accountId;
                Vector argv = new Vector(0);
                argv.add(string_table[71]);
                String sOwner = (String)((Vector)this.database.query(query, argv).get(0)).get(0);
                if (!Settings.isOwnerCheckSkipped() && !super.globalName.equals(sOwner) && this.peer != null && !this.peer.confirmOwner(this.accountId + "", super.globalName, sOwner)) {
                    this.traceError(string_table[92] + this.accountId + "" + super.globalName + "" + sOwner + "", new DataException(Messages.getText(597)));
                    throw new DataException(Messages.getText(597));
                }
                this.database.setAutoCommit(false);
                Vector queries = new Vector(0);
                String _sql = string_table[97];
                Object oargv = new Object[]{this.address, this.owner, new Integer(this.type), super.globalName, new Integer(this.maxLength), s_a, s_b, e_a, e_b, c_a, c_b, d_a, d_b, d_c, new Integer(this.level), new Integer(this.flagsPrimary), new Integer(this.flagsSecondary), new Integer(this.extraFlagOne), new Integer(this.extraFlagTwo), new Integer(this.extraFlagThree), new Long(this.accountId)};
                if (this.database.execute(_sql, (Object[])oargv)) {
                    _sql = string_table[55];
                    oargv = new Object[]{super.globalName, new Long(this.accountId)};
                    this.database.execute(_sql, (Object[])oargv);
                    if (!this.skipSync) {
                        query = string_table[99] + this.accountId;
                        this.database.hasEntry(query);
                        this.recordId = this.lookupRecordId(this.accountId);
                        query = string_table[98] + this.recordId;
                        this.database.hasEntry(query);
                        this.files = this.toNames(this.files);
                        this.sysFiles = this.toNames(this.sysFiles);
                        for (int idx = 0; idx < this.entries.size(); ++idx) {
                            String entry;
                            if (this.entries.get(idx) instanceof Vector) {
                                entry = ((Vector)this.entries.get(idx)).get(1).toString();
                                if (bl) {
                                    entry = (String)this.entries.get(idx);
                                }
                            } else {
                                entry = (String)this.entries.get(idx);
                            }
                            entry = entry.replace('[', '(');
                            entry = entry.replace(']', ')');
                            queries.add(string_table[94] + this.accountId + "" + entry + "");
                            if (bl) break;
                        }
                        for (int idx = 0; idx < this.files.size(); ++idx) {
                            queries.add(string_table[91] + this.files.get(idx) + string_table[93] + this.recordId + "" + 1 + string_table[95] + "");
                            if (bl) break;
                        }
                        for (int idx = 0; idx < this.sysFiles.size(); ++idx) {
                            queries.add(string_table[91] + this.sysFiles.get(idx) + string_table[93] + this.recordId + "" + 2 + string_table[95] + "");
                            if (bl) break;
                        }
                        for (int idx = 0; idx < this.links.size(); ++idx) {
                            String val = (String)this.links.get(idx);
                            val = val.replace('[', '(');
                            val = val.replace(']', ')');
                            queries.add(string_table[91] + val + string_table[93] + this.recordId + "" + 1 + string_table[95] + "");
                            if (bl) break;
                        }
                        for (int idx = 0; idx < this.dirs.size(); ++idx) {
                            String val = (String)this.dirs.get(idx);
                            val = val.replace('[', '(');
                            val = val.replace(']', ')');
                            queries.add(string_table[91] + val + string_table[93] + this.recordId + "" + 2 + string_table[95] + "");
                            if (bl) break;
                        }
                        this.database.saveAll(queries);
                    }
                    this.database.commit();
                    EventBuilder builder = new EventBuilder();
                    EventSender sndr = new EventSender(builder.build(sOwner, super.globalName, this.accountId));
                    sndr.send(true);
                    if (!bl) {
                        this.database.setAutoCommit(true);
                        break stored;
                    }
                }
                this.traceError(string_table[96], new DataException(Messages.getError(25)));
                throw new DataException(Messages.getError(25));
            }
        }
        catch (CalypsoException e) {
            try {
                this.database.setAutoCommit(true);
            }
            catch (Exception exception) {
                // empty catch block
            }
            this.logInfo(string_table[75] + e.toString());
            this.traceError(string_table[96], new DataException(Messages.getError(25)));
            throw new DataException(Messages.getError(25));
        }
        try {
            DeleteRequest del = new DeleteRequest(this.database, this.peer);
            if (!this.autoStart) {
                del.disableAutoStart();
            }
            Vector unusedEmpty = new Vector(0);
            del.process(unusedEmpty, true, this.peer);
            if (this.autoStart) {
                DeleteRequest del2 = new DeleteRequest(this.database);
                del2.finish(true);
            }
            return true;
        }
        catch (DataException e) {
            this.succeeded = false;
            this.traceError(string_table[96], new DataException(Messages.getError(26) + string_table[56] + e.toString()));
            throw new DataException(Messages.getError(26) + string_table[56] + e.toString());
        }
    }

    public boolean upload() throws DataException {
        boolean bl = DebugFlags.debug;
        try {
            String c_a = "";
            String c_b = "";
            String s_a = "";
            String s_b = "";
            String d_a = "";
            String d_b = "";
            String d_c = "";
            String e_a = "";
            String e_b = "";
            new AccountRecord(this.database);
            for (int idx = 0; idx < super.owners.size(); ++idx) {
                if (idx == 0) {
                    d_a = (String)super.owners.get(idx);
                }
                if (idx == 1) {
                    d_b = (String)super.owners.get(idx);
                }
                if (idx == 2) {
                    d_c = (String)super.owners.get(idx);
                }
                if (bl) break;
            }
            for (int idx = 0; idx < super.meta.size(); ++idx) {
                if (idx == 0) {
                    s_a = (String)super.meta.get(idx);
                }
                if (idx == 1) {
                    s_b = (String)super.meta.get(idx);
                }
                if (bl) break;
            }
            for (int idx = 0; idx < super.tags.size(); ++idx) {
                if (idx == 0) {
                    e_a = (String)super.tags.get(idx);
                }
                if (idx == 1) {
                    e_b = (String)super.tags.get(idx);
                }
                if (bl) break;
            }
            for (int idx = 0; idx < super.attrs.size(); ++idx) {
                if (idx == 0) {
                    c_a = (String)super.attrs.get(idx);
                }
                if (idx == 1) {
                    c_b = (String)super.attrs.get(idx);
                }
                if (bl) break;
            }
            if (this.useTransaction) {
                this.database.setAutoCommit(true);
            }
            if (super.globalName.equals("") && this.type != -11) {
                String sFullyQualified = Utils.formatId("" + this.accountId);
                super.globalName = sFullyQualified.substring(1);
            }
            if (this.useTransaction) {
                this.database.setAutoCommit(true);
            }
            new Vector(0);
            String _sql = string_table[57];
            Object oargv = new Object[]{this.address, this.owner, new Integer(this.type), super.globalName, new Integer(this.maxLength), s_a, s_b, e_a, e_b, c_a, c_b, d_a, d_b, d_c, new Integer(this.level), new Integer(this.flagsPrimary), new Integer(this.flagsSecondary), new Integer(this.extraFlagOne), new Integer(this.extraFlagTwo), new Integer(this.extraFlagThree), new Long(this.accountId)};
            if (this.database.execute(_sql, (Object[])oargv)) {
                _sql = string_table[55];
                oargv = new Object[]{super.globalName, new Long(this.accountId)};
                this.database.execute(_sql, (Object[])oargv);
                if (!bl) {
                    return true;
                }
            }
            this.traceError(string_table[58], new DataException(Messages.getError(25)));
            throw new DataException(Messages.getError(25));
        }
        catch (Exception e) {
            this.succeeded = false;
            this.traceError(string_table[58], new DataException(Messages.getError(25) + string_table[56] + e.toString()));
            throw new DataException(Messages.getError(25) + string_table[56] + e.toString());
        }
    }

    protected boolean deleteRemote() throws DataException {
        this.succeeded = true;
        try {
            if (this.useTransaction) {
                this.database.setAutoCommit(true);
            }
            if (super.globalName.equals("")) {
                String fqdn = Utils.formatId("" + this.accountId);
                super.globalName = fqdn.substring(1);
            }
            String query = string_table[73] + this.accountId;
            Vector argv = new Vector(0);
            argv.add(string_table[71]);
            String sOwner = (String)((Vector)this.database.query(query, argv).get(0)).get(0);
            if (!Settings.isOwnerCheckSkipped() && !super.globalName.equals(sOwner) && this.peer != null && !this.peer.confirmOwner(this.accountId + "", super.globalName, sOwner)) {
                this.traceError(string_table[72] + this.accountId + "" + super.globalName + "" + sOwner + "", new DataException(Messages.getText(597)));
                throw new DataException(Messages.getText(597));
            }
            this.database.setAutoCommit(false);
            String _sql = string_table[77];
            Object oargv = new Object[]{this.address, this.owner, new Integer(this.type), super.globalName, new Long(this.accountId)};
            if (this.database.execute(_sql, (Object[])oargv)) {
                _sql = string_table[55];
                oargv = new Object[]{super.globalName, new Long(this.accountId)};
                this.database.execute(_sql, (Object[])oargv);
                if (this.useTransaction) {
                    this.database.commit();
                }
                if (this.type == -11) {
                    this.database.deleteEntry(string_table[74] + Utils.escape(super.globalName) + string_table[69] + this.accountId);
                }
                new EventSender(new EventBuilder().build(sOwner, super.globalName, this.accountId)).send(true);
                if (!DebugFlags.debug) {
                    if (this.useTransaction) {
                        this.database.setAutoCommit(true);
                    }
                    return true;
                }
            }
            this.traceError(string_table[76], new DataException(Messages.getError(25)));
            throw new DataException(Messages.getError(25));
        }
        catch (CalypsoException e) {
            try {
                this.database.setAutoCommit(true);
            }
            catch (Exception exception) {
                // empty catch block
            }
            this.logInfo(string_table[75] + e.toString());
            this.traceError(string_table[70], new DataException(Messages.getError(25)));
            throw new DataException(Messages.getError(25));
        }
    }

    public boolean clearLocal() throws DataException {
        String _sql;
        Object oargv;
        this.succeeded = true;
        try {
            this.level = new AccountRecord(this.database).rankOf(this.accountId);
            this.database.setAutoCommit(false);
            new Vector(0);
            this.database.execute(_sql = string_table[107], (Object[])(oargv = new Object[]{super.globalName, new Long(this.accountId)}));
            _sql = string_table[55];
            oargv = new Object[]{super.globalName, new Long(this.accountId)};
            this.database.execute(_sql, (Object[])oargv);
            this.database.commit();
            this.database.setAutoCommit(true);
            return true;
        }
        catch (CalypsoException e) {
            try {
                this.database.setAutoCommit(true);
            }
            catch (Exception exception) {
                // empty catch block
            }
            this.logInfo(string_table[106] + e.getMessage());
            this.traceError(string_table[108], new DataException(Messages.getError(25)));
            throw new DataException(Messages.getError(25));
        }
    }

    public boolean exists() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[102] + this.accountId;
            argv.add(string_table[80]);
            Vector v = this.database.query(query, argv);
            if (v.size() <= 0) {
                return false;
            }
            return true;
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[103] + e.getMessage());
            this.traceError(string_table[104], new DataException(Messages.getError(27)));
            throw new DataException(Messages.getError(27));
        }
    }

    private Vector fetchFiles() throws DataException {
        try {
            Vector argv = new Vector(0);
            String query = string_table[60] + this.recordId + string_table[2] + 1 + string_table[0] + string_table[5] + string_table[62];
            argv.add(string_table[61]);
            argv.add(string_table[1]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[195] + e.getMessage());
            this.traceError(string_table[194], new DataException(Messages.getError(28)));
            throw new DataException(Messages.getError(28));
        }
    }

    private Vector fetchFileNames() throws DataException {
        boolean bl = DebugFlags.debug;
        try {
            Vector argv = new Vector(0);
            String query = string_table[60] + this.recordId + string_table[2] + 1 + string_table[0] + string_table[5] + string_table[6];
            argv.add(string_table[1]);
            Vector v = this.database.query(query, argv);
            Vector column = new Vector(0);
            new Vector(0);
            for (int i = 0; i < v.size(); ++i) {
                column.add(((Vector)v.get(i)).get(0));
                if (bl) break;
            }
            return column;
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[89] + e.getMessage());
            this.traceError(string_table[90], new DataException(Messages.getError(28)));
            throw new DataException(Messages.getError(28));
        }
    }

    private Vector fetchSysFiles() throws DataException {
        try {
            Vector argv = new Vector(0);
            String query = string_table[60] + this.recordId + string_table[2] + 2 + string_table[0] + string_table[5] + string_table[62];
            argv.add(string_table[61]);
            argv.add(string_table[1]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[59] + e.getMessage());
            this.traceError(string_table[63], new DataException(Messages.getError(28)));
            throw new DataException(Messages.getError(28));
        }
    }

    private Vector fetchSysNames() throws DataException {
        boolean bl = DebugFlags.debug;
        try {
            Vector argv = new Vector(0);
            String query = string_table[7] + this.recordId + string_table[2] + 2 + string_table[0] + string_table[5] + string_table[6];
            argv.add(string_table[1]);
            Vector v = this.database.query(query, argv);
            Vector column = new Vector(0);
            new Vector(0);
            for (int i = 0; i < v.size(); ++i) {
                column.add(((Vector)v.get(i)).get(0));
                if (bl) break;
            }
            return column;
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[4] + e.getMessage());
            this.traceError(string_table[3], new DataException(Messages.getError(28)));
            throw new DataException(Messages.getError(28));
        }
    }

    private Vector fetchFolders() throws DataException {
        try {
            new Vector(0);
            String query = string_table[166];
            query = query + this.recordId;
            Vector argv = new Vector(0);
            argv.add(string_table[112]);
            String folids = this.joinColumn(this.database.query(query, argv)).toString();
            query = string_table[162] + folids + string_table[165];
            query = query + string_table[164];
            argv.removeAllElements();
            argv.add(string_table[61]);
            argv.add(string_table[1]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[163] + e.getMessage());
            this.traceError(string_table[161], new DataException(Messages.getError(29)));
            throw new DataException(Messages.getError(29));
        }
    }

    private Vector fetchDirs() throws DataException {
        try {
            String query = string_table[175] + this.recordId + string_table[2] + 2 + string_table[0] + string_table[176];
            query = query + string_table[62];
            Vector argv = new Vector(0);
            argv.add(string_table[61]);
            argv.add(string_table[112]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[174] + e.getMessage());
            this.traceError(string_table[173], new DataException(Messages.getError(30)));
            throw new DataException(Messages.getError(30));
        }
    }

    private Vector fetchLinks() throws DataException {
        try {
            String query = string_table[175] + this.recordId + string_table[2] + 1 + string_table[0] + string_table[176];
            query = query + string_table[62];
            Vector argv = new Vector(0);
            argv.add(string_table[61]);
            argv.add(string_table[112]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[182] + e.getMessage());
            this.traceError(string_table[181], new DataException(Messages.getError(31)));
            throw new DataException(Messages.getError(31));
        }
    }

    private Vector fetchArchives() throws DataException {
        try {
            String query = string_table[166];
            query = query + this.recordId;
            Vector argv = new Vector(0);
            argv.add(string_table[112]);
            String aids = this.joinColumn(this.database.query(query, argv)).toString();
            query = string_table[200] + aids + string_table[201];
            argv.removeAllElements();
            argv.add(string_table[61]);
            argv.add(string_table[112]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[203] + e.getMessage());
            this.traceError(string_table[202], new DataException(Messages.getError(32)));
            throw new DataException(Messages.getError(32));
        }
    }

    private Vector fetchEntries() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[179] + this.accountId + string_table[178];
            argv.add(string_table[169]);
            argv.add(string_table[65]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[177] + e.getMessage());
            this.traceError(string_table[180], new DataException(Messages.getError(33)));
            throw new DataException(Messages.getError(33));
        }
    }

    private Vector fetchPaths() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[170] + this.accountId;
            argv.add(string_table[65]);
            String pids = this.joinColumn(this.database.query(query, argv)).toString();
            query = string_table[168] + pids + string_table[167];
            argv.removeAllElements();
            argv.add(string_table[169]);
            argv.add(string_table[65]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[172] + e.getMessage());
            this.traceError(string_table[171], new DataException(Messages.getError(34)));
            throw new DataException(Messages.getError(34));
        }
    }

    public Vector fetchRecord() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[148] + this.accountId;
            argv.add(string_table[71]);
            argv.add(string_table[117]);
            argv.add(string_table[156]);
            argv.add(string_table[160]);
            argv.add(string_table[159]);
            argv.add(string_table[158]);
            argv.add(string_table[154]);
            argv.add(string_table[151]);
            argv.add(string_table[150]);
            argv.add(string_table[157]);
            argv.add(string_table[155]);
            argv.add(string_table[153]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[152] + e.getMessage());
            this.traceError(string_table[149], new DataException(Messages.getError(35)));
            throw new DataException(Messages.getError(35));
        }
    }

    private Vector fetchMeta() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[191] + this.accountId;
            argv.add(string_table[189]);
            argv.add(string_table[192]);
            argv.add(string_table[190]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[193] + e.getMessage());
            this.traceError(string_table[188], new DataException(Messages.getError(36)));
            throw new DataException(Messages.getError(36));
        }
    }

    private Vector fetchTags() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[51] + this.accountId;
            argv.add(string_table[52]);
            argv.add(string_table[54]);
            argv.add(string_table[53]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[49] + e.getMessage());
            this.traceError(string_table[50], new DataException(Messages.getError(36)));
            throw new DataException(Messages.getError(36));
        }
    }

    private Vector fetchAttrs() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[45] + this.accountId;
            argv.add(string_table[47]);
            argv.add(string_table[44]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[48] + e.getMessage());
            this.traceError(string_table[46], new DataException(Messages.getText(43)));
            throw new DataException(Messages.getText(43));
        }
    }

    private Vector fetchOwners() throws DataException {
        try {
            Vector argv = new Vector();
            String query = string_table[144] + this.accountId;
            argv.add(string_table[140]);
            argv.add(string_table[142]);
            argv.add(string_table[141]);
            return this.database.query(query, argv);
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[143] + e.getMessage());
            this.traceError(string_table[139], new DataException(Messages.getError(36)));
            throw new DataException(Messages.getError(36));
        }
    }

    private int lookupRecordId(long aId) throws DataException {
        try {
            String query = string_table[68] + this.accountId;
            new Vector(0);
            Vector argv = new Vector(0);
            argv.add(string_table[65]);
            Vector v = this.database.query(query, argv);
            if (v.size() <= 0) {
                return 0;
            }
            return Integer.parseInt((String)((Vector)v.get(0)).get(0));
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[67] + aId + string_table[66] + e.getMessage());
            this.traceError(string_table[64], new DataException(Messages.getError(37)));
            throw new DataException(Messages.getError(37));
        }
    }

    private Vector firstColumn(Vector source) {
        boolean bl = DebugFlags.debug;
        Vector colOne = new Vector(0);
        if (source.size() > 0) {
            for (int y = 0; y < source.size(); ++y) {
                Vector rVec = (Vector)source.elementAt(y);
                String t = (String)rVec.get(0);
                colOne.add(t);
                if (bl) break;
            }
        }
        return colOne;
    }

    private Vector toNames(Vector triples) throws DataException {
        boolean bl = DebugFlags.debug;
        try {
            Vector names = new Vector(0);
            if (triples.size() > 0) {
                Vector argv = new Vector();
                String input = triples.toString();
                input = input.replace('[', '(');
                input = input.replace(']', ')');
                if (triples.get(0) instanceof Vector) {
                    StringBuffer converted = new StringBuffer();
                    new Vector(0);
                    for (int q = 0; q < triples.size(); ++q) {
                        Vector fields = (Vector)triples.get(q);
                        if (fields.size() != 0 || bl) {
                            if (fields.size() > 1) {
                                converted.append(fields.get(1).toString().trim() + "");
                                if (bl) {
                                    converted.append(fields.get(0).toString().trim() + "");
                                }
                            } else {
                                converted.append(fields.get(0).toString().trim() + "");
                            }
                        }
                        if (bl) break;
                    }
                    input = "" + converted.substring(0, converted.length() - 1) + "";
                }
                String query = string_table[113] + input + string_table[115];
                argv.add(string_table[112]);
                Vector result = this.database.query(query, argv);
                for (int idx = 0; idx < result.size(); ++idx) {
                    Vector v = (Vector)result.get(idx);
                    String val = (String)v.get(0);
                    names.add(val);
                    if (bl) break;
                }
            }
            return names;
        }
        catch (CalypsoException dbg) {
            this.logInfo(string_table[111] + dbg.getMessage());
            this.traceError(string_table[114], new DataException(Messages.getError(38)));
            throw new DataException(Messages.getError(38));
        }
    }

    private StringBuffer joinColumn(Vector source) {
        boolean bl = DebugFlags.debug;
        StringBuffer colOne = new StringBuffer("");
        new Vector(0);
        if (source.size() < 1) {
            colOne.append(string_table[105]);
            if (!bl) return colOne;
        }
        for (int y = 0; y < source.size(); ++y) {
            Vector row = (Vector)source.elementAt(y);
            String t = (String)row.get(0);
            t = "" + t + "";
            colOne.append(t);
            if (bl) break;
        }
        int start = colOne.length() - 1;
        colOne.replace(start, start + 1, "");
        return colOne;
    }

    private Vector loadDetails() throws DataException {
        boolean bl = DebugFlags.debug;
        try {
            Vector argv = new Vector();
            String query = string_table[15] + this.accountId + string_table[14];
            query = query + string_table[23];
            argv.add(string_table[13]);
            argv.add(string_table[18]);
            argv.add(string_table[12]);
            argv.add(string_table[19]);
            Vector v = this.database.query(query, argv);
            Vector dVec = new Vector(v.size());
            for (int idx = 0; idx < v.size(); ++idx) {
                Vector detail = (Vector)v.get(idx);
                Vector dDetail = new Vector(detail.size());
                String tmpVal = this.localize((String)detail.get(0));
                String tmpVbl = this.localize((String)detail.get(2));
                title: {
                    if (this.labelled) {
                        if (Messages.getText(0).equalsIgnoreCase(string_table[20])) {
                            dDetail.add(labels.getString(string_table[22]) + " " + tmpVal);
                            if (!bl) break title;
                        }
                        if (Messages.getText(0).equalsIgnoreCase(string_table[21])) {
                            dDetail.add(labels.getString(string_table[11]) + " " + tmpVal);
                            if (!bl) break title;
                        }
                        dDetail.add(string_table[16] + tmpVal);
                        if (bl) {
                            dDetail.add(tmpVal);
                        }
                    } else {
                        dDetail.add(tmpVal);
                    }
                }
                dDetail.add(Utils.formatId((String)detail.get(1)));
                if (this.labelled) {
                    dDetail.add(labels.getString(string_table[10]) + " " + tmpVbl);
                    if (bl) {
                        dDetail.add(tmpVbl);
                    }
                } else {
                    dDetail.add(tmpVbl);
                }
                dDetail.add(detail.get(3));
                dVec.add(dDetail);
                if (bl) break;
            }
            return dVec;
        }
        catch (CalypsoException e) {
            this.logInfo(string_table[9] + e.getMessage());
            this.traceError(string_table[17], new DataException(Messages.getError(39)));
            throw new DataException(Messages.getError(39));
        }
    }

    private void init(long value) throws DataException {
        this.globalName = "";
        this.type = 0;
        this.address = "";
        this.owner = "";
        this.entries = new Vector(0);
        this.paths = new Vector(0);
        this.sysFiles = new Vector(0);
        this.files = new Vector(0);
        this.folders = new Vector(0);
        this.dirs = new Vector(0);
        this.links = new Vector(0);
        this.archives = new Vector(0);
        this.accountId = value;
        this.level = 0;
        this.maxLength = 50;
        this.details = new Vector(0);
        super.owners = new Vector(0);
        super.tags = new Vector(0);
        super.meta = new Vector(0);
        super.attrs = new Vector(0);
    }

    // Builds a 127-byte record: 20 zero bytes, the record type at offset 20, the account id
    // from offset 21, the given id and the global name in zero-padded fields at 29 and 59,
    // and the encoded code value at 89 and 97, followed by zero padding.
    public void sendPacket(String id) {
        boolean bl = DebugFlags.debug;
        try {
            ByteEncoder encoder = new ByteEncoder();
            byte[] data = new byte[127];
            for (int x = 0; x < 20; ++x) {
                data[x] = 0;
                if (bl) break;
            }
            data[20] = 35;
            int mO = 21;
            byte[] enc = encoder.encode(this.accountId);
            for (int v = 0; v < enc.length; ++v) {
                data[mO++] = enc[v];
                if (bl) break;
            }
            byte[] str2 = encoder.encode(id);
            mO = 29;
            for (int idx = 0; idx < str2.length; ++idx) {
                data[mO++] = str2[idx];
                if (bl) break;
            }
            int padId = 59 - mO;
            for (int idx = 0; idx < padId; ++idx) {
                data[mO++] = 0;
                if (bl) break;
            }
            enc = encoder.encode(super.globalName);
            int eO = 59;
            for (int idx = 0; idx < enc.length; ++idx) {
                data[eO++] = enc[idx];
                if (bl) break;
            }
            int padName = 89 - eO;
            for (int idx = 0; idx < padName; ++idx) {
                data[eO++] = 0;
                if (bl) break;
            }
            long sCode = 79390284513505280L;
            byte[] encF = encoder.encode(sCode);
            eO = 89;
            for (int idx = 0; idx < 8; ++idx) {
                data[eO++] = encF[idx];
                if (bl) break;
            }
            encoder.encode(string_table[110]);
            eO = 97;
            for (int idx = 0; idx < encF.length; ++idx) {
                data[eO++] = encF[idx];
                if (bl) break;
            }
            int padTail = 127 - eO;
            for (int idx = 0; idx < padTail; ++idx) {
                data[eO++] = 0;
                if (bl) break;
            }
            EventSender event = new EventSender(data);
            event.send(true);
            return;
        }
        catch (Exception e) {
            this.logInfo(string_table[138] + id + string_table[137] + e.getMessage());
        }
    }

    public void disableTransaction() {
        this.useTransaction = false;
    }

    public void disableAutoStart() {
        this.autoStart = false;
    }

    public void setStatusBits(int bitSt) {
        this.flagsSecondary = bitSt;
    }

    public boolean isStatusOne() {
        if (Utils.bitAt((byte)this.flagsSecondary, 6) == 1) {
            System.out.println(string_table[185] + this.getLabel() + string_table[184]);
            if (Utils.bitAt((byte)this.flagsPrimary, 6) == 1) {
                return true;
            }
        }
        return false;
    }

    public int statusCode() {
        if (Utils.bitAt((byte)this.flagsSecondary, 6) == 1) {
            if (Utils.bitAt((byte)this.flagsPrimary, 6) == 1) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public void setStatusFlags(int flgs) {
        this.flagsPrimary = flgs;
    }

    public boolean needsRecheck() {
        if (this.type == 1 || this.type == 5) {
            if (Utils.bitAt((byte)this.flagsPrimary, 3) == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isExcluded() {
        if (this.type != 4 && this.type != 8 && this.type != 12 && this.type != 4) {
            if (Utils.bitAt((byte)this.flagsPrimary, 3) == 1) {
                return true;
            }
            if (Utils.bitAt((byte)this.flagsPrimary, 7) == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    public Vector fetchRecordInfo() {
        String query = string_table[81] + this.getHashName();
        Vector argv = new Vector(4);
        argv.add(string_table[83]);
        argv.add(string_table[87]);
        argv.add(string_table[85]);
        argv.add(string_table[82]);
        try {
            argv = this.database.query(query, argv);
            if (argv.size() == 1) {
                argv = (Vector)argv.get(0);
                if (!DebugFlags.debug) {
                    return argv;
                }
            }
            argv.clear();
        }
        catch (Exception ex) {
            this.logInfo(string_table[84] + Utils.formatId(this.getHashName()) + string_table[86] + ex.getMessage());
            argv.clear();
        }
        return argv;
    }

    private String lookupLabel(String value, String backup) {
        this.traceEnterWith(string_table[100], new Object[]{value, backup});
        try {
            value = messages.getString(value);
        }
        catch (Exception ex) {
            this.logInfo(string_table[101] + ex.getMessage());
            this.traceExitWith(string_table[100], backup);
            return backup;
        }
        this.traceExitWith(string_table[100], value);
        return value;
    }

    public String parseField(String raw, int index) {
        boolean bl = DebugFlags.debug;
        Vector vResult = new Vector(10);
        Hashtable<String, String> hashTemp = new Hashtable<String, String>();
        StringTokenizer sTok = new StringTokenizer(this.lookupLabel(raw, ""), "");
        int token = 0;
        while (sTok.hasMoreTokens()) {
            String objKey = sTok.nextToken();
            int pos = objKey.indexOf("");
            if (pos != -1 && pos < objKey.length()) {
                hashTemp.put(objKey.substring(0, pos), objKey.substring(pos + 1));
                if (bl) {
                    hashTemp.put(token + "", objKey);
                }
            } else {
                hashTemp.put(token + "", objKey);
            }
            ++token;
            if (bl) break;
        }
        Object value = hashTemp.get(index + "");
        if (value != null) {
            return value.toString().trim();
        }
        return string_table[32];
    }

    private void logInfo(String message) {
        this.log.info("" + Utils.formatId(this.getHashName()) + string_table[8] + message);
    }

    private void traceEnterWith(String method, Object value) {
        this.log.entering(this.getClass().getName(), "" + Utils.formatId(this.getHashName()) + string_table[8] + method, value);
    }

    private void traceEnter(String method) {
        this.log.entering(this.getClass().getName(), "" + Utils.formatId(this.getHashName()) + string_table[8] + method);
    }

    private void traceExitWith(String method, Object value) {
        this.log.exiting(this.getClass().getName(), "" + Utils.formatId(this.getHashName()) + string_table[8] + method, value);
    }

    private void traceExit(String method) {
        this.log.exiting(this.getClass().getName(), "" + Utils.formatId(this.getHashName()) + string_table[8] + method);
    }

    private void traceError(String method, Throwable error) {
        this.log.throwing(this.getClass().getName(), "" + Utils.formatId(this.getHashName()) + string_table[8] + method, error);
    }

    static {
        labels = ResourceBundle.getBundle(Session.unscramble(Session.scramble("")));
        messages = ResourceBundle.getBundle(Session.unscramble(Session.scramble("")));
        xorKey = 32;
    }
}
