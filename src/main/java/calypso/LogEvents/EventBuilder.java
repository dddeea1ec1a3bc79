package calypso.LogEvents;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds the 127-byte event records that the records send: 20 header bytes, the kind at 20,
 * the record id at 21, two 30-byte texts at 29 and 59, an 8-byte value at 89 and a 30-byte
 * text at 97 (the layout that {@link calypso.LogEvents.Events.ReportEvent} decodes).
 */
public class EventBuilder {
    public static final byte OWNER_CHANGE = 1;
    public static final byte PROFILE_CHANGE = 2;
    public static final byte SINGLE = 3;
    public static final byte MULTI = 4;

    /** An owner change of a record: the old owner, the new one and the record's id. */
    public byte[] build(String oldOwner, String newOwner, long recordId) {
        return record(OWNER_CHANGE, recordId, oldOwner, newOwner);
    }

    /** A profile change: the old profile, the new one and the profile's id. */
    public byte[] profileChange(String oldProfile, String newProfile, long id) {
        return record(PROFILE_CHANGE, id, oldProfile, newProfile);
    }

    /** The end of a process over one source. */
    public byte[] buildSingle() {
        return record(SINGLE, 0, "", "");
    }

    /** The end of a process over all sources. */
    public byte[] buildMulti() {
        return record(MULTI, 0, "", "");
    }

    private static byte[] record(byte kind, long id, String first, String second) {
        ByteBuffer data = ByteBuffer.allocate(127);
        data.put(20, kind).putLong(21, id);
        text(data, 29, first);
        text(data, 59, second);
        return data.array();
    }

    private static void text(ByteBuffer data, int offset, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        data.put(offset, bytes, 0, Math.min(bytes.length, 30));
    }
}
