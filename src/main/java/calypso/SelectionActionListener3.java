package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SelectionActionListener3 implements ActionListener {
  private final EditPanel panel;

  SelectionActionListener3(EditPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    EditPanel.setAdjusting(panel, true);
    int selectedCount = panel.removeSourceList.getSelectedIndices().length;
    Vector vector = new Vector(0);
    if (ListTransfer2.moveSelectedAndCollect(panel.removeSourceItems, panel.removeSourceValues,
                                      panel.removeTargetItems, panel.removeTargetValues,
                                        panel.removeSourceList,
                                        vector)) {
      ListTransfer.transferSelected(panel.removeSourceList, panel.removeTargetList);
      panel.setModified(true);
      panel.setApplyEnabled(true);
      EditPanel.adjustCount(panel, -1 * selectedCount);
      panel.settingsPanel.update(vector, false, 0);
    }
    EditPanel.setAdjusting(panel, false);
  }
}
