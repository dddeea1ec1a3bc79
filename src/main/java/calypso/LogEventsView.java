package calypso;

import calypso.LogEvents.EventLog;
import calypso.LogEvents.Events.EventRecord;
import calypso.Utilities.Utils;
import java.util.Vector;

public class LogEventsView extends BaseList {

	EventLog logQuery;

	public LogEventsView(Lifecycle context) {
		super(context);
	}

	protected void loadNames() {
		try {
			rows = new EventLog().loadNames();
			columnNames = new String[rows.size()];
			for (int i = 0; i < rows.size(); i++) {
				columnNames[i] = (String) rows.get(i);
				if (DebugFlags.ENABLED) break;
			}
			if (rows.size() == 0) columnNames = new String[0];
		} catch (Exception ex) {
			System.err.println(Content[1] + ex);
		}
	}

	public Object getRow(int r) {
		if (r < rows.size()) {
			return (EventRecord) rows.get(r);
		} else {
			return null;
		}
	}
	
	// column 3 is passed through the formatter
	public Object getValueAt(int r, int c) {
		if (r < rows.size()) {
			Vector fields = ((EventRecord) rows.get(r)).getFields();
			if (c == 3) {
				return Utils.format((String) fields.get(c));
			}
			return fields.get(c);
		} else {
			return "";
		}
	}
	
	public void load() {
		try {
			logQuery = new EventLog((RemoteService) owner, true);
			rows = logQuery.load();
			resetRowOrder();
		} catch (Exception ex) {
			System.err.println(Content[0]);
		}
	}
	
	public int indexOf(Object key) {
		return 0;
	}
	
	public void loadFiltered(String ident, String from, String to) {
			try {
				select: {
					if (ident.isEmpty()) {
						logQuery = new EventLog((RemoteService) owner, true, from, to);
						if (!DebugFlags.ENABLED) break select;
					}
					if (from.isEmpty() && to.isEmpty()) {
						logQuery = new EventLog((RemoteService) owner, ident);
						if (!DebugFlags.ENABLED) break select;
					}
					logQuery = new EventLog((RemoteService) owner, ident, from, to);
				}
				rows = logQuery.load();
				resetRowOrder();
			} catch (Exception ex) {
				System.err.println(Content[0]);
			}
	}

	private static String[] Content = new String[2];

	// decodes the obfuscated message strings
	static {
		char[] Q = "".toCharArray();
		for (int q = 0; q < Q.length; q++) {
			int mask;
			switch (q % 5) {
				case 0: mask = 5; break;
				case 1: mask = 16; break;
				case 2: mask = 36; break;
				case 3: mask = 95; break;
				default: mask = 49; break;
			}
			Q[q] = (char) (Q[q] ^ mask);
		}
		Content[0] = new String(Q).intern();

		Q = "".toCharArray();
		for (int q = 0; q < Q.length; q++) {
			int mask;
			switch (q % 5) {
				case 0: mask = 5; break;
				case 1: mask = 16; break;
				case 2: mask = 36; break;
				case 3: mask = 95; break;
				default: mask = 49; break;
			}
			Q[q] = (char) (Q[q] ^ mask);
		}
		Content[1] = new String(Q).intern();
	}

}
