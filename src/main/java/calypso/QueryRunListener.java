package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class QueryRunListener implements ActionListener {
  private final EditPanel panel;

  QueryRunListener(EditPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    EditPanel.setAdjusting(panel, true);
    Vector vector = new Vector(0);
    if (ListTransfer2.moveAllAndCollect(panel.addSourceItems, panel.addSourceValues,
                                 panel.addTargetItems, panel.addTargetValues,
                                 panel.addSourceList,
                                 vector)) {
      ListTransfer.transferAll(panel.addSourceList, panel.addTargetList);
      panel.setModified(true);
      panel.setApplyEnabled(true);
      panel.settingsPanel.update(vector, false, 2);
    }
    EditPanel.setAdjusting(panel, false);
  }
}
