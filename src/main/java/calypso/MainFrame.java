package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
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
    calypso.Network.Account account = new calypso.Network.Account();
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
        addNetworkMenu();
        setJMenuBar(menuBar);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(new Dimension(900, 600));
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

    /** The network windows, each opened for this window, its database and its account. */
    private void addNetworkMenu() {
        JMenu menu = new JMenu(Account.class.getSimpleName());
        addMenuItem(menu, calypso.Network.Dialogs.TableDialog.class.getSimpleName(), () -> notifyResults(getHostInfo()));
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

    /** Shows the results (rows) in a table, their count as its message. */
    public void notifyResults(Vector results) {
        hintLabel.setText(String.valueOf(results == null ? 0 : results.size()));
        refreshView();
        Vector rows = new Vector();
        for (Object row : results == null ? new Vector() : results) {
            rows.add(row instanceof Vector ? row : new Vector(java.util.List.of(row)));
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
