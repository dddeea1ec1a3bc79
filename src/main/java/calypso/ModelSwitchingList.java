/*
 * Record table whose loadData installs one of three table models for the given view by mode: 1
 * selects RecordTableModel, 2 EventListModel and 3 RecordDetailTableModel, while any other mode
 * leaves the model unchanged.
 */
package calypso;

public class ModelSwitchingList
    extends RecordTable {

  private static String messagePrefix;
  static {
    char[] raw_Enc = "".toCharArray();
    int j = raw_Enc.length;
    int num1 = 0;
    int num2 = j;

    if (num2 > 0) do {
      raw_Enc[num1] ^= (char) ( (num1 % 5)
          == 0 ? 'p' : (num1 % 5) == 1 ? 'Q' : (num1 % 5) == 2 ? 'U' :
          (num1 % 5) == 3 ? 'V' : 'k');
      num1++;
    }
    while (num2 > num1);
    messagePrefix = (new String(raw_Enc)).intern();
  }

  public ModelSwitchingList(Lifecycle view, int mode) {
    super(view, mode);
  }

  public void loadData(Lifecycle view, int mode) {
    boolean debug = DebugFlags.active;

    try {
      switch (mode) {
        case 1:
          setModel(new RecordTableModel(view));
          if (!debug) {
            return;
          }
        case 2:
          setModel(new EventListModel(view));
          if (!debug) {
            return;
          }
        case 3:
          setModel(new RecordDetailTableModel(view));
          return;
        default:
          return;
      }
    }
    catch (Exception Ex) {
      // A model that fails to build is only reported on standard error after the prefix set in the
      // static block, and the current model stays in place.
      System.err.println(messagePrefix + Ex);
    }
  }
}
