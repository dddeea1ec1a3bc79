package calypso;

import java.util.Vector;

import calypso.proxies.ProxyRecord;

/** A stored record item of the tree (node type 20). */
public class RecordItem extends ProxyRecord implements SyncRecord {
    public static final int FAMILY = 20;
    static final String MEMBERS = "SELECT member, member_kind FROM record_group_member WHERE group_id = ? ORDER BY member";

    private Object value = "";
    private int type;
    private Vector members;
    private Vector attributes = new Vector();
    private Vector properties = new Vector();

    public RecordItem(DbSession db) {
        super(db, null);
    }

    public RecordItem(RemoteService db, String id) {
        super(db, id);
    }

    /** Rows [name, id] of all record items. */
    public Vector listNames() throws DataException {
        return list(FAMILY, 0);
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Vector getAttributes() {
        return attributes;
    }

    public Vector getProperties() {
        return properties;
    }

    /** The record's members as a synchronisation sends them, each [name, Integer kind]. */
    public Vector getMembers() {
        if (members == null) {
            members = new Vector();
            Vector columns = new Vector();
            columns.add("member");
            columns.add("member_kind");
            try {
                Vector rows = db.queryRowsWithParams(MEMBERS, new Object[] {Integer.valueOf(id.trim())}, columns);
                for (int i = 0; i < rows.size(); i++) {
                    Vector row = (Vector) rows.get(i);
                    Vector member = new Vector(2);
                    member.add(row.get(0));
                    member.add(Integer.valueOf((String) row.get(1)));
                    members.add(member);
                }
            } catch (Exception e) {
                Debug.log(true, e.getMessage());
            }
        }
        return members;
    }

    public int getMemberCount() {
        return getMembers().size();
    }

    public Vector getMembersOfKind(int kind) {
        Vector result = new Vector();
        for (int i = 0; i < getMembers().size(); i++) {
            Vector member = (Vector) getMembers().get(i);
            if (((Integer) member.get(1)).intValue() == kind) {
                result.add(member);
            }
        }
        return result;
    }
}
