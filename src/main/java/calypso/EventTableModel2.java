package calypso;

import java.util.Vector;

import calypso.LogEvents.EventLoader;
import calypso.LogEvents.Events.EventRecord;
import calypso.Utilities.Utils;

/**
 * Loads event log data and exposes it as rows of a table.
 */
public class EventTableModel2 extends BaseList {
	/** The loader that queries the event log. */
	EventLoader eventLog;

	// Decodes the obfuscated error messages.
	static  {
		String[] decoded = new String[3];
		String[] encoded = { "", "", "" };
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int mask;
				switch (pos % 5) {
				case 0:
					mask = 41;
					break;
				case 1:
					mask = 75;
					break;
				case 2:
					mask = 115;
					break;
				case 3:
					mask = 75;
					break;
				default:
					mask = 97;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			decoded[n] = (new String(chars)).intern();
		}
		messages = decoded;
	}

	/**
	 * Constructs a newly configured EventTableModel2.
	 *
	 * @param source The underlying data source.
	 */
	public EventTableModel2(Lifecycle source){
		super(source);
	}
	
	/**
	 * Fetches the column names of the event log.
	 */
	protected void loadNames(){
		boolean flag = DebugFlags.verbose;
		try{
			EventLoader eventLogonce = new EventLoader();
			rows = eventLogonce.queryNames();
			if (rows.size() != 0) {
				columnNames = new String[rows.size()];
				for(int j = 0; j < rows.size(); j++){
					columnNames[j] = (String)rows.get(j);
					if (flag) return;
				}
			} else {
				columnNames = new String[0];
				if (flag) return;
			}

		} catch (Exception exception) {
			System.err.println((new StringBuffer(String.valueOf(messages[1]))).append(exception).toString());
		}
	}

	/**
	 * Returns the event record of a row.
	 *
	 * @param idx The row mapped to the desired event.
	 * @return The underlying {@link EventRecord} object, or null if out of range.
	 */
	public Object getRow(int idx){
		if (idx < rows.size()) return (EventRecord)rows.get(idx);
		else return null;
	}

	/**
	 * Fetches the value of a table cell. Column 4 is passed through {@code Utils.format}.
	 *
	 * @param rowIndex    The row index.
	 * @param columnIndex The column index.
	 * @return The cell value, or an empty string if the row is out of range.
	 */
	public Object getValueAt(int rowIndex, int columnIndex){
		if (rowIndex < rows.size()){
			Vector fields = ((EventRecord)rows.get(rowIndex)).getFields();
			if (columnIndex == 4) {
				return Utils.format((String)((String)fields.get(columnIndex)));
			}
			else {
				return fields.get(columnIndex);
			}
		}
		else return "";
	}
	/**
	 * Queries all events from the data source and refreshes the table.
	 */
	public void load(){
		try{
			eventLog = new EventLoader((ServerConnection)dataSource);
			rows = eventLog.queryEvents();
			refresh();
		} catch (Exception exception) {
			System.err.println(messages[0]);
			return;
		}
	}
	
	/**
	 * Queries the events between two time limits and refreshes the table.
	 *
	 * @param s  Unused.
	 * @param s1 Lower time limit.
	 * @param s2 Upper time limit.
	 */
	public void loadFiltered(String s, String s1, String s2){
		try{
			eventLog = new EventLoader((ServerConnection)dataSource, s1, s2);
			rows = eventLog.queryEvents();
			refresh();
		} catch (Exception exception) {
			System.err.println(messages[2]);
			return;
		}
	}

	/**
	 * Always returns zero.
	 *
	 * @param obj The object to look up.
	 * @return Zero.
	 */
	public int indexOf(Object obj){ return 0;}

	private static String messages[];
}
