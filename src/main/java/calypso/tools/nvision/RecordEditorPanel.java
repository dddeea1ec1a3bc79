/*
 * Builds a Swing panel for editing the child rows of a chosen parent record: a top combo picks the
 * parent, a table lists its rows, and a side form of category, subtype, yes/no status and type
 * builds or changes a row. The constructor fills the data first, then lays out the widgets, then
 * attaches listener objects that each receive this panel. loadRows reads the parent's rows through
 * the RemoteService and turns stored codes into display names, and saveRows turns names back into
 * codes and hands a batch of statements to saveAll. addRow, updateRow and deleteRows change only
 * the table model and set dirty, so nothing reaches the data source until saveRows runs.
 * fillBlankRows pads the table with blank rows up to 20, and a blank id in column 0 marks the end
 * of the data rows.
 */
package calypso.tools.nvision;

import calypso.BaseDialog;
import calypso.Database;
import calypso.RemoteService;
import calypso.Utilities.ColumnComparator;
import calypso.Utilities.Utils;
import calypso.Utilities.table.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class RecordEditorPanel extends JPanel {
    /**
     * Looked up by class name, so every instance shares one Logger; the constructor adds the
     * handler from Utils to it.
     */
    private Logger log = Logger.getLogger(getClass().getName());
    /**
     * Resource bundle that localize reads for widget texts and titles.
     */
    static ResourceBundle messages = ResourceBundle.getBundle(decodeString(decodeChars("")));

    /**
     * RefreshCallback objects that setButtonsEnabled tells about the add button's state; managed
     * by addListener, removeListener and clearListeners.
     */
    private Vector listeners = new Vector(0);
    
    /**
     * Parent records given to the constructor, each a Vector with its id in column 0 and its
     * display text in column 1; after loadPrimaryChoices sorts it, its order matches primaryCombo.
     */
    Vector items = new Vector(0);
    
    /**
     * Category rows with the code in column 0 and the name in column 1, in the same order as
     * subCombo; codeFor and nameFor translate through it.
     */
    Vector choiceEntries = new Vector(0);
    /**
     * Subtype rows of the selected category, with the id in column 0 and the name in column 1, in
     * the same order as subTypeCombo.
     */
    Vector subChoices = new Vector(0);
    /**
     * Names shown in subTypeCombo, which is created over this Vector.
     */
    Vector subChoiceNames = new Vector(0);
    /**
     * Type names shown in typeCombo, which is created over this Vector; loadTypeChoices refills
     * it.
     */
    Vector typeNames = new Vector(0);

    /**
     * label names the parent field in the top row and in missing-selection errors; borderTitle
     * goes on the border around the table and the form.
     */
    String label = "";
    String borderTitle = "";
    /**
     * Table header names from loadColumns, padded there to at least five.
     */
    Vector columnNames;

    /**
     * Used for every query and for the saveAll call; main can pass null here.
     */
    RemoteService dataSource;

    private ImageIcon icon = null;
    /**
     * One of MODE_PLAIN, MODE_SPECIAL or MODE_LIST; it picks the title, whether the primary combo
     * shows icons, and the first radio choice, and it is appended to the queries in loadRows and
     * saveRows.
     */
    int mode = 0;
    /**
     * Unsaved-change flag: addRow, updateRow and deleteRows set it, and loadRows and a saveRows
     * whose batch is accepted clear it.
     */
    boolean dirty = false;
    /**
     * Id that the next added row receives: loadRows sets it to the row count plus one, addRow
     * raises it by one, and each deleted row lowers it by one.
     */
    int nextId = 0;
    
    public static final int MODE_PLAIN = 0;
    public static final int MODE_SPECIAL = 1;
    public static final int MODE_LIST = 2;

    JPanel mainPanel = new JPanel();
    JPanel entryPanel = new JPanel();
    JPanel borderedPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    FlowLayout flowLayout = new FlowLayout();
    TitledBorder titledBorder;
    JLabel titleLabel = new JLabel();
    JComboBox primaryCombo = new JComboBox();
    JButton addButton = new JButton();
    JPanel formPanel = new JPanel();
    JPanel tablePanel = new JPanel();
    JScrollPane tableScroll = new JScrollPane();
    /**
     * Rows have five columns: id text, category name, subtype name, status label and type name;
     * blank rows pad the end.
     */
    JTable dataTable = new JTable(new ListTableModel());
    JButton updateButton = new JButton();
    JButton deleteButton = new JButton();
    JButton resetButton = new JButton();
    JLabel subLabel = new JLabel();
    JComboBox subCombo = new JComboBox();
    JLabel subTypeLabel = new JLabel();
    JComboBox subTypeCombo = new JComboBox(subChoiceNames);
    JPanel radioPanel = new JPanel();
    JLabel radioLabel = new JLabel();
    JRadioButton yesRadio = new JRadioButton();
    JRadioButton noRadio = new JRadioButton();
    JLabel typeLabel = new JLabel();
    JComboBox typeCombo = new JComboBox(typeNames);
    GridBagLayout formLayout = new GridBagLayout();
    GridBagLayout entryLayout = new GridBagLayout();
    BorderLayout mainLayout = new BorderLayout();
    BorderLayout buttonLayout = new BorderLayout();
    BorderLayout panelLayout = new BorderLayout();
    BorderLayout tableLayout = new BorderLayout();
    GridBagLayout radioLayout = new GridBagLayout();
    ButtonGroup radioGroup = new ButtonGroup();
    /**
     * Caches the class that loadIcon loads, shared by all instances.
     */
    static Class loaderClass;

    /**
     * Stores the arguments, then runs initData before buildLayout, because loadPrimaryChoices may
     * replace primaryCombo in MODE_SPECIAL and buildLayout has to add the final combo. Listeners
     * are attached only after the combos are filled, so the initial fill does not reach them. Any
     * exception is logged and printed, which leaves a partly built panel instead of failing
     * construction.
     */
    public RecordEditorPanel(Vector what, String label, String borderTitle, RemoteService dataSource, int mode) {
        // Each construction adds the shared handler to the logger and copies its level, so log
        // output follows the level set on that handler.
        FileHandler handler = Utils.getLogHandler();
        log.addHandler(handler);
        log.setLevel(handler.getLevel());
        log.entering(getClass().getName(), stringTable[19]);
        try {
            this.label = label;
            this.borderTitle = borderTitle;
            this.dataSource = dataSource;
            items = what;
            this.mode = mode;

            initData();
            buildLayout();
            attachListeners();

            // Runs after attachListeners, so choosing the first entries here goes through the
            // attached listeners.
            resetSelections();

            // In MODE_PLAIN the no button starts selected and other modes start with yes; this
            // choice feeds the status column and the whatStatus value in loadTypeChoices.
            if (this.mode == MODE_PLAIN) {
                noRadio.setSelected(true);
                if (NvisionState.flag != 0) yesRadio.setSelected(true);
            } else {
                yesRadio.setSelected(true);
            }
        } catch (Exception e) {
            log.throwing(getClass().getName(), stringTable[19], e);
            e.printStackTrace();
        }
        
        log.exiting(getClass().getName(), stringTable[19]);
    }

    /**
     * Nesting: mainPanel holds entryPanel (title label, primary combo, add button) at the north
     * and borderedPanel in the centre; borderedPanel holds the scrolling table in the centre, the
     * form column on the east and the update, delete and reset buttons on the south.
     */
    private void buildLayout() throws Exception {
        log.entering(getClass().getName(), stringTable[63]);

        titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),borderTitle);
        this.setLayout(panelLayout);
        mainPanel.setLayout(tableLayout);
        buttonPanel.setLayout(flowLayout);
        borderedPanel.setLayout(buttonLayout);
        borderedPanel.setBorder(titledBorder);
        borderedPanel.setDebugGraphicsOptions(0);
        titleLabel.setText(label);
        entryPanel.setLayout(entryLayout);
        addButton.setText(localize(stringTable[46], stringTable[45]));
        tablePanel.setLayout(mainLayout);
        formPanel.setLayout(formLayout);
        updateButton.setText(localize(stringTable[51], stringTable[53]));
        deleteButton.setText(localize(stringTable[60], stringTable[43]));
        resetButton.setText(localize(stringTable[52], stringTable[54]));
        flowLayout.setHgap(25);
        flowLayout.setVgap(1);
        subLabel.setText(localize(stringTable[56], stringTable[59]));
        subTypeLabel.setText(localize(stringTable[66], stringTable[55]));
        radioLabel.setText(localize(stringTable[64], stringTable[57]));
        radioPanel.setLayout(radioLayout);
        yesRadio.setText(localize(stringTable[50], stringTable[47]));
        noRadio.setText(localize(stringTable[58], stringTable[62]));
        typeLabel.setText(localize(stringTable[48], stringTable[61]));
        buttonLayout.setHgap(0);
        buttonLayout.setVgap(10);
        radioPanel.add(yesRadio,
                       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.WEST,
                                              GridBagConstraints.NONE,
                                              new Insets(3, -1, 0, 0), 10, -5));
        radioPanel.add(noRadio,
                       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.WEST,
                                              GridBagConstraints.NONE,
                                              new Insets(3, 8, 0, 0), 10, -8));
        // The form column stacks eight GridBag rows at x 0: category label and combo in rows 0-1,
        // subtype label and combo in rows 2-3, radio label and radio panel in rows 4-5, and type
        // label and combo in rows 6-7; the add calls are not in row order.
        formPanel.add(subTypeCombo,
                      new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 5, 0, 15), 30, -1));
        formPanel.add(subLabel,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(7, 5, 0, 14), 20, 6));
        formPanel.add(subCombo,
                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 5, 0, 15), 30, -1));
        formPanel.add(subTypeLabel,
                      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(12, 5, 0, 14), 20, 4));
        formPanel.add(typeLabel,
                      new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(8, 5, 0, 14), 20, 5));
        formPanel.add(typeCombo,
                      new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 5, 34, 15), 30, -1));
        formPanel.add(radioLabel,
                      new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(9, 5, 0, 34), 20, 4));
        formPanel.add(radioPanel,
                      new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(0, 5, 0, 14), 6, 0));
        buttonPanel.add(updateButton, null);
        buttonPanel.add(deleteButton, null);
        buttonPanel.add(resetButton, null);
        borderedPanel.add(tablePanel, BorderLayout.CENTER);
        tablePanel.add(tableScroll, BorderLayout.CENTER);
        tableScroll.getViewport().add(dataTable, null);
        borderedPanel.add(formPanel, BorderLayout.EAST);
        borderedPanel.add(buttonPanel, BorderLayout.SOUTH);
        entryPanel.add(titleLabel,
                       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.WEST,
                                              GridBagConstraints.NONE,
                                              new Insets(14, 5, 5, 0), 5, 0));
        // The primary combo is the only cell in the top row with weightx 1.0, so any extra width
        // goes to it.
        entryPanel.add(primaryCombo,
                       new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.HORIZONTAL,
                                              new Insets(14, 12, 5, 0), 136, -1));
        entryPanel.add(addButton,
                       new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.EAST,
                                              GridBagConstraints.NONE,
                                              new Insets(14, 31, 5, 65), 1, -1));
        mainPanel.add(borderedPanel, BorderLayout.CENTER);
        mainPanel.add(entryPanel, BorderLayout.NORTH);
        this.add(mainPanel, BorderLayout.CENTER);
        // Both radios join one ButtonGroup, so selecting one clears the other; other methods read
        // yesRadio.isSelected() to tell the two apart.
        radioGroup.add(yesRadio);
        radioGroup.add(noRadio);

        log.exiting(getClass().getName(), stringTable[63]);
    }

    /**
     * Each widget gets a listener object built with this panel, and each listener class defines
     * what it runs. Every change of table selection reaches the selection listener, including the
     * changes made by addRow, updateRow's duplicate check and refresh.
     */
    private void attachListeners() {
        log.entering(getClass().getName(), stringTable[33]);
        
        primaryCombo.addActionListener(new PanelRefreshListener(this));
        subCombo.addActionListener(new PanelReloadListener(this));
        subTypeCombo.addActionListener(new PanelSaveListener(this));
        yesRadio.addActionListener(new PanelDeleteListener(this));
        noRadio.addActionListener(new PanelCancelListener(this));
        
        updateButton.addActionListener(new PanelConditionalApplyListener(this));
        resetButton.addActionListener(new PanelDefaultsListener(this));
        deleteButton.addActionListener(new PanelRebuildListener(this));
        dataTable.getSelectionModel().addListSelectionListener(new PanelSelectionListener(this));
        addButton.addActionListener(new PanelResetListener(this));
        
        log.exiting(getClass().getName(), stringTable[33]);
    }

    /**
     * initTable sets up the padded empty table from the column names, loadIcon runs only in
     * MODE_SPECIAL, and the last two calls fill the primary and category combos.
     */
    private void initData() {
        log.entering(getClass().getName(), stringTable[1]);
        initTable();
        loadIcon();
        loadPrimaryChoices();
        loadCategories();
        log.exiting(getClass().getName(), stringTable[1]);
    }

    /**
     * Starts the table with no data rows and the columns from loadColumns, then pads it with blank
     * rows.
     */
    private void initTable() {
        log.entering(getClass().getName(), stringTable[36]);
        loadColumns();
        ((DefaultTableModel) dataTable.getModel()).setDataVector(new Vector(), columnNames);
        fillBlankRows();
        log.exiting(getClass().getName(), stringTable[36]);
    }

    /**
     * Sorts items with ColumnComparator(1), then adds column 1 of each item to primaryCombo in
     * that order, so a combo index is also an index into items; loadRows and saveRows depend on
     * this to read the parent id from column 0.
     */
    private void loadPrimaryChoices() {
        log.entering(getClass().getName(), stringTable[94]);
        
        int itemCount = items.size();
        
        if (items.size()>0) {
            ColumnComparator cc = new ColumnComparator(1);
            Collections.sort(items, cc);
        }

        Vector vIcons = new Vector(0);
        Integer[] ints = new Integer[items.size()];

        // In MODE_SPECIAL the combo entries are the Integer positions, with the item texts kept in
        // vIcons for the renderer; for example, three items give the entries 0, 1 and 2. Other
        // modes add the texts themselves.
        for (int i=0; i < itemCount; i++) {
            if (mode == MODE_SPECIAL) {
                Vector row = (Vector) items.get(i);
                ints[i] = new Integer(i);
                String icon = row.get(1).toString().trim();
                vIcons.add(row.get(1));
                if (NvisionState.flag != 0) primaryCombo.addItem(((Vector) items.get(i)).get(1));
            } else {
                primaryCombo.addItem(((Vector) items.get(i)).get(1));
            }
            if (NvisionState.flag != 0) break;

        }

        // Replaces the field with a new combo; this works only because initData runs before
        // buildLayout adds primaryCombo and before attachListeners wires it.
        if (mode == MODE_SPECIAL) {
            primaryCombo = new JComboBox(ints);
            IconListCellRenderer renderer = new IconListCellRenderer(this, vIcons);
            primaryCombo.setRenderer(renderer);
        }
        
        log.exiting(getClass().getName(), stringTable[94]);
    }

    /**
     * Queries the category rows into choiceEntries, sorts them with ColumnComparator(1), and adds
     * the names to subCombo in that order, so subCombo's index is an index into choiceEntries. The
     * old entries are removed first, so refresh can call this again without creating duplicates. A
     * failed query is only logged, and both choiceEntries and the combo stay as they were.
     */
    private void loadCategories() {
        log.entering(getClass().getName(), stringTable[40]);
        
        Vector whatColumns = new Vector(2);
        whatColumns.add(stringTable[38]);
        whatColumns.add(stringTable[41]);

        try {
            choiceEntries = dataSource.query(stringTable[39], whatColumns);

            DefaultComboBoxModel model = (DefaultComboBoxModel) subCombo.getModel();
            model.removeAllElements();

            if (choiceEntries.size() > 0) {
                ColumnComparator cc = new ColumnComparator(1);
                Collections.sort(choiceEntries, cc);
            }

            for (int i=0; i < choiceEntries.size(); i++) {
                model.addElement(((Vector) choiceEntries.get(i)).get(1));
                if (NvisionState.flag != 0) break;
            }
        } catch (Exception e) { logInfo(stringTable[42] + e.getMessage()); }

        log.exiting(getClass().getName(), stringTable[40]);
    }

    /**
     * Replaces the table with the selected parent's rows and clears dirty. The parent id is column
     * 0 of items at the combo's index, and mode is part of the query, so each mode keeps its own
     * rows for the same parent. Returns without touching the table when no parent is selected.
     */
    private void loadRows() {
        log.entering(getClass().getName(), stringTable[95]);

        int selected = primaryCombo.getSelectedIndex();
        if (selected == -1) return;
        String parentId = ((Vector) items.get(selected)).get(0).toString();
                
        Vector whatColumns = new Vector(5);
        whatColumns.add(stringTable[99]);
        whatColumns.add(stringTable[98]);
        whatColumns.add(stringTable[75]);
        whatColumns.add(stringTable[97]);
        whatColumns.add(stringTable[71]);
        
        try {
            // whatColumns holds the five requested column names and is then replaced by the result
            // rows; if the query fails it is cleared, so the table is shown empty.
            whatColumns = dataSource.query(stringTable[96] + parentId + stringTable[72] + mode + stringTable[104], whatColumns);
        } catch (Exception e) {
            logInfo(stringTable[101] + primaryCombo.getSelectedItem() + stringTable[6] + e.getMessage());
            whatColumns.clear();
        }

        if (whatColumns.size() > 0) {
            for (int i =0 ; i < whatColumns.size(); i++) {
                // Each result row holds stored codes, which are turned into display text in place.
                // Column 1 goes through nameFor, and column 2 and column 4 take a lookup result
                // only when the lookup returns exactly one row. Column 3 becomes the yes label
                // when it equals the empty string and the no label otherwise. subtype and status
                // are read before they are overwritten, so the queries use the raw codes. A
                // failure on one row is logged and leaves that row partly converted.
                try {
                    Vector row = (Vector) whatColumns.get(i);
                    
                    Object item = row.get(1);
                    row.setElementAt(nameFor(item), 1);
                    
                    Vector whatColumn2 = new Vector(1);
                    whatColumn2.add(stringTable[90]);
                    Object subtype = row.get(2);
    
                    Vector subRows = dataSource.query(stringTable[102] + item + stringTable[74] + subtype, whatColumn2);
                    if (subRows.size() == 1) {
                        row.setElementAt(((Vector) subRows.get(0)).get(0), 2);
                    }
                    
                    Object status = row.get(3);
                    if (status.equals("")) {
                        row.setElementAt(yesRadio.getText(), 3);
                        if (NvisionState.flag != 0) row.setElementAt(noRadio.getText(), 3);
                    } else {
                        row.setElementAt(noRadio.getText(), 3);
                    }

                    Vector whatColumn3 = new Vector(1);
                    whatColumn3.add(stringTable[3]);
                    Vector typeRows = dataSource.query(stringTable[8] + item + stringTable[74] + subtype + stringTable[9] + status + stringTable[103] + row.get(4), whatColumn3);
                    if (typeRows.size() == 1) row.setElementAt(((Vector) typeRows.get(0)).get(0), 4);                    
                } catch (Exception e) { logInfo(stringTable[100] + whatColumns.get(i) + stringTable[6] + e.getMessage()); }
                if (NvisionState.flag != 0) break;
            }
        }

        ((DefaultTableModel) dataTable.getModel()).setDataVector(whatColumns, columnNames);
        // Example: loading four rows sets nextId to 5, which addRow gives to the next new row.
        nextId = whatColumns.size() + 1;
        fillBlankRows();
        // Disables the add button and passes false to every registered RefreshCallback.
        setButtonsEnabled(false);
        dirty=false;
        log.exiting(getClass().getName(), stringTable[95]);
    }

    public boolean isDirty() { return dirty; }

    /**
     * Reloads the category list and moves the form back to the first entries, then restores the
     * parent and the table row that were selected before. The restore has to come after
     * resetSelections, which moves the primary combo to index 0. A previous index of -1 is passed
     * back as it was and leaves the combo with no selection.
     */
    public void refresh() {
        int state = NvisionState.flag;
        log.entering(getClass().getName(), stringTable[14]);
        int parentIndex = primaryCombo.getSelectedIndex();
        int selected = dataTable.getSelectedRow();
        loadCategories();
        resetSelections();
        primaryCombo.setSelectedIndex(parentIndex);
        if (selected != -1) dataTable.setRowSelectionInterval(selected, selected);
        log.exiting(getClass().getName(), stringTable[14]);
        // When BaseDialog.counter is nonzero, NvisionState.flag is incremented. Many loops and
        // branches in this class test that flag: while it is zero they run in full, and once it is
        // nonzero the loops that test it stop after one pass and several branches give a different
        // result.
        if (BaseDialog.counter != 0) {
            state++;
            NvisionState.flag = state;
        }
    }

    /**
     * Writes the table back only when a parent is selected, dirty is set and hasEntry accepts the
     * parent and mode. Each data row up to the first blank id is turned back into codes and
     * becomes one statement in vSQL, but a row is left out when its subtype or type lookup does
     * not return exactly one row. dirty is cleared after saveAll accepts the batch, or when there
     * was nothing to send. An exception is logged and leaves dirty set.
     */
    public void saveRows() {
        log.entering(getClass().getName(), stringTable[79]);
        int selected = primaryCombo.getSelectedIndex();
        if (selected == -1) return;
        if (!dirty) return;  // skip revision if unmodified
        String parentId = ((Vector) items.get(selected)).get(0).toString();

        try {
            if (!(dataSource.hasEntry(stringTable[73] + parentId + stringTable[72] + mode))) return;
            DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
            Vector vSQL = new Vector(10);
            String sql1 = stringTable[81];
            for (int i=0; i<model.getRowCount(); i++) {
                if ((model.getValueAt(i, 0).toString().trim().length() == 0) && (NvisionState.flag == 0)) break;

                Object id = model.getValueAt(i, 0);

                // codeFor turns the displayed category name back into its code; a name that is not
                // in choiceEntries is passed through unchanged.
                Object item = codeFor(model.getValueAt(i, 1));

                Vector whatColumns = new Vector(1);
                whatColumns.add(stringTable[75]);
                Object temp = model.getValueAt(i, 2);
                // Finds the subtype id from the category code and the displayed subtype name.
                Vector rows = dataSource.query(stringTable[76] + item + stringTable[82] + temp + "", whatColumns);
                if (rows.size() == 1) {
                    Object subtype = ((Vector) rows.get(0)).get(0);
                    Object status = model.getValueAt(i, 3);
                    String bit = "";
                    if (status.equals(yesRadio.getText())) {
                        bit = "";
                        if (NvisionState.flag != 0) bit = "";
                    } else {
                        bit = "";
                    }

                    temp = model.getValueAt(i, 4);
                    Vector typeColumns = new Vector(1);
                    typeColumns.add(stringTable[71]);
                    Vector typeRows = dataSource.query(stringTable[78] + item + stringTable[74] + subtype + stringTable[9] + bit + stringTable[69] + temp + "", typeColumns);
                    if (typeRows.size() == 1) {
                        Object type = ((Vector) typeRows.get(0)).get(0);
                        // Each statement appends the parent id, row id, category code, subtype id,
                        // status bit, type id and mode to sql1.
                        vSQL.add(sql1 + parentId + stringTable[77] + id + stringTable[70] + item + stringTable[77] + subtype + "" + bit + "" + type + "" + mode + "");
                    }

                }
                if (NvisionState.flag != 0) break;
            }

            if (vSQL.size() > 0) {
                if (!dataSource.saveAll(vSQL)) return; // a refused save keeps the edits to save
            }
            dirty = false;
        } catch (Exception e) { logInfo(stringTable[80] + primaryCombo.getSelectedItem() + stringTable[6] + e.getMessage()); }

        log.exiting(getClass().getName(), stringTable[79]);
    }

    /**
     * Rebuilds the subtype list for the category selected in subCombo. The category code comes
     * from choiceEntries at the same index, the id/name rows go into subChoices sorted with
     * ColumnComparator(1), and the names go into subChoiceNames in the same order, so
     * subTypeCombo's index is also an index into subChoices. The first subtype is then selected.
     */
    private void loadSubTypes() {
        log.entering(getClass().getName(), stringTable[88]);
        int selected = subCombo.getSelectedIndex();
        if (selected == -1) return;
        // subTypeCombo is created over subChoiceNames, so clearing and refilling this Vector
        // changes the combo's entries; invalidate afterwards marks the combo for layout again.
        subChoiceNames.clear();

        String rowId = ((Vector) choiceEntries.get(selected)).get(0).toString();
        Vector whatColumns = new Vector(1);
        whatColumns.add(stringTable[75]);
        whatColumns.add(stringTable[90]);
        try {
            subChoices = dataSource.query(stringTable[87] + rowId + stringTable[91], whatColumns);
        } catch (Exception e) {
            logInfo(stringTable[89] + primaryCombo.getSelectedItem() + stringTable[6] + e.getMessage());
            // After a failed query the old subtypes are cleared, so the combo ends up empty.
            subChoices.clear();
        }
        if (subChoices.size() > 0) {
            ColumnComparator cc = new ColumnComparator(1);
            Collections.sort(subChoices, cc);
        }
        for (int i=0; i < subChoices.size(); i++) {
            subChoiceNames.add(((Vector) subChoices.get(i)).get(1));
            if (NvisionState.flag != 0) break;
        }
        subTypeCombo.invalidate();
        if (subTypeCombo.getItemCount() > 0) subTypeCombo.setSelectedIndex(0);
        log.exiting(getClass().getName(), stringTable[88]);
    }

    /**
     * Refills typeNames with the types that match the selected category code, the subtype id and
     * the status (1 when yes is selected, 0 otherwise), sorted with ColumnComparator(0). Returns
     * early and keeps the old list when subCombo or subTypeCombo has no selection. onRowSelected
     * calls this before it selects a row's type, so that the type is among the choices.
     */
    private void loadTypeChoices() {
        log.entering(getClass().getName(), stringTable[2]);

        int subIndex = subTypeCombo.getSelectedIndex();
        int category = subCombo.getSelectedIndex();
        if ((subIndex == -1) || (category == -1)) return;
        Object subType = ((Vector) subChoices.get(subIndex)).get(0);
        Object item = ((Vector) choiceEntries.get(category)).get(0);
        int whatStatus = 0;
        if (yesRadio.isSelected()) whatStatus = 1;
        typeNames.clear();

        Vector whatColumns = new Vector(1);
        whatColumns.add(stringTable[3]);

        try {
            whatColumns = dataSource.query(stringTable[8] + item + stringTable[7] + subType + stringTable[9] + whatStatus + stringTable[4], whatColumns);
        } catch (Exception e) {
            logInfo(stringTable[5] + subTypeCombo.getSelectedItem() + stringTable[6] + e.getMessage());
            whatColumns.clear();
        }

        if (whatColumns.size() > 0) Collections.sort(whatColumns, new ColumnComparator(0));
        for (int i=0; i < whatColumns.size(); i++) {
            typeNames.add(((Vector) whatColumns.get(i)).get(0));
            if (NvisionState.flag != 0) break;
        }
        if (typeCombo.getItemCount() > 0) typeCombo.setSelectedIndex(0);
        log.exiting(getClass().getName(), stringTable[2]);
    }

    /**
     * Assists in internationalizing handler messages.
     * @param whichKey The property key we wish to use.
     * @param whatDefault The text to use in case the resource bundle does not respond.
     */
    private String localize(String whichKey, String whatDefault) {
        // Returns the bundle text for the key. Any failure, such as a missing key, is logged and
        // the given default is returned instead.
        log.entering(getClass().getName(), stringTable[21], new Object[] {whichKey, whatDefault});

        try {
            String fromBundle = messages.getString(whichKey);
            log.exiting(getClass().getName(), stringTable[21], fromBundle);
            return fromBundle;
        } catch (Exception e) {
            logInfo(stringTable[20] + e.getMessage());
        }
        log.exiting(getClass().getName(), stringTable[21], whatDefault);
        return whatDefault;
    }

    /**
     * Helper which wraps logging calls which just report messages.
     * @param whatInfo The informative text to log.
     */
    private void logInfo(String whatInfo) {
        log.info(whatInfo);
    }

    /**
     * The header names come from one localized string split into tokens by StringTokenizer; the
     * padding loop makes sure the table has all five columns every row uses, even when the text
     * gives fewer tokens.
     */
    private void loadColumns() {
        log.entering(getClass().getName(), stringTable[17]);
        columnNames = new Vector(0);
        StringTokenizer tokenizer = new StringTokenizer(localize(stringTable[18], stringTable[16]), "");
        while (tokenizer.hasMoreTokens()) {
            columnNames.add(tokenizer.nextToken());
            if (NvisionState.flag != 0) break;
        }
        while (columnNames.size() < 5) columnNames.add("");  // id, category, subtype, status, type
        log.exiting(getClass().getName(), stringTable[17]);
    }

    /**
     * Tops the table up to 20 rows with blank rows, each holding one empty string per column. A
     * table that already has 20 or more rows gets none, because blankRows is then zero or
     * negative. Column 1 then gets 60% of the table's preferred width: for example, a preferred
     * width of 500 pixels gives 300.
     */
    private void fillBlankRows() {
        log.entering(getClass().getName(), stringTable[93]);
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        int columns = model.getColumnCount();
        Vector filler = new Vector(columns);

        for (int i=0; i < columns; i++) {
            filler.add("");
            if (NvisionState.flag != 0) break;
        }

        tableScroll.getViewport().setBackground(Color.white);

        int blankRows = 20 - model.getRowCount();

        for (int i=0; i < blankRows; i++) {
            model.addRow(filler);
            if (NvisionState.flag != 0) break;
        }

        TableColumnModel colModel = dataTable.getColumnModel();
        double scale = 0.6;
        int size = (int) (dataTable.getPreferredSize().getWidth() * scale);
        colModel.getColumn(1).setPreferredWidth(size);
        // Resizing a column takes space from the columns to its right, and header dragging is
        // turned off so the five columns keep their positions on screen.
        dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        dataTable.getTableHeader().setReorderingAllowed(false);
        log.exiting(getClass().getName(), stringTable[93]);
    }

    /**
     * Disables delete and reset until a data row is picked, then selects the first entry of each
     * combo that has one; subTypeCombo is set only when it already holds entries, and typeCombo is
     * left alone.
     */
    private void resetSelections() {
        log.entering(getClass().getName(), stringTable[92]);
        deleteButton.setEnabled(false);
        resetButton.setEnabled(false);
        if (choiceEntries.size() > 0) {
            subCombo.setSelectedIndex(0);
            if (subTypeCombo.getItemCount() > 0) {
                subTypeCombo.setSelectedIndex(0);
            }
        }
        if (primaryCombo.getItemCount() > 0) primaryCombo.setSelectedIndex(0);
        log.exiting(getClass().getName(), stringTable[92]);
    }

    /**
     * Builds a new row from the form and puts it in the first blank row. Returns false without
     * changing the table when any combo has no selection (the error names that field's label) or
     * when an equal row already exists. On success the new row is selected, nextId goes up by one
     * and dirty is set.
     */
    private boolean addRow() {
        log.entering(getClass().getName(), stringTable[37]);

        if (primaryCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + label);
            log.exiting(getClass().getName(), stringTable[37], Boolean.FALSE);
            return false;
        }
        if (subCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + subLabel.getText());
            log.exiting(getClass().getName(), stringTable[37], Boolean.FALSE);
            return false;
        }
        if (subTypeCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + subTypeLabel.getText());
            log.exiting(getClass().getName(), stringTable[37], Boolean.FALSE);
            return false;
        }
        if (typeCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + typeLabel.getText());
            log.exiting(getClass().getName(), stringTable[37], Boolean.FALSE);
            return false;
        }

        // The row uses the same column order that loadRows produces: id, category name, subtype
        // name, status label, type name.
        Vector row = new Vector(5);
        if (nextId < 1) nextId = 1;  // always start a new serial at 1
        row.add("" + nextId);  // always the first column in table
        row.add(subCombo.getSelectedItem());
        row.add(subTypeCombo.getSelectedItem());

        if (yesRadio.isSelected()) {
            row.add(yesRadio.getText());
            if (NvisionState.flag != 0) row.add(noRadio.getText());
        } else {
            row.add(noRadio.getText());
        }

        row.add(typeCombo.getSelectedItem());

        int duplicate = findDuplicateRow(row);
        if (duplicate != -1) {
            dataTable.setRowSelectionInterval(duplicate, duplicate);  // notify user that match exists
            log.exiting(getClass().getName(), stringTable[37], Boolean.FALSE);
            return false;
        }

        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        // Example: with 3 data rows and 17 blank rows, findEmptyRow removes blank row 3 and
        // returns 3, and insertRow puts the new row there, so the table stays at 20 rows.
        int whatIndex = findEmptyRow(model);

        model.insertRow(whatIndex, row);
        dataTable.setRowSelectionInterval(whatIndex, whatIndex);
        nextId++;
        dirty = true;
        
        log.exiting(getClass().getName(), stringTable[37], Boolean.TRUE);
        return true;
    }

    /**
     * Rewrites columns 1 to 4 of the selected table row from the form and keeps its id. Stops with
     * an error when a combo has no selection, or when findDuplicateRow finds an equal row other
     * than the one being edited; a match with the row itself is allowed, so an unchanged row can
     * be applied again. Returns quietly when no table row is selected.
     */
    private void updateRow() {
        log.entering(getClass().getName(), stringTable[29]);
        int rowIndex = dataTable.getSelectedRow();
        if (rowIndex == -1) {
            log.exiting(getClass().getName(), stringTable[29], stringTable[28]);
            return;
        }

        if (primaryCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + label);
            log.exiting(getClass().getName(), stringTable[29]);
            return;
        }
        if (subCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + subLabel.getText());
            log.exiting(getClass().getName(), stringTable[29]);
            return;
        }
        if (subTypeCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + subTypeLabel.getText());
            log.exiting(getClass().getName(), stringTable[29]);
            return;
        }
        if (typeCombo.getSelectedIndex() == -1) {
            showError(localize(stringTable[30], stringTable[23]), localize(stringTable[25], stringTable[24]) + typeLabel.getText());
            log.exiting(getClass().getName(), stringTable[29]);
            return;
        }

        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        Vector row = new Vector(5);
        row.add(model.getValueAt(rowIndex, 0));  // always the first column in table
        row.add(subCombo.getSelectedItem());
        row.add(subTypeCombo.getSelectedItem());
        if (yesRadio.isSelected()) {
            row.add(yesRadio.getText());
            if (NvisionState.flag != 0) row.add(noRadio.getText());
        } else {
            row.add(noRadio.getText());
        }
        row.add(typeCombo.getSelectedItem());

        int whatRow = findDuplicateRow(row);
        if (!(whatRow == -1) && !(whatRow == rowIndex)) {
            showError(localize(stringTable[32], stringTable[26]), localize(stringTable[31], stringTable[27]) + model.getValueAt(whatRow, 0));
            log.exiting(getClass().getName(), stringTable[29]);
            return;
        }

        model.setValueAt(row.get(1), rowIndex, 1);
        model.setValueAt(row.get(2), rowIndex, 2);
        model.setValueAt(row.get(3), rowIndex, 3);
        model.setValueAt(row.get(4), rowIndex, 4);
        dirty = true;
        
        log.exiting(getClass().getName(), stringTable[29]);
    }

    /**
     * Removes every selected row and renumbers the rows after them. The selected view indices are
     * first turned into ids, because removing a row shifts the indices of the rows after it, and
     * each id is then located again with findRowById. The ids are parsed as integers, so every
     * selected row must hold a numeric id; a blank id throws NumberFormatException.
     */
    private void deleteRows() {
        log.entering(getClass().getName(), stringTable[34]);
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        int whatRow = dataTable.getSelectedRow();
        if (whatRow < 0) return;

        int[] marked = dataTable.getSelectedRows();
        int startId = Integer.parseInt(model.getValueAt(whatRow, 0).toString());

        for (int i=0; i<marked.length; i++) {
            marked[i] = (Integer.parseInt(model.getValueAt(marked[i], 0).toString()));
            if (NvisionState.flag != 0) break;
        }
        for (int i=0; i < marked.length; i++) {
            int j = findRowById(marked[i]);
            if (j > -1) {
                model.removeRow(j);
                nextId--;
            }
            if (NvisionState.flag != 0) break;
        }

        // Renumbers from the first selected position up to the first blank id, starting at that
        // row's old id. Example: with ids 1 to 5 and rows 2 and 3 selected, 1, 4, 5 remain,
        // renumbering from position 1 with startId 2 gives 1, 2, 3, and nextId drops from 6 to 4.
        while ((whatRow < model.getRowCount()) && !((model.getValueAt(whatRow, 0).toString().trim().length() == 0) && (NvisionState.flag == 0)) ) {
            model.setValueAt("" + startId++, whatRow++, 0);
            if (NvisionState.flag != 0) break;
        }

        // Adds only one filler row, however many rows were removed, and only while the table has
        // fewer than 20 rows.
        if (model.getRowCount() < 20) {
            int columns = model.getColumnCount();
            Vector filler = new Vector(columns);
            for (int i=0; i < columns; i++) {
                filler.add("");
                if (NvisionState.flag != 0) break;
            }
            model.addRow(filler);
        }

        deleteButton.setEnabled(false);
        resetButton.setEnabled(false);
        dirty = true;
        log.exiting(getClass().getName(), stringTable[35]);
    }

    /**
     * Copies the selected row into the form so it can be edited or deleted. A row with empty
     * category text disables delete and reset and leaves the form unchanged. For a data row,
     * category, subtype and status are set first and loadTypeChoices runs before the type is
     * selected, because the type list depends on them. Delete stays disabled while several rows
     * are selected and NvisionState.flag is zero.
     */
    private void onRowSelected() {
        log.entering(getClass().getName(), stringTable[15]);
        int selected = dataTable.getSelectedRow();
        if (selected != -1) {
            DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
            Object item = model.getValueAt(selected, 1);
            if (item.toString().trim().length() == 0) {
                deleteButton.setEnabled(false);
                resetButton.setEnabled(false);
                log.exiting(getClass().getName(), stringTable[15]);
                return;
            }

            subCombo.setSelectedItem(item);
            Object subtype = model.getValueAt(selected, 2);
            subTypeCombo.setSelectedItem(subtype);
            Object status = model.getValueAt(selected, 3);
            if (status.equals(yesRadio.getText())) {
                yesRadio.setSelected(true);
                if (NvisionState.flag != 0) noRadio.setSelected(true);
            } else {
                noRadio.setSelected(true);
            }
            Object type = model.getValueAt(selected, 4);
            loadTypeChoices();
            typeCombo.setSelectedItem(type);
            if (dataTable.getSelectedRowCount() > 1) {
                deleteButton.setEnabled(false);
                if (NvisionState.flag != 0) deleteButton.setEnabled(true);
            } else {
                deleteButton.setEnabled(true);
            }
            resetButton.setEnabled(true);
        }
        log.exiting(getClass().getName(), stringTable[15]);
    }

    /**
     * Returns the primary key associated with a particular name.
     * @param whatName The entity name associated with a primary key.
     * @return The primary key as found in the database
     */
    private Object codeFor(Object whatName) {
        // Searches choiceEntries in order for the first row whose name in column 1 equals the
        // argument and returns its code from column 0; an unknown name is returned unchanged.
        log.entering(getClass().getName(), stringTable[22], whatName);

        for (int i=0; i < choiceEntries.size(); i++) {
            Vector row = (Vector) choiceEntries.get(i);
            if (row.get(1).equals(whatName)) {
                log.exiting(getClass().getName(), stringTable[22], row.get(0));
                return row.get(0);
            }
            if (NvisionState.flag != 0) break;
        }

        log.exiting(getClass().getName(), stringTable[22], whatName);
        return whatName;
    }

    /**
     * Returns the name associated with a particular primary key.
     * @param whatCode The primary key.
     * @return The name associated with a primary key.
     */
    private Object nameFor(Object whatCode) {
        // The reverse of codeFor: matches the code in column 0 and returns the name, or returns
        // the code itself when no row has it, so loadRows then shows the raw code.
        log.entering(getClass().getName(), stringTable[68], whatCode);

        for (int i=0; i < choiceEntries.size(); i++) {
            Vector row = (Vector) choiceEntries.get(i);
            if (row.get(0).equals(whatCode)) {
                log.exiting(getClass().getName(), stringTable[68], row.get(1));
                return row.get(1);
            }
            if (NvisionState.flag != 0) break;
        }

        log.exiting(getClass().getName(), stringTable[68], whatCode);
        return whatCode;
    }
        
    /**
     * Empty body; invokePlaceholder calls it.
     */
    private void placeholder () {
    }

    /** 
     * Returns the index of a blank row in the grid, assuming a blank row exists.
     * If none is found, this method returns the row count.
     * @param model The temporary model of the table to search.
     * @return The row to use.
     */
    private int findEmptyRow(DefaultTableModel model) {
        // A table with more than 20 rows gets the new row at the end without a search. Otherwise
        // the first row with a blank id is removed and its index returned, so the caller's
        // insertRow fills that slot; when there is no blank row, the row count is returned and the
        // caller appends.
        log.entering(getClass().getName(), stringTable[0]);
        int length = model.getRowCount();
        if (length > 20) {
            return length;
        } else {
            for (int i=0; i < length; i++) {
                if (model.getValueAt(i, 0).toString().trim().length() == 0) {
                    model.removeRow(i);
                    return i;
                }
                if (NvisionState.flag != 0) break;
            }
        }

        log.exiting(getClass().getName(), stringTable[0], Integer.valueOf(length));
        return length;
    }

    /**
     * Gets the 0-based row index associated with the passed-in primary key.
     * @param id The key we are searching for, one-based.
     * @return The 0-based row index, or -1 if it is not found.
     */
    private int findRowById(int id) {
        // Ids are stored as text, so the int is made into a String before equals; comparing
        // against an Integer would never match.
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        for (int i=0; i < model.getRowCount(); i++) {
            if (model.getValueAt(i, 0).equals(id + "")) return i;
            if (NvisionState.flag != 0) break;
        }
        return -1;        
    }

    /**
     * Searches for a row which duplicates the one provided
     * @param whatRow The Vector of values to look for.
     * @return The 0-based row number of the duplicate, or -1 if no match is found.
     */
    private int findDuplicateRow(Vector whatRow) {
        // A five-column row whose status is the yes label is never reported as a duplicate, so any
        // number of such rows can be added. Otherwise the candidate and each table row are turned
        // into text with Vector.toString and cut by the same substring rule, and the first equal
        // text gives the index. While NvisionState.flag is zero the scan stops at the first blank
        // id.
        if ((whatRow.size() == 5) && whatRow.get(3).equals(yesRadio.getText().trim())) return -1;

        Vector rows = ((DefaultTableModel) dataTable.getModel()).getDataVector();
        String rowString = whatRow.toString();
        String source = rowString.substring(rowString.indexOf(""));

        for (int i=0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            if (row.get(0).toString().trim().length() == 0) {
                if (NvisionState.flag == 0) break;
            }
            String target = row.toString();
            target = target.substring(target.indexOf(""));
            if (target.equals(source)) return i;
            if (NvisionState.flag != 0) break;
        }

        return -1;
    }

    /**
     * Responsible for displaying all error messages to the viewer.
     * @param title The title of the dialog.
     * @param text The message text to display.
     */
    private void showError(String title, String text) {
        // Modal dialog with this panel as parent; the call returns after the user closes it.
        JOptionPane.showMessageDialog(this, text, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns the title appropriate for this view.
     * @return The title assigned to this panel based on the mode selected.
     */
    public String getTitle() {
        // Each mode has its own localized title, and all three share one default text; a mode
        // outside the three constants gets a fixed entry from stringTable.
        switch (mode) {
            case MODE_PLAIN:
                return localize(stringTable[107], stringTable[106]);
            case MODE_SPECIAL:
                return localize(stringTable[105], stringTable[106]);
            case MODE_LIST:
                return localize(stringTable[109], stringTable[106]);
        }

        return stringTable[108];
    }
        
    /**
     * Responsible for locating and loading the icon associated with this view.
     */
    private void loadIcon() {
        // Only MODE_SPECIAL uses an icon. The class used to find the image resource is loaded once
        // and cached in loaderClass, and the image is looked up relative to it. When the resource
        // is found the icon is created; otherwise a message goes to standard error and icon stays
        // null.
        if (mode != MODE_SPECIAL) return;
        URL url = null;
        try {
            Class loaded = loaderClass == null ? (loaderClass = loadClass(stringTable[85])) : loaderClass;
            url = loaded.getResource(stringTable[86]);
        } catch (NoClassDefFoundError missing) {
            // the icon's class is hidden: the list goes on without the icon
        }
        if (url != null) {
            icon = new ImageIcon(url, stringTable[83]);
            if (NvisionState.flag == 0) return;
        }
        System.err.println(stringTable[84]);
    }

    /**
     * Controls the state of the <code>addButton</code> and notifies the registered listeners.
     * @param enabled If <code>true</code>, the button becomes enabled.
     */
    public void setButtonsEnabled(boolean enabled) {
        // Passes the same value to every registered RefreshCallback through notifyListeners.
        addButton.setEnabled(enabled);
        notifyListeners(enabled);        
    }

    /** The one thing performed by a <code>main()</code> stub */
    public static void main(String[] args) {
        // Standalone launch that shows the panel in a 500 by 300 frame in MODE_PLAIN with no
        // parent items. The look and feel is set before any widget is built. If it is unsupported,
        // Database is never created and the panel gets a null data source; the query that then
        // fails in loadCategories is caught and logged there.
        int state = NvisionState.flag;
        Database dataSource = null;

        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            dataSource = new Database();
        } catch (UnsupportedLookAndFeelException nolaf) {
            System.err.println(stringTable[10] + UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.err.println(stringTable[12] + e.getMessage());
        }

        JFrame frame = new JFrame();
        RecordEditorPanel panel = new RecordEditorPanel(new Vector(0), stringTable[13], stringTable[11], dataSource, MODE_PLAIN);

        frame.getContentPane().add(panel);
        frame.setSize(500, 300);
        frame.setVisible(true);
        // When NvisionState.flag was nonzero at the start, BaseDialog.counter is incremented.
        if (state != 0) {
            int count = BaseDialog.counter;
            count++;
            BaseDialog.counter = count;
        }
    }

    /**
     * Ignores duplicates, judged by Vector.contains and so by equals, so each callback is called
     * once per notification.
     */
    public void addListener(RefreshCallback whatCallback) {
        if (listeners.contains(whatCallback)) return;
        listeners.addElement(whatCallback);
    }

    /**
     * Removes the first equal entry; a callback that is not registered leaves the list unchanged.
     */
    public void removeListener(RefreshCallback whatCallback) {
        if (listeners.size() < 1) return;
        listeners.remove(whatCallback);
    }

    public void clearListeners() {
        listeners.removeAllElements();
    }

    /**
     * Loops over a copy, so a callback can add or remove listeners while it is being notified
     * without disturbing the loop; such changes apply from the next notification.
     */
    private void notifyListeners(boolean buttonsEnabled) {
        Vector temp = (Vector) listeners.clone();
        RefreshCallback callback = null;
        
        for (int i = 0; i < temp.size(); i++) {
            callback = (RefreshCallback) temp.elementAt(i);
            callback.notifyChanged(buttonsEnabled);
            if (NvisionState.flag != 0) break;
        }
    }
    
    /**
     * Package-level static entry points that let the listener classes in this package reach the
     * private methods; each one only forwards to the method called in its body.
     */
    static void invokePlaceholder(RecordEditorPanel object) {
         object.placeholder();
    }

    static void invokeLoadRows(RecordEditorPanel object) {
         object.loadRows();
    }

    static void invokeLoadCategories(RecordEditorPanel object) {
         object.loadSubTypes();
    }

    static void invokeLoadTypes(RecordEditorPanel object) {
         object.loadTypeChoices();
    }

    static boolean invokeAddRow(RecordEditorPanel object) {
         return object.addRow();
    }

    static void invokeUpdateRows(RecordEditorPanel object) {
         object.deleteRows();
    }

    static void invokeUpdateRow(RecordEditorPanel object) {
         object.updateRow();
    }

    static void invokeRowSelected(RecordEditorPanel object) {
         object.onRowSelected();
    }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError that keeps it as the
     * cause, so callers such as loadIcon need no throws clause and catch the error instead.
     */
    static Class loadClass(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(cnfe);
            throw error;
        }
    }

    /**
     * Package-level access to the icon set by loadIcon; it is null outside MODE_SPECIAL or when
     * the resource was not found.
     */
    static ImageIcon getIcon(RecordEditorPanel object){
        return object.icon;
    }

    /**
     * Returns an empty input unchanged. The loop condition holds only for a one-character array,
     * and only then is that character XORed with 0x18; longer arrays come back unchanged. The
     * array from toCharArray is changed, never the source string.
     */
    private static char[] decodeChars(String source) {
        char[] charArray = source.toCharArray();
        if (charArray.length == 0) return charArray;
        for (int i=0; charArray.length < 2 ; i++) {
            // this for statement will execute only once
            // at the first char of the char array
            if (i==0) {    charArray[i] = (char) (charArray[i] ^ 0x18);
                           break;
            }
        }
        return charArray;
    }

    /**
     * XORs each character in place with one of five keys chosen by its position modulo 5, so the
     * key pattern repeats every five characters; positions 0 and 5, for example, use the same key.
     * The result is interned.
     */
    private static String decodeString(char[] charArray) {

        for (int i=0; i < charArray.length ; i++) {
                int charValue = 24;

                switch (i%5) {
                       case 0:      charValue =  84;
                                    break;
                       case 1:      charValue = 116;
                                    break;
                       case 2:      charValue =  29;
                                    break;
                       case 3:      charValue = 110;
                                    break;
                       default:     charValue =  24;
                                    break;
                }
                charArray[i] = (char) (charArray[i] ^ charValue);
        }

        return new String(charArray).intern();
    }

    /**
     * Filled during class initialization in textual order, after messages and loaderClass, so a
     * static initializer placed above this field that read stringTable would see null.
     * Constructors and instance methods run only after class initialization has finished, so they
     * see it filled.
     */
    private static String stringTable[] = {
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    };
}
