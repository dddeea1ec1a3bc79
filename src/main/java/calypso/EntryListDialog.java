package calypso;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import calypso.Network.Account;

/**
 * <p>Dialog listing stored entries by category
 *
 */

public class EntryListDialog extends BaseDialog {

	Vector categoryKeys = new Vector();
	Vector itemKeys = new Vector(0);
	String selectedItemKey = "";
	String selectedValue = "";

	JPanel contentPanel = new JPanel();

	String currentCategory;
	RecordQuery currentQuery;

	JLabel categoryLabel = new JLabel();
	JComboBox categoryCombo = new JComboBox(new DefaultComboBoxModel());
	JButton addButton = new JButton();
	JButton deleteButton = new JButton();

	JLabel nameLabel = new JLabel();
	JLabel titleLabel = new JLabel();
	JScrollPane listScrollPane = new JScrollPane();
	JButton clearButton = new JButton();
	JLabel categoryLabelTitle = new JLabel();
	JLabel detailLabel = new JLabel();
	JButton removeCategoryButton = new JButton();
	JLabel sizeLabel = new JLabel();
	JList itemList = new JList(new DefaultListModel());
	JPanel detailsPanel = new JPanel();

	OwnerWindow session = null;
	Account account = null;
	
	MainFrame mainFrame = null;
	BorderLayout borderLayout = new BorderLayout();
	GridBagLayout gridBagLayout = new GridBagLayout();

	private static String[] symbols;

