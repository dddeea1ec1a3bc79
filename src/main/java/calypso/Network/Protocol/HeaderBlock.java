/*
 * Holds a 16-byte header made of four big-endian 4-byte words, plus optional extra bytes, and
 * loads key and value string tables from a resource bundle. Received bytes go through the
 * byte-array constructor, which fills the words and then calls loadKeys and loadValues. The int
 * constructor builds a header to send and skips both bundle lookups. Static setup builds
 * lookupStrings through xorChars then xorString and opens messages before any instance exists, and
 * both loaders and getKey depend on that. encode writes back only the four words, never the extra
 * bytes.
 */
package calypso.Network.Protocol;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class HeaderBlock {

    static ResourceBundle messages;
    protected static final int INT_BYTES = 4;
    /**
     * These are the defaults kept when loadKeys cannot replace them. They come from lookupStrings,
     * which is ready because static setup runs before any instance field is initialised.
     */
    private String[] keys = new String[]{HeaderBlock.lookupStrings[8], HeaderBlock.lookupStrings[7],
            HeaderBlock.lookupStrings[6]};
    /**
     * Index 0 stays an empty string even after loadValues, so bundle tokens start at index 1.
     */
    private String[] values = new String[]{""};
    private byte[] firstWord = new byte[4];
    private byte[] secondWord = new byte[HeaderBlock.INT_BYTES];
    private byte[] thirdWord = new byte[HeaderBlock.INT_BYTES];
    private byte[] fourthWord = new byte[HeaderBlock.INT_BYTES];
    public static final int TYPE_SIMPLE = 1;
    public static final int MAGIC_NUMBER = 5194;
    private int OFFSET_FIRST = 0;
    private int OFFSET_SECOND = (OFFSET_FIRST + INT_BYTES);
    private int OFFSET_THIRD = (OFFSET_SECOND + INT_BYTES);
    private int OFFSET_FOURTH = (OFFSET_THIRD + INT_BYTES);
    /**
     * Word offsets come to 0, 4, 8 and 12 from INT_BYTES, while the extra bytes start at 20, past
     * bytes 16 to 19.
     */
    private int OFFSET_EXTRA = 20;
    protected static int WORD_COUNT = 4;
    final byte MARKER = (byte) 0x80;
    protected byte[] raw;
    private byte[] extra;
    private static String[] lookupStrings;

    // First decoding pass: strings shorter than two characters get their first character flipped
    private static char[] xorChars(String encrypted) {
        char[] buffer = encrypted.toCharArray();
        if (buffer.length == 0) return buffer;
        int length;
        do {
            length = buffer.length;
            if (length >= 2)
                return buffer;
        } while (length == 0);
        buffer[0] ^= 0x4b;
        return buffer;
    }

    // Second decoding pass: cyclic XOR over every character
    private static String xorString(char[] buffer) {
        if (buffer.length == 0) return "";
        int c = 0;
        do {
            char character = buffer[c];
            char key;

            // The key repeats every five positions, so character 7 uses the key for 7 % 5 = 2.
            switch (c % 5) {
                case 0:
                    key = 'C';
                    break;
                case 1:
                    key = 'u';
                    break;
                case 2:
                    key = 'e';
                    break;
                case 3:
                    key = 'M';
                    break;
                default:
                    key = 'K';
            }

            buffer[c] = (char) (character ^ key);
            c++;
        } while (c < buffer.length);

        return new String(buffer).intern();
    }

    static {
        HeaderBlock.lookupStrings = new String[]{xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")),
                xorString(xorChars("")), xorString(xorChars("")),
                xorString(xorChars("")), xorString(xorChars(""))};


        // The bundle name is decoded the same way. If getBundle finds no bundle it throws
        // MissingResourceException, which makes class initialisation fail.
        HeaderBlock.messages = ResourceBundle.getBundle(xorString(xorChars("")));
        HeaderBlock.WORD_COUNT = 4;
    }

    public HeaderBlock(byte[] fourthWord, int secondWord, int thirdWord) {
        // The caller's array is kept, not copied, and firstWord stays all zero. Negative ints
        // leave the second or third word at zero.
        this.fourthWord = fourthWord;
        this.setSecondWord(secondWord);
        this.setThirdWord(thirdWord);
    }

    public HeaderBlock(byte[] bytes) {
        // Arrays under 16 bytes leave all four words zero but are still kept in raw.
        if (bytes.length >= HeaderBlock.WORD_COUNT * INT_BYTES) {
            System.arraycopy(bytes, this.OFFSET_FIRST, firstWord, 0, INT_BYTES);
            System.arraycopy(bytes, this.OFFSET_SECOND, secondWord, 0, INT_BYTES);
            System.arraycopy(bytes, this.OFFSET_THIRD, thirdWord, 0, INT_BYTES);
            System.arraycopy(bytes, this.OFFSET_FOURTH, fourthWord, 0, INT_BYTES);
            // Extra bytes are read only when the fourth word, starting at byte 12, begins with
            // 0x80 and at least 24 bytes exist. For example, a 24-byte array with byte 12 set to
            // 0x80 yields extra from bytes 20 to 23.
            if (fourthWord[0] == MARKER
                    && bytes.length >= HeaderBlock.WORD_COUNT * INT_BYTES + 8) {
                extra = new byte[INT_BYTES];
                System.arraycopy(bytes, this.OFFSET_EXTRA, extra, 0,
                        extra.length);
            }
        }
        raw = bytes;
        loadKeys();
        loadValues();
    }

    private void setSecondWord(int n) {
        // Negative values are ignored, leaving the previous bytes in place.
        if (n < 0) {
            return;
        }
        secondWord[0] = (byte) (n >>> 24 & 0xff);
        secondWord[1] = (byte) (n >>> 16 & 0xff);
        secondWord[2] = (byte) (n >>> 8 & 0xff);
        secondWord[3] = (byte) (n >>> 0 & 0xff);
    }

    private void setThirdWord(int n) {
        if (n < 0) {
            return;
        }
        thirdWord[0] = (byte) (n >>> 24 & 0xff);
        thirdWord[1] = (byte) (n >>> 16 & 0xff);
        thirdWord[2] = (byte) (n >>> 8 & 0xff);
        thirdWord[3] = (byte) (n >>> 0 & 0xff);
    }

    /**
     * The high byte comes first, so 5194 becomes 0, 0, 20, 74.
     */
    public static byte[] toBytes(int n) {
        byte[] n2 = new byte[4];
        n2[0] = (byte) (n >>> 24 & 0xff);
        n2[1] = (byte) (n >>> 16 & 0xff);
        n2[2] = (byte) (n >>> 8 & 0xff);
        n2[3] = (byte) (n >>> 0 & 0xff);
        return n2;
    }

    public static int fromBytes(byte[] n2) {
        int n = 0;
        // Any array not exactly four bytes long yields 0. Each byte is masked with 0xff, so 0x80
        // contributes 128 instead of a negative value.
        if (n2.length == 4) {
            n |= (n2[0] & 0xff) << 24;
            n |= (n2[1] & 0xff) << 16;
            n |= (n2[2] & 0xff) << 8;
            n |= (n2[3] & 0xff) << 0;
        }
        return n;
    }

    public byte[] getFourthWord() {
        return fourthWord;
    }

    public int getSecondValue() {
        return new ByteEncoder().bytesToInt(secondWord);
    }

    public int getThirdValue() {
        return new ByteEncoder().bytesToInt(thirdWord);
    }

    public byte[] getFirstWord() {
        return firstWord;
    }

    public byte[] getExtra() {
        return extra;
    }

    public int getHeaderSize() {
        return HeaderBlock.WORD_COUNT * INT_BYTES;
    }

    public byte[] encode() {
        int position = 0;
        // Output is always 16 bytes, and neither extra nor raw is written.
        byte[] encoded = new byte[HeaderBlock.WORD_COUNT * INT_BYTES];
        System.arraycopy(firstWord, 0, encoded, position, INT_BYTES);
        System.arraycopy(secondWord, 0, encoded, (position + INT_BYTES), INT_BYTES);
        System.arraycopy(thirdWord, 0, encoded, (position + 2 * INT_BYTES), INT_BYTES);
        System.arraycopy(fourthWord, 0, encoded, (position + 3 * INT_BYTES), INT_BYTES);
        return encoded;
    }

    public String getKey(int index) {
        if (index > -1 && index < keys.length) {
            return keys[index];
        }
        // Out-of-range indexes, including negatives, get a fixed fallback string from
        // lookupStrings.
        return HeaderBlock.lookupStrings[9];
    }

    private void loadKeys() {
        // flowState is read once. When it is non-zero the loop stops after the first token, keys
        // holds only that token, and the method ends in the catch branch.
        int flow = ByteEncoder.flowState;
        try {
            StringTokenizer tokenizer = new StringTokenizer(
                    HeaderBlock.messages.getString(HeaderBlock.lookupStrings[5]), "");
            int c = tokenizer.countTokens();
            if (c > 0) {
                // The defaults are dropped as soon as at least one token exists.
                keys = new String[c];
                for (int n = 0; n < c; ++n) {
                    keys[n] = tokenizer.nextToken();
                    if (flow != 0) {
                        break;
                    }
                }
                if (flow == 0) {
                    return;
                }
            }
            // This is reached when the bundle value has no tokens or flowState is non-zero. Like a
            // missing bundle key, it is caught below and only logged, so construction continues
            // with whatever keys holds.
            throw new Exception(String.valueOf(HeaderBlock.lookupStrings[3]) + tokenizer + "");
        } catch (Exception e) {
            System.err.println(String.valueOf(calypso.Utilities.Utils.logPrefix())
                    + HeaderBlock.lookupStrings[2] + HeaderBlock.lookupStrings[0]
                    + HeaderBlock.lookupStrings[4] + e.getMessage());
        }
    }

    private void loadValues() {
        int flow = ByteEncoder.flowState;
        try {
            StringTokenizer tokenizer = new StringTokenizer(
                    HeaderBlock.messages.getString(HeaderBlock.lookupStrings[1]), "");
            int c = tokenizer.countTokens();
            if (c > 0) {
                // One extra slot keeps index 0 free, so c tokens land at indexes 1 to c.
                values = new String[c + 1];
                values[0] = "";
                for (int n = 0; n < c; ++n) {
                    values[n + 1] = tokenizer.nextToken();
                    if (flow != 0) {
                        break;
                    }
                }
                if (flow == 0) {
                    return;
                }
            }
            throw new Exception(String.valueOf(HeaderBlock.lookupStrings[3]) + tokenizer + "");
        } catch (Exception e) {
            System.err.println(String.valueOf(calypso.Utilities.Utils.logPrefix())
                    + HeaderBlock.lookupStrings[2] + HeaderBlock.lookupStrings[0]
                    + HeaderBlock.lookupStrings[4] + e.getMessage());
        }
    }

    public String getValue(int n) {
        // Out-of-range indexes, including negatives, return an empty string instead of throwing.
        if (n > -1 && n < values.length) {
            return values[n];
        }
        return "";
    }
}
