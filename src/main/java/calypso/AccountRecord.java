/*
 * Loads, shows, checks and stores one account record through the inherited db connection, keeping
 * its state in instance fields shared by every method. The constructors clear those fields.
 * loadRecord fills the base fields from the first row of queryBaseInfo, takes the first row of the
 * flag, owner, log and option queries, and then calls buildEntries, which also sets errorCount and
 * warningCount. buildTableRows reads those fields and counts, so it shows the last load. persist
 * and saveWithNotifier write fields back inside a manual transaction. All query texts and column
 * names come from fixed positions in the static strings table.
 */
package calypso;

import calypso.LogEvents.EventBuilder;
import calypso.LogEvents.Events.EventSender;
import calypso.Network.Account;
import calypso.Utilities.Utils;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * This extends the Calypso record abstraction to support management of accounts.
 * This class knows how to load or store an account.
 *
 */

public class AccountRecord extends DebugFlags
{

    /**
     * Filled from column 0 of the base row by loadRecord and cleared to "" by resetFields;
     * getResult turns null into "".
     */
    private String identifier;
    /**
     * Numeric type code; getTypeName maps 5, 6, 7 and 14 to names from the strings table and any
     * other code to "".
     */
    private int type;
    private String description;
    private String label;
    /**
     * Both bundles are shared by all instances and loaded once in the static block; buildEntries
     * takes prefixes from labelBundle and lookupLabel reads messageBundle.
     */
    static ResourceBundle labelBundle;
    static ResourceBundle messageBundle;
    /**
     * Display rows from buildEntries, replaced on every loadRecord call.
     */
    private Vector entries;


    /**
     * Set only by setTimestamp and resetFields; verifyRecord puts it into its check query and also
     * derives a category from it with recordTypeOf.
     */
    private long timestamp;
    private int revision;

    /**
     * Set only by the three-argument constructor and not cleared by resetFields; in buildEntries
     * it selects prefixed output and error and warning counting.
     */
    private boolean strictMode = false;

    /**
     * Once enableSummaryMode sets it, nothing here clears it; it adds a trailing 0 or 1 column to
     * every entry row.
     */
    private boolean summaryMode = false;
    /**
     * Used only in the verifyRecord query text.
     */
    private int flags;
    /**
     * Loaded from column 7 of the base row and written by persist as a string; setCount keeps it
     * non-negative.
     */
    private int count = 0;

    /**
     * loadRecord reads it from the base row, but persist recomputes both weight and rank with
     * weightOf and rankOf before writing, so setWeight and setRank values do not reach the
     * database.
     */
    private int weight;


    private int rank;

    /**
     * Both counters are zeroed at the start of each buildEntries and only change when strictMode
     * is on.
     */
    private int errorCount = 0;
    private int warningCount = 0;


