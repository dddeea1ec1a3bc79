package calypso;

import javax.swing.ImageIcon;

/**
 * IconFetcher
 *
 */
class IconLoaderTask implements Runnable {
	/**
	 * frame
	 */
	private final MainFrame frame;

	private static String[] symbols;

	static {
		String[] strArray = new String[2];
		strArray[0] = decode("");
		strArray[1] = decode("");
		symbols = strArray;
	}

	/**
	 * XORs each character with a key that repeats every five characters
	 * @param text encoded text
	 * @return decoded, interned text
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 67;
				break;
			case 1:
				key = 47;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 16;
				break;
			default:
				key = 17;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * create task
	 * @param frame
	 */
	IconLoaderTask(MainFrame frame) {
		this.frame = frame;
	}

	/**
	 * run
	 */
	public void run() {

		frame.statusLabel.setIcon(new ImageIcon((MainFrame.resourceLoader == null ? (MainFrame.resourceLoader = MainFrame.classForName(symbols[1])) : MainFrame.resourceLoader).getResource(symbols[0])));
		frame.statusLabel.setText(SymbolStrings.getLabel(3));

	}

}
