/*
 * Runs a modal dialog that creates an account: a user name, a password and its confirmation at the
 * top, and below them tabs of paired lists between which groups and other entries are moved, plus
 * a settings panel in the last tab. The constructor builds the layout, fills three lists from
 * stores backed by the owner service, and seeds a running count from a one-row query. Each
 * listener class moves selected rows between two JList models and their parallel Vectors through
 * ListTransfer2 and ListTransfer, and most also report the moved rows to progressPanel.
 * submitAccount, reached through the static save helper, checks the form, rejects a name already
 * listed, copies the collected Vectors into a fresh DeleteRequest and saves it. It then applies
 * access, requests and settings unless reuseSession is set, and confirmed and getAccountId expose
 * the result.
 */
package calypso;

import calypso.Network.Account;
import calypso.Security.KeyValidator;
import calypso.Utilities.LengthLimitedDocument;
import calypso.Utilities.Utils;
import calypso.tools.broadcast.BroadcastHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Layout fields, list models and the parallel Vectors are all instance state shared by the
 * constructor, submitAccount and the nested listeners, which reach into the fields directly
 * through the dialog reference they hold.
 */
public class BasicSettingsRecord extends BaseDialog {
    /**
     * Static, so one bundle serves every instance; it is loaded in the static initializer and read
     * only by lookupText.
     */
    static ResourceBundle bundle;
    /**
     * Per-instance bundle loaded in the constructor from encodedStrings[13]; lookupLabel reads it
     * to label the no-password checkbox.
     */
    ResourceBundle labelBundle;
    private Logger logger;
    /**
     * Set to true only at the end of a submitAccount call that does not return false; getAccountId
     * returns 0 until then.
     */
    public boolean confirmed;
    LibraryQuery groupStore;
    Session contactStore;
    /**
     * Replaced by a new DeleteRequest on each submit attempt that gets past the password check, so
     * getAccountId reads the last one.
     */
    DeleteRequest session;
    SyncSession listStore;
    Account connection;
    /**
     * Assigned side of the group pair on the form tab, moved to and from groupLabels/groupNames by
     * the three group listeners; groupIds is the half handed to the session.
     */
    Vector reservedA;
    Vector groupIds;
    /**
     * Available groups as loaded: labels hold column 0 of each row (the text shown in groupList)
     * and names hold column 1, index for index with the list model.
     */
    Vector groupLabels;
    Vector groupNames;
    /**
     * Rows from contactStore.listServer, shown in blockedList; TransferCountListener moves entries
     * back into this pair from the muted side.
     */
    Vector contactLabels;
    Vector contactNames;
    /**
     * Target pair of TransferSelectedListener; selectedIds is passed to the session, reservedB is
     * not.
     */
    Vector reservedB;
    Vector selectedIds;
    Vector reservedC;
    Vector selectedNames;
    /**
     * Rows from listStore.listEntries, shown in firstSettingsList; ResultActionListener moves out
     * of this pair and SearchActionListener moves back into it.
     */
    Vector mutedLabels;
    Vector mutedNames;
    Vector reservedD;
    Vector selectedGroups;
    Vector reservedE;
    Vector selectedBlocks;
    JPanel mainPanel;
    JTabbedPane tabs;
    JPanel formPanel;
    JPanel contactsPanel;
    JButton okButton;
    JButton cancelButton;
    JLabel passwordLabel;
    JLabel userNameLabel;
    JLabel confirmLabel;
    JLabel headerLabel;
    LengthLimitedDocument userNameField;
    JTextField userNameInput;
    LengthLimitedDocument passwordField;
    JPasswordField passwordInput;
    LengthLimitedDocument confirmField;
    JPasswordField confirmInput;
    JLabel groupListLabel;
    JList groupList;
    JScrollPane groupListScroll;
    JLabel contactListLabel;
    JList contactList;
    JScrollPane contactListScroll;
    JLabel blockedListLabel;
    JList blockedList;
    JScrollPane blockedListScroll;
    JLabel mutedListLabel;
    JList mutedList;
    JScrollPane mutedListScroll;
    JLabel hiddenListLabel;
    JList hiddenList;
    JScrollPane hiddenListScroll;
    JButton addOneButton;
    JButton addAllButton;
    JButton removeOneButton;
    JButton removeAllButton;
    JButton addBlockedButton;
    JButton addAllBlockedButton;
    JButton removeHiddenButton;
    JButton removeAllHiddenButton;
    JButton addMutedButton;
    JButton addAllMutedButton;
    JLabel secondSettingsLabel;
    JButton thirdRemoveButton;
    JButton thirdAddButton;
    JLabel firstSettingsLabel;
    JScrollPane thirdSettingsScroll;
    JPanel settingsPanel;
    JScrollPane firstSettingsScroll;
    JScrollPane secondSettingsScroll;
    JButton firstAddButton;
    JList thirdSettingsList;
    JList firstSettingsList;
    JButton firstRemoveButton;
    JButton secondRemoveButton;
    JList secondSettingsList;
    JLabel thirdSettingsLabel;
    JButton secondAddButton;
    GridBagLayout formLayout;
    GridBagLayout contactsLayout;
    GridBagLayout settingsLayout;
    BorderLayout contentLayout;
    JLabel hintLabel;
    GridBagLayout mainLayout;
    /**
     * Taken from MainFrame in the constructor and reduced to at most one two-value entry before
     * submitAccount hands it to applyRequests and applySettings.
     */
    Vector pendingRequests;
    /**
     * When true, submitAccount stops after a successful save and skips the access, request and
     * settings steps.
     */
    boolean reuseSession;
    /**
     * Running total changed only through addToCount; it starts at the value read by readMaxCount,
     * and checkLimit caps it at 65536.
     */
    private int failureCount;
    /**
     * Created inside buildLayout, so it is null until then; listeners call applyLookup on it and
     * submitAccount calls saveAndCheck and its getters.
     */
    SettingsPanel progressPanel;
    BroadcastHandler broadcastHandler;
    JCheckBox noPasswordBox;

