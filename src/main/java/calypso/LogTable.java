/*
 * Table with type code 27 whose model is a ProxyTableModel built over a Lifecycle. updateModel
 * wraps the given Lifecycle and installs the result with setModel. Any exception is caught and
 * printed to standard error, with its text appended to errorPrefix. If the ProxyTableModel
 * constructor throws, setModel is never called.
 */
package calypso;

public class LogTable extends BaseTable {

  public LogTable(SelectionChangeListener3  listener,
                    MouseHandler2                   mouseHandler,
                    Lifecycle                           m,
                    Preferences                  p) {
    super(listener, mouseHandler, m, p);
    // Set after super returns, so it replaces any value BaseTable assigned.
    tableType = 27;
  }


  public void updateModel(Lifecycle m) {
    try {
      ProxyTableModel   model = new ProxyTableModel(m);

        setModel(model);
    } catch (Exception e) {
      System.err.println(errorPrefix+e);
    }
  }

  // Strings are stored XOR-encoded with a five-value key.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int i=0; i<chars.length; i++) {
      int key;
      switch (i % 5) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so decoding
        // twice gives back the input.
        case 0: key = 58; break;
        case 1: key = 102; break;
        case 2: key = 101; break;
        case 3: key = 114; break;
        default: key = 122; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static String errorPrefix =
      decode("");
}
