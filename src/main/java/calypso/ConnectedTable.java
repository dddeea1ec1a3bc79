package calypso;

/**
 * ConnectedTable is a BaseTable with a fixed row height whose model is a {@code ProxyList}.
 *
 * @see BaseTable
 * @see ProxyList
 */
public class ConnectedTable extends BaseTable {

	// Decodes the obfuscated error message.
	static {
		char[] chars = "".toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 5) {
			case 0:
				mask = 103;
				break;
			case 1:
				mask = 64;
				break;
			case 2:
				mask = 7;
				break;
			case 3:
				mask = 76;
				break;
			default:
				mask = 118;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ mask);
		}
		errorText = (new String(chars)).intern();
	}
	
	/**
	 * Constructs the table.
	 *
	 * @param selectHandler selection listener.
	 * @param mouseChain mouse handler.
	 * @param life the data source.
	 * @param defaultPrefs the preferences.
	 */
	public ConnectedTable(final SelectionChangeListener3 selectHandler,
						   final MouseHandler2 mouseChain,
						   Lifecycle life,
						   Preferences defaultPrefs) {
		super(selectHandler, mouseChain, life, defaultPrefs);
		rowHeight = 24;
	}
	
	/**
	 * Sets a {@code ProxyList} on the given data source as the model.
	 *
	 * @param lifecycle The data source.
	 */
	public void updateModel(Lifecycle lifecycle) { 
	    try {
	    	setModel(new ProxyList(lifecycle));	        
	    } catch (Exception e) {
	    	System.err.println(errorText);
	    }
	}
	
	/** Error message printed when the model cannot be set. */
	private static String errorText;
}
