/*
 * Parses a received packet into fields held by its ChallengeRequest superclass and offers getters
 * and checks over them. The constructor stores the bytes and runs parseRecords, which reads an id
 * through ByteEncoder and decodes a name from bytes 20 to 49. It then walks typed records from
 * byte 51, adding each record method's result to a running position. Static setup fills
 * lookupTable, which getBitValue uses for its upper four masks.
 */
package calypso.Network.Protocol;

import java.util.Vector;

public class PacketParser extends ChallengeRequest implements HostInfo {

    private static String[] lookupTable;

    // Decodes the XOR-obfuscated lookup strings
    static {
        // Each of the four blocks below XORs its input with a repeating five-character key chosen
        // by position modulo 5, then interns the result.
        String[] decodedItems = new String[4];
        {
            String encrypted = "";
            char[] buffer = encrypted.toCharArray();
            int c = 0;
            // The length guard skips the do-while for an empty input, which would otherwise read
            // buffer[0] before any check.
            if (buffer.length > 0) do {
                char character = buffer[c];
                char key;

                switch (c % 5) {
                    case 0:
                        key = 'H';
                        break;
                    case 1:
                        key = ')';
                        break;
                    case 2:
                        key = 'L';
                        break;
                    case 3:
                        key = ')';
                        break;
                    default:
                        key = '?';
                }

                buffer[c] = (char) (character ^ key);
                c++;
            } while (c < buffer.length);
            decodedItems[0] = new String(
                    buffer).intern();
        }
        {
            String encrypted = "";
            char[] buffer = encrypted.toCharArray();
            int c = 0;
            if (buffer.length > 0) do {
                char character = buffer[c];
                char key;

                switch (c % 5) {
                    case 0:
                        key = 'H';
                        break;
                    case 1:
                        key = ')';
                        break;
                    case 2:
                        key = 'L';
                        break;
                    case 3:
                        key = ')';
                        break;
                    default:
                        key = '?';
                }

                buffer[c] = (char) (character ^ key);
                c++;
            } while (c < buffer.length);
            decodedItems[1] = new String(
                    buffer).intern();
        }
        {
            String encrypted = "";
            char[] buffer = encrypted.toCharArray();
            int c = 0;
            if (buffer.length > 0) do {
                char character = buffer[c];
                char key;

                switch (c % 5) {
                    case 0:
                        key = 'H';
                        break;
                    case 1:
                        key = ')';
                        break;
                    case 2:
                        key = 'L';
                        break;
                    case 3:
                        key = ')';
                        break;
                    default:
                        key = '?';
                }

                buffer[c] = (char) (character ^ key);
                c++;
            } while (c < buffer.length);
            decodedItems[2] = new String(
                    buffer).intern();
        }
        {
            String encrypted = "";
            char[] buffer = encrypted.toCharArray();
            int c = 0;
            if (buffer.length > 0) do {
                char character = buffer[c];
                char key;

                switch (c % 5) {
                    case 0:
                        key = 'H';
                        break;
                    case 1:
                        key = ')';
                        break;
                    case 2:
                        key = 'L';
                        break;
                    case 3:
                        key = ')';
                        break;
                    default:
                        key = '?';
                }

                buffer[c] = (char) (character ^ key);
                c++;
            } while (c < buffer.length);
            decodedItems[3] = new String(
                    buffer).intern();
        }
        lookupTable = decodedItems;
    }

    public PacketParser(byte[] data) {
        super(data);
        // data must be set before parseRecords, which reads it throughout.
        this.data = data;
        parseRecords();
    }

    /**
     * Returns true when the length is wrong, with byte 2 giving the size of what follows the
     * three-byte prefix. For example, if toUnsigned(data[2]) is 7, only a 10-byte array returns
     * false, and arrays under three bytes always return true.
     */
    public boolean checkLength() {
        long length = 0;
        if (data.length < 3) {
            return true;
        }
        length = toUnsigned(data[2]);

        if (data.length != length + 3) {
            return true;
        } else {
            return false;
        }
    }

    public Vector getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getFlags() {
        return flags;
    }

    public Vector getSegments() {
        return segments;
    }

    public Vector getRecords() {
        return records;
    }

    public Vector getBlocks() {
        return blocks;
    }

    public String getName() {
        return name;
    }

    public int getBitValue(int level, int position) {
        int value = 0;

        // position runs from 1 to 8 and picks one mask; any other position, or a level at or past
        // bitFields.length, returns 0.
        if (level < bitFields.length && (position >= 1 && position <= 8)) {
            String[] bits = new String[]{"1", "2", "4", "8", lookupTable[2], lookupTable[3], lookupTable[1],
                    lookupTable[0]};

            // The masked bit is shifted down to bit 0. For example, position 3 uses mask 4, and
            // with bitFields[level] = 6 the result is 4 >>> 2 = 1.
            int v = Integer.parseInt(bits[position - 1].toString());
            value = v & bitFields[level];
            value >>>= (position - 1);
        }

        return value;
    }

    private void parseRecords() {
        int flow = ByteEncoder.flowState;
        int shift = 0;
        ByteEncoder decoder = new ByteEncoder(data);
        // headerLength is 30, so the name buffer covers bytes 20 to 49 and records start after
        // that.
        int headerLength = 20 + 10, pos;
        byte[] name = new byte[headerLength];
        // Packets shorter than 50 bytes copy only what exists, leaving the rest of the name zero,
        // and packets of 20 bytes or fewer copy nothing.
        if (data.length > 20) {
            System.arraycopy(data, 20, name, 0, Math.min(name.length, data.length - 20));
        }
        id = decoder.getId();
        this.name = decodeName(name, id);
        // shift holds the absolute position reached by the last record. Starting it at 50 makes
        // the first iteration jump to 51.
        shift = 50;

        // With a non-zero flow state every case falls through to the next one and the walk ends
        for (pos = 50; pos > 0 && pos < data.length; ++pos) {
            // pos is forced to 51 only while shift is still 50, so the first type byte is read at
            // index 51.
            if (shift == 50)
                pos = 51;

            if (pos >= data.length)
                break;

            switch (data[pos]) {
                case 2:
                    // The returned amount is added to shift and pos jumps there, and the loop's
                    // ++pos then moves one past it. For example, a type-2 record at 51 returning
                    // 12 sets shift to 62, and the next type byte is read at 63.
                    shift += parseType2Record(pos);
                    pos = shift;
                    if (flow == 0)
                        break;
                case 3:
                    shift += parseType3Record(pos);
                    pos = shift;
                    if (flow == 0)
                        break;
                case 5:
                    shift += parseType5Record(pos);
                    pos = shift;
                    if (flow == 0)
                        break;
                case 6:
                    shift += parseType6Record(pos);
                    pos = shift;
                    if (flow == 0)
                        break;
                case 11:
                    shift += parseType11Record(pos);
                    pos = shift;
                    if (flow == 0)
                        break;
                case 10:
                    // Type 10 skips ahead by the signed byte just before it. A negative byte moves
                    // pos backwards, and the loop stops once pos is no longer positive.
                    pos += data[pos - 1];
                    shift = pos;
                    if (flow != 0)
                        return;
                    break;
                // Any other type byte ends parsing, so everything after it is ignored.
                default:
                    return;
            }

            if (flow != 0)
                break;
        }
    }

}
