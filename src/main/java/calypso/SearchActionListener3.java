/*
 * Action handler for an ExtendedSettingsRecord that marks the record busy and checks the number of
 * selected values in chosenData. An invalid count shows a message from two resource keys;
 * otherwise ListTransfer2.moveSelectedAndCollect runs over the record's lists and fills sourceSet.
 * On success, chosenData is copied into savedData, the settings panel applies a lookup on
 * sourceSet, and the record is marked modified and savable. Busy is reset on both exits.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SearchActionListener3
    implements ActionListener {

  private final ExtendedSettingsRecord target;

  private static String[] strings;

  static {
    // Builds both resource keys for showMessage by XORing each character with a key character
    // picked by its index modulo 5, then interning the result.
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

  SearchActionListener3(ExtendedSettingsRecord owner) {
    target = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ExtendedSettingsRecord.setBusy(target, true);
    int itemCount = target.chosenData.getSelectedValues().length;
    if (ExtendedSettingsRecord.isCountInvalid(target, itemCount)) {
      ExtendedSettingsRecord.showMessage(target,
                   target.labelBundle.getString(strings[0]),
                   target.labelBundle.getString(strings[1]));
      // Reset here as well, because the early return skips the setBusy call at the end.
      ExtendedSettingsRecord.setBusy(target, false);
      return;
    }
    Vector sourceSet = new Vector(0);
    boolean moved = ListTransfer2.moveSelectedAndCollect(target.availableList, target.chosenList, target.availableItems, target.chosenItems, target.chosenData, sourceSet);
    // The follow-up steps run only when the transfer reports that something moved; otherwise the
    // record is left unmodified.
    if (moved) {
      ListTransfer.transferSelected(target.chosenData, target.savedData);
      target.settingsPanel.applyLookup(sourceSet, true,
                              0);
      target.setModified(true);
      target.setSaveEnabled(true);
    }
    ExtendedSettingsRecord.setBusy(target, false);
  }

}
