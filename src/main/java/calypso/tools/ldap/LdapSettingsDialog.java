/*
 * Presents a modal, three-tab dialog that reads one stored settings record of seventeen values
 * through a RemoteService, shows those values in radio buttons and text fields, and sends back
 * only the values the user changed. The constructor builds the widgets, gives the radio buttons
 * their action commands and groups, and attaches listeners. It then has loadEntry fetch the record
 * and populateFields copy it into the widgets, after which updateTabs sets which dependent fields
 * are enabled. On apply, validateAndSave checks the fields in tab order and builds an update
 * string from the changed values; if sending that string succeeds, startSubmit re-reads the record
 * and hands it to a SubmitTask on a background thread while a progress dialog runs, and close
 * later ends the progress display. The entryValues vector is the baseline every change is measured
 * against, and the static controlFlag, copied into a local at the start of several methods,
 * decides whether branches stop early or fall through.
 */
package calypso.tools.ldap;

import calypso.Configuration.Preferences;
import calypso.Utilities.LengthLimitedDocumentImpl;
import calypso.Utilities.LimitedDocument;
import calypso.Utilities.LimitedDocument2;
import calypso.Utilities.Utils;
import calypso.Utilities.progress.ProgressDialog;
import calypso.ControlFlags;
import calypso.RemoteService;
import calypso.Messages;
import calypso.MainFrame;
import calypso.Settings;

import com.Ostermiller.util.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.io.File;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This class handles the main dialog for the LDAP Settings dialog.
 */
public class LdapSettingsDialog extends JDialog {
    /**
     * The constructor adds the shared file handler from Utils to this logger and copies that
     * handler's level, so the entering, exiting and fine messages written throughout are filtered
     * by that level.
     */
    private Logger logger = Logger.getLogger(this.getClass().getName());
    /**
     * Loaded once by the static initializer and read by getBundleString, which falls back to a
     * table entry when a key cannot be read. showHelp reads one key from it directly, without that
     * fallback.
     */
    static ResourceBundle bundle;
    /**
     * Holds the stored record that the widgets are filled from and compared against. After
     * loadEntry it always has exactly 17 elements. Index 0 is the scope choice, 1 to 4 the primary
     * base, port, alternate port and scope, 5 to 8 the same four for the secondary server, 9 to 11
     * the three attribute fields, 12 the bind DN field, 13 the encoded password, 14 and 15 the two
     * credential fields, and 16 the authentication mode.
     */
    Vector entryValues = new Vector(14);
    /**
     * Set by casting the parent frame in the constructor. getOwnerList returns an empty vector
     * while this is null.
     */
    MainFrame owner;
    /**
     * Every read and write of the settings goes through this connection. It is null when the
     * dialog is started from main, and loadEntry then catches the resulting exception and falls
     * back to 17 blank values.
     */
    RemoteService ldapConnection;

    /**
     * These three numbers serve three purposes. They are the cases of updateTabs, the values
     * getSelectedScope returns (1 or 2 only), and the values getSelectedMode returns (1 to 3).
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    /**
     * Non-null only from showProgress until close, which finishes it and clears the field so a
     * second close does not finish it again.
     */
    ProgressDialog progressDialog;

