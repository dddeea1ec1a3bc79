package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

import calypso.proxies.ProxyRecord;
import calypso.proxies.ProxyUtil;

import calypso.Network.Account;

import calypso.Network.Account;

/**
 * The main window: a tool bar and menu, the tree area on the left and the panel host on the
 * right, and the status bar that shows the database's state.
 */
public class MainFrame extends JFrame
        implements StateControl, TreeSelectionHandler2, Resettable, Preferences {
    static Class resourceLoader;

    String title = "";
    JToolBar toolBar = new JToolBar();
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    JScrollPane scrollPane = new JScrollPane();
    JPanel viewPanel = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel();
    LayoutManager buttonLayout = new BorderLayout();
    JLabel iconLabel = new JLabel();
    JLabel captionLabel = new JLabel();
    JPanel hostPanel = new JPanel(new BorderLayout());
    JPanel borderedPanel = new JPanel(new BorderLayout());
    JPanel statusPanel = new JPanel();
    JLabel statusLabel = new JLabel();
    JLabel sectionLabel = new JLabel();
    JLabel detailLabel = new JLabel();
    JLabel hintLabel = new JLabel();
    final MainFrame dispatcher = this;
    JMenuBar menuBar = new JMenuBar();

    Database database;
    calypso.Network.Account account = new calypso.Network.Account();
    TreeView treeView;
    PanelFactory panels;
    private int level;
    private boolean active;

    public MainFrame() {
        new Settings(this);
        buildLayout();
        connect();
    }

    private void buildLayout() {
        new BorderInitializer(this).run();
        new BorderInstallTask(this).run();
        new LayoutSetupRunnable(this).run();
        new StyleRunnable(this).run();
        new TitleUpdateRunnable(this).run();

        statusPanel.add(statusLabel);
        statusPanel.add(sectionLabel);
        statusPanel.add(detailLabel);
        statusPanel.add(hintLabel);
        buttonPanel.add(iconLabel, BorderLayout.WEST);
        buttonPanel.add(captionLabel, BorderLayout.CENTER);
        viewPanel.add(buttonPanel, BorderLayout.NORTH);
        viewPanel.add(hostPanel, BorderLayout.CENTER);
        splitPane.setLeftComponent(scrollPane);
        splitPane.setRightComponent(viewPanel);

        JMenu fileMenu = new JMenu(getClass().getSimpleName());
        addMenuItem(fileMenu, RefreshTask.class.getSimpleName(), new RefreshTask(this));
        menuBar.add(fileMenu);
        addEventsMenu();
        addToolsMenu();
        addToolsMenu2();
        addPickersMenu();
        addRecordsMenu();
        addProtocolMenu();
        addNetworkMenu();
        addUpgradeMenu();
        setJMenuBar(menuBar);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(new Dimension(900, 600));
    }

    /** The event and log views: the report table in each mode, the switching list, the events view and the tables. */
    private void addEventsMenu() {
        JMenu menu = new JMenu(ReportTable.class.getSimpleName());
        for (int m = 1; m <= 15; m++) {
            int mode = m;
            addMenuItem(menu, ReportTable.class.getSimpleName() + " " + m, () -> showTable(new ReportTable(database, mode)));
        }
        for (int m = 1; m <= 3; m++) {
            int mode = m;
            addMenuItem(menu, ModelSwitchingList.class.getSimpleName() + " " + m,
                    () -> showTable(new ModelSwitchingList(database, mode)));
        }
        addMenuItem(menu, LogEventsView.class.getSimpleName(), () -> showTable(new RecordTable(database, 0) {
            public void loadData(Lifecycle source, int mode) {
                setModel(new LogEventsView(source));
            }
        }));
        addMenuItem(menu, LogListPanel.class.getSimpleName(), () -> showTable(new RecordTable(database, 0) {
            public void loadData(Lifecycle source, int mode) {
                setModel(new LogListPanel(source));
            }
        }));
        addMenuItem(menu, ModelBoundTable.class.getSimpleName(), () -> showTable(new ModelBoundTable(database, 0)));
        addMenuItem(menu, EventTable.class.getSimpleName(), () -> showTable(new EventTable(null, null, database, null)));
        addMenuItem(menu, LogTable.class.getSimpleName(), () -> showTable(new LogTable(null, null, database, null)));
        addMenuItem(menu, ListTable.class.getSimpleName(), () -> showTable(new ListTable(null, null, database, null)));
        addMenuItem(menu, ConnectedTable.class.getSimpleName(), () -> showTable(new ConnectedTable(null, null, database, null)));
        menuBar.add(menu);
    }

    /** A window with the table, loaded; its bar loads all rows again or those of the filter's three fields. */
    JDialog showTable(JTable table) {
        BaseList model = (BaseList) table.getModel();
        JTextField[] filter = {new JTextField(10), new JTextField(10), new JTextField(10)};
        JButton all = new JButton();
        JButton filtered = new JButton();
        all.setName("load");
        filtered.setName("loadFiltered");
        JPanel bar = new JPanel();
        for (JTextField field : filter) {
            bar.add(field);
        }
        bar.add(filtered);
        bar.add(all);
        all.addActionListener(e -> load(model, null));
        filtered.addActionListener(e -> load(model, filter));
        JDialog window = new JDialog(this);
        window.getContentPane().add(bar, BorderLayout.NORTH);
        window.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        window.setSize(800, 400);
        window.setLocationRelativeTo(this);
        if (table instanceof RecordTable) {
            ((RecordTable) table).resizeColumns(window.getWidth());
        }
        load(model, null);
        window.setVisible(true);
        return window;
    }

    private void load(BaseList model, JTextField[] filter) {
        try {
            if (filter == null) {
                model.load();
            } else {
                model.loadFiltered(filter[0].getText(), filter[1].getText(), filter[2].getText());
            }
        } catch (DataException e) {
            showMessage("", e.getMessage());
        }
    }

    /** The tools: database tool, emulation settings, directory settings, media options. */
    private void addToolsMenu() {
        JMenu menu = new JMenu(calypso.tools.database.DatabaseFrame.class.getSimpleName());
        addMenuItem(menu, calypso.tools.database.DatabaseFrame.class.getSimpleName(),
                () -> new calypso.tools.database.DatabaseFrame(database, new DatabaseListener(this)).setVisible(true));
        addMenuItem(menu, SearchPanel.class.getSimpleName(), () -> {
            try {
                new ConnectTask(this, new DefaultLookAndFeelLauncher(), new calypso.Network.Account()).run();
            } catch (CalypsoException e) {
                showMessage("", e.getMessage());
            }
        });
        addMenuItem(menu, calypso.tools.ldap.LdapSettingsDialog.class.getSimpleName(),
                () -> new calypso.tools.ldap.LdapSettingsDialog(this, database).setVisible(true));
        addMenuItem(menu, calypso.tools.multimedia.ProgressDialog.class.getSimpleName(),
                () -> new calypso.tools.multimedia.ProgressDialog(null, database).setVisible(true));
        menuBar.add(menu);
    }

    /** The tools menu: the named-entry editor, the broadcast window and the connection windows. */
    private void addToolsMenu2() {
        JMenu menu = new JMenu(calypso.tools.nvision.Flags.class.getSimpleName());
        addMenuItem(menu, calypso.tools.nvision.Flags.class.getSimpleName(),
                () -> new calypso.tools.nvision.Flags(this, database).setVisible(true));
        addMenuItem(menu, calypso.tools.broadcast.BroadcastWindow.class.getSimpleName(),
                () -> new calypso.tools.broadcast.BroadcastWindow(this, database).setVisible(true));
        addMenuItem(menu, calypso.tools.connection.HcWindow.class.getSimpleName(),
                () -> new calypso.tools.connection.HcWindow(this, database).setVisible(true));
        addMenuItem(menu, calypso.tools.connection.IcWindow.class.getSimpleName(),
                () -> new calypso.tools.connection.IcWindow(this, database).setVisible(true));
        addMenuItem(menu, calypso.tools.connection.JcWindow.class.getSimpleName(),
                () -> new calypso.tools.connection.JcWindow(this, database).setVisible(true));
        addMenuItem(menu, calypso.tools.connection.KcWindow.class.getSimpleName(),
                () -> new calypso.tools.connection.KcWindow(this).setVisible(true));
        menuBar.add(menu);
    }

    /** The pickers, the list editors and the small windows: each opens on this window. */
    private void addPickersMenu() {
        JMenu menu = new JMenu(ListTransfer2.class.getSimpleName());
        addMenuItem(menu, ConfirmDialog.class.getSimpleName(), () -> new ConfirmDialog(this, getHostInfo()).setVisible(true));
        addMenuItem(menu, CloseDialog.class.getSimpleName(), () -> new CloseDialog(this, getHostInfo()).setVisible(true));
        addMenuItem(menu, ExportPane.class.getSimpleName(), () -> new ExportPane(this, getHostInfo()).setVisible(true));
        addMenuItem(menu, ChangePasswordDialog.class.getSimpleName(), () -> new ChangePasswordDialog(this).setVisible(true));
        addMenuItem(menu, DeletePane.class.getSimpleName(), () -> new DeletePane(this, getHostInfo()).setVisible(true));
        addMenuItem(menu, CancelDialog.class.getSimpleName(), () -> new CancelDialog(this).setVisible(true));
        addMenuItem(menu, OptionPanel.class.getSimpleName(), () -> new OptionPanel(this).setVisible(true));
        addMenuItem(menu, OptionDialog.class.getSimpleName(), () -> new OptionDialog(this).setVisible(true));
        addMenuItem(menu, MainWindow2.class.getSimpleName(), () -> new MainWindow2(this).setVisible(true));
        addMenuItem(menu, ClosableDialog.class.getSimpleName(), () -> new ClosableDialog(this).setVisible(true));
        addMenuItem(menu, MainWindow.class.getSimpleName(), () -> new MainWindow(this).setVisible(true));
        addMenuItem(menu, ActivationWindow.class.getSimpleName(), () -> new ActivationWindow(this).setVisible(true));
        addMenuItem(menu, OwnerPanel.class.getSimpleName(), () -> new OwnerPanel(this).setVisible(true));
        addMenuItem(menu, ComponentHost.class.getSimpleName(), () -> new ComponentHost(this).setVisible(true));
        addMenuItem(menu, DialogController.class.getSimpleName(), () -> new DialogController(this).setVisible(true));
        addMenuItem(menu, SelectionDialog.class.getSimpleName(), () -> {
            try {
                SelectionDialog picker = new SelectionDialog(this, database, true);
                picker.setVisible(true);
                hintLabel.setText(String.valueOf(picker.getResult()));
            } catch (DataException e) {
                showMessage(SelectionDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, ListSelectionDialog.class.getSimpleName(), () -> {
            try {
                ListSelectionDialog picker = new ListSelectionDialog(this, database, true);
                picker.setVisible(true);
                hintLabel.setText(picker.getSelectedValue());
            } catch (DataException e) {
                showMessage(ListSelectionDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, ItemPickerDialog.class.getSimpleName(), () -> {
            try {
                ItemPickerDialog picker = new ItemPickerDialog(this, database, true);
                picker.setVisible(true);
                hintLabel.setText(picker.getSelectedValue());
            } catch (DataException e) {
                showMessage(ItemPickerDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, PickerDialog.class.getSimpleName(), () -> {
            try {
                PickerDialog picker = new PickerDialog(this, database, true);
                picker.setVisible(true);
                hintLabel.setText(picker.getResult());
                if (picker.getResult().length() > 0) {
                    new TableDialog(this, database, false, picker.getResult()).setVisible(true);
                }
            } catch (DataException e) {
                showMessage(PickerDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, ScrollablePanelFrame.class.getSimpleName(), () -> {
            ScrollablePanelFrame window = new ScrollablePanelFrame(this, database, null, false);
            ReportTable table = new ReportTable(database, 2);
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(new JScrollPane(table));
            window.setContentPanel(panel);
            load((BaseList) table.getModel(), null);
            window.setVisible(true);
        });
        menuBar.add(menu);
        toolBar.add(new Toolbar(new CommandTarget(this)));
    }

    /** The records and account dialogs, each opened on the database and an account. */
    private void addRecordsMenu() {
        JMenu menu = new JMenu(DebugFlags.class.getSimpleName());
        // rows of [name, key] to pick a record from
        interface RecordRows {
            Vector rows() throws DataException;
        }
        // the key of the record the user picks by name ("" for a new one), null on cancel
        java.util.function.Function<RecordRows, String> chooseRecord = source -> {
            Vector rows;
            try {
                rows = source.rows();
            } catch (DataException e) {
                rows = new Vector();
            }
            Object[] names = new Object[rows.size() + 1];
            names[0] = "";
            for (int i = 0; i < rows.size(); i++) {
                names[i + 1] = ((Vector) rows.get(i)).get(0);
            }
            Object chosen = JOptionPane.showInputDialog(this, null, "", JOptionPane.QUESTION_MESSAGE, null, names,
                    names[names.length - 1]);
            int at = java.util.Arrays.asList(names).indexOf(chosen);
            Vector row = at > 0 ? (Vector) rows.get(at - 1) : null;
            return at < 0 ? null : row == null ? "" : String.valueOf(row.get(row.size() - 1));
        };
        addMenuItem(menu, DeleteDialog.class.getSimpleName(), () -> {
            try {
                DeleteDialog dialog = new DeleteDialog(this, database, true, new Account(database));
                dialog.setVisible(true);
                if (dialog.changed) {
                    notifyChanged(2);
                }
            } catch (DataException e) {
                showMessage(DeleteDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, EntryListDialog.class.getSimpleName(), () -> {
            try {
                new EntryListDialog(this, database, new Account(database), true).setVisible(true);
            } catch (SetupException e) {
                showMessage(EntryListDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, ProfileDialog.class.getSimpleName(), () -> {
            String name = chooseRecord.apply(() -> new EntryCommitter(database, "").getAllEntries());
            if (name != null) {
                ProfileDialog dialog = new ProfileDialog(this, database, true, name, new Account(database));
                dialog.setVisible(true);
                if (dialog.saved) {
                    notifyChanged(2);
                }
            }
        });
        addMenuItem(menu, EventEditDialog.class.getSimpleName(), () -> {
            String code = chooseRecord.apply(() -> new LibraryQuery(database).listEntries());
            try {
                if (code != null) {
                    int key = code.length() > 0 ? Integer.parseInt(code) : 1;
                    for (Object row : new LibraryQuery(database).listEntries()) {
                        key = code.length() > 0 ? key : Math.max(key, Integer.parseInt((String) ((Vector) row).get(1)) + 1);
                    }
                    EventEditDialog dialog = new EventEditDialog(this, database, true, key);
                    dialog.setVisible(true);
                    if (dialog.changed) {
                        notifyChanged(2);
                    }
                }
            } catch (DataException e) {
                showMessage(EventEditDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, BasicSettingsRecord.class.getSimpleName(), () -> {
            try {
                BasicSettingsRecord dialog = new BasicSettingsRecord(this, database, true, new Account(database));
                dialog.setVisible(true);
                if (dialog.confirmed) {
                    notifyChanged(2);
                }
            } catch (DataException e) {
                showMessage(BasicSettingsRecord.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, ExtendedSettingsRecord.class.getSimpleName(), () -> {
            String key = chooseRecord.apply(() -> new DeleteRequest(database).listUsers());
            try {
                if (key != null && key.length() > 0) {
                    ExtendedSettingsRecord dialog = new ExtendedSettingsRecord(this, database, true, Integer.parseInt(key));
                    dialog.setVisible(true);
                    if (dialog.saved) {
                        notifyChanged(2);
                    }
                }
            } catch (DataException e) {
                showMessage(ExtendedSettingsRecord.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, AccountDialog.class.getSimpleName(), () -> {
            String key = chooseRecord.apply(() -> new DeleteRequest(database).listUsers());
            try {
                if (key != null && key.length() > 0) {
                    AccountDialog dialog = new AccountDialog(this, database, true, key, new Account(database));
                    dialog.setVisible(true);
                    if (dialog.saved) {
                        notifyChanged(2);
                    }
                }
            } catch (DataException e) {
                showMessage(AccountDialog.class.getSimpleName(), e.getMessage());
            }
        });
        addMenuItem(menu, ActionController.class.getSimpleName(), () -> {
            String key = chooseRecord.apply(() -> new DeleteRequest(database).listUsers());
            try {
                if (key != null && key.length() > 0) {
                    ActionController controller = new ActionController(null, new Session(database, key));
                    controller.setVisible(true);
                    if (controller.isConfirmed() && controller.saveValues()) {
                        notifyChanged(2);
                    }
                }
            } catch (DataException e) {
                showMessage(ActionController.class.getSimpleName(), e.getMessage());
            }
        });
        menuBar.add(menu);
    }

    /** The protocol menu: synchronise a stored profile with its host. */
    private void addProtocolMenu() {
        JMenu menu = new JMenu(calypso.Network.Protocol.SyncTask.class.getSimpleName());
        addMenuItem(menu, calypso.Network.Protocol.SyncCoordinator.class.getSimpleName(), () -> {
            try {
                calypso.Network.Protocol.SyncCoordinator.chooseAndRun(this, database);
            } catch (DataException e) {
                showMessage(calypso.Network.Protocol.SyncTask.class.getSimpleName(), e.getMessage());
            }
        });
        menuBar.add(menu);
    }

    /** Adds an entry that runs the action, showing what it throws. */
    JMenuItem addMenuItem(JMenu menu, String name, Runnable action) {
        JMenuItem item = new JMenuItem(name);
        item.setName(name);
        item.addActionListener(e -> {
            try {
                action.run();
            } catch (Throwable t) {
                showMessage(name, String.valueOf(t));
            }
        });
        menu.add(item);
        return item;
    }

    /** Opens the database and shows the outcome in the status bar. */
    public void connect() {
        try {
            database = new Database();
            updateStatus(true, "");
            account = new calypso.Network.Account(database);
            treeView = new TreeView(this, this, database, this, account);
            panels = new PanelFactory(database, account);
            bindPanels();
            scrollPane.setViewportView(treeView);
            detailLabel.setText(DatabaseSetting.url());
            try {
                new IconLoaderTask(this).run();
            } catch (Throwable missingIcon) {
                // the status icon's resource is hidden; the bar goes on without it
            }
        } catch (CalypsoException e) {
            database = null;
            updateStatus(false, e.getMessage());
        }
    }

    /** The network windows, each opened for this window, its database and its account. */
    private void addNetworkMenu() {
        JMenu menu = new JMenu(Account.class.getSimpleName());
        addMenuItem(menu, calypso.Network.Dialogs.AccountDialog2.class.getSimpleName(),
                () -> new calypso.Network.Dialogs.AccountDialog2(this, database).setVisible(true));
        for (int action : new int[] {7, 3, 22}) {
            String name = calypso.Network.Dialogs.ProcessDialog.class.getSimpleName() + " " + action;
            addMenuItem(menu, name, () -> new calypso.Network.Dialogs.ProcessDialog(account, this, database, true, name,
                    action, new calypso.Network.MessageBuffer()).setVisible(true));
        }
        for (boolean waiting : new boolean[] {false, true}) {
            String name = calypso.Network.Dialogs.ProgressDialog.class.getSimpleName() + " " + (waiting ? 1 : 0);
            addMenuItem(menu, name, () -> new calypso.Network.Dialogs.ProgressDialog(account, this, database, true, name,
                    waiting).setVisible(true));
        }
        for (int mode = 0; mode < 3; mode++) {
            int m = mode;
            addMenuItem(menu, calypso.Network.Dialogs.RecordDialog.class.getSimpleName() + " " + mode,
                    () -> new calypso.Network.Dialogs.RecordDialog(this, database, m).setVisible(true));
        }
        addMenuItem(menu, calypso.Network.Dialogs.NetworkConfigDialog.class.getSimpleName(), () -> {
            calypso.Network.Dialogs.NetworkConfigDialog identity = new calypso.Network.Dialogs.NetworkConfigDialog(this, "", true);
            if (!identity.hasFailed()) {
                identity.setVisible(true);
            }
        });
        addMenuItem(menu, calypso.Network.Dialogs.TableDialog.class.getSimpleName(), () -> notifyResults(getHostInfo()));
        menuBar.add(menu);
    }

    /** The software upgrades: the upgrade window on this window's account and database, and its log. */
    private void addUpgradeMenu() {
        JMenu menu = new JMenu(calypso.Network.SoftwareUpgrades.SoftwareUpgrade.class.getSimpleName());
        addMenuItem(menu, calypso.Network.Dialogs.UpgradeDialog.class.getSimpleName(),
                () -> new calypso.Network.Dialogs.UpgradeDialog(account, this, database, "", false).setVisible(true));
        addMenuItem(menu, calypso.Network.Dialogs.LogDialog.class.getSimpleName(),
                () -> new calypso.Network.Dialogs.LogDialog(this).setVisible(true));
        menuBar.add(menu);
    }

    public Database getDatabase() {
        return database;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static void updateStatus(MainFrame frame, boolean active, String text) {
        frame.updateStatus(active, text);
    }

    private void updateStatus(boolean active, String text) {
        this.active = active;
        statusLabel.setEnabled(active);
        statusLabel.setText(text);
        statusLabel.setToolTipText(text);
    }

    public boolean isConnected() {
        return database != null && active;
    }

    // ----- what the dialogs call on the main window -----

    public void refreshView() {
        splitPane.revalidate();
        repaint();
    }

    public void refreshView(int kind) throws SetupException {
        if (treeView != null) {
            treeView.refresh(kind);
        }
        refreshView();
    }

    // ----- what the tree calls back -----

    /** Shows the selected node's record: its icon and caption, and the panel that fits its kind. */
    public void nodeSelected(NodeInfo nodeInfo, TreeSelectionEvent event) {
        iconLabel.setIcon(nodeInfo.getIcon());
        captionLabel.setText(nodeInfo.getName());
        captionLabel.setToolTipText(nodeInfo.getToolTip());
        if (panels != null) {
            showPanel(panelFor(nodeInfo));
        }
    }

    /** The factory never hands its panels their data source: they read from the database. */
    private void bindPanels() {
        for (int i = PanelFactory.SECTION_0; i < PanelFactory.SECTION_3; i++) {
            panels.getPanel(i).setOwner(database);
        }
        for (int i = PanelFactory.MODULE_1; i < PanelFactory.MODULE_7; i++) {
            panels.getModule(i).bindModel(database);
        }
    }

    /** The section or module for a node: accounts show their events, profiles and groups their list, items
     * their category, files their account, the other records their data, folders their records, the root the report. */
    JComponent panelFor(NodeInfo node) {
        Object record = node.getObject();
        String key = record instanceof ProxyRecord ? ((ProxyRecord) record).getId()
                : record instanceof DebugFlags ? String.valueOf(((DebugFlags) record).recordId) : node.getName();
        switch (node.getType()) {
            case 16:
                return panels.applyString(PanelFactory.MODULE_4, key);
            case 14:
            case 5:
                return panels.applyInt(PanelFactory.SECTION_1, number(key));
            case 2:
                return panels.applyString(PanelFactory.MODULE_1, key);
            case 7:
                return panels.applyString(PanelFactory.MODULE_3, key);
            case 9:
                return panels.applyModuleObject(PanelFactory.MODULE_2, recordRows(key, node));
            case 11:
            case 18:
                return panels.applyModuleObject(PanelFactory.MODULE_5, recordRows(key, node));
            case 20:
                return panels.applyObject(PanelFactory.SECTION_2, recordRows(key, node));
            case 12:
                return panels.applyString(PanelFactory.MODULE_6, "");
            default:
                return panels.applyObject(PanelFactory.SECTION_0, childRows(node));
        }
    }

    private static int number(String key) {
        try {
            return Integer.parseInt(key.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Vector recordRows(String key, NodeInfo node) {
        Vector rows = new Vector();
        rows.add(new Vector(java.util.Arrays.asList(key, node.getName())));
        return rows;
    }

    /** The names of the records under the selected folder. */
    private Vector childRows(NodeInfo folder) {
        Vector rows = new Vector();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeView.getLastSelectedPathComponent();
        for (int i = 0; node != null && i < node.getChildCount(); i++) {
            rows.add(((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject().toString());
        }
        return rows;
    }

    private void showPanel(JComponent panel) {
        borderedPanel.removeAll();
        if (panel != null) {
            borderedPanel.add(panel, BorderLayout.CENTER);
        }
        borderedPanel.revalidate();
        borderedPanel.repaint();
    }

    /** A double-clicked node opens its record's dialog: an account's or a profile's; others show as selected. */
    public void nodeActivated(NodeInfo nodeInfo, MouseEvent event) {
        Object record = nodeInfo.getObject();
        try {
            if (nodeInfo.getType() == 16) {
                new AccountDialog(this, database, true, String.valueOf(((DebugFlags) record).recordId), account)
                        .setVisible(true);
            } else if (nodeInfo.getType() == 14) {
                new ProfileDialog(this, database, true, nodeInfo.getName(), account).setVisible(true);
            } else {
                nodeSelected(nodeInfo, null);
            }
        } catch (DataException e) {
            showMessage(nodeInfo.getName(), e.getMessage());
        }
    }

    /** The popup of a tree node: add a record to its folder, remove its record. */
    public JPopupMenu createMenu(int menuType) {
        JPopupMenu menu = new JPopupMenu();
        menu.add(new JMenuItem(Messages.get(559))).addActionListener(e -> addTreeRecord(
                JOptionPane.showInputDialog(this, Messages.get(559))));
        menu.add(new JMenuItem(Messages.get(561))).addActionListener(e -> removeTreeRecord());
        return menu;
    }

    /** The tree node of the selected node's folder. */
    private NodeInfo selectedFolder() {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeView.getLastSelectedPathComponent();
        if (node != null && ((NodeInfo) node.getUserObject()).getObject() != null) {
            node = (DefaultMutableTreeNode) node.getParent();
        }
        return node == null ? null : (NodeInfo) node.getUserObject();
    }

    /** The tree's refresh kind of a folder's node type. */
    static int refreshKind(int folderType) {
        switch (folderType) {
            case 1: return TreeView.KIND_CONNECTION;
            case 6: return TreeView.KIND_PROJECT;
            case 4: return TreeView.KIND_GROUP;
            case 8: return TreeView.KIND_FOLDER;
            case 10: return TreeView.KIND_FILES;
            default:
                return folderType >= 21 && folderType <= 24 ? TreeView.KIND_TYPES
                        : folderType >= 25 && folderType <= 28 ? TreeView.KIND_MODULES : TreeView.KIND_CLASSES;
        }
    }

    void addTreeRecord(String name) {
        NodeInfo folder = selectedFolder();
        if (folder == null || name == null || name.trim().length() == 0) {
            return;
        }
        try {
            ProxyUtil.add(database, folder.getType(), name.trim());
            refreshView(refreshKind(folder.getType()));
            treeView.selectObject(storedRecord(folder.getType(), name.trim()), folder.getType() == 10);
        } catch (DataException e) {
            showMessage(Messages.get(559), e.getMessage());
        }
    }

    /** The record of that name that the tree shows in a folder of that type; null when none. */
    private Object storedRecord(int folderType, String name) {
        java.util.Enumeration nodes = treeView.rootNode.depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            Object parent = node.isRoot() ? null : ((DefaultMutableTreeNode) node.getParent()).getUserObject();
            if (parent instanceof NodeInfo && ((NodeInfo) parent).getType() == folderType
                    && name.equals(((NodeInfo) node.getUserObject()).getName())) {
                return ((NodeInfo) node.getUserObject()).getObject();
            }
        }
        return null;
    }

    void removeTreeRecord() {
        Object record = treeView.getSelectedObject();
        NodeInfo folder = selectedFolder();
        if (!(record instanceof ProxyRecord) || folder == null) {
            return;
        }
        try {
            ProxyUtil.remove(database, (ProxyRecord) record);
            refreshView(refreshKind(folder.getType()));
        } catch (DataException e) {
            showMessage(Messages.get(561), e.getMessage());
        }
    }

    public void showMessage(String title, String text) {
        JOptionPane.showMessageDialog(this, text, title, JOptionPane.ERROR_MESSAGE);
    }

    public void notifyChanged(int kind) {
        try {
            refreshView(kind);
        } catch (SetupException e) {
            showMessage("", e.getMessage());
        }
    }

    /** Shows the results (rows) in a table, their count as its message. */
    public void notifyResults(Vector results) {
        hintLabel.setText(String.valueOf(results == null ? 0 : results.size()));
        refreshView();
        Vector rows = new Vector();
        for (Object row : results == null ? new Vector() : results) {
            rows.add(row instanceof Vector ? new Vector((Vector) row) : new Vector(java.util.List.of(row)));
        }
        calypso.Network.Dialogs.TableDialog table = new calypso.Network.Dialogs.TableDialog(this, rows, new Vector());
        table.setMessage(hintLabel.getText());
        table.setVisible(true);
    }

    /** The host entries (this machine first, the chosen host second), as a copy. */
    public Vector getHostInfo() {
        return new calypso.Configuration.Preferences().getEntries();
    }

    public Vector getPendingRequests() {
        return getHostInfo();
    }

    public Vector getList() {
        return getHostInfo();
    }

    public Vector getActiveKeys() {
        return getHostInfo();
    }

    public boolean isReuseSession() {
        return false;
    }

    public void onUpgradeDialogClosed() {
        refreshView();
    }

    // ----- StateControl: the program's state shown in the window -----

    public void setLevel(int level) {
        this.level = level;
        refreshView();
    }

    public void setActive(boolean active) {
        statusLabel.setEnabled(active);
    }

    public void refresh() {
        refreshView();
    }

    public boolean isReady() {
        return isConnected();
    }

    public void fire() {
        refreshView();
    }

    public void post(int command) {
        post(command, false);
    }

    /** Runs a command of the window (45: refresh the view). */
    public void post(int command, boolean wait) {
        if (command == 45 || command == 2) {
            if (treeView != null) {
                treeView.rebuild();
            }
            refreshView();
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception e) {
                // keep the default look
            }
            new MainFrame().setVisible(true);
        });
    }
}
