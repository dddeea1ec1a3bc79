/*
 * Table with type code 23 whose model is a ProxyListModel built over a Lifecycle. updateModel
 * wraps the given Lifecycle and installs the result with setModel. Any exception is caught and
 * printed to standard error. If the ProxyListModel constructor throws, setModel is never called.
 */
package calypso;

public class ListTable extends BaseTable {

  public ListTable(SelectionChangeListener3  listener,
                    MouseHandler2                   mouseHandler,
                    Lifecycle                           m,
                    Preferences                  p) {
    super(listener, mouseHandler, m, p);
    // Set after super returns, so it replaces any value BaseTable assigned.
    tableType = 23;
  }


  public void updateModel(Lifecycle m) {
    try {
      ProxyListModel   model = new ProxyListModel(m);
      setModel(model);
    } catch (Exception e) {
      System.err.println(errorMessage);
    }
  }

  // Strings are stored XOR-encoded with a five-value key.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int i=0; i<chars.length; i++) {
      int key;
      // Each character is XORed with one of five keys chosen by its index modulo 5. Applying
      // decode twice gives back the input, and the result is interned.
      switch (i % 5) {
        case 0: key = 69; break;
        case 1: key = 64; break;
        case 2: key = 53; break;
        case 3: key = 63; break;
        default: key = 79; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static String errorMessage =
      decode("");
}
