package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import calypso.Network.Account;

/**
 * The main window: a tool bar and menu, the tree area on the left and the panel host on the
 * right, and the status bar that shows the database's state.
 */
public class MainFrame extends JFrame implements StateControl {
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
        refreshView();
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

    public void notifyResults(Vector results) {
        hintLabel.setText(String.valueOf(results == null ? 0 : results.size()));
        refreshView();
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
