package calypso.Network;

import java.util.Vector;

/**
 * The state of one entry as its host holds it: version, name, value, type, members
 * (each [name, Integer kind]), attributes and properties.
 */
public class EntryState {
    private int version;
    private String name = "";
    private String value = "";
    private Integer type = Integer.valueOf(0);
    private Vector members = new Vector();
    private Vector attributes = new Vector();
    private Vector properties = new Vector();

    public EntryState() {
    }

    public EntryState(int version, String name, String value, Integer type) {
        this.version = version;
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Integer getType() {
        return type;
    }

    public String getAttributes() {
        return attributes.toString();
    }

    public String getProperties() {
        return properties.toString();
    }

    public Vector getMembers() {
        return members;
    }

    public Vector getMembersOfKind(int kind) {
        Vector result = new Vector();
        for (int i = 0; i < members.size(); i++) {
            Vector member = (Vector) members.get(i);
            if (((Integer) member.get(1)).intValue() == kind) {
                result.add(member);
            }
        }
        return result;
    }

    public void setMembers(Vector members) {
        this.members = members;
    }

    public void setAttributes(Vector attributes) {
        this.attributes = attributes;
    }

    public void setProperties(Vector properties) {
        this.properties = properties;
    }
}
