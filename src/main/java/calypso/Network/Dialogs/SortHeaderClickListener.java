package calypso.Network.Dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Listener class for handling a mouse click on the column header
class SortHeaderClickListener extends MouseAdapter {

  private final RecordDialog adaptee;

  SortHeaderClickListener(RecordDialog adaptee) {
      super();
      this.adaptee=adaptee;
  }
  public void mouseClicked(MouseEvent e)
  {
     int columnIndex = adaptee.table.convertColumnIndexToModel(adaptee.table.getColumnModel().getColumnIndexAtX(e.getX()));
     if (columnIndex!=-1 && e.getClickCount()==1)
       RecordDialog.sortFrom(adaptee, columnIndex);
  }
}