    JPanel rootPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    FlowLayout buttonLayout = new FlowLayout();
    /**
     * Tabs are indexed in the order they are added: 0 for connection, 1 for search and 2 for
     * password. setTabsEnabled and every validation failure in validateAndSave use these indexes.
     */
    JTabbedPane tabbedPane = new JTabbedPane();
    JButton applyButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel connectionTab = new JPanel();
    JPanel scopePanel = new JPanel();
    JPanel searchTab = new JPanel();
    /**
     * These four scope radios share scopeGroup. Their action commands are set in
     * setActionCommands, and getSelectedAuthType maps them to the numbers 1 to 4 stored at index
     * 0.
     */
    JRadioButton scopeRadio1 = new JRadioButton();
    JRadioButton scopeRadio2 = new JRadioButton();
    JRadioButton scopeRadio3 = new JRadioButton();
    JRadioButton scopeRadio4 = new JRadioButton();
    GridLayout scopeLayout = new GridLayout();
    Border scopeBorder;
    ButtonGroup scopeGroup = new ButtonGroup();
    JPanel searchBasePanel = new JPanel();
    TitledBorder searchBaseBorder;
    JLabel searchBaseLabel = new JLabel();
    JTextField searchBaseField = new JTextField(new LimitedDocument2(80), "", 80);
    JPanel searchScopePanel = new JPanel();
    TitledBorder searchScopeBorder;
    JLabel searchPortLabel = new JLabel();
    /**
     * validateAndSave does not rely on this document to keep the port in range. portOf turns
     * non-numeric text into Integer.MAX_VALUE, and a later check rejects anything above 65535. For
     * example, "70000" and "12a" both fail that check.
     */
    JTextField searchPortField = new JTextField(new LengthLimitedDocumentImpl(5), "", 10);
    /**
     * The primary and secondary scope radios get the same two action commands in setButtonGroups.
     * That is why one getSelectedScope method can read either group.
     */
    JRadioButton searchRadio1 = new JRadioButton();
    JRadioButton searchRadio2 = new JRadioButton();
    JPanel secondaryPanel = new JPanel();
    TitledBorder secondaryBorder;
    JLabel secondaryBaseLabel = new JLabel();
    JTextField secondaryBaseField = new JTextField(new LimitedDocument2(80), "", 80);
    JLabel secondaryPortLabel = new JLabel();
    JTextField secondaryPortField = new JTextField(new LengthLimitedDocumentImpl(5), "", 5);
    JPanel secondaryScopePanel = new JPanel();
    JRadioButton secondaryRadio1 = new JRadioButton();
    JRadioButton secondaryRadio2 = new JRadioButton();
    /**
     * Each group gets a selected button in setButtonGroups. Because a ButtonGroup cannot be
     * emptied by clicking, getSelection never returns null when getSelectedScope reads it.
     */
    ButtonGroup searchScopeGroup = new ButtonGroup();
    ButtonGroup secondaryScopeGroup = new ButtonGroup();
    JPanel attributePanel = new JPanel();
    TitledBorder attributeBorder;
    JLabel firstAttributeLabel = new JLabel();
    JLabel secondAttributeLabel = new JLabel();
    /**
     * The three attribute fields form a chain. setField1Enabled and setField2Enabled enable each
     * field only when the field before it is enabled and holds text, and validateAndSave refuses a
     * filled field that follows a blank one.
     */
    JTextField firstAttributeField = new JTextField(new LimitedDocument(), "", 0);
    JTextField secondAttributeField = new JTextField(new LimitedDocument(), "", 0);
    GridBagLayout secondaryLayout = new GridBagLayout();
    GridBagLayout secondaryScopeLayout = new GridBagLayout();
    GridBagLayout searchScopeLayout = new GridBagLayout();
    GridBagLayout searchBaseLayout = new GridBagLayout();
    JPanel passwordTab = new JPanel();
    JPanel authPanel = new JPanel();
    JPanel authFieldsPanel = new JPanel();
    TitledBorder authBorder;
    /**
     * initComponents hides this panel, but its radio buttons stay in authTypeGroup. Their
     * selection, set in setActionCommandsForModes and populateFields, still decides the mode that
     * getSelectedMode returns.
     */
    JPanel authTypePanel = new JPanel();
    TitledBorder authTypeBorder;
    FlowLayout authTypeLayout = new FlowLayout();
    JRadioButton authRadio1 = new JRadioButton();
    JRadioButton authRadio2 = new JRadioButton();
    JRadioButton authRadio3 = new JRadioButton();
    ButtonGroup authTypeGroup = new ButtonGroup();
    JLabel bindDnLabel = new JLabel();
    JLabel passwordLabel = new JLabel();
    JLabel credentialLabel = new JLabel();
    JLabel credential2Label = new JLabel();
    JTextField bindDnField = new JTextField(new LimitedDocument2(120), "", 0);
    /**
     * The password and its confirmation are loaded from the same decoded value at index 13. An
     * unchanged pair therefore always matches in the final comparison in validateAndSave.
     */
    JPasswordField passwordField = new JPasswordField(new LimitedDocument2(30), "", 0);
    JTextField credentialField = new JTextField(new LimitedDocument2(80), "", 0);
    JTextField credential2Field = new JTextField(new LimitedDocument2(60), "", 0);
    GridLayout searchTabLayout = new GridLayout();
    GridBagLayout connectionTabLayout = new GridBagLayout();
    BorderLayout rootLayout = new BorderLayout();
    JLabel thirdAttributeLabel = new JLabel();
    JTextField thirdAttributeField = new JTextField(new LimitedDocument(), "", 0);
    GridBagLayout attributeLayout = new GridBagLayout();
    JButton helpButton = new JButton();
    JPasswordField confirmPasswordField = new JPasswordField(new LimitedDocument2(30), "", 0);
    JLabel confirmPasswordLabel = new JLabel();
    GridBagLayout authPanelLayout = new GridBagLayout();
    BorderLayout passwordTabLayout = new BorderLayout();
    GridBagLayout authFieldsLayout = new GridBagLayout();
    /**
     * Static, so it is shared by every instance of the dialog. It starts false, and close may
     * invert it. Methods copy it into a local at entry so that one call sees a single value even
     * if close changes it.
     */
    public static boolean controlFlag;
    /**
     * Built once at class load. Each element is the interned result of decodeChars applied to
     * prepareChars of its literal. Elements are only ever looked up by index, as keys, defaults,
     * action commands, attribute names and query fragments.
     */
    private static String[] strings = {decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")), decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars(""))};

    static {
        // Runs after the strings initializer because static initializers execute in textual order.
        // If getBundle throws here, class initialization fails and no dialog can be created.
        bundle = ResourceBundle.getBundle(decodeChars(prepareChars("")));
    }

    /**
     * Creates the dialog.
     *
     * @param theParent  is the parent frame that created this dialog
     * @param connection is the connection used to read and store the settings
     * @throws HeadlessException
     */
    public LdapSettingsDialog(JFrame theParent, RemoteService connection) throws HeadlessException {
        // Must come first, as Java requires. It makes the parent frame this dialog's owner.
        super(theParent);

        // Attached before the try, so even the failure message below reaches the file handler.
        FileHandler fhdlr = Utils.getFileHandler();
        logger.addHandler(fhdlr);
        logger.setLevel(fhdlr.getLevel());
        logger.entering(getClass().getName(), strings[29]);

        // Order matters here. Components and tabs must exist before action commands, groups and
        // listeners refer to them. pack runs before loadEntry, so the preferred size at 371 sets
        // the window size. Document listeners are attached before populateFields writes text, so
        // they already see that text, and the explicit updateTabs(MODE_ONE) then sets the enabled
        // state from the final loaded values.
        try {
            owner = (MainFrame) theParent;
            ldapConnection = connection;

            initComponents();
            setActionCommands();
            setActionCommandsForModes();
            setButtonGroups();
            pack();
            addListeners();
            setModal(true);
            new Utils().configureWindow(this);
            loadEntry();
            updateTabs(MODE_ONE);
            Utils.registerWindow(this);
        }

        catch (Exception e) {
            // Any exception from the setup steps is logged at fine level with its stack trace and
            // is not rethrown. The constructor still returns a dialog, with setup stopped at the
            // step that failed.
            logger.fine(strings[30] + e.getMessage());
            e.printStackTrace();
        }

        logger.exiting(getClass().getName(), strings[31]);
    }

    /**
     * This method initializes all the components of the dialog.
     *
     * @throws Exception
     */
    private void initComponents() throws Exception {
        logger.entering(getClass().getName(), strings[39]);

        /*
         * Set the title of the dialog
         */
        this.setTitle(getBundleString(strings[66], strings[58]));

        /*
         * Establish the borders for the panels
         */
        scopeBorder = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), getBundleString(strings[87], strings[71])), BorderFactory.createEmptyBorder(0, 20, 0, 0));
        // All seven borders use the same etched edge in white and a fixed grey, and each takes its
        // title from the bundle with a table fallback. The scope border, set just above, also adds
        // a 20-pixel empty left inset that indents the four radio buttons.
        searchBaseBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), getBundleString(strings[93], strings[97]));
        searchScopeBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), getBundleString(strings[96], strings[67]));
        secondaryBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), getBundleString(strings[76], strings[46]));
        attributeBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), getBundleString(strings[84], strings[55]));
        authBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), getBundleString(strings[72], strings[59]));
        authTypeBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), getBundleString(strings[44], strings[81]));

        /*
         * Create the layouts for the panels
         */
        rootPanel.setLayout(rootLayout);
        buttonPanel.setLayout(buttonLayout);
        applyButton.setText(getBundleString(strings[83], strings[75]));
        cancelButton.setText(getBundleString(strings[63], strings[48]));
        connectionTab.setLayout(connectionTabLayout);
        scopePanel.setLayout(scopeLayout);
        scopePanel.setBorder(scopeBorder);
        scopePanel.setDebugGraphicsOptions(0);
        searchTab.setLayout(searchTabLayout);
        scopeRadio1.setText(getBundleString(strings[101], strings[62]));
        scopeRadio2.setHorizontalTextPosition(SwingConstants.TRAILING);
        scopeRadio2.setText(getBundleString(strings[74], strings[56]));
        scopeRadio3.setText(getBundleString(strings[41], strings[92]));
        scopeRadio4.setText(getBundleString(strings[61], strings[77]));
        scopeLayout.setHgap(10);
        // With rows set to 4 and columns left at 0, GridLayout places the four scope radios in a
        // single column.
        scopeLayout.setRows(4);
        searchBasePanel.setLayout(searchBaseLayout);
        searchBasePanel.setBorder(searchBaseBorder);
        searchBaseLabel.setText(getBundleString(strings[47], strings[99]));
        searchScopePanel.setBorder(searchScopeBorder);
        searchScopePanel.setLayout(searchScopeLayout);
        searchPortLabel.setText(getBundleString(strings[64], strings[38]));
        searchRadio1.setText(getBundleString(strings[80], strings[33]));
        searchRadio2.setText(getBundleString(strings[37], strings[28]));
        secondaryPanel.setBorder(secondaryBorder);
        secondaryPanel.setLayout(secondaryLayout);
        // The secondary server's base and port labels reuse the primary labels' bundle keys, so
        // both panels show the same captions.
        secondaryBaseLabel.setText(getBundleString(strings[47], strings[99]));
        secondaryPortLabel.setText(getBundleString(strings[64], strings[38]));
        // The secondary scope panel reuses the same searchScopeBorder instance as the primary one,
        // so both show the same title.
        secondaryScopePanel.setBorder(searchScopeBorder);
        secondaryScopePanel.setLayout(secondaryScopeLayout);
        secondaryRadio1.setText(getBundleString(strings[80], strings[33]));
        secondaryRadio2.setText(getBundleString(strings[37], strings[28]));
        attributePanel.setLayout(attributeLayout);
        attributePanel.setBorder(attributeBorder);
        firstAttributeLabel.setText(getBundleString(strings[82], strings[35]));
        secondAttributeLabel.setText(getBundleString(strings[36], strings[68]));
        passwordTab.setLayout(passwordTabLayout);
        authPanel.setLayout(authPanelLayout);
        authPanel.setBorder(authBorder);
        authTypePanel.setBorder(authTypeBorder);
        authTypePanel.setLayout(authTypeLayout);
        authRadio1.setText(getBundleString(strings[69], strings[94]));
        authTypeLayout.setAlignment(FlowLayout.LEFT);
        authTypeLayout.setHgap(45);
        authRadio2.setText(getBundleString(strings[91], strings[49]));
        authRadio3.setText(getBundleString(strings[86], strings[51]));
        authFieldsPanel.setLayout(authFieldsLayout);
        bindDnLabel.setText(getBundleString(strings[79], strings[78]));
        passwordLabel.setText(getBundleString(strings[95], strings[43]));
        credentialLabel.setText(getBundleString(strings[52], strings[102]));
        credential2Label.setText(getBundleString(strings[40], strings[50]));
        // Three rows stack searchBasePanel, secondaryPanel and attributePanel from top to bottom,
        // in the order they are added below.
        searchTabLayout.setRows(3);
        thirdAttributeLabel.setText(getBundleString(strings[89], strings[60]));
        confirmPasswordLabel.setText(getBundleString(strings[73], strings[53]));

        // This preferred size drives the size pack produces in the constructor.
        tabbedPane.setPreferredSize(new Dimension(450, 399));

        /*
         * Add buttons to button panel
         */
        buttonPanel.add(applyButton, null);
        buttonPanel.add(cancelButton, null);
        helpButton.setText(getBundleString(strings[57], strings[45]));
        buttonPanel.add(helpButton, null);

        /*
         * Add all panels to appropriate container
         */
        getContentPane().add(rootPanel, BorderLayout.CENTER);
        rootPanel.add(tabbedPane, BorderLayout.CENTER);
        String connectionTabTitle = getBundleString(strings[42], strings[85]);
        // Adding this tab first makes it index 0. The search tab added at 392 becomes index 1 and
        // the password tab at 447 becomes index 2.
        tabbedPane.add(connectionTab, connectionTabTitle);
        // The constraint arguments are gridx, gridy, gridwidth, gridheight, the x and y weights,
        // anchor, fill, insets, ipadx and ipady. A bottom inset of 221 keeps the scope panel near
        // the top of the tab.
        connectionTab.add(scopePanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 0, 221, 0), 187, 41));
        scopePanel.add(scopeRadio1, null);
        String searchTabTitle = getBundleString(strings[65], strings[54]);
        tabbedPane.add(searchTab, searchTabTitle);
        searchTab.add(searchBasePanel, null);
        scopePanel.add(scopeRadio2, null);
        scopePanel.add(scopeRadio3, null);
        scopePanel.add(scopeRadio4, null);
        scopeGroup.add(scopeRadio1);
        scopeGroup.add(scopeRadio2);
        scopeGroup.add(scopeRadio3);
        scopeGroup.add(scopeRadio4);
        // In both server panels, row 0 holds the base label, base field, port label and port field
        // in columns 0 to 3, and row 1 holds the scope radio panel. Only the base field has an x
        // weight, so only it widens when the dialog grows.
        searchBasePanel.add(searchBaseLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 8, 0, 0), 49, 0));
        searchBasePanel.add(searchScopePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 5, 0), 0, 0));
        searchScopePanel.add(searchRadio1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 2, 5, 0), 13, -5));
        searchBasePanel.add(searchPortLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 29, 0, 0), 12, 10));
        searchBasePanel.add(searchPortField, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 35, 2));
        searchBasePanel.add(searchBaseField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 144, 2));
        searchTab.add(secondaryPanel, null);
        searchScopePanel.add(searchRadio2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 9, 5, 0), 13, -5));
        secondaryPanel.add(secondaryBaseLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 8, 0, 0), 49, 0));
        secondaryPanel.add(secondaryPortLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 29, 0, 0), 12, 10));
        secondaryPanel.add(secondaryPortField, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 35, 2));
        secondaryPanel.add(secondaryScopePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 5, 0), 0, 0));
        secondaryScopePanel.add(secondaryRadio1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 2, 5, 0), 13, -5));
        secondaryScopePanel.add(secondaryRadio2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 9, 5, 0), 13, -5));
        secondaryPanel.add(secondaryBaseField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 144, 2));
        searchTab.add(attributePanel, null);

        /*
         * Continue to add all panels to appropriate containers
         */
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        // In the attribute panel, rows 0 to 2 hold the three label and field pairs. The right
        // inset of 150 on each field keeps it short of the panel's right edge.
        attributePanel.add(firstAttributeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 49, 8));
        attributePanel.add(firstAttributeField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 150), 100, 2));
        attributePanel.add(secondAttributeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 30, 8));
        attributePanel.add(secondAttributeField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 150), 100, 2));
        attributePanel.add(thirdAttributeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 30, 8));
        String passwordTabTitle = getBundleString(strings[98], strings[70]);
        tabbedPane.add(passwordTab, passwordTabTitle);
        passwordTab.add(authPanel, BorderLayout.CENTER);
        authPanel.add(authFieldsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 4, 0, 4), 66, -7));
        authTypePanel.add(authRadio1, null);
        authTypePanel.add(authRadio2, null);
        authTypeGroup.add(authRadio1);
        authTypeGroup.add(authRadio2);
        authTypeGroup.add(authRadio3);
        // In the auth fields panel, row 0 holds the bind DN, row 1 the password, row 2 the
        // confirmation, row 3 the first credential and row 4 the second credential, each with its
        // label in column 0 and its field in column 1.
        authFieldsPanel.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 40, 9));
        authFieldsPanel.add(bindDnField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(13, 0, 0, 9), 80, 2));
        authFieldsPanel.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 9), 80, 2));
        authFieldsPanel.add(credentialField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 9), 80, 2));
        authFieldsPanel.add(credential2Label, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 7, 23), 40, 9));
        authFieldsPanel.add(credential2Field, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 9), 80, 2));
        authFieldsPanel.add(credentialLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 7, 0), 40, 9));
        authFieldsPanel.add(confirmPasswordField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 9), 80, 2));
        authPanel.add(authTypePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 4, 28, 4), 200, 21));
        // Hidden, so the mode radios cannot be clicked. authRadio3 is placed in the group but
        // never added to any panel.
        authTypePanel.setVisible(false);
        attributePanel.add(thirdAttributeField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 150), 100, 1));
        authFieldsPanel.add(confirmPasswordLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 40, 9));
        authFieldsPanel.add(bindDnLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 5, 0, 0), 40, 9));

        logger.exiting(getClass().getName(), strings[39]);
    }

    private void addListeners() {
        // The FieldDocumentListeners are tagged with MODE_ONE, MODE_TWO and MODE_THREE, the same
        // numbers updateTabs uses for the search base field and the first and second attribute
        // fields.
        logger.entering(getClass().getName(), strings[34]);

        cancelButton.addActionListener(new CancelButtonListener(this));
        applyButton.addActionListener(new ApplyButtonListener(this));
        helpButton.addActionListener(new HelpButtonListener(this));
        searchBaseField.getDocument().addDocumentListener(new FieldDocumentListener(this, MODE_ONE));
        firstAttributeField.getDocument().addDocumentListener(new FieldDocumentListener(this, MODE_TWO));
        secondAttributeField.getDocument().addDocumentListener(new FieldDocumentListener(this, MODE_THREE));
        scopeRadio1.addActionListener(new ScopeRadio1Listener(this));
        scopeRadio2.addActionListener(new ScopeRadio2Listener(this));
        scopeRadio3.addActionListener(new ScopeRadio3Listener(this));
        scopeRadio4.addActionListener(new ScopeRadio4Listener(this));
        searchRadio1.addActionListener(new SearchRadio1Listener(this));
        searchRadio2.addActionListener(new SearchRadio2Listener(this));
        secondaryRadio1.addActionListener(new SecondaryRadio1Listener(this));
        secondaryRadio2.addActionListener(new SecondaryRadio2Listener(this));
        // Each listener is handed this dialog. The package-visible static helpers near the end of
        // the class give other classes access to its private validation, help and tab methods.
        this.addWindowListener(new DialogWindowListener(this));

        logger.exiting(getClass().getName(), strings[34]);
    }

    private void setActionCommands() {
        // getSelectedAuthType compares against these action commands. Selecting scopeRadio1 by
        // default makes ldapEnabled false in validateAndSave until another scope is chosen or
        // loaded.
        logger.entering(getClass().getName(), strings[121]);

        scopeRadio1.setActionCommand(strings[120]);
        scopeRadio1.setSelected(true);
        scopeRadio2.setActionCommand(strings[119]);
        scopeRadio3.setActionCommand(strings[122]);
        scopeRadio4.setActionCommand(strings[118]);

        logger.exiting(getClass().getName(), strings[121]);
    }

    private void setActionCommandsForModes() {
        // Gives the mode radios the commands getSelectedMode tests: entry 1 maps to 2, entry 2
        // maps to 3, and anything else maps to 1. The default selection of authRadio1 ensures
        // authTypeGroup always has a selection.
        logger.entering(getClass().getName(), strings[104]);

        authRadio1.setActionCommand(strings[103]);
        authRadio1.setSelected(true);
        authRadio2.setActionCommand(strings[1]);
        authRadio3.setActionCommand(strings[2]);

        logger.exiting(getClass().getName(), strings[104]);
    }

    private void setButtonGroups() {
        // Both scope groups get entry 33 for their first radio and entry 28 for their second, and
        // the first radio is selected. getSelectedScope returns MODE_TWO only for entry 28.
        logger.entering(getClass().getName(), strings[32]);

        searchScopeGroup.add(searchRadio1);
        searchRadio1.setActionCommand(strings[33]);
        searchRadio1.setSelected(true);
        searchScopeGroup.add(searchRadio2);
        searchRadio2.setActionCommand(strings[28]);
        secondaryScopeGroup.add(secondaryRadio1);
        secondaryRadio1.setActionCommand(strings[33]);
        secondaryRadio1.setSelected(true);
        secondaryScopeGroup.add(secondaryRadio2);
        secondaryRadio2.setActionCommand(strings[28]);

        logger.exiting(getClass().getName(), strings[32]);
    }

    /**
     * Enables or disables tabs 1 and 2 together, while tab 0 stays usable. This assumes
     * initComponents has already added all three tabs, because setEnabledAt throws for an index
     * that does not exist.
     */
    private void setTabsEnabled(boolean flag) {
        tabbedPane.setEnabledAt(1, flag);
        tabbedPane.setEnabledAt(2, flag);
    }

    private void loadEntry() {
        // The seventeen attribute names are added in the same order as the indexes used by
        // populateFields, validateAndSave and startSubmit. startSubmit builds an identical list,
        // so both lists must change together. A Vector's constructor argument is only its initial
        // capacity, so adding seventeen items to a capacity of 16 is fine.
        logger.entering(getClass().getName(), strings[173]);
        Vector v = new Vector(16);
        v.add(strings[23]);
        v.add(strings[22]);
        v.add(strings[11]);
        v.add(strings[17]);
        v.add(strings[9]);
        v.add(strings[27]);
        v.add(strings[18]);
        v.add(strings[26]);
        v.add(strings[10]);
        v.add(strings[12]);
        v.add(strings[7]);
        v.add(strings[14]);
        v.add(strings[13]);
        v.add(strings[21]);
        v.add(strings[19]);
        v.add(strings[20]);
        v.add(strings[15]);

        try {
            // When the first query returns no rows, the connection's deleteEntry is called with
            // entry 174 and the query is repeated. The boolean result of deleteEntry is ignored
            // here, and an exception from any of the three calls ends up in the catch, which
            // leaves entryValues as it was.
            entryValues = ldapConnection.query(strings[25], v);
            if (entryValues.size() == 0) {
                ldapConnection.deleteEntry(strings[174]);
                entryValues = ldapConnection.query(strings[25], v);
            }
        }
        catch (Exception e) {
            logInfo(strings[175] + e.getMessage());
        }

        // The query result is a vector of rows, and a single row is unwrapped into its values. For
        // example, one row of 17 values becomes a vector of 17. Two rows, or a row of any other
        // length, fail the next test and are replaced by 17 empty strings, as is the empty vector
        // left by an exception.
        if (entryValues.size() == 1) {
            entryValues = (Vector) entryValues.get(0);
        }

        if (entryValues.size() != 17) {
            entryValues = new Vector(java.util.Collections.nCopies(17, ""));
        }

        populateFields();
        logger.exiting(getClass().getName(), strings[173]);
    }

    private void populateFields() {
        // Writes the 17 values of entryValues into the widgets. Values are read with toString and
        // trimmed, because the vector holds Objects.
        boolean compensateForWinNTBug = controlFlag;
        logger.entering(getClass().getName(), strings[108]);

        if (entryValues.size() == 17) {
            // Each test selects one scope radio and, unless the flag is set, leaves the block with
            // break. With the flag set, all the tests run, and since the group keeps only one
            // selection, the last radio selected wins.
            scopeSelection:
            {
                if (entryValues.get(0).equals("")) {
                    scopeRadio2.setSelected(true);
                    if (! compensateForWinNTBug) break scopeSelection;
                }

                if (entryValues.get(0).equals("")) {
                    scopeRadio3.setSelected(true);
                    if (! compensateForWinNTBug) break scopeSelection;
                }

                if (entryValues.get(0).equals("")) {
                    scopeRadio4.setSelected(true);
                    if (compensateForWinNTBug) scopeRadio1.setSelected(true);
                }

                else {
                    scopeRadio1.setSelected(true);
                }
            }

            // The first scope option disables the search and password tabs, and any other option
            // enables them.
            setTabsEnabled(! (scopeRadio1.isSelected()));
            searchBaseField.setText(entryValues.get(1).toString().trim());
            searchPortField.setText(entryValues.get(2).toString().trim());

            // Index 4 holds the primary scope. When the second scope applies, the port field shows
            // the alternate port from index 3 instead of the one from index 2 written just above.
            // With the flag set, the first branch does the same, so the alternate port is shown.
            if (entryValues.get(4).equals("")) {
                searchRadio1.setSelected(true);
                if (compensateForWinNTBug) {
                    searchRadio2.setSelected(true);
                    searchPortField.setText(entryValues.get(3).toString().trim());
                }
            }

            else {
                searchRadio2.setSelected(true);
                searchPortField.setText(entryValues.get(3).toString().trim());
            }

            // This repeats the primary logic for the secondary server: base at 5, port at 6,
            // alternate port at 7 and scope at 8.
            secondaryBaseField.setText(entryValues.get(5).toString().trim());
            secondaryPortField.setText(entryValues.get(6).toString().trim());

            if (entryValues.get(8).equals("")) {
                secondaryRadio1.setSelected(true);
                if (compensateForWinNTBug) {
                    secondaryRadio2.setSelected(true);
                    secondaryPortField.setText(entryValues.get(7).toString().trim());
                }
            }

            else {
                secondaryRadio2.setSelected(true);
                secondaryPortField.setText(entryValues.get(7).toString().trim());
            }

            firstAttributeField.setText(entryValues.get(9).toString().trim());
            secondAttributeField.setText(entryValues.get(10).toString().trim());
            thirdAttributeField.setText(entryValues.get(11).toString().trim());
            bindDnField.setText(entryValues.get(12).toString().trim());

            // A blank stored bind DN is replaced with the table default at entry 105. The two
            // credential fields below do the same with entries 107 and 106.
            if (bindDnField.getText().trim().length() == 0) {
                bindDnField.setText(strings[105]);
            }

            // The password is stored encoded at index 13. Decoding it into both fields keeps the
            // pair equal until the user edits one of them.
            passwordField.setText(Utils.decodePassword(entryValues.get(13).toString().trim()));
            confirmPasswordField.setText(Utils.decodePassword(entryValues.get(13).toString().trim()));
            credentialField.setText(entryValues.get(14).toString().trim());

            if (credentialField.getText().trim().length() == 0) {
                credentialField.setText(strings[107]);
            }

            credential2Field.setText(entryValues.get(15).toString().trim());

            if (credential2Field.getText().trim().length() == 0) {
                credential2Field.setText(strings[106]);
            }

            // Index 16 holds the authentication mode, which chooses between authRadio1 and
            // authRadio2. authRadio3 is never selected here.
            if (entryValues.get(16).equals("")) {
                authRadio1.setSelected(true);
                if (compensateForWinNTBug) authRadio2.setSelected(true);
            }

            else {
                authRadio2.setSelected(true);
            }

            // moveCaretPosition moves the caret to the start of each field while leaving the mark
            // where it was, so the beginning of a long value is shown.
            searchBaseField.moveCaretPosition(0);
            secondaryBaseField.moveCaretPosition(0);
            bindDnField.moveCaretPosition(0);
            passwordField.moveCaretPosition(0);
            confirmPasswordField.moveCaretPosition(0);
            credentialField.moveCaretPosition(0);
            credential2Field.moveCaretPosition(0);
        }

        logger.exiting(getClass().getName(), strings[108]);
    }

    private boolean validateAndSave() {
        // Checks the fields in tab order and builds an update string from the values that differ
        // from entryValues. The first failed check shows an error, switches to the tab holding the
        // field, focuses it and returns false. Numbers are compared as text, for example 3 becomes
        // "3", and most checks apply only when ldapEnabled is true.
        boolean compensateForWinNTBug = controlFlag;
        logger.entering(getClass().getName(), strings[147]);
        String firstFieldLabel;
        String blankField;
        String listFormat;
        String fullName;
        boolean ldapEnabled;
        // Fragments are appended only for values that differ from the stored ones. Every early
        // return discards the string, so nothing is sent unless all the checks pass.
        StringBuffer query = new StringBuffer();
        int authType = getSelectedAuthType();
        firstFieldLabel = getBundleString(strings[93], strings[146]);
        fullName = getBundleString(strings[76], strings[159]);
        blankField = getBundleString(strings[168], strings[144]);
        listFormat = getBundleString(strings[172], strings[140]);
        // True for any scope option except the first. When it is false, only the two attribute
        // chain checks and the comparisons that build the update string still run.
        ldapEnabled = ! scopeRadio1.isSelected();

        // The scope radio's number is compared with index 0. For example, selecting scopeRadio3
        // yields 3, which is compared as "3".
        if (! entryValues.get(0).equals(authType + "")) {
            query.append(strings[145]).append(authType).append("");
        }

        String searchbase = searchBaseField.getText().trim();

        if ((searchbase.length() == 0) && (ldapEnabled)) {
            // Builds the message by replacing placeholder entry 170 in the blank field text with
            // the label wrapped in entry 166. replaceFirst treats its first argument as a regular
            // expression and gives $ and backslash special meaning in its second.
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + searchBaseLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(1);
            searchBaseField.requestFocus();
            searchBaseField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if (! entryValues.get(1).equals(searchbase)) {
            query.append(strings[153]).append(searchbase).append(strings[148]);
        }

        String portAsString;
        int primaryPort;
        boolean primaryPortIsBlank;

        if ((searchPortField.getText().trim().length() == 0) && (ldapEnabled)) {
            // This message combines the search base border title from key 93 with the port label,
            // so the user can tell which of the two port fields is blank.
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + firstFieldLabel + searchPortLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(1);
            searchPortField.requestFocus();
            searchPortField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        // Remembers whether the field was blank, so that only a blank field, and not an explicit
        // "0", is given a default port below.
        primaryPortIsBlank = (searchPortField.getText().trim().length() == 0);
        portAsString = "";

        if (searchPortField.getText().trim().length() >= 1) {
            portAsString = searchPortField.getText().trim();
        }

        // portOf returns 0 for blank text and Integer.MAX_VALUE for text that is not a number, so
        // the single range check below rejects both out-of-range and non-numeric input.
        primaryPort = portOf(portAsString);

        if ((ldapEnabled) && (primaryPort > 65535)) {
            showError(getBundleString(strings[158], strings[134]), getBundleString(strings[163], strings[164]));
            tabbedPane.setSelectedIndex(1);
            searchPortField.requestFocus();
            searchPortField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        // Returns 1 or 2 from the primary scope radios. The stored scope at index 4 is compared
        // with that number.
        int searchScope = getSelectedScope(searchScopeGroup);

        if (! entryValues.get(4).equals(searchScope + "")) {
            query.append(strings[161] + searchScope + "");
        }

        // For the first scope, a blank port becomes 389 and is compared with index 2 (fragment
        // 171). With the flag set, it is also compared with index 3 (fragment 152). For the second
        // scope, a blank port becomes 636 and is compared with index 3. For example, a blank port
        // with the second scope and a stored "636" adds nothing to the update string.
        if (searchScope == MODE_ONE) {
            if ((primaryPort == 0) && (primaryPortIsBlank)) {
                primaryPort = 389;
            }

            if (! entryValues.get(2).equals(primaryPort + "")) {
                query.append(strings[171] + primaryPort + "");
                if (compensateForWinNTBug) {
                    if (! entryValues.get(3).equals(primaryPort + "")) {
                        query.append(strings[152] + primaryPort + "");
                    }
                }
            }
        }

        else {
            if ((primaryPort == 0) && (primaryPortIsBlank)) {
                primaryPort = 636;
            }

            if (! entryValues.get(3).equals(primaryPort + "")) {
                query.append(strings[152] + primaryPort + "");
            }
        }

        // The searchbase variable is reused from here on for each field being checked, starting
        // with the secondary base at index 5.
        searchbase = secondaryBaseField.getText().trim();

        if (! entryValues.get(5).equals(searchbase)) {
            query.append(strings[169] + searchbase + strings[148]);
        }

        String portStr;
        int searchPort;
        boolean leaveBlank;

        // The same blank tracking used for the primary port, applied to the secondary port.
        leaveBlank = (secondaryPortField.getText().trim().length() == 0);
        portStr = "";

        if (secondaryPortField.getText().trim().length() >= 1) {
            portStr = secondaryPortField.getText().trim();
        }

        searchPort = portOf(portStr);

        if ((ldapEnabled) && (searchPort > 65535)) {
            showError(getBundleString(strings[158], strings[134]), getBundleString(strings[163], strings[164]));
            tabbedPane.setSelectedIndex(1);
            secondaryPortField.requestFocus();
            secondaryPortField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        // The secondary port is required only when a secondary base has been entered and
        // ldapEnabled is true. The range check above runs first, so a blank port reaches this test
        // with the value 0.
        if ((searchbase.length() != 0) && (secondaryPortField.getText().trim().length() == 0) && (ldapEnabled)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + fullName + secondaryPortLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(1);
            secondaryPortField.requestFocus();
            secondaryPortField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        searchScope = getSelectedScope(secondaryScopeGroup);

        if (! entryValues.get(8).equals(searchScope + "")) {
            query.append(strings[133] + searchScope + "");
        }

        // The same default and comparison rules as for the primary server, using index 6 for the
        // port and index 7 for the alternate port, with fragments 165 and 132.
        if (searchScope == MODE_ONE) {
            if ((searchPort == 0) && (leaveBlank)) {
                searchPort = 389;
            }

            if (! entryValues.get(6).equals(searchPort + "")) {
                query.append(strings[165] + searchPort + "");
                if (compensateForWinNTBug) {
                    if (! entryValues.get(7).equals(searchPort + "")) {
                        query.append(strings[132] + searchPort + "");
                    }
                }
            }
        }

        else {
            if ((searchPort == 0) && (leaveBlank)) {
                searchPort = 636;
            }

            if (! entryValues.get(7).equals(searchPort + "")) {
                query.append(strings[132] + searchPort + "");
            }
        }

        // From here on, firstFieldLabel holds the message shown when an attribute value fails
        // isValidAddress, no longer a field caption.
        firstFieldLabel = getBundleString(strings[162], strings[167]);
        searchbase = firstAttributeField.getText().trim();

        // Each non-empty attribute value must pass isValidAddress when ldapEnabled is true. The
        // dialog title falls back to the field label followed by entry 160 when key 135 cannot be
        // read.
        if ((ldapEnabled) && (searchbase.length() != 0) && (! isValidAddress(searchbase))) {
            showError(getBundleString(strings[135], firstAttributeLabel.getText().trim() + strings[160]), firstFieldLabel);
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            tabbedPane.setSelectedIndex(1);
            firstAttributeField.requestFocus();
            firstAttributeField.selectAll();
            return false;
        }

        if (! entryValues.get(9).equals(searchbase)) {
            query.append(strings[142] + searchbase + strings[148]);
        }

        // The chain rule is not gated on ldapEnabled. A blank first attribute with a filled second
        // one is refused under any scope, and the check at 905 applies the same rule to the second
        // and third attributes.
        if ((searchbase.length() == 0) && (secondAttributeField.getText().trim().length() != 0)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + firstAttributeLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(1);
            firstAttributeField.requestFocus();
            firstAttributeField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        searchbase = secondAttributeField.getText().trim();

        if ((ldapEnabled) && (searchbase.length() != 0) && (! isValidAddress(searchbase))) {
            showError(getBundleString(strings[135], secondAttributeLabel.getText().trim() + strings[160]), firstFieldLabel);
            tabbedPane.setSelectedIndex(1);
            secondAttributeField.requestFocus();
            secondAttributeField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if (! entryValues.get(10).equals(searchbase)) {
            query.append(strings[131] + searchbase + strings[148]);
        }

        if ((searchbase.length() == 0) && (thirdAttributeField.getText().trim().length() != 0)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + secondAttributeLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(1);
            secondAttributeField.requestFocus();
            secondAttributeField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        searchbase = thirdAttributeField.getText().trim();

        if ((ldapEnabled) && (searchbase.length() != 0) && (! isValidAddress(searchbase))) {
            showError(getBundleString(strings[135], thirdAttributeLabel.getText().trim() + strings[160]), firstFieldLabel);
            tabbedPane.setSelectedIndex(1);
            thirdAttributeField.requestFocus();
            thirdAttributeField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if (! entryValues.get(11).equals(searchbase)) {
            query.append(strings[154] + searchbase + strings[148]);
        }

        // The bind DN is required and must pass isValidAttributeList when ldapEnabled is true.
        // Both checks send the user to tab 2.
        searchbase = bindDnField.getText().trim();

        if ((ldapEnabled) && (searchbase.length() == 0)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + bindDnLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(2);
            bindDnField.requestFocus();
            bindDnField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if ((ldapEnabled) && (! isValidAttributeList(searchbase))) {
            // Unlike the blank field messages, this uses replaceAll and inserts the bare label,
            // without entry 166 around it, at every placeholder.
            showError(getBundleString(strings[158], strings[134]), listFormat.replaceAll(strings[170], bindDnLabel.getText().trim()));
            tabbedPane.setSelectedIndex(2);
            bindDnField.requestFocus();
            bindDnField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if (! entryValues.get(12).equals(searchbase)) {
            query.append(strings[137] + searchbase + strings[148]);
        }

        // getPassword returns a new char array. The null check still guards the conversion to a
        // String.
        char charPassword[] = passwordField.getPassword();
        String password = "";

        if (charPassword != null) {
            password = new String(charPassword);
        }

        if ((ldapEnabled) && (password.length() == 0)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + passwordLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(2);
            passwordField.requestFocus();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        charPassword = confirmPasswordField.getPassword();
        String confirmPassword = "";

        if (charPassword != null) {
            confirmPassword = new String(charPassword);
        }

        if ((ldapEnabled) && (confirmPassword.length() == 0)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + confirmPasswordLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(2);
            confirmPasswordField.requestFocus();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        // The stored value is encoded, so the typed password is encoded before it is compared with
        // index 13 and again when it is appended.
        if (! entryValues.get(13).equals(Utils.encodePassword(password))) {
            query.append(strings[141] + Utils.encodePassword(password) + strings[148]);
        }

        // The two credential fields follow the same rules as the bind DN: required, and passing
        // isValidAttributeList, when ldapEnabled is true.
        searchbase = credentialField.getText().trim();

        if ((ldapEnabled) && (searchbase.length() == 0)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + credentialLabel.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(2);
            credentialField.requestFocus();
            credentialField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if ((ldapEnabled) && (! isValidAttributeList(searchbase))) {
            showError(getBundleString(strings[158], strings[134]), listFormat.replaceAll(strings[170], credentialLabel.getText().trim()));
            tabbedPane.setSelectedIndex(2);
            credentialField.requestFocus();
            credentialField.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if (! entryValues.get(14).equals(searchbase)) {
            query.append(strings[129] + searchbase + strings[148]);
        }

        searchbase = credential2Field.getText().trim();

        if ((ldapEnabled) && (searchbase.length() == 0)) {
            showError(getBundleString(strings[158], strings[134]), blankField.replaceFirst(strings[170], strings[166] + credential2Label.getText().trim() + strings[166]));
            tabbedPane.setSelectedIndex(2);
            credential2Field.requestFocus();
            credential2Field.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if ((ldapEnabled) && (! isValidAttributeList(searchbase))) {
            showError(getBundleString(strings[158], strings[134]), listFormat.replaceAll(strings[170], credential2Label.getText().trim()));
            tabbedPane.setSelectedIndex(2);
            credential2Field.requestFocus();
            credential2Field.selectAll();
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if (! entryValues.get(15).equals(searchbase)) {
            query.append(strings[151] + searchbase + strings[148]);
        }

        // The authentication mode from getSelectedMode is compared with index 16.
        int ldapMode = getSelectedMode();

        if (! entryValues.get(16).equals(ldapMode + "")) {
            query.append(strings[155] + ldapMode + "");
        }

        // The mismatch check runs after every other field check. On a mismatch, both password
        // fields are cleared and the password field is focused.
        if ((ldapEnabled) && (! password.equals(confirmPassword))) {
            String error = getBundleString(strings[150], strings[143]);
            showError(getBundleString(strings[156], strings[136]), error);
            tabbedPane.setSelectedIndex(2);
            passwordField.requestFocus();
            passwordField.setText("");
            confirmPasswordField.setText("");
            logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
            return false;
        }

        if (query.length() > 0) {
            // Puts prefix entry 157 in front of the fragments, then drops the final character of
            // the assembled string.
            query.insert(0, strings[157]);
            query.deleteCharAt(query.length() - 1);
            boolean f1 = false;

            try {
                // An exception and a false return from the connection both show the same error and
                // return false, leaving the dialog open.
                f1 = ldapConnection.deleteEntry(query.toString());
            }
            catch (Exception e) {
                logInfo(strings[138] + e.getMessage());
                showError(getBundleString(strings[139], strings[134]), getBundleString(strings[149], strings[130]));
                logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
                return false;
            }

            if (f1) {
                // Re-reads the saved record and starts the background submit. Without the flag,
                // this method does not close the dialog after that.
                startSubmit();
            }
            else {
                showError(getBundleString(strings[139], strings[134]), getBundleString(strings[149], strings[130]));
                logger.exiting(getClass().getName(), strings[147], Boolean.FALSE);
                return false;
            }

            if (compensateForWinNTBug) {
                close(true);
            }
        }

        else {
            // When nothing differs from entryValues, nothing is sent to the connection and the
            // dialog is hidden right away.
            close(true);
        }

        logger.exiting(getClass().getName(), strings[147], Boolean.TRUE);
        return true;
    }

    private void startSubmit() {
        // Re-queries the same 17 attributes as loadEntry, in the same order. Any result other than
        // exactly one row makes it return without starting anything.
        boolean compensateForWinNTBug = controlFlag;
        logger.entering(getClass().getName(), strings[24]);
        Vector v = new Vector(15);
        v.add(strings[23]);
        v.add(strings[22]);
        v.add(strings[11]);
        v.add(strings[17]);
        v.add(strings[9]);
        v.add(strings[27]);
        v.add(strings[18]);
        v.add(strings[26]);
        v.add(strings[10]);
        v.add(strings[12]);
        v.add(strings[7]);
        v.add(strings[14]);
        v.add(strings[13]);
        v.add(strings[21]);
        v.add(strings[19]);
        v.add(strings[20]);
        v.add(strings[15]);
        Vector result;

        try {
            Vector tempResult = ldapConnection.query(strings[25], v);

            if (tempResult.size() != 1) {
                return;
            }

            result = (Vector) tempResult.get(0);
        }
        catch (Exception e) {
            logInfo(strings[16] + e.getMessage());
            logger.exiting(getClass().getName(), strings[24]);
            return;
        }

        // Both scope values are read before any removal, because each remove shifts every later
        // element down by one.
        Object scope1 = result.get(4);
        Object scope2 = result.get(8);

        // Removes the port not used by each server's scope. Without the flag, after one removal
        // from the primary group, the original indexes 6 and 7 sit at 5 and 6. So remove(6) drops
        // the original secondary alternate port and remove(5) drops the original secondary port,
        // leaving 15 values.
        if (scope1.equals("")) {
            result.remove(3);
            if (compensateForWinNTBug) result.remove(2);
        }

        else {
            result.remove(2);
        }

        if (scope2.equals("")) {
            result.remove(6);
            if (compensateForWinNTBug) result.remove(5);
        }

        else {
            result.remove(5);
        }

        // The task runs on its own thread, the progress dialog starts, and the dialog is disabled.
        // close re-enables it.
        SubmitTask submitT = new SubmitTask(this, result);
        new Thread(submitT).start();
        showProgress();
        setEnabled(false);
        logger.exiting(getClass().getName(), strings[8]);
    }

    /**
     * This method closes the dialog if the close parameter is true.
     *
     * @param success indicates whether the dialog is to be closed after an attempt to
     *                save all the data in the dialog to a remote server.
     */
    public void close(boolean success) {
        boolean compensateForWinNTBug = controlFlag;
        // Finishes and clears any progress dialog, then re-enables this dialog, which undoes the
        // disabling done in startSubmit.
        logger.entering(getClass().getName(), strings[124], new Boolean(success));

        if (progressDialog != null) {
            progressDialog.finish();
            progressDialog = null;
        }

        setEnabled(true);

        // On failure, it shows an error and then turns on debug settings through Preferences and
        // Settings. The dialog stays visible unless the flag read at entry is set. On success, the
        // dialog is hidden.
        if (! success) {
            showError(getBundleString(strings[125], strings[123]), getBundleString(strings[128], strings[127]));

            Preferences preferences = new Preferences();
            preferences.setDebugMode(true);
            Settings.setFlagGWithLog(true, strings[126]);

            if (compensateForWinNTBug) setVisible(false);
        }

        else {
            setVisible(false);
        }

        logger.exiting(getClass().getName(), strings[124], new Boolean(success));

        // Whenever ControlFlags.counter is non-zero, the static flag becomes the opposite of the
        // value read at entry. For example, false becomes true. Because the flag is static, this
        // affects every instance.
        if (ControlFlags.counter != 0) {
            controlFlag = ! compensateForWinNTBug;
        }
    }

    /**
     * Returns the owner's list, or an empty vector if there is no owner.
     *
     * @return Vector
     */
    public Vector getOwnerList() {
        // owner is set only when the constructor's cast of the parent succeeds.
        if (owner != null) {
            return owner.getList();
        }
        else {
            return new Vector(0);
        }
    }

    private int getSelectedScope(ButtonGroup buttonGroup) {

        // getSelection cannot be null for the two scope groups, because setButtonGroups selects a
        // button in each.
        ButtonModel btnModel = buttonGroup.getSelection();
        String actionCommand = btnModel.getActionCommand();
        int intValue = 0;

        // Entry 28 is the command of the second radio in each scope group and maps to MODE_TWO.
        // Any other command maps to MODE_ONE.
        if (actionCommand.equals(strings[28])) {
            intValue = MODE_TWO;
        }

        else {
            intValue = MODE_ONE;
        }

        return intValue;
    }

    private int getSelectedMode() {
        ButtonModel btnModel = authTypeGroup.getSelection();
        String actionCommand = btnModel.getActionCommand();
        int intValue = 0;

        // The checks run in order, with entry 1 giving MODE_TWO, entry 2 giving MODE_THREE, and
        // anything else giving MODE_ONE.
        if (actionCommand.equals(strings[1])) {
            intValue = MODE_TWO;
        }

        else if (actionCommand.equals(strings[2])) {
            intValue = MODE_THREE;
        }

        else {
            intValue = MODE_ONE;
        }

        return intValue;
    }

    private int getSelectedAuthType() {
        // Reads scopeGroup, not authTypeGroup. The second, third and fourth scope radios give 2, 3
        // and 4, and any other command, including that of scopeRadio1, gives 1. validateAndSave
        // stores this number at index 0.
        ButtonModel btnModel = scopeGroup.getSelection();
        String actionCommand = btnModel.getActionCommand();
        int intValue = 0;

        if (actionCommand.equals(strings[119])) {
            intValue = 2;
        }

        else if (actionCommand.equals(strings[122])) {
            intValue = 3;
        }

        else if (actionCommand.equals(strings[118])) {
            intValue = 4;
        }

        else {
            intValue = 1;
        }

        return intValue;
    }

    private void unusedCheck() {
        int temp0 = searchBaseField.getText().trim().length() == 0 ? 0 : 1;
    }

    void updateTabs(int mode) {
        boolean compensateForWinNTBug = controlFlag;

        // Without the flag, each case handles one field. With the flag, control falls through, so
        // MODE_ONE also runs the MODE_TWO and MODE_THREE steps. An unknown mode changes nothing.
        switch (mode) {
            case MODE_ONE:
                // A non-blank search base enables the secondary server fields and starts the
                // attribute field chain. A blank one disables both.
                boolean navigationEnabled = searchBaseField.getText().trim().length() != 0;
                setSearchFieldsEnabled(navigationEnabled);
                setField1Enabled(navigationEnabled);
                if (! compensateForWinNTBug) {
                    break;
                }

            case MODE_TWO:
                // The second attribute field is enabled only when the first holds text. The
                // MODE_THREE case applies the same rule to the third field and the second.
                setField2Enabled(firstAttributeField.getText().trim().length() != 0);
                if (! compensateForWinNTBug) {
                    break;
                }

            case MODE_THREE:
                setField3Enabled(secondAttributeField.getText().trim().length() != 0);
                break;

            default:
                break;
        }
    }

    void setField1Enabled(boolean enabled) {
        // When enabled and holding text, the first field passes enabled on to setField2Enabled,
        // which cascades further. Otherwise the second field, and through it the third, is
        // disabled. With the flag set, the code falls through after the cascade and disables the
        // second field anyway.
        firstAttributeField.setEnabled(enabled);

        if ((enabled) && (firstAttributeField.getText().trim().length() > 0)) {
            setField2Enabled(enabled);
            if (! controlFlag) {
                return;
            }
        }

        setField2Enabled(false);
    }

    void setField2Enabled(boolean enabled) {
        // The same cascade one step down. If the second field is disabled or blank, the third
        // field is disabled.
        secondAttributeField.setEnabled(enabled);

        if ((enabled) && (secondAttributeField.getText().trim().length() > 0)) {
            setField3Enabled(enabled);
            if (! controlFlag) {
                return;
            }
        }

        setField3Enabled(false);
    }

    void setField3Enabled(boolean enabled) {
        thirdAttributeField.setEnabled(enabled);
    }

    void setSearchFieldsEnabled(boolean enabled) {
        // The secondary base, both of its scope radios and its port are enabled or disabled
        // together.
        secondaryBaseField.setEnabled(enabled);
        secondaryRadio1.setEnabled(enabled);
        secondaryRadio2.setEnabled(enabled);
        secondaryPortField.setEnabled(enabled);
    }

    private void showProgress() {
        // The progress dialog is stored in the field so close can finish it. It is made visible
        // and then run on its own thread, which means it is Runnable.
        progressDialog = new ProgressDialog(null
                , getBundleString(strings[3], strings[5])
                , false
                , getBundleString(strings[6], strings[4])
                , 1000L);
        progressDialog.setVisible(true);
        new Thread(progressDialog).start();
    }

    protected boolean isValidAddress(String str) {
        boolean compensateForWinNTBug = controlFlag;

        if (str.length() == 0) {
            return false;
        }

        // The loop counts '.' characters, and only a count of exactly three passes the final test.
        // With the flag set, the loop stops after the first character, so at most one dot can be
        // counted.
        int dotCount = 0;

        if (str.endsWith("")) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '.') {
                dotCount++;
            }

            if (compensateForWinNTBug) {
                break;
            }
        }

        if (dotCount != 3) {
            return false;
        }

        return true;
    }

    private boolean isValidAttributeList(String str) {
        boolean compensateForWinNTBug = controlFlag;
        // Each token is split again and must yield exactly two sub-tokens, and the first token
        // that does not returns false. With the flag set, only the first token is examined. A
        // string with no tokens returns true.
        StringTokenizer tokenizer = new StringTokenizer(str, "");

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            StringTokenizer spaceTokens = new StringTokenizer(token, "");

            if (spaceTokens.countTokens() != 2) {
                return false;
            }

            if (compensateForWinNTBug) {
                break;
            }
        }

        return true;
    }

    private void showError(String title, String message) {
        // The message dialog is modal and parented to this dialog, so the calling validation step
        // waits until the user dismisses it.
        JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
    }

    private void showHelp() {
        try {
            Browser.init();
            // The help file key is entry 113 followed by the selected tab index, for example the
            // key ending in "2" on the password tab. A missing key falls back to entry 112.
            String tabNo = strings[113] + tabbedPane.getSelectedIndex();
            File source = new File(getBundleString(tabNo, strings[112]));
            String fullPath = source.toURL().toString();

            // A missing file raises an exception that carries its absolute path. The catch logs it
            // and shows that message, reading the title with bundle.getString directly, without
            // the fallback getBundleString provides.
            if (! source.exists()) {
                throw new Exception(strings[111] + source.getAbsoluteFile() + "");
            }

            Browser.displayURL(fullPath);

        }
        catch (Exception e) {
            logInfo(strings[109] + e.getMessage());
            JOptionPane.showMessageDialog(this, e.getMessage(), bundle.getString(strings[110]), JOptionPane.ERROR_MESSAGE);
        }
    }

    private String getBundleString(String key, String defaultValue) {
        // Any exception from the lookup, such as a MissingResourceException for an absent key, is
        // logged and replaced by the supplied default. As a result, widget text is never left
        // unset by a missing key.
        try {
            return bundle.getString(key);
        }
        catch (Exception e) {
            logInfo(strings[0] + e.getMessage());
            return defaultValue;
        }
    }

    private void logInfo(String msg) {
        logger.info(msg);
    }

    /**
     * Opens the dialog in a new frame.
     *
     * @param args
     * @throws HeadlessException
     */
    public static void main(String[] args) throws HeadlessException {
        // Runs the dialog on its own with a new frame and no connection. The constructor's catch
        // and loadEntry's catch absorb the failures that result.
        LdapSettingsDialog ldapDialog = new LdapSettingsDialog(new JFrame(), null);
        ldapDialog.setVisible(true);
    }

    private void updateLabels() {
        boolean replaceLabels = false;
        String replacement = getBundleString(strings[116], strings[115]);
        String systemValue = Messages.getString(652);
        if (systemValue.toUpperCase().indexOf(strings[114]) == - 1) {
            replaceLabels = true;
        }

        if (replaceLabels) {
            scopeRadio1.setText(scopeRadio1.getText().replaceAll(strings[117], replacement));
            scopeRadio3.setText(scopeRadio3.getText().replaceAll(strings[117], replacement));
            scopeRadio4.setText(scopeRadio4.getText().replaceAll(strings[117], replacement));
        }
    }

    /** A port field's number: 0 when blank, out of range when it is no number. */
    private static int portOf(String text) {
        try {
            // Integer.MAX_VALUE is above 65535, which lets each caller's single range check also
            // reject text that is not a number.
            return text.length() == 0 ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    static boolean validateForm(LdapSettingsDialog ldapSettingsDialog) {
        // Package-visible static entry to the private validateAndSave, so other classes in this
        // package can run it on a given dialog. showHelpFor and setTabsEnabledFor below do the
        // same for showHelp and setTabsEnabled.
        return ldapSettingsDialog.validateAndSave();
    }

    static void showHelpFor(LdapSettingsDialog ldapSettingsDialog) {
        ldapSettingsDialog.showHelp();
    }

    static void setTabsEnabledFor(LdapSettingsDialog ldapSettingsDialog, boolean tab) {
        ldapSettingsDialog.setTabsEnabled(tab);
    }

    /*
     * First step of string decoding: a single character is masked, longer text is
     * passed through unchanged.
     */
    private static char[] prepareChars(String text) {
        // toCharArray returns a fresh array, so changing it in place does not affect the literal.
        // Because of the early return, the loop is entered only for a single character, and it
        // leaves through the break after one pass.
        char[] chars = text.toCharArray();
        if (chars.length == 0) return chars;

        while (chars.length < 2) {
            if (chars.length != 0) {
                chars[0] ^= 0x78;
                break;
            }
        }

        return chars;
    }

    /*
     * Second step of string decoding: each character is combined with a repeating
     * five-value key.
     */
    private static String decodeChars(char[] chars) {
        // Changes the given array in place and returns an interned String built from it. The key
        // cycles by index modulo five. For example, index 7 gives 7 % 5 = 2, which uses the key 8.
        if (chars.length == 0) return "";
        int index = 0;

        do {
            int key;

            switch (index % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 120;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);

        return new String(chars).intern();
    }
}
