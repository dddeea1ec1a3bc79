/*
 * Builds a tabbed Swing panel that edits one account's stored display settings and its
 * name-to-group assignments, reading and writing them through ServerConnection queries. The
 * constructor loads the column titles and builds the layout; inside that, initComponents loads the
 * stored settings, the group entries and every combo and spinner. It then fills the assignment
 * table and adds a media or options tab. Several structures are kept in step: entries matches
 * groupCombo index for index, stateCombo lists the names absent from the table, and settings holds
 * the stored values by position. saveAndCheck writes settings before table rows, and nested
 * adapter classes route Swing events to the private methods.
 */
package calypso;

import calypso.Utilities.ColumnComparator;
import calypso.Utilities.ConfigStore;
import calypso.Utilities.Utils;
import calypso.tools.multimedia.MediaToolPanel;
import calypso.tools.multimedia.OptionsPanel;

import com.avocent.utilities.model.CyclingSpinnerNumberModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class SettingsPanel extends JPanel
{
    /**
     * Label bundle read by getLabel, which falls back to a default text when a key is missing;
     * assigned in the static block, which runs before strings is built.
     */
    static ResourceBundle bundle;
    /**
     * Second bundle, read only by getBundleLabel, which supplies the title of the media or options
     * tab.
     */
    static ResourceBundle labelBundle;
    /**
     * Per-class logger; the constructor attaches the handler and level from Utils.getLogHandler,
     * and showError writes every reported problem here at INFO level instead of to the screen.
     */
    private Logger logger = Logger.getLogger(getClass().getName());
    static final int KIND_NONE = 0;
    static final int KIND_ONE = 1;
    static final int KIND_TWO = 2;
    /**
     * Mode values for applyLookup and for kind in matchesKey: KIND_EXTENDED fetches by ids and
     * treats the dialog as ExtendedSettingsRecord, KIND_BASIC fetches by values and treats it as
     * BasicSettingsRecord, and KIND_OTHER fetches by columns.
     */
    public static final int KIND_EXTENDED = 0;
    public static final int KIND_BASIC = 1;
    public static final int KIND_OTHER = 2;
    /**
     * Blank first entry of stateCombo, replaced by a bundle label in the constructor;
     * updateInfoLabels treats a group key equal to it as no key at all.
     */
    private String emptyItem = "";
    /**
     * The selectable names: twelve defaults from strings, which initNameCombo may replace with
     * bundle tokens. Table rows store a name by its position here; getItemName takes a zero-based
     * index and indexOfItem returns a one-based one, so comboItems[0] is stored as 1.
     */
    String[] comboItems =
    {
        strings[47], strings[61], strings[69], strings[49],
        strings[58], strings[51], strings[63], strings[56],
        strings[60], strings[48], strings[67], strings[57]
    };

    /**
     * Colour choices for the background and foreground combos; the position returned by
     * indexOfMode picks the Color in colorFor, whose cases 0 to 8 line up with the nine defaults.
     * initModeCombo may replace the array.
     */
    String[] modeItems =
    {
        strings[68], strings[50], strings[66], strings[53],
        strings[64], strings[59], strings[46], strings[62],
        strings[65]
    };
    /**
     * Items last selected in leftCombo and rightCombo; syncLeftRight hands the old one back to the
     * other combo when a selection moves, and does nothing when the selection equals the stored
     * one.
     */
    Object previousLeft = "";
    Object previousRight = "";
    /**
     * Group rows from loadGroupEntries, each a Vector of display text (position 0) and key
     * (position 1), sorted by text with a placeholder row at index 0. applyLookup inserts into and
     * removes from entries and groupCombo together, so item i of groupCombo describes entries row
     * i.
     */
    Vector entries;
    /**
     * Set whenever the assignment table is edited; saveTable sends nothing while it is false, and
     * nothing here clears it after a save.
     */
    boolean changed = false;
    /**
     * Set once settings, media or option changes have been written; saveAndCheck reports true when
     * this or changed is set.
     */
    boolean committed = false;
    Vector pendingRows;
    /**
     * The account's stored values in query order, read by position: 0 and 6 the spinners, 1 the
     * position combo plus one, 3 to 5 the radio pairs (empty meaning the first button), 7 and 8
     * the mode positions plus one, 9 the preselected name. The loaders read it only when it holds
     * at least ten values; it is empty after a failed load.
     */
    Vector settings;
    /**
     * Item handled by the previous updateName call; the next call puts it back into nameCombo
     * before recording the new item.
     */
    String lastSelected = "";
    /**
     * Three column titles from loadColumns, applied again by each setDataVector in initTable and
     * putRow so the header survives a data reload.
     */
    Vector columnNames;
    /**
     * Account named in every query and update; main uses 0, and saveSettings then saves the
     * options panel even without detected changes.
     */
    private int accountId = 0;
    ServerConnection server;
    /**
     * Owning dialog: buildKeyString and matchesKey cast it to ExtendedSettingsRecord or
     * BasicSettingsRecord, and the media panel receives it.
     */
    private JDialog dialog = null;
    /**
     * Set through setKind and -1 until then; matchesKey finds nothing for any value other than
     * KIND_EXTENDED or KIND_BASIC.
     */
    private int kind = -1;
    /**
     * Created on the first showPreview call and reused by every later one.
     */
    ColorPreviewFrame colorPreview;
    BorderLayout rootLayout = new BorderLayout();
    JPanel tabPanel = new JPanel();
    JTabbedPane tabs = new JTabbedPane();
    JPanel firstPage = new JPanel();
    JPanel secondPage = new JPanel();
    JPanel topPanel = new JPanel();
    JPanel summaryPanel = new JPanel();
    TitledBorder firstBorder;
    JPanel headerPanel = new JPanel();
    TitledBorder headerBorder;
    JScrollPane tableScroll = new JScrollPane();
    TitledBorder listBorder;
    Vector emptyVector = new Vector(0);
    /**
     * Assignment table whose rows hold name, group display text and the group key as hex text;
     * every method here casts its model to DefaultTableModel.
     */
    JTable table = new JTable(new SimpleTableModel());
    JPanel tablePanel = new JPanel();
    JLabel topLabel = new JLabel();
    JLabel bottomLabel = new JLabel();
    JPanel choicePanel = new JPanel();
    JComboBox groupCombo;
    JComboBox nameCombo;
    JLabel titleLabel = new JLabel();
    JLabel valueLabel = new JLabel();
    JLabel nameLabel = new JLabel();
    JLabel detailLabel = new JLabel();
    Border compoundBorder;
    JLabel hintLabel = new JLabel();
    JLabel hintLabel2 = new JLabel();
    JPanel formPanel = new JPanel();
    JLabel labelA = new JLabel();
    JLabel labelB = new JLabel();
    JPanel buttonPanel = new JPanel();
    TitledBorder groupBorder;
    JPanel upperPanel = new JPanel();
    TitledBorder upperBorder;
    JPanel lowerPanel = new JPanel();
    TitledBorder lowerBorder;
    JLabel groupLabel = new JLabel();
    JComboBox leftCombo;
    JLabel memberLabel = new JLabel();
    JRadioButton radioOne = new JRadioButton();
    JRadioButton radioTwo = new JRadioButton();
    JComboBox rightCombo;
    JLabel spinnerLabel = new JLabel();
    JLabel countLabel = new JLabel();
    /**
     * Created in initSpinners; disabled whenever the second setting's off button is selected or
     * All Off is chosen.
     */
    JSpinner secondSpinner;
    JLabel unitLabel = new JLabel();
    /**
     * Names not yet assigned, behind a blank item at index 0; updateState removes a name when a
     * row takes it and puts it back when the row goes.
     */
    JComboBox stateCombo;
    JPanel radioPanel = new JPanel();
    TitledBorder panelBorderA;
    TitledBorder panelBorderB;
    GridBagLayout lowerLayout = new GridBagLayout();
    TitledBorder radioBorder;
    JRadioButton radioAllOn = new JRadioButton();
    JRadioButton radioAllOff = new JRadioButton();
    JRadioButton radioSecOn = new JRadioButton();
    JRadioButton radioSecOff = new JRadioButton();
    GridBagLayout radioLayout = new GridBagLayout();
    GridBagLayout formLayout = new GridBagLayout();
    BorderLayout listLayout = new BorderLayout();
    BorderLayout tabLayout = new BorderLayout();
    TitledBorder spinnerBorder;
    Border emptyBorder;
    JButton exportButton = new JButton();
    FlowLayout buttonFlow = new FlowLayout();
    JButton addButton = new JButton();
    JPanel addRow = new JPanel();
    BorderLayout page1Layout = new BorderLayout();
    BorderLayout headerLayout = new BorderLayout();
    GridBagLayout topLayout = new GridBagLayout();
    GridLayout choiceLayout = new GridLayout();
    GridBagLayout summaryLayout = new GridBagLayout();
    GridBagLayout choiceGridLayout = new GridBagLayout();
    FlowLayout addFlow = new FlowLayout();
    /**
     * Each ButtonGroup makes one radio pair exclusive: groupA holds All On and All Off, groupB One
     * and Two, groupC the second setting's on and off buttons.
     */
    ButtonGroup groupA = new ButtonGroup();
    ButtonGroup groupB = new ButtonGroup();
    ButtonGroup groupC = new ButtonGroup();
    Border titleBorder;
    /**
     * Screen position choice: its selected index picks one of nine places in computePosition, and
     * settings position 1 stores that index plus one.
     */
    JComboBox upperCombo = new JComboBox();
    GridBagLayout upperLayout = new GridBagLayout();
    JPanel thirdPage = new JPanel();
    /**
     * Created in initSpinners from settings position 0, with values from 3 to 99.
     */
    JSpinner firstSpinner;
    JLabel firstSpinnerLabel = new JLabel();
    JPanel spinnerPanel = new JPanel();
    GridBagLayout spinnerLayout = new GridBagLayout();
    GridBagLayout thirdLayout = new GridBagLayout();
    JButton removeButton = new JButton();
    JButton searchButton = new JButton();
    /**
     * buildMediaTab creates one of these two panels; saveSettings and setMediaChecks test for null
     * before using either.
     */
    OptionsPanel optionsPanel;
    MediaToolPanel mediaPanel;
    /**
     * Used only as a comparator, by putRow to order names and by syncLeftRight to place returned
     * items.
     */
    ConfigStore configStore = new ConfigStore();
    
    /**
     * Construction order matters: loadColumns must run before initTable, buildLayout creates the
     * combos and spinners and loads settings and entries before initTable fills the table, and
     * applyDefaults needs the filled table. An exception ends construction at the step that
     * failed; it is logged and printed but not rethrown, so the caller receives a partly built
     * panel.
     */
    public SettingsPanel(JDialog dialog, int accountId, ServerConnection _server)
    {
        try
        {
            this.dialog = dialog;
            this.accountId = accountId;
            // Attaching the shared handler sends the entering and exiting traces and the showError
            // messages to the program's log at the handler's level.
            FileHandler handler = Utils.getLogHandler();
            logger.addHandler(handler);
            logger.setLevel(handler.getLevel());
            logger.entering(getClass().getName(), strings[54]);
            this.server = _server;
            // Set before buildLayout because initStateCombo inserts this text as the first
            // stateCombo item.
            emptyItem = getLabel(strings[55], strings[52]);
            // Fills columnNames, which initTable needs when it installs the rows.
            loadColumns();
            buildLayout();
            initTable();
            // Runs after the table is filled, since it looks the preselected name up in the table.
            applyDefaults();
            // The spinner is created enabled and the radio listeners react only to user actions,
            // so a stored off state for the second setting has to be applied here.
            if (radioSecOff.isSelected())
            {
                secondSpinner.setEnabled(false);
            }
            // Sets the search and remove buttons for the initial name and group selection.
            updateButtons();
            // Added last, so the media or options tab follows the three tabs built in buildLayout.
            buildMediaTab();
            logger.exiting(getClass().getName(), strings[54]);
        }
        catch (Exception error)
        {
            logger.throwing(getClass().getName(), strings[54], error);
            logger.exiting(getClass().getName(), strings[54]);
            error.printStackTrace();
        }
    }

    /**
     * Creates the borders, labels and grids, takes every caption from getLabel with a default
     * text, and assembles three tabs: assignments, display choices and the spinner page. Listeners
     * are attached only at the very end.
     */
    private void buildLayout() throws Exception
    {
        logger.entering(getClass().getName(), strings[120]);
        titleBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            "");
        // Creates nameCombo, groupCombo, the mode, state and position combos and both spinners;
        // every call below that configures them would meet null without this first.
        this.initComponents();
        spinnerBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            getLabel(strings[114], strings[85]));
        emptyBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        firstBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            getLabel(strings[84], strings[115]));
        headerBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            getLabel(strings[73], strings[111]));
        listBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            getLabel(strings[89], strings[99]));
        compoundBorder =
            BorderFactory.createCompoundBorder(firstBorder,
                                               BorderFactory.createEmptyBorder(0, 10, 0, 0));
        upperBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            getLabel(strings[95], strings[86]));
        lowerBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            getLabel(strings[74], strings[126]));
        panelBorderA = new TitledBorder("");
        panelBorderB = new TitledBorder("");
        radioBorder = new TitledBorder(
            BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
            getLabel(strings[75], strings[129]));
        // This listener shows the group of the chosen name; addListeners registers a second
        // listener on the same combo that updates the buttons.
        nameCombo.addActionListener(new SettingsPanel_nameCombo_actionAdapter(this));
        choicePanel.setBorder(null);
        choicePanel.setLayout(choiceGridLayout);
        bottomLabel.setText(getLabel(strings[92], strings[122]));
        topLabel.setHorizontalAlignment(SwingConstants.LEFT);
        topLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        topLabel.setText(getLabel(strings[87], strings[113]));
        this.setLayout(rootLayout);
        firstPage.setLayout(page1Layout);
        topPanel.setLayout(topLayout);
        secondPage.setLayout(listLayout);
        firstPage.setMinimumSize(new Dimension(450, 350));
        summaryPanel.setBorder(compoundBorder);
        summaryPanel.setMinimumSize(new Dimension(230, 77));
        summaryPanel.setPreferredSize(new Dimension(230, 77));
        summaryPanel.setLayout(summaryLayout);
        headerPanel.setBorder(headerBorder);
        headerPanel.setPreferredSize(new Dimension(200, 60));
        headerPanel.setLayout(headerLayout);
        tabPanel.setLayout(tabLayout);
        tablePanel.setAlignmentX((float) 0.5);
        tablePanel.setBorder(listBorder);
        tablePanel.setLayout(choiceLayout);
        choicePanel.setAlignmentX((float) 0.5);
        titleLabel.setText(getLabel(strings[131], strings[105]));
        hintLabel.setText(getLabel(strings[90], strings[108]));
        nameLabel.setText(getLabel(strings[79], strings[81]));
        tableScroll.setMinimumSize(new Dimension(170, 28));
        tableScroll.setPreferredSize(new Dimension(170, 48));
        formPanel.setLayout(formLayout);
        labelA.setHorizontalAlignment(SwingConstants.LEFT);
        labelA.setHorizontalTextPosition(SwingConstants.LEFT);
        labelA.setText(getLabel(strings[127], strings[101]));
        labelB.setAlignmentY((float) 0.0);
        labelB.setText(getLabel(strings[123], strings[83]));
        buttonPanel.setLayout(buttonFlow);
        upperPanel.setBorder(upperBorder);
        upperPanel.setLayout(upperLayout);
        lowerPanel.setLayout(lowerLayout);
        lowerPanel.setBorder(lowerBorder);
        groupLabel.setText(getLabel(strings[125], strings[117]));
        memberLabel.setText(getLabel(strings[116], strings[124]));
        radioOne.setText(getLabel(strings[112], strings[106]));
        radioTwo.setText(getLabel(strings[107], strings[119]));
        spinnerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        spinnerLabel.setText(getLabel(strings[96], strings[93]));
        countLabel.setRequestFocusEnabled(true);
        countLabel.setHorizontalAlignment(SwingConstants.LEFT);
        countLabel.setText(getLabel(strings[118], strings[88]));
        unitLabel.setHorizontalAlignment(SwingConstants.LEFT);
        unitLabel.setText(getLabel(strings[78], strings[110]));
        radioPanel.setBorder(radioBorder);
        radioPanel.setDebugGraphicsOptions(0);
        radioPanel.setLayout(radioLayout);
        radioAllOn.setText(getLabel(strings[6], strings[9]));
        radioAllOff.setText(getLabel(strings[7], strings[3]));
        radioSecOn.setText(getLabel(strings[6], strings[9]));
        radioSecOff.setText(getLabel(strings[7], strings[3]));
        formPanel.setMinimumSize(new Dimension(477, 185));
        formPanel.setPreferredSize(new Dimension(477, 185));
        buttonPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        exportButton.setText(getLabel(strings[103], strings[98]));
        buttonFlow.setAlignment(FlowLayout.CENTER);
        buttonFlow.setHgap(5);
        buttonFlow.setVgap(15);
        addButton.setText(getLabel(strings[97], strings[94]));
        addRow.setLayout(addFlow);
        // Three rows stack choicePanel, summaryPanel and addRow inside tablePanel.
        choiceLayout.setRows(3);
        valueLabel.setText("");
        nameCombo.setMinimumSize(new Dimension(26, 21));
        nameCombo.setMinimumSize(new Dimension(69, 21));
        this.setEnabled(false);
        addFlow.setAlignment(FlowLayout.RIGHT);
        thirdPage.setLayout(thirdLayout);
        firstSpinner.setPreferredSize(new Dimension(40, 24));
        firstSpinnerLabel.setText(getLabel(strings[109], strings[128]));
        spinnerPanel.setLayout(spinnerLayout);
        spinnerPanel.setBorder(spinnerBorder);
        spinnerPanel.setMinimumSize(new Dimension(140, 40));
        spinnerPanel.setPreferredSize(new Dimension(140, 40));
        searchButton.setText(getLabel(strings[104], strings[130]));
        removeButton.setText(getLabel(strings[121], strings[102]));
        addRow.add(searchButton, null);
        // radioPanel grid: row 0 All On and All Off, row 1 One and Two, row 2 the second setting's
        // on and off, row 3 secondSpinner, row 4 stateCombo, each row with its label in column 0.
        radioPanel.add(labelB,
                       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(3, 4, 0, 21), 14,
                                              3));
        // formPanel puts radioPanel in column 0 over two rows, the position combo at column 1 row
        // 0 and the two mode combos at column 1 row 1.
        formPanel.add(lowerPanel,
                      new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
                                             GridBagConstraints.NONE, new Insets(25, 9, 0, 0), 0,
                                             -7));
        radioPanel.add(spinnerLabel,
                       new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 14,
                                              3));
        radioPanel.add(secondSpinner,
                       new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(5, 5, 0, 26), 10,
                                              0));
        radioPanel.add(stateCombo,
                       new GridBagConstraints(1, 4, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(5, 5, 6, 20), 27,
                                              -3));
        radioPanel.add(unitLabel,
                       new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 4, 6, 7), 19,
                                              6));
        radioPanel.add(countLabel,
                       new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 14,
                                              3));
        formPanel.add(upperPanel,
                      new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 12,
                                             8));
        // choicePanel stacks nameCombo above groupCombo, each with its label to the left; the
        // combos stretch horizontally.
        choicePanel.add(nameCombo,
                        new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(12, 6, 0, 11), 30, -3));
        choicePanel.add(groupCombo,
                        new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(7, 6, 13, 11), 30, -3));
        choicePanel.add(topLabel,
                        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                               GridBagConstraints.NONE, new Insets(12, 5, 0, 0), 35,
                                               5));
        choicePanel.add(bottomLabel,
                        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                               GridBagConstraints.NONE, new Insets(6, 5, 13, 0), 21,
                                               5));
        tablePanel.add(choicePanel, null);
        tablePanel.add(summaryPanel, null);
        // topPanel places the choice column at the left and the table's scroll area to its right,
        // which takes the spare width.
        topPanel.add(headerPanel,
                     new GridBagConstraints(1, 0, 16, 1, 0.6, 0.0, GridBagConstraints.CENTER,
                                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 66, 3));
        headerPanel.add(tableScroll, BorderLayout.CENTER);
        topPanel.add(tablePanel,
                     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                            GridBagConstraints.NONE, new Insets(0, 0, 0, 10), -6,
                                            -9));
        secondPage.add(formPanel, BorderLayout.CENTER);
        secondPage.add(buttonPanel, BorderLayout.SOUTH);
        tableScroll.getViewport().add(table, null);
        tablePanel.add(addRow, null);
        addRow.add(removeButton, null);
        addRow.add(addButton, null);
        lowerPanel.add(groupLabel,
                       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(4, 6, 0, 7), 3,
                                              5));
        lowerPanel.add(memberLabel,
                       new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 6, 9, 0), 3,
                                              5));
        lowerPanel.add(rightCombo,
                       new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                              GridBagConstraints.NONE, new Insets(10, 6, 9, 1), 53,
                                              -3));
        lowerPanel.add(leftCombo,
                       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(4, 6, 0, 1), 53,
                                              -3));
        formPanel.add(radioPanel,
                      new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 6,
                                             10));
        radioPanel.add(labelA,
                       new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 14,
                                              3));
        radioPanel.add(radioSecOff,
                       new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 3,
                                              -7));
        radioPanel.add(radioAllOff,
                       new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(3, 0, 0, 6), 7,
                                              -4));
        radioPanel.add(radioSecOn,
                       new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 3,
                                              -3));
        radioPanel.add(radioOne,
                       new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 0, 0, 53), 0,
                                              0));
        radioPanel.add(radioAllOn,
                       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 7,
                                              -4));
        radioPanel.add(radioTwo,
                       new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                              GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0,
                                              0));
        buttonPanel.add(exportButton, null);
        // The large bottom and right insets pin the spinner panel to the top left of the third
        // tab.
        thirdPage.add(spinnerPanel,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                             GridBagConstraints.NONE,
                                             new Insets(10, 0, 284, 300), 33, 16));
        spinnerPanel.add(firstSpinnerLabel,
                         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0,
                                                0));
        spinnerPanel.add(firstSpinner,
                         new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                                GridBagConstraints.NONE, new Insets(0, 5, 10, 10),
                                                0, 0));
        firstPage.add(topPanel, BorderLayout.CENTER);
        upperPanel.add(upperCombo,
                       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                                              100, 0));
        // Tab order: assignments, display choices, spinner page; buildMediaTab appends a fourth.
        String tabTitle = getLabel(strings[82], strings[72]);
        tabs.add(firstPage, tabTitle);
        tabTitle = getLabel(strings[91], strings[100]);
        tabs.add(secondPage, tabTitle);
        tabTitle = getLabel(strings[77], strings[85]);
        tabs.add(thirdPage, tabTitle);
        tabPanel.add(tabs, BorderLayout.CENTER);
        this.add(tabPanel, BorderLayout.CENTER);
        summaryPanel.add(detailLabel,
                         new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 34,
                                                0));
        summaryPanel.add(hintLabel2,
                         new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 13,
                                                0));
        summaryPanel.add(valueLabel,
                         new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 38,
                                                0));
        summaryPanel.add(nameLabel,
                         new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 35,
                                                0));
        summaryPanel.add(hintLabel,
                         new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 55,
                                                5));
        summaryPanel.add(titleLabel,
                         new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                                GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 67,
                                                0));
        groupA.add(radioAllOn);
        groupA.add(radioAllOff);
        groupB.add(radioTwo);
        groupB.add(radioOne);
        groupC.add(radioSecOn);
        groupC.add(radioSecOff);
        // Listeners are attached only after every combo is filled and selected, so the selections
        // made while loading call no handlers.
        addListeners();
        logger.exiting(getClass().getName(), strings[120]);
    }

    /**
     * initNameCombo must run before initSpinners, because initStateCombo builds stateCombo from
     * the comboItems that initNameCombo may replace; initGroupCombo loads the entries that
     * initTable later reads.
     */
    private void initComponents()
    {
        logger.entering(getClass().getName(), strings[11]);
        initModeCombo();
        initNameCombo();
        initGroupCombo();
        initUpperCombo();
        initSpinners();
        logger.exiting(getClass().getName(), strings[11]);
    }

    /**
     * Loads settings, then builds both mode combos, stateCombo, the position selection and both
     * spinners from the stored values.
     */
    private void initSpinners()
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[180]);
        loadSettings();
        initRightCombo();
        initLeftCombo();
        // Selection comes first because the stored positions refer to the full modeItems list;
        // each combo then drops the item chosen in the other, so background and foreground cannot
        // match. Example: stored 1 and 9 select items 0 and 8, then left loses item 8 and right
        // loses item 0.
        leftCombo.removeItem(rightCombo.getSelectedItem());
        previousLeft = leftCombo.getSelectedItem();
        rightCombo.removeItem(leftCombo.getSelectedItem());
        previousRight = rightCombo.getSelectedItem();
        initStateCombo();
        restoreUpperIndex();
        // Both spinners start at 5 when fewer than ten settings were loaded.
        int firstIndex = 5;
        int secondIndex = 5;
        if (settings.size() >= 10)
        {
            // Stored spinner values below the model's minimum of 3 fall back to 5: "2" gives 5 and
            // "40" stays 40. A non-numeric value throws NumberFormatException, which nothing in
            // this method catches, so it ends the constructor.
            firstIndex = Integer.parseInt(settings.get(0).toString());
            if (firstIndex < 3)
            {
                firstIndex = 5;
            }
            secondIndex = Integer.parseInt(settings.get(6).toString());
            if (secondIndex < 3)
            {
                secondIndex = 5;
            }
            // An empty stored value selects the first button of the pair (All On, One, the second
            // setting's on); any other value selects the second button.
            if (settings.get(3).equals(""))
            {
                radioAllOn.setSelected(true);
                if (debugValue == true)
                {
                    radioAllOff.setSelected(true);
                }
            }
            else
            {
                radioAllOff.setSelected(true);
            }
            if (settings.get(4).equals(""))
            {
                radioOne.setSelected(true);
                if (debugValue == true)
                {
                    radioTwo.setSelected(true);
                }
            }
            else
            {
                radioTwo.setSelected(true);
            }
            if (settings.get(5).equals(""))
            {
                radioSecOn.setSelected(true);
                if (debugValue == true)
                {
                    radioSecOff.setSelected(true);
                }
            }
            else
            {
                radioSecOff.setSelected(true);
            }
        }
        // Values run from 3 to 99 in steps of 1, starting at the stored or default value.
        CyclingSpinnerNumberModel firstModel = new CyclingSpinnerNumberModel(firstIndex, 3, 99, 1);
        firstSpinner = new JSpinner(firstModel);
        JSpinner.DefaultEditor firstEditor = (JSpinner.DefaultEditor)firstSpinner.getEditor();
        if (firstEditor != null)
        {
            JFormattedTextField tf = firstEditor.getTextField();
            if (tf != null)
            {
                // A read-only text field leaves the arrows as the only way to change the value, so
                // it always comes from the model's range.
                tf.setEditable(false);
            }
        }
        CyclingSpinnerNumberModel secondModel =
            new CyclingSpinnerNumberModel(secondIndex, 3, 99, 1);
        secondSpinner = new JSpinner(secondModel);
        JSpinner.DefaultEditor secondEditor = (JSpinner.DefaultEditor)secondSpinner.getEditor();
        if (secondEditor != null)
        {
            JFormattedTextField tf = secondEditor.getTextField();
            if (tf != null)
            {
                tf.setEditable(false);
            }
        }
        logger.exiting(getClass().getName(), strings[180]);
    }

    /**
     * Queries the ten columns for the account and keeps the first row. If no row exists and
     * server.deleteEntry with strings[210] and the account id reports success, it queries once
     * more, and a second empty answer throws.
     */
    private void loadSettings()
    {
        logger.entering(getClass().getName(), strings[198]);
        String query = strings[208] + accountId;
        Vector code = new Vector(10);
        code.add(strings[209]);
        code.add(strings[207]);
        code.add(strings[206]);
        code.add(strings[200]);
        code.add(strings[203]);
        code.add(strings[196]);
        code.add(strings[199]);
        code.add(strings[202]);
        code.add(strings[205]);
        code.add(strings[195]);
        try
        {
            settings = server.query(query, code);
            if ((settings.size() == 0) &&
                (server.deleteEntry(strings[210] + accountId + "") == true))
            {
                settings = server.query(query, code);
                if (settings.size() == 0)
                {
                    throw new Exception(strings[197] + accountId + strings[204]);
                }
            }
            // With no row and a false deleteEntry, get(0) throws ArrayIndexOutOfBoundsException,
            // which the catch below treats like any other failure.
            settings = (Vector)settings.get(0);
        }
        catch (Exception error)
        {
            // An empty vector makes every loader fall back to its defaults; the error goes only to
            // the log.
            settings = new Vector(0);
            showError(strings[201] + accountId + strings[151] + error.getMessage());
        }
        logger.exiting(getClass().getName(), strings[198]);
    }

    /**
     * Builds one update text holding only the values that differ from settings, sends it through
     * server.deleteEntry and reloads; then saves the media panel, or the options panel when there
     * is no media panel.
     */
    private void saveSettings()
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[154]);
        if (settings != null && settings.size() > 0) // the comparison needs the stored settings; the media part below does not
        {
        StringBuffer list = new StringBuffer();
        // Example: stored "5" with the spinner at 7 appends strings[137] followed by 7; equal
        // values append nothing.
        if (settings.get(0).equals(firstSpinner.getValue().toString().trim()) == false)
        {
            list.append(strings[137] + firstSpinner.getValue().toString().trim() + "");
        }
        // The position is stored as the combo index plus one, so index 2 compares with "3".
        if (settings.get(1).equals(
                (upperCombo.getSelectedIndex() + 1 + "")) == false)
        {
            list.append(strings[147] + (upperCombo.getSelectedIndex() + 1) + "");
        }
        // Each radio pair appends a fragment only when the selection differs from the stored
        // state: a first button against a non-empty stored value, or a second button against an
        // empty one.
        boolean allOnMatched = radioAllOn.isSelected() && (settings.get(3).equals("") == false);
        if (allOnMatched == true)
        {
            list.append(strings[145]);
        }
        if (((allOnMatched == false) || (debugValue == true)) &&
            radioAllOff.isSelected() && (settings.get(3).equals("") == true))
        {
            list.append(strings[138]);
        }
        boolean oneMatched = radioOne.isSelected() && (settings.get(4).equals("") == false);
        if (oneMatched == true)
        {
            list.append(strings[142]);
        }
        if (((oneMatched == false) || (debugValue == true)) &&
            radioTwo.isSelected() && (settings.get(4).equals("") == true))
        {
            list.append(strings[152]);
        }
        boolean secOnMatched = radioSecOn.isSelected() && (settings.get(5).equals("") == false);
        if (secOnMatched == true)
        {
            list.append(strings[140]);
        }
        if (((secOnMatched == false) || (debugValue == true)) &&
            radioSecOff.isSelected() && (settings.get(5).equals("") == true))
        {
            list.append(strings[149]);
        }
        if (settings.get(6).equals(secondSpinner.getValue().toString().trim()) == false)
        {
            list.append(strings[148] + secondSpinner.getValue().toString().trim() + "");
        }
        // Modes are stored as their modeItems position plus one, not as the combo index, because
        // each combo lacks the item chosen in the other and its indexes shift.
        if (settings.get(7).equals(
                ("" + (indexOfMode(leftCombo.getSelectedItem()) + 1))) == false)
        {
            list.append(strings[153] + (indexOfMode(leftCombo.getSelectedItem()) + 1) + "");
        }
        if (settings.get(8).equals(
                ("" + (indexOfMode(rightCombo.getSelectedItem()) + 1))) == false)
        {
            list.append(strings[150] + (indexOfMode(rightCombo.getSelectedItem()) + 1) + "");
        }
        if (settings.get(9).equals(
                ("" + stateCombo.getSelectedIndex())) == false)
        {
            // The written value is indexOfItem's one-based position in comboItems, which is 0 for
            // the blank item.
            list.append(strings[144] + indexOfItem(stateCombo.getSelectedItem().toString()));
        }
        if (list.length() > 0)
        {
            // A trailing comma left by the last fragment is dropped before strings[146] goes in
            // front and strings[143] with the account id at the end.
            if (list.charAt(list.length() - 1) == ',')
            {
                list.deleteCharAt(list.length() - 1);
            }
            list.insert(0, strings[146]);
            list.append(strings[143] + accountId);
            list.toString();
            try
            {
                server.deleteEntry(list.toString());
            }
            catch (Exception error)
            {
                // A failed update returns here, so neither the media nor the options changes are
                // saved.
                showError(Utils.errorPrefix() + strings[139] + strings[141] + accountId +
                          strings[151] + error.getMessage());
                logger.exiting(getClass().getName(), strings[154]);
                return;
            }
            // Reloading brings settings up to date, so a later save compares against the values
            // just written.
            committed = true;
            loadSettings();
        }
        }
        if (mediaPanel != null)
        {
            // When a media panel exists the method ends in this block unless DebugFlags.enabled is
            // set: without changes, after a failed save, or after a successful one.
            if ((mediaPanel.hasChanges() == false) ||
                (mediaPanel.saveChanges() == false))
            {
                logger.exiting(getClass().getName(), strings[154]);
                return;
            }
            committed = true;
            if (debugValue == false)
            {
                logger.exiting(getClass().getName(), strings[154]);
                return;
            }
        }
        if (optionsPanel != null)
        {
            // Account 0 saves the options even without detected changes; committed is set only
            // when saveChanges reports success.
            if (((accountId == 0) || (optionsPanel.hasChanges() == true)) &&
                (optionsPanel.saveChanges() == true))
            {
                committed = true;
            }
        }
        logger.exiting(getClass().getName(), strings[154]);
    }

    /**
     * Sends the whole table as one batch through server.saveAll, and only when the table has been
     * edited since loading.
     */
    private void saveTable()
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[240]);
        if (isChanged() == false)
        {
            logger.exiting(getClass().getName(), strings[240]);
            return;
        }
        Vector request = new Vector(0);
        try
        {
            DefaultTableModel model = (DefaultTableModel)table.getModel();
            int rowCount = table.getRowCount();
            int i = 0;
            while (i < rowCount)
            {
                // Each row becomes strings[239] followed by the account id, the one-based name
                // position and the group key parsed back from hex. Example: the third name with
                // key text ff appends the id, 3 and 255.
                request.add(strings[239] + accountId + "" +
                                indexOfItem(model.getValueAt(i, 0).
                                            toString()) + "" +
                                Long.parseLong(model.getValueAt(i, 2).toString(), 16) + "");
                ++i;
                if (debugValue == true)
                {
                    break;
                }
            }
            // The request built from strings[236] and the account id is placed first, so it goes
            // out ahead of the row requests.
            request.insertElementAt(strings[236] + accountId, 0);
            boolean reply = server.saveAll(request);
            // A false reply is only logged; the table and changed keep their state.
            if (reply == false)
            {
                showError(Utils.errorPrefix() + strings[238] + strings[237] +
                          accountId + strings[241]);
            }
        }
        catch (Exception error)
        {
            // A key that is not valid hex, or too large for a long, throws NumberFormatException
            // while the batch is built, so nothing reaches saveAll.
            showError(Utils.errorPrefix() + strings[238] + strings[235] + request +
                      strings[241] + error.getMessage());
        }
        logger.exiting(getClass().getName(), strings[240]);
    }

    /**
     * Wires every control to its adapter; the adapters call the private methods below.
     */
    private void addListeners()
    {
        logger.entering(getClass().getName(), strings[226]);
        addButton.addActionListener(new SettingsPanel_addButton_actionAdapter(this));
        nameCombo.addActionListener(new SettingsPanel_nameCombo_actionAdapter2(this));
        groupCombo.addActionListener(new SettingsPanel_groupCombo_actionAdapter(this));
        exportButton.addActionListener(new SettingsPanel_exportButton_actionAdapter(this));
        radioAllOn.addActionListener(new SettingsPanel_radioAllOn_actionAdapter(this));
        radioAllOff.addActionListener(new SettingsPanel_radioAllOff_actionAdapter(this));
        radioSecOn.addActionListener(new SettingsPanel_radioOne_actionAdapter(this));
        radioSecOff.addActionListener(new SettingsPanel_radioTwo_actionAdapter(this));
        stateCombo.addActionListener(new SettingsPanel_stateCombo_actionAdapter(this));
        table.getSelectionModel().
            addListSelectionListener(new RowSelectionSyncListener(this));
        table.addKeyListener(new DeleteKeyAdapter(this));
        // The panel's own key listener removes the selected rows when Delete is pressed.
        this.addKeyListener(new SettingsPanel_keyAdapter(this));
        removeButton.addActionListener(new SettingsPanel_cancelEntriesButton_actionAdapter(this));
        searchButton.addActionListener(new SettingsPanel_lookupButton_actionAdapter(this));
        rightCombo.addActionListener(new SettingsPanel_rightCombo_actionAdapter(this));
        leftCombo.addActionListener(new SettingsPanel_leftCombo_actionAdapter(this));
        logger.exiting(getClass().getName(), strings[226]);
    }

    /**
     * Selects the stored position, which is saved as index plus one; a value below 0 or above the
     * combo's maximum row count is logged and replaced by 0.
     */
    private void restoreUpperIndex()
    {
        logger.entering(getClass().getName(), strings[184]);
        if (settings.size() >= 10)
        {
            int index = Integer.parseInt(settings.get(1).toString()) - 1;
            if ((index > upperCombo.getMaximumRowCount()) ||
                (index < 0))
            {
                showError(strings[183] + index);
                index = 0;
            }
            upperCombo.setSelectedIndex(index);
        }
        logger.exiting(getClass().getName(), strings[184]);
    }

    /**
     * Starts with every name in comboItems behind the blank item at index 0; initTable then
     * removes the names already assigned.
     */
    private void initStateCombo()
    {
        logger.entering(getClass().getName(), strings[245]);
        stateCombo = new JComboBox(comboItems);
        stateCombo.insertItemAt(emptyItem, 0);
        logger.exiting(getClass().getName(), strings[245]);
    }

    /**
     * Built from a copy of modeItems, with the stored position or the default selected.
     */
    private void initRightCombo()
    {
        logger.entering(getClass().getName(), strings[227]);
        rightCombo = new JComboBox(modeItems.clone());
        if (settings.size() >= 10)
        {
            // The stored value is one-based, so 9 selects index 8; a negative or too large value
            // is logged and falls back to 8, which is also the default when fewer than ten
            // settings exist.
            int index =
                Integer.parseInt(settings.get(8).toString()) - 1;
            if ((index < 0) ||
                (index > rightCombo.getItemCount()))
            {
                showError(strings[228] + index);
                index = 8;
            }
            rightCombo.setSelectedIndex(index);
            if (DebugFlags.enabled == true)
            {
                rightCombo.setSelectedIndex(8);
            }
        }
        else
        {
            rightCombo.setSelectedIndex(8);
        }
        logger.exiting(getClass().getName(), strings[227]);
    }

    private void initLeftCombo()
    {
        logger.entering(getClass().getName(), strings[249]);
        leftCombo = new JComboBox(modeItems.clone());
        if (settings.size() >= 10)
        {
            // Same one-based reading for the background; a value out of range, like fewer than ten
            // settings, selects index 0.
            int index =
                Integer.parseInt(settings.get(7).toString()) - 1;
            if ((index < 0) ||
                (index > leftCombo.getItemCount()))
            {
                showError(strings[250] + index);
                index = 0;
            }
            leftCombo.setSelectedIndex(index);
            if (DebugFlags.enabled == true)
            {
                leftCombo.setSelectedIndex(0);
            }
        }
        else
        {
            leftCombo.setSelectedIndex(0);
        }
        logger.exiting(getClass().getName(), strings[249]);
    }

    /**
     * Each token of the position label becomes one item, in order; computePosition reads the
     * selected index.
     */
    private void initUpperCombo()
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[243]);
        StringTokenizer tokenizer =
            new StringTokenizer(getLabel(strings[242], strings[244]), "");
        while (tokenizer.hasMoreTokens())
        {
            upperCombo.addItem(tokenizer.nextToken());
            if (debugValue == true)
            {
                break;
            }
        }
        logger.exiting(getClass().getName(), strings[243]);
    }

    /**
     * Replaces comboItems with the tokens of a bundle entry; a missing key or an entry without
     * tokens is logged and the twelve defaults stay. nameCombo is built from whichever array
     * results, and stateCombo later uses the same one.
     */
    private void initNameCombo()
    {
        boolean debug2 = DebugFlags.enabled;
        StringTokenizer tokens;
        logger.entering(getClass().getName(), strings[172]);
        try
        {
            tokens = new StringTokenizer(bundle.getString(strings[171]), "");
            int count = tokens.countTokens();
            if (count > 0)
            {
                comboItems = new String[count];
                for (int i = 0; i < count; ++i)
                {
                    comboItems[i] = tokens.nextToken();
                    if (debug2 == true)
                    {
                        break;
                    }
                }
            }
            if ((count <= 0) || (debug2 == true))
            {
                throw new Exception(strings[170] + tokens + "");
            }
        }
        catch (Exception error)
        {
            showError(strings[169] + error.getMessage());
        }
        nameCombo = new JComboBox(comboItems);
        logger.exiting(getClass().getName(), strings[172]);
    }

    /**
     * Same pattern for modeItems; the default label is empty, so a missing key yields no tokens,
     * reaches the throw and keeps the nine defaults.
     */
    private void initModeCombo()
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[132]);
        try
        {
            StringTokenizer tokens =
                new StringTokenizer(getLabel(strings[135], ""), "");
            int count = tokens.countTokens();
            if (count > 0)
            {
                modeItems = new String[count];
                int i = 0;
                while (i < count)
                {
                    modeItems[i] = tokens.nextToken();
                    ++i;
                    if (debugValue == true)
                    {
                        break;
                    }
                }
                if (debugValue == false)
                {
                    return;
                }
            }
            throw new Exception(strings[134] + tokens + "");
        }
        catch (Exception error)
        {
            showError(strings[133] + error.getMessage());
        }
    }

    /**
     * Shows the group currently assigned to the chosen name: the name's hex key is taken from the
     * table, converted to the form kept in entries, and that group is selected before its labels
     * are refreshed.
     */
    private void loadSelectedName()
    {
        logger.entering(getClass().getName(), strings[185]);
        String name = nameCombo.getSelectedItem().toString();
        String key = lookupValue(name);
        // Keys longer than 14 hex digits are parsed as base 16 into the decimal text stored in
        // entries; shorter texts, including the empty result for an unassigned name, are matched
        // unchanged, and a miss selects the placeholder at index 0.
        if (key.trim().length() > 14)
        {
            selectGroupByName(Long.parseLong(key, 16) + "");
            if (DebugFlags.enabled == true)
            {
                selectGroupByName(key);
            }
        }
        else
        {
            selectGroupByName(key);
        }
        // Refreshes the summary labels for whichever group selectGroupByName selected.
        updateInfoLabels();
        findRowIndex(name);
        logger.exiting(getClass().getName(), strings[185]);
    }

    private void refreshCombos()
    {
        logger.entering(getClass().getName(), strings[156]);
        colorFor(rightCombo.getSelectedIndex(), false);
        colorFor(leftCombo.getSelectedIndex(), true);
        stateCombo.getSelectedItem().toString().trim();
        logger.exiting(getClass().getName(), strings[156]);
    }

    /**
     * All On enables both dependent pairs and, only while the second setting's on button is
     * selected, the second spinner; otherwise the spinner keeps its current state. All Off
     * disables both pairs and the spinner.
     */
    private void updateRadioState()
    {
        if (radioAllOn.isSelected() == true)
        {
            radioOne.setEnabled(true);
            radioTwo.setEnabled(true);
            radioSecOn.setEnabled(true);
            radioSecOff.setEnabled(true);
            if (radioSecOn.isSelected() == false)
            {
                return;
            }
            secondSpinner.setEnabled(true);
            if (DebugFlags.enabled == false)
            {
                return;
            }
        }
        radioOne.setEnabled(false);
        radioTwo.setEnabled(false);
        radioSecOn.setEnabled(false);
        radioSecOff.setEnabled(false);
        secondSpinner.setEnabled(false);
    }

    /**
     * Loads the group rows: the two column names serve as the column list of the query whose
     * answer replaces entries.
     */
    private void loadGroupEntries()
    {
        logger.entering(getClass().getName(), strings[193]);
        entries = new Vector(2);
        Vector key;
        entries.add(strings[28]);
        entries.add(strings[30]);
        try
        {
            String query = strings[190] + accountId + "";
            Vector request = new Vector(1);
            request.add(strings[192]);
            String filter = strings[189] + accountId;
            Vector response = server.query(filter, request);
            // A first query on strings[192] for the account chooses the main query: one row whose
            // value equals strings[188] ignoring case switches to strings[194], which carries no
            // account id.
            if (response.size() == 1)
            {
                if (((Vector)response.get(0)).get(0).toString().trim().
                    equalsIgnoreCase(strings[188]))
                {
                    query = strings[194];
                }
            }
            entries = server.query(query, entries);
        }
        catch (Exception error)
        {
            // On failure the method returns before the sort and before the placeholder row is
            // added.
            showError(strings[191] + accountId + strings[32] +
                      error.getMessage());
            logger.exiting(getClass().getName(), strings[193]);
            return;
        }
        // Sorting by display text happens before the placeholder insert, so the placeholder stays
        // at index 0; both of its values come from strings[52].
        Collections.sort(entries, new ColumnComparator(0));
        key = new Vector(2);
        key.add(strings[52]);
        key.add(strings[52]);
        entries.add(0, key);
        logger.exiting(getClass().getName(), strings[193]);
    }

    /**
     * groupCombo lists position 0 of each entry, so combo index and entries index agree; with only
     * the placeholder, fewer than two items, adding is disabled.
     */
    private void initGroupCombo()
    {
        boolean debug2 = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[234]);
        loadGroupEntries();
        int i;
        Vector list = new Vector(entries.size() + 1);
        for (i = 0; i < entries.size(); ++i)
        {
            list.add(((Vector)entries.get(i)).get(0).toString());
            if (debug2 == true)
            {
                break;
            }
        }
        groupCombo = new JComboBox(list);
        if (groupCombo.getItemCount() < 2)
        {
            addButton.setEnabled(false);
        }
        logger.exiting(getClass().getName(), strings[234]);
    }

    /**
     * Fills the summary with the selected group's key as hex, plus a detail text and a second hex
     * value queried by that key.
     */
    private void updateInfoLabels()
    {
        boolean debug2 = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[39]);
        Vector selection = (Vector)entries.get(groupCombo.getSelectedIndex());
        // A blank key or one equal to emptyItem shows fixed texts and queries nothing; the
        // placeholder group lands here.
        if ((selection.get(1).toString().trim().length() <= 0) ||
            (selection.get(1).toString().trim().equals(emptyItem) == true))
        {
            valueLabel.setText(strings[34]);
            detailLabel.setText(strings[43]);
            hintLabel2.setText(strings[38]);
            logger.exiting(getClass().getName(), strings[39]);
            return;
        }
        valueLabel.setText(Utils.toHexString(selection.get(1).toString()));
        String key = strings[37] + selection.get(1) + "";
        try
        {
            Vector info = new Vector(2);
            info.add(strings[40]);
            info.add(strings[42]);
            info = server.query(key, info);
            // Exactly one answer row fills both labels; zero or several rows throw into the catch,
            // which logs and shows the fallback label in both.
            boolean found = info.size() == 1;
            if (found == true)
            {
                info = (Vector)info.get(0);
                detailLabel.setText(info.get(0).toString());
                hintLabel2.setText(Utils.toHexString(info.get(1).toString()));
            }
            if ((found == false) || (debug2 == true))
            {
                throw new Exception(strings[33] + info.toString());
            }
        }
        catch (Exception error)
        {
            showError(strings[41] + Utils.toHexString(selection.get(1).toString()) + strings[32] +
                      error.getMessage());
            detailLabel.setText(getLabel(strings[35], strings[36]));
            hintLabel2.setText(getLabel(strings[35], strings[36]));
        }
        if (debug2 == true)
        {
            valueLabel.setText(strings[34]);
            detailLabel.setText(strings[43]);
            hintLabel2.setText(strings[38]);
        }
        logger.exiting(getClass().getName(), strings[39]);
    }

    private void clearState()
    {
    }

    /**
     * Loads the account's stored pairs of name position and group key, turns each into a row of
     * name, group text and hex key, sorts by name and installs the rows.
     */
    private void initTable()
    {
        boolean b = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[176]);
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        tableScroll.getViewport().add(table, null);
        tableScroll.getViewport().add(table, null);
        tableScroll.getViewport().add(table, null);
        Vector columns = new Vector(3);
        columns.add(strings[177]);
        columns.add(strings[175]);
        Vector response;
        String query = strings[179] + accountId;
        try
        {
            response = server.query(query, columns);
            Vector item;
            for (int j = 0; j < response.size(); j++)
            {
                item = (Vector)response.get(j);
                // Stored positions are one-based: 1 gives comboItems[0], while 0 or anything
                // beyond the array gives an empty name.
                item.set(0,
                         getItemName(Integer.parseInt(item.get(0).
                                                      toString()) - 1));
                // Rows without a name are dropped; decrementing j stops the loop from skipping the
                // row that moves into the freed slot.
                if (item.get(0).toString().trim().length() == 0)
                {
                    response.remove(j);
                    --j;
                    if (b == true)
                    {
                        updateState(item.get(0).toString(), true);
                        item.insertElementAt(getEntryKey(item.get(1).toString()), 1);
                        item.set(2, Utils.toHexString(item.get(2).toString()));
                    }
                }
                else
                {
                    // An assigned name leaves stateCombo; the stored key is looked up in entries
                    // and its display text inserted as the middle column, which pushes the key to
                    // column 2, where it is kept as hex.
                    updateState(item.get(0).toString(), true);
                    item.insertElementAt(getEntryKey(item.get(1).toString()), 1);
                    item.set(2, Utils.toHexString(item.get(2).toString()));
                }
                if (b == true)
                {
                    break;
                }
            }
        }
        catch (Exception error)
        {
            showError(strings[178] + accountId + strings[32] + error.getMessage());
            // Any failure leaves an empty table with the usual columns.
            response = new Vector(0);
        }
        Collections.sort(response, new ColumnComparator(0));
        model.setDataVector(response, columnNames);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableScroll.getViewport().setBackground(Color.white);
        // Reapplies the column width and the disabled, non-selectable state after the new data.
        configureTable();
        logger.exiting(getClass().getName(), strings[176]);
    }

    /**
     * Returns column 2, the hex group key, of the first row whose name equals item, or an empty
     * string when no row matches.
     */
    private String lookupValue(String item)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[187], item);
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; ++i)
        {
            if (item.equals(model.getValueAt(i, 0)) == true)
            {
                logger.exiting(getClass().getName(), strings[187], model.getValueAt(i, 2));
                return model.getValueAt(i, 2).toString();
            }
            if (debugValue == true)
            {
                break;
            }
        }
        logger.exiting(getClass().getName(), strings[187], strings[186]);
        return "";
    }

    /**
     * Returns the first row whose name equals key, or -1 when there is none.
     */
    private int findRowIndex(String key)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[182], key);
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        int i;
        int rowCount = table.getRowCount();
        for (i = 0; i < rowCount; ++i)
        {
            if (key.equals(model.getValueAt(i, 0)) == true)
            {
                logger.exiting(getClass().getName(), strings[182], model.getValueAt(i, 0));
                return i;
            }
            if (debugValue == true)
            {
                break;
            }
        }
        logger.exiting(getClass().getName(), strings[182], strings[181]);
        return -1;
    }

    /**
     * Selects the first entries row whose key equals groupKey, or index 0, the placeholder, when
     * there is none.
     */
    private void selectGroupByName(String groupKey)
    {
        boolean debugValue = DebugFlags.enabled;
        int groupIndex = 0;
        for (int i = 0; i < entries.size(); ++i)
        {
            if (((Vector)entries.get(i)).get(1).equals(groupKey) == true)
            {
                groupIndex = i;
                if (debugValue == false)
                {
                    break;
                }
            }
            if (debugValue == true)
            {
                break;
            }
        }
        groupCombo.setSelectedIndex(groupIndex);
    }

    /**
     * Like selectGroupByName but reports -1 for a miss; applyLookup uses it to test whether a
     * group is already listed.
     */
    private int findEntryIndex(String groupKey)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[218], groupKey);
        int result = -1;
        int i = 0;
        while (i < entries.size())
        {
            if (((Vector)entries.get(i)).get(1).equals(groupKey) == true)
            {
                result = i;
                if (debugValue == false)
                {
                    break;
                }
            }
            if (debugValue == true)
            {
                break;
            }
            ++i;
        }
        logger.exiting(getClass().getName(), strings[218], new Integer(result));
        return result;
    }

    /**
     * Returns the key of the entry at groupIndex; indexes below 1, the placeholder included, give
     * an empty key, which putRow treats as a request to remove the name's row.
     */
    private String getGroupName(int groupIndex)
    {
        logger.entering(getClass().getName(), strings[136], new Integer(groupIndex));
        if (groupIndex < 1)
        {
            logger.exiting(getClass().getName(), strings[136], strings[23]);
            return "";
        }
        logger.exiting(getClass().getName(), strings[136],
                       ((Vector)entries.get(groupIndex)).get(1));
        return ((Vector)entries.get(groupIndex)).get(1).toString();
    }

    /**
     * Maps a group key (entries position 1) to its display text (position 0), the form stored in
     * table column 1; a miss returns strings[22].
     */
    private String getEntryKey(String groupName)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[21], groupName);
        int i = 0;
        while (i < entries.size())
        {
            if (((Vector)entries.get(i)).get(1).toString().equals(groupName) == true)
            {
                logger.exiting(getClass().getName(), strings[21],
                               ((Vector)entries.get(i)).get(0));
                return ((Vector)entries.get(i)).get(0).toString();
            }
            if (debugValue == true)
            {
                break;
            }
            ++i;
        }
        logger.exiting(getClass().getName(), strings[21], strings[23]);
        return strings[22];
    }

    /**
     * Assigns name to the group with key groupName, or removes the name's row when the key is
     * empty. A group may belong to only one name: when another row holds it, the user confirms
     * through compare, that row takes the new name and its old name returns to stateCombo. Every
     * completed edit sets changed and refreshes the buttons.
     */
    private void putRow(String name, String groupName)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[45], new Object[]
                        {name, groupName});
        Vector content;
        int index;
        int compareResult = -1;
        boolean found = false;
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        int rowCount = table.getRowCount();
        // Column 2 holds keys as hex text, as initTable writes them.
        String itemName = Utils.toHexString(groupName);
        int i = 0;
        // Finds the row of an equal name, or the position where the name belongs.
        while (i < rowCount)
        {
            String otherName = model.getValueAt(i, 0).toString();
            boolean compared = false;
            boolean skipRow = false;
            if ((otherName.trim().length() == name.trim().length()))
            {
                // Names of equal length are ranked by configStore.compare: 0 marks the same name,
                // below 0 a name that sorts before this row.
                compareResult = configStore.compare(name, model.getValueAt(i, 0));
                compared = (debugValue == false);
            }
            if ((compared == false) &&
                (otherName.lastIndexOf("") != -1) &&
                (name.lastIndexOf("") != -1))
            {
                int val1 = Integer.parseInt(otherName.substring(otherName.lastIndexOf("") + 1));
                int val2 = Integer.parseInt(name.
                                            substring(name.lastIndexOf("") + 1));
                if (val1 == val2)
                {
                    compareResult = 0;
                    compared = (debugValue == false);
                }
                if (compared == false)
                {
                    if (val1 <= val2)
                    {
                        skipRow = true;
                    }
                    else
                    {
                        compareResult = -1;
                    }
                }
            }
            if (skipRow == false)
            {
                // A match stops the search with found set; a name that sorts first stops it at its
                // insert position. Otherwise i moves on and ends at rowCount when the name belongs
                // last.
                if (compareResult == 0)
                {
                    found = true;
                    if (debugValue == false)
                    {
                        break;
                    }
                }
                if ((compareResult < 0) && (debugValue == false))
                {
                    break;
                }
            }
            ++i;
            if (debugValue == true)
            {
                break;
            }
        }
        if (found == true)
        {
            // An empty key removes the found row, returns the name to stateCombo and clears the
            // table selection.
            if (groupName.trim().length() == 0)
            {
                model.removeRow(i);
                updateState(name, false);
                table.clearSelection();
                if (debugValue == false)
                {
                    changed = true;
                    updateButtons();
                    logger.
                    exiting(getClass().getName(), strings[45],
                            strings[44]);
                    return;
                }
            }
            // index is the row that already holds this group, matched by the group's display text
            // in column 1.
            index = findRowByValue(getEntryKey(groupName));
            if (index != -1)
            {
                // The name already has this group, so nothing changes.
                if (index == i)
                {
                    return;
                }
                // compare shows a two-button dialog with both texts; only the first button,
                // returning 0, lets the change go on, while the second button or closing the
                // dialog leaves the table alone.
                if (compare(model.getValueAt(index, 1).toString(),
                            model.getValueAt(index, 0).toString()) != 0)
                {
                    return;
                }
                // The other row's name goes back to stateCombo, the row of name is deleted and
                // name is written into the row holding the group. Deleting row i first shifts
                // later rows up, so index drops by one when i is before it: i 1 and index 4 write
                // to row 3.
                updateState(model.getValueAt(index, 0).toString(), false);
                updateState(name, true);
                if (i != -1)
                {
                    model.removeRow(i);
                }
                model.setValueAt(name, i != -1 && i < index ? index - 1 : index, 0);
                Vector elements = model.getDataVector();
                // Re-sorting by name and reinstalling with columnNames keeps the table in name
                // order after the rename.
                Collections.sort(elements, new ColumnComparator(0));
                model.setDataVector(elements, columnNames);
                findRowIndex(name);
                changed = true;
                updateButtons();
                return;
            }
            // No other row holds the group: after confirmation the found row gets the new group
            // text and hex key in place.
            if (compare(model.getValueAt(i, 0).toString(),
                        model.getValueAt(i, 1).toString()) != 0)
            {
                return;
            }
            model.setValueAt(itemName, i, 2);
            model.setValueAt(getEntryKey(groupName), i, 1);
            if (debugValue == false)
            {
                changed = true;
                updateButtons();
                logger.exiting(getClass().getName(), strings[45], strings[44]);
                return;
            }
        }
        // No row for the name and an empty key leave nothing to remove.
        if (groupName.trim().length() <= 0)
        {
            logger.exiting(getClass().getName(), strings[45]);
            return;
        }
        // The group belongs to another name: after confirmation that row is renamed and its old
        // name freed, as above but with no row to delete.
        index = findRowByValue(getEntryKey(groupName));
        if (index != -1)
        {
            if (compare(model.getValueAt(index, 1).toString(),
                        model.getValueAt(index, 0).toString()) != 0)
            {
                return;
            }
            updateState(model.getValueAt(index, 0).toString(), false);
            updateState(name, true);
            model.setValueAt(name, index, 0);
            Vector elements = model.getDataVector();
            Collections.sort(elements, new ColumnComparator(0));
            model.setDataVector(elements, columnNames);
            findRowIndex(name);
            changed = true;
            updateButtons();
            return;
        }
        // Otherwise a new row of name, group text and hex key goes in at i; i equals rowCount when
        // the name sorts after every row, and the row is then appended.
        content = new Vector(3);
        content.add(name);
        content.add(getEntryKey(groupName));
        content.add(itemName);
        if (i == rowCount)
        {
            model.addRow(content);
            if (debugValue == true)
            {
                model.insertRow(i, content);
            }
        }
        else
        {
            model.insertRow(i, content);
        }
        // The name now in the table leaves stateCombo.
        updateState(name, true);
        findRowIndex(name);
        if (debugValue == true)
        {
            logger.exiting(getClass().getName(), strings[45]);
            return;
        }
        changed = true;
        updateButtons();
        logger.exiting(getClass().getName(), strings[45], strings[44]);
    }

    /**
     * Maps a mode position to a colour, 0 black through 8 gray; any other value gives white for a
     * background (b true) and blue for a foreground.
     */
    private Color colorFor(int i, boolean b)
    {
        switch (i)
        {
        case 0:

            return Color.black;

        case 1:

            return Color.blue;

        case 2:

            return Color.cyan;

        case 3:

            return Color.darkGray;

        case 4:

            return Color.green;

        case 5:

            return Color.red;

        case 6:

            return Color.white;

        case 7:

            return Color.yellow;

        case 8:

            return Color.gray;

        default:

            return (b == true) ? Color.white : Color.blue;

        }
    }

    /**
     * Position of item in modeItems, or 0 when absent, so an unknown item maps to the first
     * colour.
     */
    private int indexOfMode(Object item)
    {
        boolean debug2 = DebugFlags.enabled;
        for (int i = 0; i < modeItems.length; ++i)
        {
            if (modeItems[i].equals(item) == true)
            {
                return i;
            }
            if (debug2 == true)
            {
                break;
            }
        }
        return 0;
    }

    /**
     * Name at a zero-based position; an index out of range gives an empty string, which initTable
     * treats as no name.
     */
    private String getItemName(int index)
    {
        if ((index < 0) ||
            (index >= comboItems.length))
        {
            return "";
        }
        return comboItems[index];
    }

    /**
     * One-based position, so comboItems[0] gives 1; 0 means not found, which is the result for the
     * blank stateCombo item.
     */
    private int indexOfItem(String name)
    {
        boolean b = DebugFlags.enabled;
        for (int i = 0; i < comboItems.length; ++i)
        {
            if (comboItems[i].equals(name) == true)
            {
                return i + 1;
            }
            if (b == true)
            {
                break;
            }
        }
        return 0;
    }

    /**
     * Sets the table's fixed look after each data change: disabled, no row or column selection, no
     * column reordering, and column 0 as wide in pixels as the last nameCombo item in the panel's
     * font.
     */
    private void configureTable()
    {
        logger.entering(getClass().getName(), strings[168]);
        TableColumnModel columnModel = table.getColumnModel();
        table.setEnabled(false);
        FontMetrics metrics = getFontMetrics(getFont());
        String itemName = nameCombo.getItemAt(nameCombo.getItemCount() - 1).toString();
        int maxWidth = metrics.stringWidth(itemName);
        columnModel.getColumn(0).setPreferredWidth(maxWidth);
        metrics.stringWidth(Long.toHexString(79390284513505280L));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        int maxW = (int)(tableScroll.getViewport().getViewRect().getWidth());
        table.getTableHeader().setReorderingAllowed(false);
        logger.exiting(getClass().getName(), strings[168]);
    }

    /**
     * Opens the preview at the place chosen in upperCombo, using a 200 by 20 area for
     * computePosition, with the left combo's colour as background and the right combo's as
     * foreground.
     */
    private void showPreview()
    {
        logger.entering(getClass().getName(), strings[71]);
        if (colorPreview == null)
        {
            colorPreview = new ColorPreviewFrame();
        }
        Color foreground = colorFor(indexOfMode(rightCombo.getSelectedItem()), false);
        Color background = colorFor(indexOfMode(leftCombo.getSelectedItem()), true);
        Toolkit.getDefaultToolkit().getScreenSize();
        colorPreview.setLocation(computePosition(200, 20));
        colorPreview.setPreviewBackground(background);
        colorPreview.setPreviewForeground(foreground);
        colorPreview.setVisible(true);
        logger.exiting(getClass().getName(), strings[71]);
    }

    /**
     * Modal error dialog; unlike showError, this message reaches the user.
     */
    private void showMessage(String caption, String message)
    {
        JOptionPane.showMessageDialog(this, message, caption, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Queries the two group columns for rows matching a list: the Vector's text with brackets
     * turned into parentheses, for example [3, 7] into (3, 7), is appended to strings[26]. An
     * empty list, like a failed query, returns an empty result, and the empty list sends no query
     * at all.
     */
    private Vector fetchByValues(Vector group)
    {
        Vector result;
        logger.entering(getClass().getName(), strings[27]);
        if (group.size() == 0)
        {
            return new Vector(0);
        }
        Vector request = new Vector(2);
        request.add(strings[28]);
        request.add(strings[30]);
        String selection = group.toString().replace('[', '(').replace(']', ')');
        String filter = strings[26] + selection + "";
        try
        {
            result = server.query(filter, request);
        }
        catch (Exception error)
        {
            showError(strings[31] + group + strings[32] +
                      error.getMessage());
            logger.exiting(getClass().getName(), strings[27], strings[23]);
            return new Vector(0);
        }
        logger.exiting(getClass().getName(), strings[27],
                       strings[29] + result.size());
        return result;
    }

    /**
     * Two-step lookup: the ids matching the list first, then the group rows for those ids; any
     * failure returns an empty result.
     */
    private Vector fetchByColumns(Vector names)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[214]);
        Vector result = new Vector(2);
        result.add(strings[28]);
        result.add(strings[30]);
        String filter = names.toString().replace('[', '(').replace(']', ')');
        String prefix = strings[217];
        String filter1 = strings[212] + filter + "";
        String filter2 = strings[211] + filter + strings[215];
        try
        {
            // An empty Vector prints as "()", so a filter longer than 2 characters means the list
            // had items.
            if (filter.length() > 2)
            {
                Vector ids = new Vector(0);
                ids.add(strings[213]);
                ids = server.query(filter1, ids);
                if (ids.size() > 0)
                {
                    // The id rows' text, with every match of the strings[216] pattern removed by
                    // replaceAll, follows strings[217] to form the second query.
                    result = server.query(prefix + "" +
                                              ids.toString().toString().
                                              replaceAll(strings[216], "").
                                              trim() + "",
                                          result);
                    if (debugValue == true)
                    {
                        result.clear();
                    }
                }
                else
                {
                    // No matching ids means no group rows.
                    result.clear();
                }
                if (debugValue == true)
                {
                    result.clear();
                }
            }
            else
            {
                result.clear();
            }
        }
        catch (Exception error)
        {
            showError(strings[31] + names + strings[32] +
                      error.getMessage());
            logger.exiting(getClass().getName(), strings[214], strings[23]);
            return new Vector(0);
        }
        logger.exiting(getClass().getName(), strings[214], strings[29] + result.size());
        return result;
    }

    /**
     * Appends each id followed by strings[160] to strings[159]; the query goes out only when the
     * text then ends in a comma, which is removed first, and otherwise the result is empty.
     */
    private Vector fetchByIds(Vector ids)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[162]);
        Vector request = new Vector(2);
        request.add(strings[28]);
        request.add(strings[30]);
        Vector result;
        try
        {
            StringBuffer idValues = new StringBuffer(strings[159]);
            for (int i = 0; i < ids.size(); ++i)
            {
                idValues.append("" + ids.get(i) + strings[160]);
                if (debugValue == true)
                {
                    break;
                }
            }
            if (idValues.charAt(idValues.length() - 1) != ',')
            {
                logger.exiting(getClass().getName(), strings[161], strings[23]);
                return new Vector(0);
            }
            idValues.deleteCharAt(idValues.length() - 1);
            idValues.append("");
            result = server.query(idValues.toString(), request);
        }
        catch (Exception error)
        {
            showError(strings[158] + ids + strings[32] +
                      error.getMessage());
            logger.exiting(getClass().getName(), strings[161], strings[157]);
            return new Vector(0);
        }
        logger.exiting(getClass().getName(), strings[161], strings[29] + result.size());
        return result;
    }

    /**
     * Tokens of the column label become the table's column titles, in order.
     */
    private void loadColumns()
    {
        boolean debug2 = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[220]);
        columnNames = new Vector(3);
        StringTokenizer tokens =
            new StringTokenizer(getLabel(strings[219], strings[221]), "");
        while (tokens.hasMoreTokens())
        {
            columnNames.add(tokens.nextToken());
            if (debug2 == true)
            {
                break;
            }
        }
        // the table's three columns (name, group key, id) stay, untitled where their titles are hidden
        while (columnNames.size() < 3)
        {
            columnNames.add("");
        }
        logger.exiting(getClass().getName(), strings[220]);
    }
    
    void onAction(ActionEvent e)
    {
        
    }
     
    public boolean isChanged()
    {
        return changed;
    } 
    
    public boolean isCommitted()
    {
        return committed;
    }
    
    /** The assignments of the table: rows of name, group key and id. */
    public Vector getSelection()
    {
        // DefaultTableModel hands out its own row vector, so changes a caller makes to it go
        // straight into the table.
        return ((DefaultTableModel)table.getModel()).getDataVector();
    }

    /** The display choices: position, background, foreground, the radio choices and both spinners. */
    public Vector getOptions()
    {
        // Left and right indexes are positions in the combos as they stand, each lacking the
        // other's item, not the modeItems positions that saveSettings stores; the radio states
        // appear as the text true or false.
        Vector options = new Vector(7);
        options.add("" + upperCombo.getSelectedIndex());
        options.add("" + leftCombo.getSelectedIndex());
        options.add("" + rightCombo.getSelectedIndex());
        options.add("" + radioAllOn.isSelected());
        options.add("" + radioSecOn.isSelected());
        options.add("" + firstSpinner.getValue());
        options.add("" + secondSpinner.getValue());
        return options;
    }

    /**
     * Settings are saved before table rows; the result is true when anything was committed or the
     * table was edited.
     */
    public boolean saveAndCheck()
    {
        saveSettings();
        saveTable();
        if ((isChanged() == false) &&
            (isCommitted() == false))
        {
            return false;
        }
        return true;
    }
    
    /**
     * Fetches group rows by mode, then either adds the new ones to entries and groupCombo or drops
     * the ones the dialog no longer refers to, together with their table rows. It returns true in
     * every case, and any other mode value fetches nothing.
     */
    public boolean applyLookup(Vector values, boolean add, int mode)
    {
        boolean debugValue = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[70]);
        Vector found = new Vector(0);
        if (mode == KIND_EXTENDED)
        {
            found = fetchByIds(values);
        }
        if (mode == KIND_BASIC)
        {
            found = fetchByValues(values);
        }
        if (mode == KIND_OTHER)
        {
            found = fetchByColumns(values);
        }
        DefaultComboBoxModel model = (DefaultComboBoxModel)groupCombo.getModel();
        if (add == true)
        {
            int index;
            String itemName;
            int i = 0;
            while (i < found.size())
            {
                // A group already in entries is skipped, so repeated lookups add no duplicates.
                if (findEntryIndex(((Vector)found.get(i)).get(1).toString()) == -1)
                {
                    itemName = ((Vector)found.get(i)).get(0).toString().trim();
                    // insertPosition keeps groupCombo sorted after the placeholder, and entries
                    // takes the row at the same index so the two stay parallel.
                    index = insertPosition(itemName);
                    if (index < entries.size())
                    {
                        entries.insertElementAt(found.get(i), index);
                        model.insertElementAt(itemName, index);
                        if (debugValue == true)
                        {
                            entries.add(found.get(i));
                            model.addElement(itemName);
                        }
                    }
                    else
                    {
                        entries.add(found.get(i));
                        model.addElement(itemName);
                    }
                }
                ++i;
                if (debugValue == true)
                {
                    break;
                }
            }
        }
        if ((add == false) || (debugValue == true))
        {
            Vector values2 = new Vector(0);
            // buildKeyString joins the dialog's current selections as text; a listed group whose
            // key does not occur in that text leaves entries and groupCombo, and its hex key is
            // remembered.
            String content = buildKeyString();
            for (int i = 0; i < found.size(); ++i)
            {
                Vector item = (Vector)found.get(i);
                int index = findEntryIndex(item.get(1).toString().trim());
                if ((index != -1) &&
                    (content.indexOf(item.get(1).toString()) == -1))
                {
                    values2.add(Utils.toHexString(item.get(1).toString()));
                    entries.removeElementAt(index);
                    model.removeElementAt(index);
                }
                if (debugValue == true)
                {
                    break;
                }
            }
            if (values2.size() > 0)
            {
                DefaultTableModel tableModel = (DefaultTableModel)table.getModel();
                int i = 0;
                // Table rows holding a dropped group's hex key are removed; decrementing i
                // rechecks the row that moves up into the slot.
                while (i < table.getRowCount())
                {
                    if (values2.contains(tableModel.getValueAt(i, 2).toString()))
                    {
                        changed = true;
                        tableModel.removeRow(i);
                        --i;
                    }
                    ++i;
                    if (debugValue == true)
                    {
                        break;
                    }
                }
                // Searching is offered only while rows remain.
                searchButton.setEnabled(table.getRowCount() > 0);
            }
        }
        configureTable();
        // Adding needs a real group besides the placeholder, so fewer than two items disable the
        // button.
        if (groupCombo.getItemCount() < 2)
        {
            addButton.setEnabled(false);
            if (debugValue == true)
            {
                addButton.setEnabled(true);
            }
        }
        else
        {
            addButton.setEnabled(true);
        }
        logger.exiting(getClass().getName(), strings[70], Boolean.TRUE);
        return true;
    }

    /**
     * With remove true the name leaves stateCombo if present, and the combo is disabled once only
     * the blank item remains (size below 2). With remove false the name returns at the position
     * findModelIndex chooses, or at the end, and the combo is enabled.
     */
    private void updateState(String item, boolean remove)
    {
        boolean debug2 = DebugFlags.enabled;
        int index;
        logger.entering(getClass().getName(), strings[248], new Object[]
                        {item, new Boolean(remove)});
        ComboBoxModel model = stateCombo.getModel();
        index = findModelIndex(model, item, remove);
        if (remove == true)
        {
            logger.finest(strings[166] + item + strings[247] + index);
            if (index < 0)
            {
                return;
            }
            stateCombo.removeItemAt(index);
            if (model.getSize() < 2)
            {
                setStateEnabled(false);
                if (debug2 == false)
                {
                    logger.exiting(getClass().getName(), strings[248]);
                    return;
                }
            }
            setStateEnabled(true);
            if (debug2 == false)
            {
                logger.exiting(getClass().getName(), strings[248]);
                return;
            }
        }
        if (index == -1)
        {
            stateCombo.addItem(item);
            if (debug2 == true)
            {
                stateCombo.insertItemAt(item, index);
            }
        }
        else
        {
            stateCombo.insertItemAt(item, index);
        }
        setStateEnabled(true);
        logger.finest(strings[167] + item + strings[246] + index);
        logger.exiting(getClass().getName(), strings[248]);
    }

    /**
     * Same add-or-remove on nameCombo; afterwards lastSelected is put back into the list and item
     * becomes the new lastSelected, so the name handled previously returns on the next call.
     */
    private void updateName(String item, boolean remove)
    {
        boolean b = DebugFlags.enabled;
        int index;
        logger.entering(getClass().getName(), strings[163], new Object[]
                        {item, new Boolean(remove)});
        index = findModelIndex(nameCombo.getModel(), item, remove);
        boolean insert = true;
        if (remove == true)
        {
            logger.finest(strings[166] + item + strings[165] + index);
            insert = false;
            if (index != -1)
            {
                nameCombo.removeItemAt(index);
                insert = (b == true);
            }
        }
        if (insert == true)
        {
            if (index == -1)
            {
                nameCombo.addItem(item);
                if (b == true)
                {
                    nameCombo.insertItemAt(item, index);
                }
            }
            else
            {
                nameCombo.insertItemAt(item, index);
            }
            logger.finest(strings[167] + item + strings[164] + index);
        }
        if (lastSelected.trim().length() != 0)
        {
            index = findModelIndex(nameCombo.getModel(), lastSelected, false);
            if (index == -1)
            {
                nameCombo.addItem(lastSelected);
                if (b == true)
                {
                    nameCombo.insertItemAt(lastSelected, index);
                }
            }
            else
            {
                nameCombo.insertItemAt(lastSelected, index);
            }
        }
        lastSelected = item;
        logger.exiting(getClass().getName(), strings[163]);
    }

    /**
     * Returns the first row whose column 1, the group text, equals value, or -1.
     */
    private int findRowByValue(String value)
    {
        boolean b = DebugFlags.enabled;
        logger.entering(getClass().getName(), strings[233], value);
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; ++i)
        {
            if (value.equals(model.getValueAt(i, 1)) == true)
            {
                logger.exiting(getClass().getName(), strings[233], new Object[]
                                {
                                strings[230] + model.getValueAt(i, 0),
                                strings[229] + model.getValueAt(i, 1),
                                strings[231] + model.getValueAt(i, 2)
                                });
                return i;
            }
            if (b == true)
            {
                break;
            }
        }
        logger.exiting(getClass().getName(), strings[233], strings[232]);
        return -1;
    }

    /**
     * Asks the user to confirm through a two-button dialog whose message is the bundle pattern
     * filled with both texts, null texts becoming empty. Returns the chosen option index: 0 for
     * the first button, 1 for the second, -1 when the dialog is closed.
     */
    private int compare(String itemA, String itemB)
    {
        Object[] args = {"", ""};
        String btn1 = strings[9];
        String btn2 = strings[3];
        MessageFormat form;
        String title;
        if (itemA != null)
        {
            args[0] = itemA;
        }
        if (itemB != null)
        {
            args[1] = itemB;
        }
        form = new MessageFormat("");
        title = getLabel(strings[10], strings[5]);
        try
        {
            form.applyPattern(getLabel(strings[8], strings[4]));
            // Button captions start as strings[9] and strings[3] and are replaced from the bundle;
            // if a lookup throws, a caption not yet replaced keeps its default and the error is
            // logged.
            btn1 = bundle.getString(strings[6]);
            btn2 = bundle.getString(strings[7]);
        }
        catch (MissingResourceException error)
        {
            showError(strings[0] + itemA + "" + itemB + strings[2] + strings[1] +
                      error.getMessage());
        }
        Object[] options = {btn1, btn2};
        return JOptionPane.showOptionDialog(
            this, form.format(args), title, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
            null, options, options[0]);
    }

    /**
     * Preselects the stored name, settings position 9 read one-based, in stateCombo: "3" selects
     * comboItems[2]. When that name is no longer in the combo because initTable moved it into the
     * table, the blank item is chosen and the method ends.
     */
    private void applyDefaults()
    {
        logger.entering(getClass().getName(), strings[19]);
        String stateItem;
        String item;
        String item2;
        int index;
        if (settings.size() >= 10)
        {
            index = Integer.parseInt(settings.get(9).toString()) - 1;
            stateItem = getItemName(index);
            stateCombo.setSelectedItem(stateItem);
            stateCombo.getSelectedItem().toString();
            if (stateCombo.getSelectedItem().equals(stateItem) == false)
            {
                stateCombo.setSelectedIndex(0);
            }
        }
        item = stateCombo.getSelectedItem().toString().trim();
        if (item.length() <= 0)
        {
            logger.exiting(getClass().getName(), strings[19]);
            return;
        }
        // When the chosen name has a group key in the table, a message shows with every match of
        // the strings[18] pattern replaced by that key.
        item2 = lookupValue(item);
        if (item2.trim().length() == 0)
        {
            logger.exiting(getClass().getName(), strings[19]);
            return;
        }
        String message = getLabel(strings[17], strings[16]);
        showMessage(getLabel(strings[10], strings[20]), message.replaceAll(strings[18], item2));
        logger.exiting(getClass().getName(), strings[19]);
    }
    
    /**
     * With remove true, returns the index of the non-empty item equal to item. With remove false,
     * returns where item belongs, or -1 for the end. Blank items are skipped, so the blank first
     * entry of stateCombo stays first.
     */
    private int findModelIndex(ComboBoxModel model, String item, boolean remove)
    {
        boolean b = DebugFlags.enabled;
        int index = -1;
        int i = 0;
        while (i < model.getSize())
        {
            String otherItem = model.getElementAt(i).toString();
            if ((otherItem.trim().length() != 0) ||
                (b == true))
            {
                if ((item.compareTo(otherItem) == 0) &&
                    (remove == true))
                {
                    index = i;
                    if (b == false)
                    {
                        return index;
                    }
                }
                if ((remove == false))
                {
                    boolean skip = false;
                    // Items of equal length are ordered as strings: the first item that item sorts
                    // before is the insert position.
                    if ((item.length() == otherItem.length()))
                    {
                        if ((item.compareTo(otherItem) >= 0))
                        {
                            skip = true;
                        }
                        else
                        {
                            index = i;
                            if (b == false)
                            {
                                return index;
                            }
                        }
                    }
                    // Items of different length that both contain F are ordered by the number
                    // after the last F. Example: inserting F10 into blank, F2, F12 passes F2 (10
                    // is not below 2) and stops at F12 by string order, giving 2. A non-number
                    // after the F throws NumberFormatException.
                    if ((skip == false) &&
                        (item.lastIndexOf('F') != -1) &&
                        (otherItem.lastIndexOf('F') != -1) &&
                        (Integer.parseInt(item.substring(item.lastIndexOf('F') + 1)) <
                         Integer.parseInt(otherItem.
                                          substring(otherItem.lastIndexOf('F') + 1))))
                    {
                        index = i;
                        if (b == false)
                        {
                            return index;
                        }
                    }
                }
            }
            ++i;
            if (b == true)
            {
                break;
            }
        }
        return index;
    }
    
    /**
     * Maps upperCombo's index to a top-left corner for a window of the given size: 0 to 2 along
     * the top (left, centre, right), 3 to 5 at mid height, 6 to 8 along the bottom. Example on a
     * 1920 by 1080 screen with 200 by 20: index 4 gives (860, 540), index 8 gives (1720, 1060).
     */
    private Point computePosition(int width, int height)
    {
        boolean b = DebugFlags.enabled;
        Point position = new Point(0, 0);
        int x = 0;
        int y = 0;
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        switch (upperCombo.getSelectedIndex())
        {
        case 0:
            if (b == false)
            {
                return position;
            }

        case 1:
            // x is still 0 in cases 3 and 6, which place the window at the left edge.
            position.setLocation((screen.width / 2) - (width / 2), y);
            if (b == false)
            {
                return position;
            }

        case 2:
            x = screen.width - width;
            position.setLocation(x, y);
            if (b == false)
            {
                return position;
            }

        case 3:
            position.setLocation(x, screen.height / 2);
            if (b == false)
            {
                return position;
            }

        case 4:
            position.setLocation((screen.width / 2) - (width / 2), screen.height / 2);
            if (b == false)
            {
                return position;
            }

        case 5:
            x = screen.width - width;
            position.setLocation(x, screen.height / 2);
            if (b == false)
            {
                return position;
            }

        case 6:
            position.setLocation(x, screen.height - height);
            if (b == false)
            {
                return position;
            }

        case 7:
            position.setLocation((screen.width / 2) - (width / 2), screen.height - height);
            if (b == false)
            {
                return position;
            }

        case 8:
            position.setLocation(screen.width - width, screen.height - height);
            return position;

        default:
            return position;
        }
    }
    
    /**
     * Looks id up in bundle and returns defValue when the lookup throws, logging the error.
     */
    private String getLabel(String id, String defValue)
    {
        String result;
        logger.entering(getClass().getName(), strings[25], new Object[]
                        {id, defValue});
        try
        {
            result = bundle.getString(id);
        }
        catch (Exception error)
        {
            showError(strings[24] + error.getMessage());
            logger.exiting(getClass().getName(), strings[25], defValue);
            return defValue;
        }
        logger.exiting(getClass().getName(), strings[25], result);
        return result;
    }

    private void setStateEnabled(boolean value)
    {
        stateCombo.setEnabled(value);
    }
    
    /**
     * Reports only through the logger at INFO level; no dialog is shown, so every error path that
     * calls this stays silent on screen.
     */
    private void showError(String message)
    {
        logger.info(message);
    }
    
    /**
     * Stand-alone launch: system look and feel, account 0, a DefaultLookAndFeelLauncher passed as
     * the server, shown in a 500 by 300 frame. If setting the look and feel throws, launcher stays
     * null and the panel is built without a server.
     */
    public static void main(String[] rgArgs)
    {
        DefaultLookAndFeelLauncher launcher = null;
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            launcher = new DefaultLookAndFeelLauncher();
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            System.err.println(strings[173] + UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex)
        {
            System.err.println(strings[174] + ex.getMessage());
        }
        JFrame baseFrame = new JFrame();
        SettingsPanel panel = new SettingsPanel(null, 0, launcher);
        baseFrame.getContentPane().add(panel);
        baseFrame.setSize(500, 300);
        baseFrame.setVisible(true);
    }
    
    /**
     * Removes every selected row by calling putRow with an empty key for each name, then selects a
     * row near the removed ones.
     */
    private void removeSelectedRows()
    {
        boolean debugValue = DebugFlags.enabled;
        int firstRow = 0;
        int[] rows = table.getSelectedRows();
        Vector names = new Vector();
        int index = 0;
        // Names are collected before any removal because each removed row shifts the indexes in
        // rows.
        while (index < rows.length)
        {
            names.add(table.getValueAt(rows[index], 0));
            if (index == 0)
            {
                firstRow = rows[index];
            }
            ++index;
            if (debugValue == true)
            {
                break;
            }
        }
        for (int i = 0; i < names.size(); ++i)
        {
            putRow(names.get(i).toString(), "");
            if (debugValue == true)
            {
                break;
            }
        }
        // Selects the row now at the first removed position, or the last row when that position is
        // past the end, or the first name in nameCombo when the table is empty.
        if (firstRow < table.getRowCount())
        {
            table.setRowSelectionInterval(firstRow, firstRow);
            if (debugValue == false)
            {
                return;
            }
        }
        if (table.getRowCount() > 0)
        {
            table.setRowSelectionInterval(table.getRowCount() -
                                          1, table.getRowCount() - 1);
            if (debugValue == false)
            {
                return;
            }
        }
        nameCombo.setSelectedIndex(0);
    }
    
    /**
     * Search is enabled whenever rows exist; remove is enabled only when some row pairs the chosen
     * name with the chosen group text. The table selection is cleared afterwards.
     */
    private void updateButtons()
    {
        boolean b = DebugFlags.enabled;
        String groupKey = groupCombo.getSelectedItem().toString().trim();
        String entry = nameCombo.getSelectedItem().toString().trim();
        if (groupKey == null || entry == null)
        {
            showError(strings[155]);
        }
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        int rowCount = table.getRowCount();
        searchButton.setEnabled(rowCount > 0);
        boolean flag = false;
        for (int i = 0; i < rowCount; ++i)
        {
            if ((entry.equals(model.getValueAt(i, 0)) == true) &&
                (groupKey.equals(model.getValueAt(i, 1)) == true))
            {
                flag = true;
                if (b == false)
                {
                    break;
                }
            }
            if (b == true)
            {
                break;
            }
        }
        removeButton.setEnabled(flag);
        table.clearSelection();
    }

    /**
     * With clearAll every row is removed and its name returned to stateCombo; otherwise only the
     * first row pairing the chosen name with the chosen group goes. Both paths refresh the buttons
     * and set changed.
     */
    private void clearEntries(boolean clearAll)
    {
        boolean b = DebugFlags.enabled;
        String groupKey = groupCombo.getSelectedItem().toString().trim();
        String state = nameCombo.getSelectedItem().toString().trim();
        if (groupKey == null)
        {
            return;
        }
        if (state == null &&
            clearAll == false)
        {
            return;
        }
        DefaultTableModel model = (DefaultTableModel)table.getModel();
        if (clearAll == true)
        {
            while (true)
            {
                if (model.getRowCount() <= 0)
                {
                    updateButtons();
                    changed = true;
                    return;
                }
                updateState(model.getValueAt(0, 0).toString(), false);
                model.removeRow(0);
                if (b == true)
                {
                    break;
                }
            }
        }
        for (int i = 0; i < model.getRowCount(); ++i)
        {
            if ((state.equals(model.getValueAt(i, 0)) == true) &&
                (groupKey.equals(model.getValueAt(i, 1)) == true))
            {
                model.removeRow(i);
                updateState(state, false);
                if (b == false)
                {
                    break;
                }
            }
            if (b == true)
            {
                break;
            }
        }
        updateButtons();
        changed = true;
    }

    /**
     * Locks the tabs, both choice combos and the add button; the other controls keep their state.
     */
    public void disableControls()
    {
        tabs.setEnabled(false);
        nameCombo.setEnabled(false);
        groupCombo.setEnabled(false);
        addButton.setEnabled(false);
    }

    /**
     * Has an effect only when the options panel was built, which buildMediaTab does when the
     * account lacks the media group.
     */
    public void setMediaChecks(boolean first,
                               boolean second,
                               boolean third)
    {
        if (optionsPanel != null)
        {
            optionsPanel.setChecks(first, second, third);
        }
    }

    /**
     * Returns the first index from 1 on whose item does not sort after newItem ignoring case, or
     * the size to append. Example: placeholder, alpha, delta with beta gives 2; starting at 1
     * keeps the placeholder first.
     */
    private int insertPosition(String newItem)
    {
        boolean debug2 = DebugFlags.enabled;
        DefaultComboBoxModel model = (DefaultComboBoxModel)groupCombo.getModel();
        int index = model.getSize();
        for (int i = 1; i < model.getSize(); ++i)
        {
            if (newItem.compareToIgnoreCase(model.getElementAt(i).toString()) < 1)
            {
                index = i;
                if (debug2 == false)
                {
                    break;
                }
            }
            if (debug2 == true)
            {
                break;
            }
        }
        return index;
    }

    /**
     * Keeps the background and foreground combos from offering the same item: the item newly
     * chosen in one is removed from the other, and the item it replaces is returned to the other
     * combo.
     */
    private void syncLeftRight(boolean left)
    {
        boolean debug2 = DebugFlags.enabled;
        if (left == false)
        {
            Object currentRightItem = rightCombo.getSelectedItem();
            // An unchanged selection is ignored, which also covers the action events that fire
            // without a real change.
            if (previousRight.equals(currentRightItem) == true)
            {
                return;
            }
            leftCombo.removeItem(currentRightItem);
            int positionRightItem = -1;
            for (int i = 0; i < leftCombo.getItemCount(); ++i)
            {
                // The returned item goes before the first item that configStore.compare does not
                // rank below it, or at the end when none qualifies.
                if (configStore.compare(previousRight, leftCombo.getItemAt(i)) < 1)
                {
                    positionRightItem = i;
                    if (debug2 == false)
                    {
                        break;
                    }
                }
                if (debug2 == true)
                {
                    break;
                }
            }
            if (positionRightItem != -1)
            {
                leftCombo.insertItemAt(previousRight, positionRightItem);
                if (debug2 == true)
                {
                    leftCombo.addItem(previousRight);
                }
            }
            else
            {
                leftCombo.addItem(previousRight);
            }
            // Remembering the new choice lets the next change return it to the other combo.
            previousRight = currentRightItem;
            if (debug2 == false)
            {
                return;
            }
        }
        // The same steps with the roles swapped, for a change in leftCombo.
        Object currentLeftItem = leftCombo.getSelectedItem();
        if (previousLeft.equals(currentLeftItem) == true)
        {
            return;
        }
        rightCombo.removeItem(currentLeftItem);
        int positionLeftItem = -1;
        for (int i = 0; i < rightCombo.getItemCount(); ++i)
        {
            if (configStore.compare(previousLeft, rightCombo.getItemAt(i)) < 1)
            {
                positionLeftItem = i;
                if (debug2 == false)
                {
                    break;
                }
            }
            if (debug2 == true)
            {
                break;
            }
        }
        if (positionLeftItem != -1)
        {
            rightCombo.insertItemAt(previousLeft, positionLeftItem);
            if (debug2 == true)
            {
                rightCombo.addItem(previousLeft);
            }
        }
        else
        {
            rightCombo.addItem(previousLeft);
        }
        previousLeft = currentLeftItem;
    }

    /**
     * Chooses the dialog type that matchesKey casts to; it should be KIND_EXTENDED or KIND_BASIC
     * for matchesKey to find anything.
     */
    public void setKind(int _kind)
    {
        kind = _kind;
    }

    /**
     * Joins the text forms of the dialog's selected ids and names with the rows fetched for its
     * groups, blocks and group ids. A dialog that is not an ExtendedSettingsRecord is cast to
     * BasicSettingsRecord, so a dialog of any other type throws ClassCastException.
     */
    private String buildKeyString()
    {
        String devices;
        String groups;
        String blocks;
        String columns;
        String value;
        if (this.dialog instanceof ExtendedSettingsRecord)
        {
            devices = ((ExtendedSettingsRecord)dialog).getSelectedIds().toString();
            groups = ((ExtendedSettingsRecord)dialog).getSelectedNames().toString();
            blocks = fetchByValues(((ExtendedSettingsRecord)dialog).getSelectedGroups()).toString();
            columns = fetchByValues(((ExtendedSettingsRecord)dialog).getSelectedBlocks()).toString();
            value = fetchByColumns(((ExtendedSettingsRecord)dialog).getGroupIds()).toString();
            if (DebugFlags.enabled == false)
            {
                return devices + groups + blocks + columns + value;
            }
        }
        devices = ((BasicSettingsRecord)dialog).getSelectedIds().toString();
        groups = ((BasicSettingsRecord)dialog).getSelectedNames().toString();
        blocks = fetchByValues(((BasicSettingsRecord)dialog).getSelectedGroups()).toString();
        columns = fetchByValues(((BasicSettingsRecord)dialog).getSelectedBlocks()).toString();
        value = fetchByColumns(((BasicSettingsRecord)dialog).getGroupIds()).toString();
        return devices + groups + blocks + columns + value;
    }

    /**
     * Tests the same five sources as buildKeyString in that order and returns at the first one
     * whose text contains pattern, so later queries run only after a miss. The dialog type comes
     * from kind, not from instanceof; other kinds give false.
     */
    private boolean matchesKey(String pattern)
    {
        new Vector(0);
        switch (kind)
        {
        case KIND_EXTENDED:
            if (((ExtendedSettingsRecord)dialog).getSelectedIds().toString().indexOf(pattern) != -1)
            {
                return true;
            }
            if (((ExtendedSettingsRecord)dialog).getSelectedNames().toString().indexOf(pattern) !=
                -1)
            {
                return true;
            }
            if (fetchByValues(((ExtendedSettingsRecord)dialog).getSelectedGroups()).toString().
                indexOf(pattern) !=
                -1)
            {
                return true;
            }
            if (fetchByValues(((ExtendedSettingsRecord)dialog).getSelectedBlocks()).toString().
                indexOf(pattern) !=
                -1)
            {
                return true;
            }
            if (fetchByColumns(((ExtendedSettingsRecord)dialog).getGroupIds()).toString().
                indexOf(pattern) !=
                -1)
            {
                return true;
            }
            break;

        case KIND_BASIC:
            if (((BasicSettingsRecord)dialog).getSelectedIds().toString().indexOf(pattern) != -1)
            {
                return true;
            }
            if (((BasicSettingsRecord)dialog).getSelectedNames().toString().indexOf(pattern) != -1)
            {
                return true;
            }
            if (fetchByValues(((BasicSettingsRecord)dialog).getSelectedGroups()).toString().
                indexOf(pattern) != -1)
            {
                return true;
            }
            if (fetchByValues(((BasicSettingsRecord)dialog).getSelectedBlocks()).toString().
                indexOf(pattern) != -1)
            {
                return true;
            }
            if (fetchByColumns(((BasicSettingsRecord)dialog).getGroupIds()).toString().
                indexOf(pattern) != -1)
            {
                return true;
            }
            break;

        default:
            break;
        }
        return false;
    }

    /**
     * Exactly one row from the strings[223] query adds MediaToolPanel; no row, several rows or a
     * failed query add OptionsPanel instead. Both tabs take their title from labelBundle.
     */
    private void buildMediaTab()
    {
        boolean hasMedia = false;
        String title = getBundleLabel(strings[225], strings[222]);
        try
        {
            Vector request = new Vector(1);
            request.add(strings[192]);
            Vector groups =
                server.query(strings[223] + accountId, request);
            if (groups.size() == 1)
            {
                hasMedia = true;
            }
        }
        catch (Exception error)
        {
            showError(strings[224] + error.getMessage());
        }
        if (hasMedia == false)
        {
            optionsPanel = new OptionsPanel("" + accountId, server);
            tabs.add(optionsPanel, title);
            if (DebugFlags.enabled == false)
            {
                return;
            }
        }
        mediaPanel = new MediaToolPanel(dialog, accountId, server);
        tabs.add(mediaPanel, title);
    }

    /**
     * Returns false as soon as a row has Utils.getBit equal to 1 at position 6 for both of its
     * values, each cast to byte first; otherwise true, including when the query fails.
     */
    private boolean checkDisabled()
    {
        boolean b = DebugFlags.enabled;
        Vector parameters = new Vector(2);
        parameters.add(strings[15]);
        parameters.add(strings[12]);
        String query = strings[14];
        try
        {
            Vector result = server.query(query, parameters);
            for (int i = 0; i < result.size(); ++i)
            {
                Vector row = (Vector)result.get(i);
                int first = Integer.parseInt(row.get(0).toString());
                int second = Integer.parseInt(row.get(1).toString());
                // The cast to byte keeps only the low eight bits of each parsed value before the
                // bit test.
                if ((Utils.getBit((byte)first, 6) == 1) &&
                    (Utils.getBit((byte)second, 6) == 1))
                {
                    return false;
                }
                if (b == true)
                {
                    break;
                }
            }
        }
        catch (Exception error)
        {
            showError(strings[13] + error.getMessage());
        }
        return true;
    }

    /**
     * Same lookup as getLabel, but in labelBundle.
     */
    private String getBundleLabel(String id, String defValue)
    {
        String result;
        logger.entering(getClass().getName(), strings[25], new Object[]
                        {id, defValue});
        try
        {
            result = labelBundle.getString(id);
        }
        catch (Exception error)
        {
            showError(strings[24] + error.getMessage());
            logger.exiting(getClass().getName(), strings[25], defValue);
            return defValue;
        }
        logger.exiting(getClass().getName(), strings[25], result);
        return result;
    }

    /**
     * Static forwarders that let the nested listener classes call the private methods through a
     * panel reference.
     */
    static String callGetGroupName(SettingsPanel panel, int groupIndex)
    {
        return panel.getGroupName(groupIndex);
    }

    static void callPutRow(SettingsPanel panel, String name, String groupName)
    {
        panel.putRow(name, groupName);
    }

    static void callUpdateButtons(SettingsPanel panel)
    {
        panel.updateButtons();
    }

    static void callUpdateInfoLabels(SettingsPanel panel)
    {
        panel.updateInfoLabels();
    }

    static void callShowPreview(SettingsPanel panel)
    {
        panel.showPreview();
    }

    static void callUpdateName(SettingsPanel panel, String item, boolean remove)
    {
        panel.updateName(item, remove);
    }

    static void callClearEntries(SettingsPanel panel, boolean clearAll)
    {
        panel.clearEntries(clearAll);
    }

    static void callSyncLeftRight(SettingsPanel panel, boolean left)
    {
        panel.syncLeftRight(left);
    }
    
    /**
     * The empty string and strings of two or more characters come back as unchanged character
     * arrays.
     */
    private static char[] xorChars(String msg)
    {
        char[] output = msg.toCharArray();
        if (output.length == 0) return output;
        // Flips the first character of a one-character string.
        while (output.length < 2)
        {
            if (output.length != 0)
            {
                output[0] = (char)(output[0] ^ 14);
                return output;
            }
        }
        return output;
    }

    /**
     * Changes the given array in place and returns the interned result; an empty array gives an
     * empty string.
     */
    private static String decodeString(char[] byteStream)
    {
        if (byteStream.length == 0) return "";
        int length = byteStream.length;
        int i = 0;
        // XORs every character with a key that repeats every five positions.
        do
        {
            int xorChar;
            switch (i % 5)
            {
            case 0:

                xorChar = 104;
                break;

            case 1:

                xorChar = 95;
                break;

            case 2:

                xorChar = 121;
                break;

            case 3:

                xorChar = 98;
                break;

            default:

                xorChar = 14;
                break;
            }
            byteStream[i] = (char)(byteStream[i] ^ xorChar);
            ++i;
        }
        while (i < length);
        return new String(byteStream).intern();
    }

    /**
     * Static initializers run in textual order, so this block runs before strings is assigned and
     * must call decodeString directly. ResourceBundle.getBundle throws MissingResourceException
     * for a bundle it cannot find, and that failure ends initialization of the class.
     */
    static
    {
        bundle = ResourceBundle.getBundle(decodeString(xorChars("")));
        labelBundle = ResourceBundle.getBundle(decodeString(xorChars("")));
    }
    
    /**
     * Texts used throughout as bundle keys, default labels, query fragments and log method names,
     * each made by passing a character array through xorChars and then decodeString. The code
     * refers to them only by index, so the order of the entries carries meaning.
     */
    private static String[] strings =
        {
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),

        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),

        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),

        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),

        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),

        decodeString(xorChars(""))
        };

    /** Add or replace the row of the chosen name with the chosen group. */
    static class SettingsPanel_addButton_actionAdapter implements java.awt.event.ActionListener
    {
        /**
         * The panel whose methods this listener calls.
         */
        private final SettingsPanel panel;

        SettingsPanel_addButton_actionAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            // String.valueOf turns a null selection into the text null instead of failing; the key
            // comes from the selected group index, and the placeholder gives an empty key, which
            // makes putRow remove the name's row.
            callPutRow(panel, String.valueOf(panel.nameCombo.getSelectedItem()), callGetGroupName(panel, panel.groupCombo.getSelectedIndex()));
        }
    }

    /** A name chosen: its group is selected. */
    static class SettingsPanel_nameCombo_actionAdapter implements java.awt.event.ActionListener
    {
        private final SettingsPanel panel;

        SettingsPanel_nameCombo_actionAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Selecting a name moves groupCombo to that name's current group and refreshes the
            // summary.
            panel.loadSelectedName();
        }
    }

    /** A name chosen: the buttons follow. */
    static class SettingsPanel_nameCombo_actionAdapter2 extends RefreshListener2
    {
        SettingsPanel_nameCombo_actionAdapter2(SettingsPanel panel)
        {
            super(panel);
        }
    }

    /** A group chosen: its labels and the buttons follow. */
    static class SettingsPanel_groupCombo_actionAdapter extends RefreshAndResetListener
    {
        SettingsPanel_groupCombo_actionAdapter(SettingsPanel panel)
        {
            super(panel);
        }
    }

    /** Shows the colours chosen. */
    static class SettingsPanel_exportButton_actionAdapter extends ExportActionListener
    {
        SettingsPanel_exportButton_actionAdapter(SettingsPanel panel)
        {
            super(panel);
        }
    }

    /** All on: the dependent choices follow. */
    static class SettingsPanel_radioAllOn_actionAdapter implements java.awt.event.ActionListener
    {
        private final SettingsPanel panel;

        SettingsPanel_radioAllOn_actionAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            // All On and All Off share updateRadioState, which reads both buttons, so either event
            // gives the same result.
            panel.updateRadioState();
        }
    }

    /** All off: the dependent choices follow. */
    static class SettingsPanel_radioAllOff_actionAdapter implements java.awt.event.ActionListener
    {
        private final SettingsPanel panel;

        SettingsPanel_radioAllOff_actionAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            panel.updateRadioState();
        }
    }

    /** The second setting on: its spinner is enabled. */
    static class SettingsPanel_radioOne_actionAdapter extends EnableActionListener
    {
        SettingsPanel_radioOne_actionAdapter(SettingsPanel panel)
        {
            super(panel);
        }
    }

    /** The second setting off: its spinner is disabled. */
    static class SettingsPanel_radioTwo_actionAdapter extends DisableButtonListener
    {
        SettingsPanel_radioTwo_actionAdapter(SettingsPanel panel)
        {
            super(panel);
        }
    }

    /** A still unassigned name chosen: the colour choices are refreshed. */
    static class SettingsPanel_stateCombo_actionAdapter implements java.awt.event.ActionListener
    {
        private final SettingsPanel panel;

        SettingsPanel_stateCombo_actionAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Called on every stateCombo action, including the ones fired while updateState adds
            // or removes items.
            panel.refreshCombos();
        }
    }

    /** Removes the selected row. */
    static class SettingsPanel_cancelEntriesButton_actionAdapter extends CancelActionListener2
    {
        SettingsPanel_cancelEntriesButton_actionAdapter(SettingsPanel panel)
        {
            super(panel);
        }
    }

    /** Removes all rows. */
    static class SettingsPanel_lookupButton_actionAdapter extends SearchActionListener4
    {
        SettingsPanel_lookupButton_actionAdapter(SettingsPanel panel)
        {
            super(panel);
        }
    }

    /** Keeps the foreground unlike the background. */
    static class SettingsPanel_rightCombo_actionAdapter implements java.awt.event.ActionListener
    {
        private final SettingsPanel panel;

        SettingsPanel_rightCombo_actionAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            // A foreground change passes false, so syncLeftRight handles rightCombo.
            callSyncLeftRight(panel, false);
        }
    }

    /** Keeps the background unlike the foreground. */
    static class SettingsPanel_leftCombo_actionAdapter implements java.awt.event.ActionListener
    {
        private final SettingsPanel panel;

        SettingsPanel_leftCombo_actionAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            // A background change passes true, so syncLeftRight handles leftCombo.
            callSyncLeftRight(panel, true);
        }
    }

    /** Delete removes the selected rows. */
    static class SettingsPanel_keyAdapter extends java.awt.event.KeyAdapter
    {
        private final SettingsPanel panel;

        SettingsPanel_keyAdapter(SettingsPanel panel)
        {
            this.panel = panel;
        }

        public void keyPressed(java.awt.event.KeyEvent e)
        {
            // Only the Delete key acts; every other key is ignored.
            if (e.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE)
            {
                panel.removeSelectedRows();
            }
        }
    }
}
