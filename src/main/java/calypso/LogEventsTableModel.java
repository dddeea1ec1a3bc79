/*
 * Supplies log events to a table. load or loadFiltered replaces rows with records read through an
 * EventLog bound to the source service and then refreshes the table. loadNames takes the column
 * headers from a separate EventLog. Cells are read from each record's value vector, and columns 2
 * and 4 pass through Utils.toComparable.
 */
package calypso;

import java.util.Vector;

public class LogEventsTableModel extends BaseList {

  calypso.LogEvents.EventLog eventsLoader;

  public LogEventsTableModel(Lifecycle dbs) {
    super(dbs);
  }

  protected void loadNames() {
    boolean debug = DebugFlags.enabled;
    try {
      // rows briefly holds the column names here; load later replaces it with event records.
      rows = (new calypso.LogEvents.EventLog()).getColumnNames();

      if (rows.size() == 0) {
        columnNames = new String[0];
        return;
      }

      columnNames = new String[rows.size()];
      int index = 0;
      while (index < rows.size()) {
        columnNames[index] = (String) rows.get(index);

        ++index;

        // With DebugFlags.enabled set, only the first name is copied.
        if (debug)
          break;
      }
    } catch (Exception e) {
      System.err.println(messagePrefix + e);
    }
  }

  public Object getRow(int row) {
    if (row < rows.size()) {
      return (calypso.LogEvents.Events.EventRecord) rows.get(row);
    }

    return null;
  }

  public Object getValueAt(int row, int column) {
    try {

      if (row >= rows.size()){
        return null;
      }

      Vector data = ( (calypso.LogEvents.Events.EventRecord) rows.get(row)).getValues();

      // A row past the end, and any exception such as a bad column index or a value that is not a
      // String, gives null.
      if (column == 2 || column == 4) {
        return calypso.Utilities.Utils.toComparable( (String) data.get(column));
      }

      return data.get(column);
    } catch (Exception e) {
    }

    return null;
  }

  public void load() throws DataException {
    try {
      eventsLoader = new calypso.LogEvents.EventLog((RemoteService) source);
      rows = eventsLoader.readEvents(true);
      refreshTable();
    } catch (Exception e) {
      throw new DataException(e.getMessage());
    }
  }

  public void loadFiltered(String desc, String days, String sev) throws
      DataException {
    try {
      eventsLoader = new calypso.LogEvents.EventLog((RemoteService) source, days,
                                                   sev);
      rows = eventsLoader.readEvents(true);
      refreshTable();
    } catch (Exception e) {
      throw new DataException(e.getMessage());
    }
  }

  /**
   * Returns 0 for every value, so RecordTable.setSelectedValue selects the first row.
   */
  public int indexOf(Object value) {
    return 0;
  }

  static private String messagePrefix = "";

}
