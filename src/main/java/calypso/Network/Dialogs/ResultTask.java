/*
 * When run, builds a result from two strings prepared once in the static block and applies it to
 * the owning dialog.
 */
package calypso.Network.Dialogs;

class ResultTask implements Runnable {
  private final UpgradeDialog owner;
  private static String[] strings;

  static {
    // Entries match the encoded array by index; run passes entries 0 and 1 to createResult.
    String[] decoded = new String[2];
    String[] encoded = new String[]{"", ""};
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      int pos = 0;
      // XOR each character with a key that repeats every five positions
      if (chars.length > 0) do {
        // The key depends only on position: position 7 gives 7 % 5 = 2, so key 14.
        int key;
        switch (pos % 5) {
          case 0:
            key = 119;
            break;
          case 1:
            key = 121;
            break;
          case 2:
            key = 14;
            break;
          case 3:
            key = 120;
            break;
          default:
            key = 111;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
      } while (pos < chars.length);
      // Interning makes equal decoded strings share one instance.
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
  }

  ResultTask (UpgradeDialog owner) {
    this.owner=owner;
  }

  public void run() {
    UpgradeDialog.applyResult(owner, UpgradeDialog.createResult(owner, strings[0], strings[1]));
  }
}