    /**
     * Every query text, column name and message piece is taken from this table by fixed position.
     * Each element is passed first through xorString and then through xorChars, so inserting or
     * reordering an element changes which text every index refers to.
     */
    private static String[] strings = new String[]{
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")),
        xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString("")), xorChars(xorString(""))
    };

    /**
     * Static initializers run in textual order, so this block runs after the strings table exists;
     * if getBundle cannot find a bundle, it throws MissingResourceException and class
     * initialization fails.
     */
    static
    {
        labelBundle = ResourceBundle.getBundle(xorChars(xorString("")));
        messageBundle = ResourceBundle.getBundle(xorChars(xorString("")));
    }

    /**
     * Create an empty account record.
     *
     * @param ri      the link to an rsb
     * @param accType an Account Type
     * @exception DataException if an error occurs
     */
    public AccountRecord(RemoteService ri, String accType) throws DataException
    {
        // recordId comes from the superclass, which this call sets up; resetFields runs only after
        // it returns.
        super(ri, accType);
        try
        {
            // Any exception from the reset is replaced by a DataException with message 45, so
            // callers only have to catch DataException.
            resetFields(recordId);
        }
        catch (Exception e)
        {
            throw new DataException(Messages.get(45));
        }

    }


    public AccountRecord(RemoteService ri, String accType, boolean smode) throws DataException
    {
        super(ri, accType);
        // Assigned before resetFields, which leaves strictMode alone, so the mode survives
        // construction.
        strictMode = smode;
        try
        {
            resetFields(recordId);
        }
        catch (Exception e)
        {
            throw new DataException(Messages.get(45));
        }


    }


    /**
     * Create an empty account record.
     *
     * @param ri the link to an rsb
     * @throws DataException if an error occurs
     */
    public AccountRecord(RemoteService ri) throws DataException
    {
        super(ri);
        try
        {
            // No type is given here, so the reset is passed a literal 0 rather than the inherited
            // recordId.
            resetFields((long) 0);
        }
        catch (Exception e)
        {
            throw new DataException(Messages.get(45));
        }
    }

    /**
     * Return a vector of all the possible accounts in the current scope
     *
     * @return Java Vector
     * @throws DataException this will be thrown if the query fails.
     */
    public Vector listNames() throws DataException
    {
        try
        {
            // The data vector lists the column names handed to db.query with the query text; every
            // query method in this class builds one this way.
            Vector data = new Vector();
            data.add(strings[7]);
            data.add(strings[5]);
            return db.query(strings[4], data);
        }
        catch (CalypsoException sqle)
        {
            // The CalypsoException is dropped and only the table message strings[6] goes to the
            // caller.
            throw new DataException(strings[6]);
        }
    }

    /**
     * Return a vector of all the possible Roles in the current scope.
     *
     * @return Java Vector
     * @throws DataException this will be thrown if the query fails.
     */
    public Vector listRoles() throws DataException
    {

        try
        {
            Vector data = new Vector();
            // listRoles and listGroups send the same three column names in the same order and
            // differ only in the query text.
            data.add(strings[71]);
            data.add(strings[7]);
            data.add(strings[70]);
            return db.query(strings[76], data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(strings[6]);
        }

    }

    /**
     * Return a vector of all the possible groups in the current scope.
     *
     * @return Java Vector
     * @throws DataException this will be thrown if the query fails.
     */
    public Vector listGroups() throws DataException
    {

        try
        {
            Vector data = new Vector();
            data.add(strings[71]);
            data.add(strings[7]);
            data.add(strings[70]);
            return db.query(strings[69], data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(strings[6]);
        }

    }

    /**
     * Return a vector of all the possible permission in the current scope.
     *
     * @return Java Vector
     * @throws DataException this will be thrown if the query fails.
     */
    public Vector listPermissions() throws DataException
    {

        try
        {
            // Four columns here; strings[5] and strings[7] are the same names that queryBaseInfo
            // and listNames use.
            Vector data = new Vector();
            data.add(strings[5]);
            data.add(strings[25]);
            data.add(strings[7]);
            data.add(strings[24]);
            return db.query(strings[26], data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(strings[6]);
        }
    }


    /**
     * loadRecord takes no arguments, attempts to load the
     * account pointed to by this object's id.
     *
     * @return false if a loaded row was incomplete, true otherwise.
     * @throws DataException if a query fails.
     */
    public boolean loadRecord() throws DataException
    {


        try
        {
            Vector data = new Vector(0);
            // now we'll execute the query

            Vector results0 = queryBaseInfo();

            // When no base row exists, the fields keep their reset values, but entries is still
            // rebuilt at the end.
            if (results0.size() > 0)
            {
                // Only the first row is used. Its positions 0 to 7 follow the order of the column
                // names added in queryBaseInfo.
                Vector row = (Vector) results0.get(0);
                identifier = (String) row.get(0);
                owner = (String) row.get(1);
                label = (String) row.get(2);
                description = (String) row.get(3);
                // A column that does not parse throws NumberFormatException, which is not caught
                // here and leaves loadRecord unchecked.
                type = Integer.parseInt((String) row.get(4));
                Vector results1 = queryFlags();
                // Each sub-query keeps only its first row; an empty result makes get(0) throw
                // ArrayIndexOutOfBoundsException, which ends the load with false. Fields assigned
                // before the failure keep their new values, and entries is not rebuilt.
                flagValues = (Vector) results1.get(0);
                Vector results2 = queryOwners();
                ownerValues = (Vector) results2.get(0);
                Vector results4 = queryLogs();
                logValues = (Vector) results4.get(0);
                Vector results3 = queryOptions();
                optionValues = (Vector) results3.get(0);

                // Weight, rank and count are read after the four sub-queries, so a failed
                // sub-query leaves them at their earlier values.
                weight = Integer.parseInt((String) row.get(5));

                rank = Integer.parseInt((String) row.get(6));
                // toString is used here instead of a cast, so this column may hold a value other
                // than a String.
                count = Integer.parseInt(row.get(7).toString());
            }
            // Runs whether or not a base row was found, and also resets errorCount and
            // warningCount.
            entries = buildEntries();

            return true;
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            // ArrayIndexOutOfBoundsException comes from Vector.get on a short or empty result.
            // Only this exception gives false; query failures still throw DataException.
            return false;
        }
    }

    // accessors ------------------

    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setRevision(int revision)
    {
        this.revision = revision;
    }

    /** The record's flags, owners and log rows, as loaded by loadRecord(). */
    public Vector getPrimaryEntries()
    {
        return flagValues;
    }

    public Vector getSecondaryEntries()
    {
        return ownerValues;
    }

    public Vector getTertiaryEntries()
    {
        return logValues;
    }

    public Vector getEntries()
    {
        return entries;
    }

    /** The loaded record's name, "" when none was found. */
    public String getResult()
    {
        return identifier == null ? "" : identifier;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String name)
    {
        description = name;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String pLabel)
    {
        label = pLabel;
    }


    public int getType()
    {
        return type;
    }

    public String getTypeName()
    {
        // For example, after a reset type is 0, which falls to default and gives "".
        switch (type)
        {
            case 5:
                return strings[3];
            case 6:
                return strings[2];
            case 7:
                return strings[1];
            case 14:
                return strings[0];
            default:
                return "";
        }
    }

    public String getEncoded()
    {
        // Joins the owner row loaded by loadRecord, using Utils.join with its flag set to true.
        return Utils.join(ownerValues, true).toString();
    }

    public Vector buildTableRows()
    {

        Vector rows = new Vector(0);
        Vector headers = new Vector(0);
        Vector body = new Vector(0);
        // buildColumns returns a pair: header vector at index 0 and body vector at index 1. The
        // items below are appended to those same vectors, so headers and body stay aligned one to
        // one.
        Vector headsandbody = buildColumns();
        headers = (Vector) headsandbody.get(0);
        body = (Vector) headsandbody.get(1);
        Vector master1 = new Vector(0);

        body.add(Utils.formatValue(getHashName()));
        headers.add(Messages.get(202));
        body.add(this.getLabel());
        headers.add(Messages.get(204));
        body.add(this.getDescription());
        headers.add(Messages.get(203));
        body.add(this.getTypeName());
        headers.add(Messages.get(205));
        body.add(this.getWeight() + "");
        headers.add(Messages.get(210));
        body.add(Integer.valueOf(this.getRank()) + "");
        headers.add(Messages.get(209));
        // The two count columns show the result of the last buildEntries. If the bundle key is
        // missing, lookupLabel falls back to strings[16] or strings[17].
        headers.add(lookupLabel(strings[18], strings[16]));
        body.add("" + this.getErrorCount());
        headers.add(lookupLabel(strings[19], strings[17]));
        body.add("" + this.getWarningCount());
        // The result keeps the same layout as buildColumns: headers at 0, body at 1.
        master1.add(0, (Vector) headers);
        master1.add(1, (Vector) body);
        return master1;
    }

    public void setType(int i)
    {
        type = i;
    }

    public int getWeight()
    {
        return weight;
    }

    public void setWeight(int weightIn)
    {
        weight = weightIn;
    }

    public int getRank()
    {
        return rank;
    }

    public void setRank(int irank)
    {
        rank = irank;
    }

    /**
     * verifyRecord checks to see if our account looks valid.
     *
     * @return always true; a failed check is reported on stderr
     */
    public boolean verifyRecord() throws DataException
    {
        try
        {
            // Auto-commit is switched on so that this check does not join an open manual
            // transaction.
            db.setAutoCommit(true);

            // assemble the check query from the record's fields
            int ts = recordTypeOf(timestamp);
            // All values joined here are numbers (type, recordId, flags, ts, timestamp, revision),
            // appended straight into the strings[9] text.
            String query = strings[9]
                    + type
                    + "" + this.recordId
                    + ""
                    + flags
                    + "" + ts + ""
                    + timestamp + "" + revision + "";

            // now we'll execute the query

            boolean results = db.hasEntry(query);
            // A missing entry only writes a line to stderr that lists every field used in the
            // query; the method still returns true.
            if (!results)
            {
                System.err.println(strings[11] + type + strings[8] + Utils.formatValue(this.recordId + "") + strings[10]
                        + this.getDescription() + strings[13] + flags + strings[14]
                        + ts + strings[15] + Utils.formatValue(this.timestamp + "") + strings[12] + revision);
            }
            return true;
        }
        catch (CalypsoException sqle)
        {
            // Every CalypsoException becomes message 56, the same message saveWithNotifier uses.
            throw new DataException(Messages.get(56));
        }
    }

    /**
     * Runs the fixed update statement with auto-commit on.
     *
     * @return true if the statement ran.
     * @throws DataException if the statement fails.
     */
    public boolean commitUpdate() throws DataException
    {
        try
        {
            db.setAutoCommit(true);
            // Runs the fixed text strings[68] through deleteEntry; no field of this record is
            // involved.
            String query = strings[68];
            db.deleteEntry(query);
            return true;
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(Messages.get(56));
        }
    }

    public boolean saveWithNotifier(Account Notifier) throws DataException
    {
        try
        {
            // The notifier is stored in the inherited field before any database work starts.
            this.notifier = Notifier;
            // Auto-commit is off so that the owner update is written only by the explicit commit
            // below.
            db.setAutoCommit(false);
            // Reads the owner currently stored for recordId so it can be compared with the
            // in-memory owner.
            String UserQuery = strings[47] + recordId;
            Vector query = new Vector(0);
            query.add(strings[7]);
            Vector results0 = db.query(UserQuery, query);
            // A missing row is turned into CalypsoException so that it ends in the DataException
            // with message 56 below.
            if (results0.isEmpty()) throw new CalypsoException();
            String prevOwner = (String) ((Vector) results0.get(0)).get(0);

            //if owner changed authenticate
            if (!Settings.isFlagM())
            {
                // With the Settings flag off, an unchanged owner returns true without writing or
                // sending an event.
                if (owner.equals(prevOwner))
                {
                    // if owner is the same, do nothing.
                    return true;
                }
                // A null Notifier skips authentication and lets the owner change go ahead.
                if (Notifier != null)
                {
                    // Authentication is asked with the record id as text and the new owner; a
                    // refusal throws DataException with message 597.
                    if (!Notifier.authenticate("" + recordId, owner))
                    {
                        throw new DataException(Messages.get(597));
                    }
                }

            }

            String query0 = strings[75];
            // Parameter order is new owner, then record id, which must match the placeholders in
            // strings[75].
            db.execute(query0, new Object[]
            {
                owner, new Long(recordId)
            });
            db.commit();
            db.setAutoCommit(true);

            // send the owner change event
            EventBuilder ebuilder =
                    new EventBuilder();

            // The event carries the previous owner, the new owner and the id, and is only built
            // after the commit, so it follows a stored change.
            EventSender sender =
                    new EventSender(ebuilder.build(prevOwner, owner, recordId));

            sender.send(true);
            return true;
        }
        catch (CalypsoException sqle)
        {
            try
            {
                // Restoring auto-commit is best effort; its own failure is ignored so the caller
                // sees the DataException below.
                db.setAutoCommit(true);
            }
            catch (Exception e)
            {
            }
            throw new DataException(Messages.get(56));
        }
    }

    /**
     * persist saves an account completely without notification
     *
     * @return true if the record was stored.
     * @throws DataException if the update fails.
     */
    public boolean persist() throws DataException
    {
        try
        {
            String flg0 = "";
            String flg1 = "";
            String che0 = "";
            String che1 = "";
            String opt0 = "";
            String opt1 = "";
            String opt2 = "";
            String os0 = "";
            String os1 = "";
            // Weight and rank are recomputed from recordId here and replace any value set through
            // setWeight or setRank.
            weight = weightOf(recordId);
            rank = rankOf(recordId);

            db.setAutoCommit(false);

            // Copies only the first three option values into opt0 to opt2; missing ones stay "".
            // For example, ["a","b"] gives opt0 "a", opt1 "b", opt2 "". With debug on, every loop
            // here stops after its first element, so only the first slot is filled.
            for (int i = 0; i < optionValues.size(); i++)
            {
                if (i == 0)
                {
                    String opt = (String) optionValues.get(i);
                    opt0 = opt;
                }
                if (i == 1)
                {
                    String opt = (String) optionValues.get(i);
                    opt1 = opt;
                }
                if (i == 2)
                {
                    String opt = (String) optionValues.get(i);
                    opt2 = opt;
                }
                if (debug) break;
            }

            // Flags, owners and logs each fill at most two slots in the same way.
            for (int i = 0; i < flagValues.size(); i++)
            {
                if (i == 0)
                {
                    String flg = (String) flagValues.get(i);
                    flg0 = flg;
                }
                if (i == 1)
                {
                    String flg = (String) flagValues.get(i);
                    flg1 = flg;
                }
                if (debug) break;
            }

            for (int i = 0; i < ownerValues.size(); i++)
            {
                if (i == 0)
                {
                    String flg = (String) ownerValues.get(i);
                    os0 = flg;
                }
                if (i == 1)
                {
                    String flg = (String) ownerValues.get(i);
                    os1 = flg;
                }
                if (debug) break;
            }

            for (int i = 0; i < logValues.size(); i++)
            {
                if (i == 0)
                {
                    String flg = (String) logValues.get(i);
                    che0 = flg;
                }
                if (i == 1)
                {
                    String flg = (String) logValues.get(i);
                    che1 = flg;
                }
                if (debug) break;
            }
            // An empty owner is replaced by the record id as text, for example id 42 gives "42";
            // this also changes the owner field in memory.
            if (owner.equals(""))
            {
                owner = "" + recordId;
            }

            // The 24 parameters are bound by position to strings[33]. The order is: id, two flags,
            // a blank, two owners, a blank, two logs, three options, five blanks, label,
            // description, type, weight, rank, owner, count. Count goes in as a String, while
            // type, weight and rank go in as Integer.
            String query = strings[33];
            db.execute(query,
                    new Object[]
                    {
                        new Long(recordId),
                        flg0, flg1, "",
                        os0, os1, "",
                        che0, che1,
                        opt0, opt1, opt2, "", "", "", "",
                        "", label,
                        description,
                        new Integer(type),
                        new Integer(weight),
                        new Integer(rank),
                        owner,
                        "" + count
                    });
            // Commit comes before auto-commit is switched back on, so all 24 values are stored in
            // one step.
            db.commit();
            db.setAutoCommit(true);
            return true;
        }
        catch (CalypsoException sqle)
        {
            try
            {
                db.setAutoCommit(true);
            }
            catch (Exception e)
            {
            }
            // Failures of persist are reported as message 57, unlike the 56 used by the other
            // write methods.
            throw new DataException(Messages.get(57));
        }
    }


    /**
     * Query the base row of this record.
     *
     * @return the matching rows.
     * @throws DataException if the query fails.
     */
    protected Vector queryBaseInfo() throws DataException
    {
        try
        {
            Vector data;

            String baseQuery;
            // recordId is appended directly to the query text instead of being bound as a
            // parameter.
            baseQuery = strings[27] + recordId;
            data = new Vector();
            // Eight column names in the order that loadRecord reads by position. Moving one shifts
            // identifier, owner, label and the other fields.
            data.add(strings[5]);
            data.add(strings[7]);
            data.add(strings[28]);
            data.add(strings[25]);
            data.add(strings[31]);
            data.add(strings[30]);
            data.add(strings[32]);
            data.add(strings[29]);

            return db.query(baseQuery, data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(Messages.get(58));
        }
    }


    private Vector queryFlags() throws DataException
    {
        try
        {
            Vector data;

            String query;
            // Three columns; loadRecord keeps only the first row as flagValues, and persist uses
            // its first two values.
            query = strings[78] + recordId;
            data = new Vector();
            data.add(strings[80]);
            data.add(strings[77]);
            data.add(strings[79]);


            return db.query(query, data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(Messages.get(58));
        }
    }

    private Vector queryOwners() throws DataException
    {
        try
        {
            Vector data;

            // Three columns; the first row becomes ownerValues, whose first two values persist
            // writes and getEncoded joins.
            String query = strings[22] + recordId;
            data = new Vector();
            data.add(strings[24]);
            data.add(strings[23]);
            data.add(strings[21]);
            return db.query(query, data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(Messages.get(58));
        }
    }

    private Vector queryOptions() throws DataException
    {
        try
        {
            Vector data;

            String query;
            // Eight columns; the first row becomes optionValues, and persist uses only its first
            // three values.
            query = strings[37] + recordId;
            data = new Vector();
            data.add(strings[34]);
            data.add(strings[39]);
            data.add(strings[40]);
            data.add(strings[42]);
            data.add(strings[38]);
            data.add(strings[41]);
            data.add(strings[36]);
            data.add(strings[35]);

            return db.query(query, data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(Messages.get(58));
        }
    }

    /**
     * Pull the log entries of this record out of the database.
     *
     * @return the matching rows.
     * @throws DataException if the query fails.
     */
    private Vector queryLogs() throws DataException
    {
        try
        {
            Vector data;
            // Two columns; the first row becomes logValues. Failures give message 43 rather than
            // the 58 used by the other loaders.
            String logQuery = strings[74] + recordId;
            data = new Vector();
            data.add(strings[73]);
            data.add(strings[72]);
            return db.query(logQuery, data);
        }
        catch (CalypsoException sqle)
        {
            throw new DataException(Messages.get(43));
        }
    }

    /**
     * Build the entry rows of this record, resolving the referenced
     * names and counting matches and mismatches.
     *
     * @return a vector of row vectors.
     * @throws DataException if the main query fails.
     */
    private Vector buildEntries() throws DataException
    {

        try
        {

            Vector data = new Vector();

            String logQuery = "";
            // Counters are zeroed before anything else, so they reflect only this build.
            errorCount = 0;
            warningCount = 0;

            // Each result row has four columns, and the first loop appends a fifth, a resolved
            // name, which the second loop reads as index 4.
            logQuery = strings[55] + recordId;

            data = new Vector();
            data.add(strings[65]);
            data.add(strings[64]);
            data.add(strings[56]);
            data.add(strings[48]);

            Vector mas2 = new Vector(0);
            Vector results0 = db.query(logQuery, data);
            long lastts = 0l;
            for (int i = 0; i < results0.size(); i++)
            {
                String query1 = "";
                // The column list is reused for the lookup query, so it is cleared first to hold
                // only that query's single column.
                data.removeAllElements();
                Vector row = (Vector) results0.get(i);

                // Column 2 is a number whose recordTypeOf category, 4, 2, 3 or 1, picks the lookup
                // query that wraps it. Any other category leaves query1 empty and appends "" as
                // the name.
                long currentTs = Long.parseLong((String) row.get(2));
                if (4 == recordTypeOf(currentTs))
                {
                    query1 = strings[60] + currentTs + strings[58];
                    data.add(strings[61]);
                }
                else if (2 == recordTypeOf(currentTs))
                {
                    query1 = strings[63] + currentTs + strings[62];
                    data.add(strings[51]);
                }
                else if (3 == recordTypeOf(currentTs))
                {
                    query1 = strings[67] + currentTs + strings[50];
                    data.add(strings[66]);
                }
                else if (1 == recordTypeOf(currentTs))
                {
                    query1 = strings[47] + currentTs + strings[59];
                    data.add(strings[7]);
                }
                Vector resultsu = new Vector(0);
                if (query1 != "")
                {
                    try
                    {
                        // Lookup failures are ignored, leaving resultsu empty so the formatted
                        // number is used as the name.
                        resultsu = db.query(query1, data);
                    }
                    catch (CalypsoException cle)
                    {
                    }

                    if (resultsu.size() > 0)
                    {
                        // The name is the first column of the first lookup row.
                        row.add((String) ((Vector) resultsu.get(0)).get(0));
                    }
                    else
                    {
                        row.add(Utils.formatValue("" + currentTs));
                    }

                    // In debug mode an extra empty element goes after the name.
                    if (debug)
                    {
                        row.add("");
                    }
                }

                else
                {
                    row.add("");
                }

                mas2.add(row);
                // In debug mode only the first row is processed; the second loop does the same.
                if (debug) break;
            }
            Vector final1 = new Vector(mas2.size());
            for (int i = 0; i < mas2.size(); i++)
            {

                Vector row = (Vector) mas2.get(i);
                Vector ourbuff = new Vector(row.size());
                // Columns 0 and 1 go through localize; below, text that equals the raw value
                // counts as not translated.
                String message = localize((String) row.get(0));
                String field = localize((String) row.get(1));
                int error = 0;
                if (strictMode)
                {
                    // In strict mode, untranslated messages get a prefix by category. Category 3
                    // and unknown categories fall to default and keep the message alone.
                    if (message.equals(row.get(0)))
                    {
                        switch (recordTypeOf(Long.parseLong(row.get(2).toString())))
                        {
                            case 1:
                                ourbuff.add(labelBundle.getString(strings[44]) + " " + message);
                                break;
                            case 2:
                                ourbuff.add(labelBundle.getString(strings[45]) + " " + message);
                                break;
                            case 4:
                                String str = Utils.formatValue(row.get(2).toString());

                                try
                                {
                                    // For category 4 the choice of prefix depends on which table
                                    // value Messages.get(0) matches, ignoring case. With no match,
                                    // strings[43] is joined to the message without a space.
                                    if (Messages.get(0).equalsIgnoreCase(strings[52]))
                                    {
                                        ourbuff.add(labelBundle.getString(strings[53]) + " " + message);
                                    }
                                    else if (Messages.get(0).equalsIgnoreCase(strings[57]))
                                    {
                                        ourbuff.add(labelBundle.getString(strings[46]) + " " + message);
                                    }
                                    else
                                    {
                                        ourbuff.add(strings[43] + message);
                                    }

                                }
                                catch (NumberFormatException e)
                                {
                                    ourbuff.add(message);
                                }
                                break;
                            default:
                                ourbuff.add(message);
                        }
                    }
                    else
                    {
                        ourbuff.add(labelBundle.getString(strings[49]) + " " + message);

                    }

                    // An untranslated field adds to errorCount and a translated one to
                    // warningCount. For example, three rows with two translated fields give
                    // errorCount 1 and warningCount 2.
                    if (field.equals(row.get(1)))
                    {
                        ourbuff.add(labelBundle.getString(strings[54]) + " " + field);
                        errorCount++;
                    }
                    else
                    {
                        ourbuff.add(labelBundle.getString(strings[49]) + " " + field);
                        warningCount++;
                    }

                }
                else
                {
                    // Outside strict mode both texts are added without prefixes, and neither
                    // counter changes.
                    ourbuff.add(message);
                    ourbuff.add(field);
                    if (summaryMode)
                    {
                        // In summary mode an untranslated field marks the row with 1.
                        if (field.equals(row.get(1)))
                        {
                            error = 1;
                        }
                    }
                }
                // Each output row holds the message, the field, the formatted number, column 3 and
                // the appended name, plus the 0 or 1 flag in summary mode.
                ourbuff.add(Utils.formatValue((String) row.get(2)));
                ourbuff.add(row.get(3));
                ourbuff.add(row.get(4));
                if (summaryMode)
                {
                    ourbuff.add(error + "");
                }

                final1.add(ourbuff);

                if (debug) break;
            }
            return final1;
        }
        catch (CalypsoException sqle)
        {
            // Only the main query failing reaches this message 59; lookup failures were already
            // absorbed above.
            throw new DataException(Messages.get(59));
        }
    }

    private void resetFields(long iid)
    {
        // we destroy all our fields
        optionValues = new Vector(0);
        // strictMode, summaryMode, count and the two counters are not touched here, so
        // construction keeps the mode chosen by the constructor. owner ends as "", which persist
        // later replaces with the id.
        ownerValues = new Vector(0);
        flagValues = new Vector(0);
        logValues = new Vector(0);
        label = "";
        description = "";
        type = 0;
        rank = 0;
        weight = 0;
        entries = new Vector(0);
        // we set up the identity stuff
        identifier = "";
        timestamp = 0;
        revision = 0;

        // flag field
        flags = 0;
        owner = "";
    }

    public int getCount()
    {
        return count;
    }

    /**
     * Negative values are ignored.
     */
    public void setCount(int countIn)
    {
        // Any value below zero is ignored; zero is accepted.
        if (countIn > -1)
        {
            count = countIn;
        }
    }


    public String lookupMessage(String key)
    {
        // Gives outside code the same localize lookup that buildEntries uses.
        return localize(key);
    }

    public void enableSummaryMode()
    {
        // buildEntries reads this flag during loadRecord, so it must be called before the load to
        // affect entries.
        summaryMode = true;
    }

    public int getErrorCount()
    {
        // Both counts are set by the last buildEntries and stay zero unless strictMode is on.
        return errorCount;
    }

    public int getWarningCount()
    {
        return warningCount;
    }

    /**
     * Lookup the short label text for a property
     *
     * @param ikey the message property name.
     * @param idefault the text to use if the property is missing.
     * @return the bundle text, or idefault if it cannot be read.
     */
    private String lookupLabel(String ikey, String idefault)
    {
        // The initial " " is replaced on both paths below.
        String returnvalue =
                " ";
        try
        {
            returnvalue =
                    messageBundle.getString(ikey);

        }
        catch (Exception e)
        {
            // Any failure, including a missing key, is logged to stderr and the caller's default
            // is used instead.
            System.err.println(strings[20] + e.getMessage());
            returnvalue = idefault;
        }
        return returnvalue;
    }

    // first decoding step: single characters get a fixed mask
    private static char[] xorString(String str)
    {
        // Works on the array in place and returns the same array.
        char[] c = str.toCharArray();
        // An empty string comes back unchanged.
        if (c.length == 0) return c;
        if (c.length < 2)
        {
            // Only a one-character string is masked with 0x1a; longer strings are left as they
            // are.
            c[0] ^= 0x1a;
        }
        return c;
    }

    // second decoding step: every character is masked by a five-key cycle
    private static String xorChars(char[] ch)
    {
        int offset;
        for (int i = 0; i < ch.length; i++)
        {
            // The key for position i is chosen by i % 5; for example, i = 7 gives 2 and the key
            // 'G'. XOR with the same key twice gives back the original character.
            switch (i % 5)
            {
                case 0:
                    offset = 'n';
                    break;
                case 1:
                    offset = '(';
                    break;
                case 2:
                    offset = 'G';
                    break;
                case 3:
                    offset = 'P';
                    break;
                default:
                    offset = 26;
                    break;
            }

            ch[i] ^= offset;
        }
        // Interning lets equal table texts share one String instance.
        return new String(ch).intern();
    }
}