	static {
		String[] strArray = new String[3];
		strArray[0] = decode("");
		strArray[1] = decode("");
		strArray[2] = decode("");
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
				key = 49;
				break;
			case 1:
				key = 60;
				break;
			case 2:
				key = 25;
				break;
			case 3:
				key = 83;
				break;
			default:
				key = 96;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Constructor
	 * @param parent parent frame
	 * @param session owner window
	 * @param acct account whose entries are shown
	 * @param showEntries passed on to the base dialog
	 */
	public EntryListDialog(MainFrame parent, OwnerWindow session,
			Account acct, boolean showEntries) throws SetupException {
		super(parent, session, new Dimension(342, 364), showEntries);
		this.account = acct;
		this.mainFrame = parent;
		this.session = session;

		try {

			initComponents();

			// load categories into the combo
			loadCategories();

			pack();

		} catch (Exception ex) {
			throw new SetupException(ex.toString());
		}
	}

	/**
	 * Build the dialog components
	 */
	void initComponents() throws Exception {
		setResizable(true);
		setTitle(SymbolStrings.getLabel(160));
		getContentPane().setLayout(borderLayout);
		categoryCombo.addActionListener(new ComboSelectionListener(this));
		categoryLabel.setText(SymbolStrings.getLabel(161));
		deleteButton.setText(SymbolStrings.getLabel(46));
		deleteButton.addActionListener(new HideActionListener(this));
		addButton.setMargin(new Insets(2, 2, 2, 2));
		addButton.setText(SymbolStrings.getLabel(169));
		addButton.addActionListener(new ApplyActionListener2(this));
		contentPanel.setLayout(gridBagLayout);
		contentPanel.setMaximumSize(new Dimension(700, 700));
		contentPanel.setMinimumSize(new Dimension(300, 300));
		contentPanel.setPreferredSize(new Dimension(450, 350));
		nameLabel.setBounds(new Rectangle(7, 31, 149, 17));
		titleLabel.setText(SymbolStrings.getLabel(163));
		titleLabel.setBounds(new Rectangle(7, 7, 149, 17));
		listScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		clearButton.setPreferredSize(new Dimension(170, 27));
		clearButton.setMinimumSize(new Dimension(170, 27));
		clearButton.setMargin(new Insets(2, 2, 2, 2));
		clearButton.setText(SymbolStrings.getLabel(168));
		clearButton.addActionListener(new PaneActionListener(this));
		categoryLabelTitle.setText(SymbolStrings.getLabel(162));
		removeCategoryButton.setMargin(new Insets(2, 2, 2, 2));
		removeCategoryButton.setText(SymbolStrings.getLabel(167));
		removeCategoryButton.addActionListener(new ConfirmActionListener2(this));
		sizeLabel.setText(SymbolStrings.getLabel(166));
		sizeLabel.setBounds(new Rectangle(7, 105, 149, 17));
		detailLabel.setBounds(new Rectangle(7, 129, 149, 17));
		detailsPanel.setBorder(BorderFactory.createEtchedBorder());
		detailsPanel.setLayout(null);
		itemList.addMouseListener(new ItemListMouseListener(this));
		itemList.addKeyListener(new EnterKeyListener(this));
		itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		contentPanel.add(categoryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(6, 8, 0, 0), 39, 0));
		contentPanel.add(categoryCombo, new GridBagConstraints(1, 0, 2, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(6, 14, 0, 10), 120, 0));
		contentPanel.add(categoryLabelTitle, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(8, 8, 0, 25), 9, 0));
		contentPanel.add(listScrollPane, new GridBagConstraints(0, 2, 2, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 8, 0, 0), -100, 70));
		contentPanel.add(detailsPanel, new GridBagConstraints(2, 2, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 10), 159, 201));
		detailsPanel.add(titleLabel, null);
		detailsPanel.add(nameLabel, null);
		detailsPanel.add(sizeLabel, null);
		detailsPanel.add(detailLabel, null);
		contentPanel.add(removeCategoryButton, new GridBagConstraints(0, 3, 2,
				1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(7, 8, 0, 47), 10, -1));
		contentPanel.add(clearButton, new GridBagConstraints(2, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(7, 52, 0, 10), 10, -1));
		contentPanel.add(addButton, new GridBagConstraints(2, 4, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(6, 52, 0, 10), 12, -1));
		contentPanel.add(deleteButton, new GridBagConstraints(2, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(8, 52, 10, 10), 48, -1));
		listScrollPane.getViewport().add(itemList, null);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		addWindowListener(new FocusOnOpenListener4(this));
	}

	/**
	 * Reload the items when the event reports a state change
	 * @param e ItemEvent
	 */
	public void handleItemChange(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.ITEM_STATE_CHANGED) {
			onCategoryChanged();
		}
	}

	/**
	 * Load list of categories in combo
	 */
	private void loadCategories() throws SetupException {
		boolean multipleLoops = DebugFlags.enabled;

		try {

			// get list of all categories
			RecordQuery query = new RecordQuery((ServerConnection) connection);
			String selectedCategory = "";

			Vector values = new Vector(0);

			values = query.getCategories();

			// add each category to the combo
			DefaultComboBoxModel model = (DefaultComboBoxModel) categoryCombo
					.getModel();

			for (int i = 0; i < values.size(); i++) {
				Vector row = (Vector) values.get(i);

				// add category name to combo
				model.addElement((String) row.get(0));

				// save the category key for later lookup
				categoryKeys.addElement(row.get(1).toString());
				if (i == 0) {
					selectedCategory = (String) row.get(1);
				}
				if (multipleLoops) {
					break;
				}
			}

			if (selectedCategory != "") {

				currentCategory = selectedCategory;
				loadItems(currentCategory);
			}

		} catch (SetupException ex) {
			throw new SetupException(ex.getMessage());
		}

	}

	/**
	 * Load items in selected category
	 * @param category key
	 */
	private void loadItems(String category) {

		boolean multipleLoops = DebugFlags.enabled;

		nameLabel.setText("");
		detailLabel.setText("");

		// refresh list display
		DefaultListModel model = (DefaultListModel) itemList.getModel();
		model.clear();

		String selectedItem = "";
		try {

			// create a query for items in category
			currentQuery = new RecordQuery((ServerConnection) connection, category);

			// execute and get set
			Vector values = currentQuery.getItems();

			// add items to list
			model.removeAllElements();
			itemKeys.removeAllElements();

			//  for each item in returned result
			for (int i = 0; i < values.size(); i++) {
				Vector row = (Vector) values.get(i);

				// add item  name to list
				model.addElement(row.get(0));

				// save the key in order to retrieve details items selected in list
				itemKeys.add((String) row.get(1));

				if (i == 0) {
					selectedItem = (String) row.get(1);
				}
				if (multipleLoops) {
					break;
				}
			}

			if (selectedItem != "") {
				itemList.setSelectedIndex(0);
				selectedItemKey = (String) itemKeys.get(0);
				removeCategoryButton.setEnabled(true);
				showDetails(selectedItem);

			}

		} catch (SetupException ex) {
			System.err.println(symbols[0] + ex);
		}

	}

	/**
	 * Show details of the selected item in category
	 * @param itemKey item key
	 */
	private void showDetails(String itemKey) {

		try {

			// get selected item
			RecordQuery query = new RecordQuery((ServerConnection) connection,
					currentCategory, itemKey);

			if (query.load()) {

				nameLabel.setText("" + query.getEntryName().toString());
				detailLabel.setText("" + query.getEntryDetail());

				if (!DebugFlags.enabled) {
					return;
				}
			}

			JOptionPane.showMessageDialog(this, SymbolStrings.getMessage(10), // report error
			"", JOptionPane.ERROR_MESSAGE);

		} catch (SetupException ex) {
			if (Settings.isFlagO()) {

				System.err.println(symbols[2] + ex);
			}
		}

	}

	/**
	 * Delete the selected item and remove it from the list
	 */
	private void removeSelectedItem() {
		boolean multipleLoops = DebugFlags.enabled;

		try {
			setBusyCursor(true);

			int selectedIndex = categoryCombo.getSelectedIndex();

			if (this.selectedItemKey.equals("") || selectedIndex < 0) {
				JOptionPane.showMessageDialog(this, SymbolStrings.getMessage(10),
						// report error
						"", JOptionPane.ERROR_MESSAGE);
				if (!multipleLoops) {
					return;
				}
			}

			// get category key
			this.currentCategory = (String) categoryKeys.get(selectedIndex);

			// delete item
			RecordQuery query = new RecordQuery((ServerConnection) session,
					this.currentCategory, selectedItemKey);

			query.load();

			if (!query.deleteEntry(account)) {
				// else report error
				JOptionPane.showMessageDialog(this, SymbolStrings.getMessage(13),
						// report error
						"", JOptionPane.ERROR_MESSAGE);
				if (!multipleLoops) {
					return;
				}
			}

			// remove item from list

			int removeItem = itemList.getSelectedIndex();
			DefaultListModel model = (DefaultListModel) itemList.getModel();
			model.remove(removeItem);
			itemKeys.remove(removeItem);

			selectedItemKey = "";
			nameLabel.setText("");
			detailLabel.setText("");
			
			if (model.size()==0)
			{
				removeCategoryButton.setEnabled(false);
			}

			
		} catch (SetupException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(),
					// report error
					"", JOptionPane.ERROR_MESSAGE);
		} finally {
			setBusyCursor(false);
		}
	}

	/**
	 * Delete all items for the account and reset the dialog
	 */
	private void clearAllItems() {

		try {
			setBusyCursor(true);

			RecordQuery query = new RecordQuery((ServerConnection) session);

			if (query.deleteAll(account)) 
			{
				
				mainFrame.refreshView(2);


				// remove item from list
				DefaultListModel model = (DefaultListModel) itemList.getModel();
				model.clear();

				DefaultComboBoxModel comboModel = (DefaultComboBoxModel) this.categoryCombo.getModel();
				comboModel.removeAllElements();

				mainFrame.refreshView(2);
				nameLabel.setText("");
				detailLabel.setText("");
				this.removeCategoryButton.setEnabled(false);
				this.addButton.setEnabled(false);
				this.clearButton.setEnabled(false);

			} 
		} catch (SetupException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(),
					// report error
					"", JOptionPane.ERROR_MESSAGE);
		} finally {
			setBusyCursor(false);
		}

	}

	/**
	 * Remove items for category and category and reset
	 */
	private void removeCategory() {

		try {
			setBusyCursor(true);

			// get key for currently selected category
			int index = categoryCombo.getSelectedIndex();

			// if something selected
			if (index > -1) {
				// get key for currently selected category
				this.currentCategory = (String) categoryKeys.get(index);

				// delete category and items
				RecordQuery query = new RecordQuery((ServerConnection) session,
						this.currentCategory);

				if (query.deleteCategory(account)) {
					// if successful then deal with UI

					// remove item currently in list
					DefaultListModel model = (DefaultListModel) itemList
							.getModel();
					model.clear();

					// remove category from combo
					DefaultComboBoxModel comboModel = (DefaultComboBoxModel) this.categoryCombo
							.getModel();
					comboModel.removeElementAt(index);
					categoryKeys.remove(index);
					
					mainFrame.refreshView(2);

					nameLabel.setText("");
					detailLabel.setText("");


					if (comboModel.getSize() == 0) {
						this.removeCategoryButton.setEnabled(false);
						this.addButton.setEnabled(false);
						this.clearButton.setEnabled(false);

					}

				}

				if (!DebugFlags.enabled) {
					return;
				}
			}

			JOptionPane.showMessageDialog(this, SymbolStrings.getMessage(12),
					// report error
					"", JOptionPane.ERROR_MESSAGE);

		} catch (SetupException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(),
					// report error
					"", JOptionPane.ERROR_MESSAGE);
		}

		finally {
			setBusyCursor(false);
		}

	}

	/**
	 * Load the items of the selected category
	 */
	void onCategoryChanged() {
		int selectedIndex = categoryCombo.getSelectedIndex();

		if (selectedIndex > -1) {
			this.currentCategory = (String) categoryKeys.get(selectedIndex);
			loadItems(this.currentCategory);
		}
	}

	/**
	 * Show the details of the selected list item
	 */
	void onItemSelected() {
		int selectedIndex = itemList.getSelectedIndex();

		if (selectedIndex > -1) {

			this.selectedItemKey = (String) itemKeys.get(selectedIndex);

			showDetails(this.selectedItemKey);

		}
	}

	/**
	 * Set the cursor type
	 * @param wait true for the wait cursor
	 */
	private void setBusyCursor(boolean wait) {
		if (wait == true) {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			if (!DebugFlags.enabled) {
				return;
			}
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	
	static void clearAllItemsFrom(EntryListDialog dialog) {
		dialog.clearAllItems();
	}

	static void removeCategoryFrom(EntryListDialog dialog) {
		dialog.removeCategory();
	}

	static void removeSelectedItemFrom(EntryListDialog dialog) {
		dialog.removeSelectedItem();
	}


}