    /**
     * Order matters: buildLayout must run before loadLists and the listeners because it creates
     * progressPanel, and the three stores must exist before loadLists reads them. Any exception
     * inside the try, including a ClassCastException when frame is not a MainFrame or owner is not
     * a RemoteService, is rethrown as DataException carrying only the message.
     */
    public BasicSettingsRecord(JFrame frame, OwnerWindow owner, boolean modal, Account connection)
            throws DataException {
        // Passes the dialog's initial size of 550 by 600 to BaseDialog, matching mainPanel's
        // preferred size set in buildLayout.
        super(frame, owner, new Dimension(550, 600), modal);
        labelBundle = ResourceBundle.getBundle(encodedStrings[13]);
        logger = Logger.getLogger(getClass().getName());
        confirmed = false;
        reservedA = new Vector(0);
        groupIds = new Vector(0);
        groupLabels = new Vector(0);
        groupNames = new Vector(0);
        contactLabels = new Vector(0);
        contactNames = new Vector(0);
        reservedB = new Vector(0);
        selectedIds = new Vector(0);
        reservedC = new Vector(0);
        selectedNames = new Vector(0);
        mutedLabels = new Vector(0);
        mutedNames = new Vector(0);
        reservedD = new Vector(0);
        selectedGroups = new Vector(0);
        reservedE = new Vector(0);
        selectedBlocks = new Vector(0);
        mainPanel = new JPanel();
        tabs = new JTabbedPane();
        formPanel = new JPanel();
        contactsPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        passwordLabel = new JLabel();
        userNameLabel = new JLabel();
        confirmLabel = new JLabel();
        headerLabel = new JLabel();
        userNameField = new LengthLimitedDocument();
        userNameInput = new JTextField(userNameField, "", 8);
        passwordField = new LengthLimitedDocument();
        passwordInput = new JPasswordField(passwordField, "", 8);
        confirmField = new LengthLimitedDocument();
        confirmInput = new JPasswordField(confirmField, "", 8);
        groupListLabel = new JLabel();
        groupList = new JList(new DefaultListModel());
        groupListScroll = new JScrollPane();
        contactListLabel = new JLabel();
        contactList = new JList(new DefaultListModel());
        contactListScroll = new JScrollPane();
        blockedListLabel = new JLabel();
        blockedList = new JList(new DefaultListModel());
        blockedListScroll = new JScrollPane();
        mutedListLabel = new JLabel();
        mutedList = new JList(new DefaultListModel());
        mutedListScroll = new JScrollPane();
        hiddenListLabel = new JLabel();
        hiddenList = new JList(new DefaultListModel());
        hiddenListScroll = new JScrollPane();
        addOneButton = new JButton();
        addAllButton = new JButton();
        removeOneButton = new JButton();
        removeAllButton = new JButton();
        addBlockedButton = new JButton();
        addAllBlockedButton = new JButton();
        removeHiddenButton = new JButton();
        removeAllHiddenButton = new JButton();
        addMutedButton = new JButton();
        addAllMutedButton = new JButton();
        secondSettingsLabel = new JLabel();
        thirdRemoveButton = new JButton();
        thirdAddButton = new JButton();
        firstSettingsLabel = new JLabel();
        thirdSettingsScroll = new JScrollPane();
        settingsPanel = new JPanel();
        firstSettingsScroll = new JScrollPane();
        secondSettingsScroll = new JScrollPane();
        firstAddButton = new JButton();
        thirdSettingsList = new JList(new DefaultListModel());
        firstSettingsList = new JList(new DefaultListModel());
        firstRemoveButton = new JButton();
        secondRemoveButton = new JButton();
        secondSettingsList = new JList(new DefaultListModel());
        thirdSettingsLabel = new JLabel();
        secondAddButton = new JButton();
        formLayout = new GridBagLayout();
        contactsLayout = new GridBagLayout();
        settingsLayout = new GridBagLayout();
        contentLayout = new BorderLayout();
        hintLabel = new JLabel();
        mainLayout = new GridBagLayout();
        pendingRequests = new Vector(0);
        reuseSession = false;
        failureCount = 0;
        noPasswordBox = new JCheckBox();
        this.connection = connection;
        try {
            FileHandler fileHandler = Utils.createLogHandler();
            logger.addHandler(fileHandler);
            logger.setLevel(fileHandler.getLevel());
            logger.entering(getClass().getName(), encodedStrings[12]);
            pendingRequests = ((MainFrame) frame).getPendingRequests();
            // keep only the second entry, with its two values swapped
            if (pendingRequests.size() > 1) {
                // Example: a list [[a, b], [c, d], [e, f]] becomes [[d, c]]; later entries are
                // dropped, and with DebugFlags.active even that single entry is cleared.
                Vector vector = new Vector(2);
                vector.add(((Vector) pendingRequests.elementAt(1)).get(1));
                vector.add(((Vector) pendingRequests.elementAt(1)).get(0));
                pendingRequests.clear();
                pendingRequests.add(vector);
                if (DebugFlags.active)
                    pendingRequests.clear();
            } else {
                // With zero or one entry nothing is kept, so applyRequests and applySettings later
                // receive an empty Vector.
                pendingRequests.clear();
            }
            buildLayout();
            reuseSession = ((MainFrame) frame).isReuseSession();
            groupStore = new LibraryQuery((RemoteService) owner);
            contactStore = new Session((RemoteService) owner);
            listStore = new SyncSession((RemoteService) owner);
            loadLists();
            wireNoPasswordBox();
            if (!Utils.isFeatureEnabled((RemoteService) owner))
                tabs.setEnabledAt(3, false);
            // failureCount is 0 here, so this sets it to the queried value, or leaves it at 0 when
            // the query fails or returns other than one row.
            addToCount(readMaxCount((RemoteService) owner));
            pack();
        } catch (Exception exception) {
            throw new DataException(exception.getMessage());
        }
    }

