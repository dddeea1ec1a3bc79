/*
 * Applies one progress message to the upgrade dialog: the first character picks the target and the
 * rest is the payload. Each message is logged at finest level with a class-wide prefix before it
 * is dispatched. Depending on the marker, it updates a label or progress bar, reports a download
 * status, or appends text to the dialog's messages.
 */
package calypso.Network.Dialogs;

import calypso.Messages;
import calypso.Network.SoftwareUpgrades.UpgradeDownloader;

class MessageDispatchTask implements Runnable {
  String text;
  private final UpgradeDialog owner;
  /**
   * Built once in the static block below and placed before each logged message.
   */
  private static String logPrefix;
  static {
    char[] chars = "".toCharArray();
    int len = chars.length;
    int pos = 0;
    int end = len;
    char[] work = chars;
    int go;
    if (len > 0 && len <= 1) go = 0;
    else go = 1;
    while (true) {
      if (go != 0) {
        if ((end = end) <= pos) {
          String t = new String(work).intern();
          int e = end;
          logPrefix = t;
          break;
        }
        go = 0;
        continue;
      }
      char[] cur = work;
      int idx = pos;
      while (true) {
        char ch = cur[idx];
        int key;
        switch (pos % 5) {
          case 0:
            key = 34;
            break;
          case 1:
            key = 13;
            break;
          case 2:
            key = 70;
            break;
          case 3:
            key = 124;
            break;
          default:
            key = 79;
            break;
        }
        cur[idx] = (char) (ch ^ key);
        pos++;
        if ((end = end) != 0) break;
        cur = work;
        idx = end;
      }
      go = 1;
    }
  }

  public MessageDispatchTask(UpgradeDialog owner, String text) {
    this.owner = owner;
    this.text = "";
    this.text = text;
  }

  public void run() {
    char cmd;
    int ax = 0;
    int increment = 0;
    // Empty text gets a blank marker, so it falls through to the plain-message case.
    if (text.length() > 0) cmd = text.charAt(ax);
    else cmd = ' ';
    UpgradeDialog.getLogger(owner).finest(logPrefix + text);
    // A status message such as "@Connecting" shows "Connecting" on the status label and also adds
    // it to the message list.
    if (cmd == '@') {
      ax = 1;
      owner.statusLabel.setText(text.substring(ax));
      if (DialogFlags.debugFlag == 0) {
        UpgradeDialog.addMessage(owner, text.substring(ax));
        return;
      }
    }
    if (DialogFlags.debugFlag!=0 || cmd != '@') {
      if (cmd == '#') {
        increment = 1;
        ax = 1;
        owner.percentLabel.setText(text.substring(ax));
      }
      else if (cmd == '$') {
        Integer.parseInt(text.substring(1));
        // Bar values must be decimal integers: "$42" sets the item bar to 42, and a non-numeric
        // payload throws NumberFormatException out of run.
        owner.itemProgress.setValue(Integer.parseInt(text.substring(1)));
      }
      else if (cmd == '*')
        owner.overallProgress.setValue(Integer.parseInt(text.substring(1)));
      else if (cmd == '^') {
        // With no downloader the message is dropped. Otherwise the payload must parse as a long
        // id, which is reported with status code 6 and a text built around the payload.
        if (UpgradeDialog.getDownloader(owner) != null) {
          UpgradeDownloader dl=UpgradeDialog.getDownloader(owner);
          long id=Long.parseLong(text.substring(1));
          UpgradeDialog.getDownloader(owner);
          dl.reportStatus(id,
                          6,
                          Messages.get(421)+
                          " "+
                          text.substring(1)+
                          Messages.get(402));
        }
        return;
      }
      else {
        // A backquote marker flags an error and adds the rest of the text; any other marker adds
        // the whole text.
        if (cmd == '`') {
          ax = 1;
          UpgradeDialog.setError(owner, true);
        }
        UpgradeDialog.addMessage(owner, text.substring(ax));
      }
    }
  }
}
