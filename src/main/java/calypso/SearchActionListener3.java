package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SearchActionListener3
    implements ActionListener {

  private final EditPanel target;

  private static String[] strings;

  static {
    String[] poolStrings = new String[2];
    char[] raw_Enc = "".toCharArray();
    int j = raw_Enc.length;
    int num1 = 0;
    int num2 = j;

    if (num2 > 0) do {
      raw_Enc[num1] ^= (char) ( (num1 % 5)
          == 0 ? 'L' : (num1 % 5) == 1 ? 'h' : (num1 % 5) == 2 ? '\r' :
          (num1 % 5) == 3 ? 'V' : ';');
      num1++;
    }
    while (num2 > num1);
    poolStrings[0] = (new String(raw_Enc)).intern();
    raw_Enc = "".toCharArray();
    j = raw_Enc.length;
    num1 = 0;
    num2 = j;
    if (num2 > 0) do {
      raw_Enc[num1] ^= (char) ( (num1 % 5)
          == 0 ? 'L' : (num1 % 5) == 1 ? 'h' : (num1 % 5) == 2 ? '\r' :
          (num1 % 5) == 3 ? 'V' : ';');
      num1++;
    }
    while (num2 > num1);
    poolStrings[1] = (new String(raw_Enc)).intern();
    strings = poolStrings;
  }

  SearchActionListener3(EditPanel owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    EditPanel.setBusy(target, true);
    int itemCount = target.sourceList.getSelectedValues().length;
    if (EditPanel.isCountInvalid(target, itemCount)) {
      EditPanel.showMessage(target,
                   target.labelBundle.getString(strings[0]),
                   target.labelBundle.getString(strings[1]));
      EditPanel.setBusy(target, false);
      return;
    }
    Vector sourceSet = new Vector(0);
    boolean moved = ListTransfer2.moveSelectedAndCollect(target.sourceKeys,
        target.sourceValues, target.targetKeys, target.targetValues,
        target.sourceList, sourceSet);
    if (moved) {
      ListTransfer.transferSelected(target.sourceList, target.targetList);
      target.settingsPanel.addEntries(sourceSet, true,
                              0);
      target.updateState(true);
      target.updateButtons(true);
    }
    EditPanel.setBusy(target, false);
  }

}