    /**
     * Creates every component, places it with GridBagConstraints in the order gridx, gridy, width,
     * height, weightx, weighty, anchor, fill, insets, ipadx, ipady, and creates progressPanel. The
     * anchor values used are 10 (CENTER), 17 (WEST) and 11 (NORTH); fill 1 is BOTH, 2 is
     * HORIZONTAL and 0 is NONE.
     */
    void buildLayout() throws Exception {
        boolean debugActive = DebugFlags.active;
        mainPanel.setLayout(mainLayout);
        getContentPane().setLayout(contentLayout);
        setResizable(true);
        // Called after the constructor's super call, so the dialog ends up modal whatever the
        // modal argument was.
        setModal(true);
        setTitle(Messages.get(50));
        mainPanel.setMaximumSize(new Dimension(900, 900));
        mainPanel.setMinimumSize(new Dimension(498, 498));
        mainPanel.setPreferredSize(new Dimension(550, 600));
        okButton.setText(Messages.get(41));
        okButton.addActionListener(new SaveAndCloseListener(this));
        cancelButton.setText(Messages.get(40));
        cancelButton.addActionListener(new StartWorkerListener(this));
        userNameLabel.setText(Messages.get(53));
        passwordLabel.setText(Messages.get(54));
        confirmLabel.setText(Messages.get(55));
        headerLabel.setText(Messages.get(658));
        formPanel.setLayout(formLayout);
        groupListLabel.setText(Messages.get(51));
        groupListScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        contactListLabel.setText(Messages.get(52));
        contactListScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        // The single-move buttons get empty text, while the move-all buttons take text from
        // encodedStrings[16] and [19].
        addOneButton.setText("");
        addOneButton.addActionListener(new AddOneListener(this));
        addAllButton.setText(encodedStrings[16]);
        addAllButton.addActionListener(new QueryListener(this));
        removeAllButton.setText(encodedStrings[19]);
        removeAllButton.addActionListener(new RemoveAllListener(this));
        removeOneButton.setText("");
        removeOneButton.addActionListener(new RemoveOneListener(this));
        contactsPanel.setLayout(contactsLayout);
        blockedListLabel.setText(Messages.get(246));
        blockedListScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        hiddenListLabel.setText(Messages.get(247));
        hiddenListScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        mutedListLabel.setText(Messages.get(248));
        mutedListScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        addBlockedButton.setMargin(new Insets(2, 2, 2, 2));
        addBlockedButton.setText(Messages.get(240));
        addBlockedButton.addActionListener(new SelectionActionListener(this));
        addAllBlockedButton.setMargin(new Insets(2, 2, 2, 2));
        addAllBlockedButton.setText(Messages.get(241));
        addAllBlockedButton.addActionListener(new SelectionActionListener2(this));
        addAllMutedButton.setMargin(new Insets(2, 2, 2, 2));
        addAllMutedButton.setText(Messages.get(242));
        addAllMutedButton.addActionListener(new DeleteActionListener(this));
        removeHiddenButton.setMargin(new Insets(2, 2, 2, 2));
        removeHiddenButton.setText(Messages.get(243));
        removeHiddenButton.addActionListener(new SearchActionListener5(this));
        removeAllHiddenButton.setMargin(new Insets(2, 2, 2, 2));
        removeAllHiddenButton.setText(Messages.get(245));
        removeAllHiddenButton.addActionListener(new TransferSelectedListener(this));
        addMutedButton.setMargin(new Insets(2, 2, 2, 2));
        addMutedButton.setText(Messages.get(244));
        addMutedButton.addActionListener(new TransferCountListener(this));
        // The settings tab reuses message keys 240 to 248 from the contacts tab, so both tabs show
        // the same labels and button texts.
        secondSettingsLabel.setText(Messages.get(247));
        thirdRemoveButton.addActionListener(new RefreshActionListener3(this));
        thirdRemoveButton.setText(Messages.get(244));
        thirdRemoveButton.setMargin(new Insets(2, 2, 2, 2));
        thirdAddButton.addActionListener(new RefreshActionListener4(this));
        thirdAddButton.setText(Messages.get(245));
        thirdAddButton.setMargin(new Insets(2, 2, 2, 2));
        firstSettingsLabel.setText(Messages.get(246));
        thirdSettingsScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        settingsPanel.setLayout(settingsLayout);
        firstSettingsScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        secondSettingsScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        firstAddButton.setMargin(new Insets(2, 2, 2, 2));
        firstAddButton.setText(Messages.get(240));
        firstAddButton.addActionListener(new AccountRegistrationListener(this));
        firstRemoveButton.setMargin(new Insets(2, 2, 2, 2));
        firstRemoveButton.setText(Messages.get(241));
        firstRemoveButton.addActionListener(new ResultActionListener(this));
        secondRemoveButton.setMargin(new Insets(2, 2, 2, 2));
        secondRemoveButton.setText(Messages.get(243));
        secondRemoveButton.addActionListener(new RefreshAction(this));
        thirdSettingsLabel.setText(Messages.get(248));
        secondAddButton.setMargin(new Insets(2, 2, 2, 2));
        secondAddButton.setText(Messages.get(242));
        secondAddButton.addActionListener(new SearchActionListener(this));
        hintLabel.setText(encodedStrings[14]);
        contactsPanel.setPreferredSize(new Dimension(468, 343));
        settingsPanel.setPreferredSize(new Dimension(468, 343));
        // Falls back to encodedStrings[15] when the label bundle lacks the key, so the checkbox
        // always gets some text.
        noPasswordBox.setText(lookupLabel(encodedStrings[21], encodedStrings[15]));
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // The tabs take row 5 of mainPanel across all three columns; weights of 1.0 give them the
        // spare space when the dialog grows, and ipady of -82 shrinks their minimum height.
        mainPanel.add(tabs, new GridBagConstraints(0, 5, 3, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 9, 0, 10), 1,
                -82));
        tabs.add(formPanel, Messages.get(56));
        formPanel.add(groupListLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(9, 8, 0, 0), 61, 0));
        formPanel.add(groupListScroll, new GridBagConstraints(0, 1, 1, 4, 1.0D, 1.0D, 10, 1,
                new Insets(0, 8, 59, 0), -75, 123));
        formPanel.add(contactListLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(9, 10, 0, 8), 78, 3));
        formPanel.add(contactListScroll, new GridBagConstraints(2, 1, 1, 4, 1.0D, 1.0D, 10, 1,
                new Insets(0, 9, 59, 8), -75, 123));
        formPanel.add(addOneButton, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(0, 15, 0, 0), 17, 0));
        formPanel.add(addAllButton, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(8, 15, 0, 0), 9, 0));
        formPanel.add(removeAllButton, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(7, 15, 6, 0), 9, 0));
        // Row 4 of the button column is anchored NORTH with a bottom inset of 183, which pushes
        // the four buttons up beside the top of the two lists.
        formPanel.add(removeOneButton, new GridBagConstraints(1, 4, 1, 1, 0.0D, 0.0D, 11, 0,
                new Insets(0, 15, 183, 0), 17, 0));
        tabs.add(contactsPanel, Messages.get(58));
        contactsPanel.add(blockedListLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(11, 8, 0, 0), 82, 0));
        contactsPanel.add(blockedListScroll, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1,
                new Insets(0, 8, 0, 0), -118, 72));
        contactsPanel.add(addBlockedButton, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(5, 40, 0, 20), 16, 0));
        contactsPanel.add(addAllBlockedButton, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(0, 40, 53, 20), 6, 0));
        contactsPanel.add(hiddenListLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(11, 14, 0, 0), 87, 0));
        contactsPanel.add(hiddenListScroll, new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, 10, 1,
                new Insets(0, 14, 0, 0), -118, 72));
        contactsPanel.add(addAllMutedButton, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(5, 41, 0, 24), 10, 0));
        contactsPanel.add(removeHiddenButton, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(0, 41, 53, 24), 6, 0));
        contactsPanel.add(mutedListLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(11, 14, 0, 6), 79, 0));
        contactsPanel.add(mutedListScroll, new GridBagConstraints(2, 1, 1, 1, 1.0D, 1.0D, 10, 1,
                new Insets(0, 14, 0, 6), -118, 72));
        contactsPanel.add(removeAllHiddenButton, new GridBagConstraints(2, 2, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(5, 41, 0, 32), 16, 0));
        contactsPanel.add(addMutedButton, new GridBagConstraints(2, 3, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(0, 41, 53, 32), 10, 0));
        tabs.add(settingsPanel, Messages.get(59));
        // Must exist before sendWelcomeMail below, which calls setMediaChecks on it.
        progressPanel = new SettingsPanel(this, 0, (ServerConnection) owner);
        progressPanel.setKind(1);
        sendWelcomeMail();
        // Read from the static bundle with a fallback; lookupText never throws, so the tab is
        // added even when the key is absent.
        String title = lookupText(encodedStrings[17], encodedStrings[20]);
        tabs.add(progressPanel, title);
        settingsPanel.add(firstSettingsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(11, 8, 0, 0), 82, 0));
        settingsPanel.add(firstSettingsScroll, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1,
                new Insets(0, 8, 0, 0), -118, 72));
        settingsPanel.add(firstAddButton, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(5, 40, 0, 20), 16, 0));
        settingsPanel.add(firstRemoveButton, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(0, 40, 53, 20), 6, 0));
        settingsPanel.add(secondSettingsLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(11, 14, 0, 0), 87, 0));
        settingsPanel.add(secondSettingsScroll, new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, 10, 1,
                new Insets(0, 14, 0, 0), -118, 72));
        settingsPanel.add(secondAddButton, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(5, 41, 0, 24), 10, 0));
        settingsPanel.add(secondRemoveButton, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(0, 41, 53, 24), 6, 0));
        settingsPanel.add(thirdSettingsLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(11, 14, 0, 6), 79, 0));
        settingsPanel.add(thirdSettingsScroll, new GridBagConstraints(2, 1, 1, 1, 1.0D, 1.0D, 10, 1,
                new Insets(0, 14, 0, 6), -118, 72));
        settingsPanel.add(thirdAddButton, new GridBagConstraints(2, 2, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(5, 41, 0, 32), 16, 0));
        settingsPanel.add(thirdRemoveButton, new GridBagConstraints(2, 3, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(0, 41, 53, 32), 10, 0));
        thirdSettingsScroll.getViewport().add(thirdSettingsList, null);
        secondSettingsScroll.getViewport().add(secondSettingsList, null);
        firstSettingsScroll.getViewport().add(firstSettingsList, null);
        mutedListScroll.getViewport().add(mutedList, null);
        hiddenListScroll.getViewport().add(hiddenList, null);
        blockedListScroll.getViewport().add(blockedList, null);
        // mainPanel rows from top: 0 header, 1 user name, 2 password, 3 confirmation, 4 checkbox,
        // 5 tabs, 6 Cancel and OK.
        mainPanel.add(headerLabel, new GridBagConstraints(0, 0, 3, 1, 0.0D, 0.0D, 17, 0,
                new Insets(9, 105, 0, 80), 0, 0));
        mainPanel.add(confirmInput, new GridBagConstraints(1, 3, 2, 1, 1.0D, 0.0D, 17, 2,
                new Insets(0, 17, 0, 36), 315, 0));
        mainPanel.add(confirmLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(10, 9, 0, 0), 9, 0));
        mainPanel.add(userNameInput, new GridBagConstraints(1, 1, 2, 1, 1.0D, 0.0D, 17, 2,
                new Insets(15, 17, 0, 36), 315, 0));
        mainPanel.add(userNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(19, 9, 0, 0), 53, 0));
        mainPanel.add(passwordInput, new GridBagConstraints(1, 2, 2, 1, 1.0D, 0.0D, 17, 2,
                new Insets(7, 17, 0, 36), 315, 0));
        mainPanel.add(passwordLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0,
                new Insets(12, 9, 0, 0), 56, 0));
        mainPanel.add(cancelButton, new GridBagConstraints(1, 6, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(17, 183, 13, 0), 0, 0));
        mainPanel.add(okButton, new GridBagConstraints(2, 6, 1, 1, 0.0D, 0.0D, 10, 0,
                new Insets(17, 19, 13, 10), 6, 0));
        mainPanel.add(noPasswordBox, new GridBagConstraints(0, 4, 2, 1, 0.0D, 0.0D, 17, 0,
                new Insets(5, 35, 5, 0), 0, 0));
        contactListScroll.getViewport().add(contactList, null);
        groupListScroll.getViewport().add(groupList, null);
        addWindowListener(new WindowCloseListener(this));
        // Inverts DebugFlags.active relative to its value on entry whenever BaseDialog.counter is
        // non-zero.
        if (BaseDialog.counter != 0)
            DebugFlags.active = !debugActive;
    }

    /**
     * Fills three list models from three stores; for each row, column 0 goes both to the model and
     * to the labels Vector and column 1 to the names Vector, so model index i, labels[i] and
     * names[i] describe the same row. The listeners rely on that alignment when they move entries.
     * With DebugFlags.active each loop stops after its first row.
     */
    private void loadLists() throws DataException {
        boolean debugActive = DebugFlags.active;
        try {
            new Vector(0);
            DefaultListModel groupModel = (DefaultListModel) groupList.getModel();
            Vector groups = groupStore.listGroups();
            int i = 0;
            while (i < groups.size()) {
                Vector row = (Vector) groups.get(i);
                groupModel.addElement(row.get(0));
                groupNames.addElement(row.get(1));
                groupLabels.addElement(row.get(0));
                i++;
                if (debugActive)
                    break;
            }
            DefaultListModel blockedModel = (DefaultListModel) blockedList.getModel();
            // Contacts are shown in blockedList, the left list of the contacts tab, not in
            // contactList.
            Vector contacts = contactStore.listServer();
            int j = 0;
            while (j < contacts.size()) {
                Vector row = (Vector) contacts.get(j);
                blockedModel.addElement(row.get(0));
                contactNames.addElement(row.get(1));
                contactLabels.addElement(row.get(0));
                j++;
                if (debugActive)
                    break;
            }
            DefaultListModel settingsModel = (DefaultListModel) firstSettingsList.getModel();
            Vector entries = listStore.listEntries();
            int k = 0;
            while (k < entries.size()) {
                Vector row = (Vector) entries.get(k);
                settingsModel.addElement(row.get(0));
                mutedNames.addElement(row.get(1));
                mutedLabels.addElement(row.get(0));
                k++;
                if (debugActive)
                    break;
            }
        } catch (DataException e) {
            // Rewrapped with the message only, which the constructor's catch rewraps once more.
            throw new DataException(e.getMessage());
        }
    }

    /**
     * Returns true only after all checks pass and, unless reuseSession, after the post-save steps
     * succeed. Checks run in order: name well-formed, name allowed, passwords match or the
     * no-password box is ticked, name not already used. Each failing check shows its own message
     * and returns false without touching confirmed.
     */
    private boolean submitAccount() {
        boolean debugActive = DebugFlags.active;
        String name = userNameInput.getText().toString().trim();
        if (!KeyValidator.isWellFormed(name)) {
            JOptionPane.showMessageDialog(this, Messages.get(309), Messages.get(311), 0);
            userNameInput.requestFocus();
            userNameInput.selectAll();
            return false;
        }
        if (!KeyValidator.isAllowed(name)) {
            JOptionPane.showMessageDialog(this, Messages.get(310), Messages.get(311), 0);
            userNameInput.requestFocus();
            userNameInput.selectAll();
            return false;
        }
        if (noPasswordBox.isSelected()
                || KeyValidator.passwordsMatch(passwordInput.getPassword(), confirmInput.getPassword())) {
            session = null;
            try {
                session = new DeleteRequest((RemoteService) owner, connection);
                Vector users = new Vector();
                users = session.listUsers();
                for (int i = 0; i < users.size(); i++) {
                    // Exact, case-sensitive match against column 0 of each listed user; with
                    // DebugFlags.active only the first user is compared.
                    if (((Vector) users.get(i)).get(0).toString().compareTo(name) == 0) {
                        JOptionPane.showMessageDialog(this, Messages.get(314), Messages.get(315), 0);
                        return false;
                    }
                    if (debugActive)
                        break;
                }

                // Cursor 3 is WAIT_CURSOR; the finally block restores the default cursor on every
                // exit from the try, including the early returns.
                setCursor(Cursor.getPredefinedCursor(3));
                session.setUserName(name);
                // With the no-password box ticked the fields have been emptied by
                // updatePasswordFields, so this sends whatever text they now hold.
                session.setPassword(new String(passwordInput.getPassword()));
                session.setGroupIds(groupIds);
                session.setGroupNames(groupNames);
                session.setContactNames(contactNames);
                session.setSelectedIds(selectedIds);
                session.setSelectedNames(selectedNames);
                session.setMutedNames(mutedNames);
                session.setSelectedGroups(selectedGroups);
                session.setSelectedBlocks(selectedBlocks);
                // When save fails and session.aborted is false, execution skips the else branch
                // and reaches confirmed = true.
                if (!session.save()) {
                    showSubmitFailure();
                    if (session.aborted)
                        return false;
                } else if (!reuseSession) {
                    if (!session.applyAccess()) {
                        showSubmitFailure();
                        return false;
                    }
                    // applyRequests runs only when the session already has requests; with none,
                    // this step is skipped rather than failed.
                    if (session.getRequests().size() > 0 && !session.applyRequests(1, pendingRequests)) {
                        showSubmitFailure();
                        return false;
                    }
                    progressPanel.saveAndCheck();
                    Vector names = new Vector(2);
                    // Both names are built as a prefix, the session id and a shared suffix;
                    // applySettings runs only when the store holds both.
                    names.add((new StringBuffer()).append(encodedStrings[4]).append(session.getId())
                            .append(encodedStrings[1]).toString());
                    names.add((new StringBuffer()).append(encodedStrings[0]).append(session.getId())
                            .append(encodedStrings[1]).toString());
                    try {
                        if (session.store.hasAll(names) && !session.applySettings(pendingRequests,
                                progressPanel.getSelection(), progressPanel.getOptions())) {
                            showSubmitFailure();
                            return false;
                        }
                    } catch (Exception e) {
                        // Any exception from hasAll or applySettings, not only DataException, is
                        // turned into a DataException with a fixed message, so the original
                        // message is not shown.
                        throw new DataException(encodedStrings[2]);
                    }
                }
            } catch (DataException e) {
                // The message is printed to standard error and shown to the user; the method
                // returns false and confirmed stays false.
                System.err.println((new StringBuffer()).append(encodedStrings[3])
                        .append(e).toString());
                JOptionPane.showMessageDialog(this, e.getMessage(),
                        Messages.get(317), 0);
                return false;
            } finally {
                setCursor(Cursor.getPredefinedCursor(0));
            }
            confirmed = true;
            return true;
        }
        // Reached only when passwords differ and the box is unticked. Both fields are cleared;
        // focus is requested for confirmInput first and passwordInput last, so it ends in the
        // password field.
        JOptionPane.showMessageDialog(this, Messages.get(312), Messages.get(313), 0);
        confirmInput.setText("");
        confirmInput.requestFocus();
        confirmInput.setCaretPosition(0);
        passwordInput.setText("");
        passwordInput.requestFocus();
        passwordInput.setCaretPosition(0);
        return false;
    }

    private void showSubmitFailure() {
        JOptionPane.showMessageDialog(this, Messages.get(316), Messages.get(317), 0);
    }

    /**
     * Always restores the default cursor; the dialog is hidden only when hide is true.
     */
    void closeDialog(boolean hide) {
        setWaitCursor(false);
        if (hide)
            setVisible(false);
    }

    /**
     * Returns 0 until confirmed is true; after that session is non-null, since confirmed is set
     * only after a DeleteRequest was built.
     */
    public int getAccountId() {
        if (confirmed)
            return session.getId();
        return 0;
    }

    /**
     * Returns true and leaves the count unchanged when the new total would pass 65536; otherwise
     * it adds amount and returns false. Example: with failureCount 65000, amount 600 gives 65600,
     * so it returns true; amount 500 gives 65500, stored, and it returns false.
     */
    private boolean checkLimit(int amount) {
        if (failureCount + amount > 65536)
            return true;
        addToCount(amount);
        return false;
    }

    /**
     * Accepts the result only when exactly one row comes back and parses column 0 of that row; any
     * exception, including a NumberFormatException, yields 0 and is printed only in debug mode.
     */
    private int readMaxCount(RemoteService service) {
        int max = 0;
        String request = encodedStrings[11];
        Vector params = new Vector(1);
        params.add(encodedStrings[9]);
        try {
            Vector rows = service.query(request, params);
            if (rows.size() == 1)
                max = Integer.parseInt(((Vector) rows.get(0)).get(0).toString());
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.err.println((new StringBuffer()).append(encodedStrings[10])
                        .append(exception.getMessage()).toString());
        }
        return max;
    }

    /**
     * Negative amounts lower the total; TransferCountListener passes minus the number of entries
     * it moved.
     */
    private void addToCount(int amount) {
        failureCount += amount;
    }

    /**
     * Takes the title first and the message second, the reverse of JOptionPane's argument order;
     * type 0 is ERROR_MESSAGE.
     */
    private void showMessage(String title, String message) {
        JOptionPane.showMessageDialog(this, message, title, 0);
    }

    /**
     * Saves a two-value Vector through a new Database; a CalypsoException is swallowed and printed
     * only in debug mode.
     */
    private void sendFirstMail() {
        try {
            Vector vector = new Vector(2);
            Database mailer = new Database();
            vector.add(encodedStrings[27]);
            vector.add(encodedStrings[26]);
            mailer.saveAll(vector);
        } catch (CalypsoException e) {
            if (Settings.isDebug())
                System.err.println((new StringBuffer()).append(Utils.getLogPrefix()).append(encodedStrings[25])
                        .append(e.getMessage()).toString());
        }
    }

    /**
     * If deleteEntry throws a CalypsoException, setMediaChecks is skipped and the three checks
     * keep whatever state SettingsPanel gave them.
     */
    private void sendWelcomeMail() {
        try {
            Vector vector = new Vector(2);
            Database mailer = new Database();
            mailer.deleteEntry(encodedStrings[5]);
            progressPanel.setMediaChecks(true, true, true);
        } catch (CalypsoException e) {
            if (Settings.isDebug())
                System.err.println((new StringBuffer()).append(Utils.getLogPrefix()).append(encodedStrings[6])
                        .append(e.getMessage()).toString());
        }
    }

    /**
     * Returns the bundle value for key, or fallback on any exception, such as a missing key or a
     * null bundle, so callers never see a failure. Entry and exit are logged, the exit with the
     * value actually returned.
     */
    private String lookupText(String key, String fallback) {
        String text = "";
        logger.entering(getClass().getName(), encodedStrings[8],
                new Object[] { key, fallback });
        try {
            text = bundle.getString(key);
        } catch (Exception exception) {
            logInfo((new StringBuffer()).append(encodedStrings[7]).append(exception.getMessage())
                    .toString());
            logger.exiting(getClass().getName(), encodedStrings[8], fallback);
            return fallback;
        }
        logger.exiting(getClass().getName(), encodedStrings[8], text);
        return text;
    }

    /**
     * Same pattern as lookupText but reads labelBundle, and logs under fixed class and method
     * names from encodedStrings[22] and [24] instead of getClass().
     */
    private String lookupLabel(String key, String fallback) {
        String text = "";
        logger.entering(encodedStrings[22], encodedStrings[24],
                new Object[] { key, fallback });
        try {
            text = labelBundle.getString(key);
        } catch (Exception exception) {
            logInfo((new StringBuffer()).append(encodedStrings[23]).append(exception.getMessage())
                    .toString());
            logger.exiting(encodedStrings[22], encodedStrings[24], fallback);
            return fallback;
        }
        logger.exiting(encodedStrings[22], encodedStrings[24], text);
        return text;
    }

    void logInfo(String message) {
        logger.info(message);
    }

    /**
     * wait true sets the wait cursor and returns; with DebugFlags.active it falls through and the
     * default cursor is set at once. wait false always sets the default cursor.
     */
    private void setWaitCursor(boolean wait) {
        if (wait) {
            setCursor(Cursor.getPredefinedCursor(3));
            if (!DebugFlags.active)
                return;
        }
        setCursor(Cursor.getPredefinedCursor(0));
    }

    /**
     * Called once from the constructor; calling it again would add a second listener, and each
     * click would run the toggle twice.
     */
    public void wireNoPasswordBox() {
        noPasswordBox.addActionListener(new ApplyAction2(this));
    }

    /**
     * Both branches clear both fields. When the box is ticked they become read-only, unless
     * DebugFlags.active, in which case the code falls through and makes them editable again.
     */
    public void updatePasswordFields() {
        if (noPasswordBox.isSelected()) {
            passwordInput.setText("");
            passwordInput.setEditable(false);
            confirmInput.setText("");
            confirmInput.setEditable(false);
            if (!DebugFlags.active)
                return;
        }
        passwordInput.setText("");
        passwordInput.setEditable(true);
        confirmInput.setText("");
        confirmInput.setEditable(true);
    }

    /**
     * Returns the field itself, not a copy, so callers share the same Vector that the session
     * receives on submit.
     */
    public Vector getSelectedIds() {
        return selectedIds;
    }

    public Vector getSelectedNames() {
        return selectedNames;
    }

    public Vector getSelectedGroups() {
        return selectedGroups;
    }

    public Vector getSelectedBlocks() {
        return selectedBlocks;
    }

    public Vector getGroupIds() {
        return groupIds;
    }

    /**
     * Returns the array unchanged when it is empty or has two or more characters; only a single
     * character is XORed with 0x27.
     */
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 0) return chars;
        if (chars.length >= 2)
            return chars;
        while (chars.length == 0)
            ;
        chars[0] ^= 0x27;
        return chars;
    }

    /**
     * Result is interned, so equal values share one String instance. Example: at position 7 the
     * index 7 % 5 = 2 selects key 10.
     */
    private static String decodeString(char[] chars) {
        if (chars.length == 0) return "";
        int i = 0;
        // XOR every character with a repeating five-value key
        do {
            int key;
            switch (i % 5) {
            case 0:
                key = 60;
                break;
            case 1:
                key = 104;
                break;
            case 2:
                key = 10;
                break;
            case 3:
                key = 97;
                break;
            default:
                key = 39;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    static {
        // Runs once when the class initializes; lookupText is the only reader of this bundle.
        bundle = ResourceBundle.getBundle(decodeString(decodeChars("")));
    }

    /**
     * Code throughout reads entries by fixed position (for example 13 for the label bundle and 21
     * and 15 for the checkbox), so the order of this array must not change.
     */
    private static String[] encodedStrings = { decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")) };

    // ----- what the dialog's listeners call -----

    static void setWaitCursor(BasicSettingsRecord dialog, boolean wait) {
        // Static helpers give the nested listener classes one entry point per private dialog
        // method.
        dialog.setWaitCursor(wait);
    }

    static boolean checkLimit(BasicSettingsRecord dialog, int amount) {
        return dialog.checkLimit(amount);
    }

    static void addToCount(BasicSettingsRecord dialog, int amount) {
        dialog.addToCount(amount);
    }

    static void showMessage(BasicSettingsRecord dialog, String title, String message) {
        dialog.showMessage(title, message);
    }

    /**
     * Returns true only when submitAccount does; the dialog is not closed here.
     */
    static boolean save(BasicSettingsRecord dialog) {
        return dialog.submitAccount();
    }

    /** Cancel: closes the dialog; what it ends with is logged. */
    static String getStatus(BasicSettingsRecord dialog) {
        // Hides the dialog and returns confirmed as the text "true" or "false".
        dialog.closeDialog(true);
        return String.valueOf(dialog.confirmed);
    }

    /** Moves the chosen groups to the account. */
    static class AddOneListener implements ActionListener {
        private final BasicSettingsRecord dialog;

        AddOneListener(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * moveSelectedAndCollect moves the chosen group rows from the available pair into the
         * assigned pair and fills moved; only when it returns true are the visible list items
         * moved and progressPanel told, with true for adding and 2 for the group lists.
         */
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(dialog, true);
            Vector moved = new Vector(0);
            if (ListTransfer2.moveSelectedAndCollect(dialog.groupLabels, dialog.groupNames, dialog.reservedA, dialog.groupIds, dialog.groupList, moved)) {
                ListTransfer.transferSelected(dialog.groupList, dialog.contactList);
                dialog.progressPanel.applyLookup(moved, true, 2);
            }
            setWaitCursor(dialog, false);
        }
    }

    /** Takes every group from the account. */
    static class RemoveAllListener implements ActionListener {
        private final BasicSettingsRecord dialog;

        RemoveAllListener(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * Moves every row back from the assigned pair, and every item from contactList to
         * groupList, then reports the rows with false for removing.
         */
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(dialog, true);
            Vector moved = new Vector(0);
            if (ListTransfer2.moveAllAndCollect(dialog.reservedA, dialog.groupIds, dialog.groupLabels, dialog.groupNames, dialog.contactList, moved)) {
                ListTransfer.transferAll(dialog.contactList, dialog.groupList);
                dialog.progressPanel.applyLookup(moved, false, 2);
            }
            setWaitCursor(dialog, false);
        }
    }

    /** Takes the chosen groups from the account. */
    static class RemoveOneListener implements ActionListener {
        private final BasicSettingsRecord dialog;

        RemoveOneListener(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * Mirror of AddOneListener: source and target pairs and lists are swapped, and applyLookup
         * receives false.
         */
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(dialog, true);
            Vector moved = new Vector(0);
            if (ListTransfer2.moveSelectedAndCollect(dialog.reservedA, dialog.groupIds, dialog.groupLabels, dialog.groupNames, dialog.contactList, moved)) {
                ListTransfer.transferSelected(dialog.contactList, dialog.groupList);
                dialog.progressPanel.applyLookup(moved, false, 2);
            }
            setWaitCursor(dialog, false);
        }
    }

    /** Moves the chosen muted entries to the hidden ones. */
    static class TransferSelectedListener implements ActionListener {
        private final BasicSettingsRecord dialog;

        TransferSelectedListener(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * Unlike the other moves, progressPanel is not told and the count is left unchanged.
         */
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(dialog, true);
            Vector moved = new Vector(0);
            if (ListTransfer2.moveSelectedAndCollect(dialog.reservedC, dialog.selectedNames, dialog.reservedB, dialog.selectedIds, dialog.mutedList, moved)) {
                ListTransfer.transferSelected(dialog.mutedList, dialog.hiddenList);
            }
            setWaitCursor(dialog, false);
        }
    }

    /** Gives the chosen muted entries back to the available ones. */
    static class TransferCountListener implements ActionListener {
        private final BasicSettingsRecord dialog;

        TransferCountListener(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * The count is lowered by the number of rows moved, so checkLimit has that much more room
         * afterwards; applyLookup receives 0, the code used for the contact lists.
         */
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(dialog, true);
            Vector moved = new Vector(0);
            if (ListTransfer2.moveSelectedAndCollect(dialog.reservedC, dialog.selectedNames, dialog.contactLabels, dialog.contactNames, dialog.mutedList, moved)) {
                ListTransfer.transferSelected(dialog.mutedList, dialog.blockedList);
                addToCount(dialog, -moved.size());
                dialog.progressPanel.applyLookup(moved, false, 0);
            }
            setWaitCursor(dialog, false);
        }
    }

    /** Moves the chosen settings from the first list to the third. */
    static class ResultActionListener implements ActionListener {
        private final BasicSettingsRecord dialog;

        ResultActionListener(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * Category 1 marks the settings lists in applyLookup; true reports the rows as added.
         */
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(dialog, true);
            Vector moved = new Vector(0);
            if (ListTransfer2.moveSelectedAndCollect(dialog.mutedLabels, dialog.mutedNames, dialog.reservedE, dialog.selectedBlocks, dialog.firstSettingsList, moved)) {
                ListTransfer.transferSelected(dialog.firstSettingsList, dialog.thirdSettingsList);
                dialog.progressPanel.applyLookup(moved, true, 1);
            }
            setWaitCursor(dialog, false);
        }
    }

    /** Gives the chosen settings of the second list back to the first. */
    static class SearchActionListener implements ActionListener {
        private final BasicSettingsRecord dialog;

        SearchActionListener(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * Returns rows from the selectedGroups pair to the muted pair, and items from
         * secondSettingsList to firstSettingsList, reporting them as removed.
         */
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(dialog, true);
            Vector moved = new Vector(0);
            if (ListTransfer2.moveSelectedAndCollect(dialog.reservedD, dialog.selectedGroups, dialog.mutedLabels, dialog.mutedNames, dialog.secondSettingsList, moved)) {
                ListTransfer.transferSelected(dialog.secondSettingsList, dialog.firstSettingsList);
                dialog.progressPanel.applyLookup(moved, false, 1);
            }
            setWaitCursor(dialog, false);
        }
    }

    /** "No password": the password fields are emptied, and off while it is ticked. */
    static class ApplyAction2 implements ActionListener {
        private final BasicSettingsRecord dialog;

        ApplyAction2(BasicSettingsRecord dialog) {
            this.dialog = dialog;
        }

        /**
         * updatePasswordFields runs first to clear the fields and set whether they are editable;
         * enabled is then set to the opposite of the box, so a ticked box leaves both fields empty
         * and disabled.
         */
        public void actionPerformed(ActionEvent event) {
            boolean on = !dialog.noPasswordBox.isSelected();
            dialog.updatePasswordFields();
            dialog.passwordInput.setEnabled(on);
            dialog.confirmInput.setEnabled(on);
        }
    }
}
