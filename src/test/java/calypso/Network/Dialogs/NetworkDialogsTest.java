package calypso.Network.Dialogs;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import calypso.MainFrame;
import calypso.MainFrameTest;
import calypso.TestDb;
import calypso.Configuration.Preferences;
import calypso.Network.ProgressListener;
import calypso.Network.Protocol.LoginRequest;
import calypso.Network.Sockets.SocketClient;
import hostserver.HostServer;

/** The network windows, each opened from the main window's menu. */
public class NetworkDialogsTest {
    MainFrame frame;

    @Before
    public void open() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("network"));
        frame = MainFrameTest.start();
    }

    @After
    public void close() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /** Waits for a message box and presses its first button. */
    static void answer() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    AbstractButton b = find((Container) w, AbstractButton.class);
                    SwingUtilities.invokeAndWait(b::doClick);
                    SwingUtilities.invokeAndWait(() -> { });
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message");
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T inner = child instanceof Container ? find((Container) child, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Submits an address and alias and waits until the dialog has handled the host's answer. */
    static void submit(AccountDialog2 d, String address, boolean linked) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            d.userField.setText(address);
            d.aliasField.setText("");
            d.existingCheckBox.setSelected(linked);
            d.submitButton.doClick();
        });
        for (int i = 0; i < 50 && !d.submitButton.isEnabled(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void addAccountChecksTheAddressAndAsksTheHost() throws Exception {
        TableDialogTest.click(frame, "Account", "AccountDialog2");
        AccountDialog2 d = TableDialogTest.await(AccountDialog2.class);
        d.userField.setText("10.0.0");
        SwingUtilities.invokeLater(d.submitButton::doClick);
        answer();
        assertEquals("10.0.0", d.userField.getSelectedText());
        submit(d, "127.0.0.1", false); // no host answers: the dialog's own failure message
        answer();
        assertEquals("127.0.0.1", d.aliasField.getText());
        HostServer host = new HostServer().start();
        try {
            submit(d, "127.0.0.1", false);
            assertEquals("", d.userField.getText());
            SwingUtilities.invokeAndWait(() -> { // the accounts' query is hidden: an existing one made here
                d.accounts = new Vector(Arrays.asList(new Vector(Arrays.asList("1", "x"))));
                d.accountCombo.addItem("x");
            });
            submit(d, "127.0.0.1", true); // an empty host's table (no rows) links too
            assertEquals("", d.userField.getText());
            new SocketClient().send(0, new LoginRequest(5).toBytes(), 2000, "127.0.0.1", HostServer.PORT);
            submit(d, "127.0.0.1", true);
            assertEquals("", d.userField.getText());
            assertFalse(d.existingCheckBox.isSelected());
            submit(d, "127.0.0.1", false); // the host serves an account already: refused
            answer();
            assertEquals("127.0.0.1", d.userField.getText());
        } finally {
            host.close();
        }
    }

    /** Runs the process window of that menu entry over sources of those names (every one, or from the chosen on,
     * which it asks to confirm); its results window. */
    TableDialog process(String entry, boolean every, String... names) throws Exception {
        TableDialogTest.click(frame, "Account", entry);
        ProcessDialog p = TableDialogTest.await(ProcessDialog.class);
        SwingUtilities.invokeAndWait(() -> { // the account rows' query is hidden: sources made here
            for (String name : names) {
                p.sources.add(new Vector(Arrays.asList("1", "", name, "")));
                p.sourceComboBox.addItem(name);
            }
            p.sourceComboBox.setSelectedIndex(1);
            p.selectedRadio.setSelected(every);
            p.startButton.setEnabled(true);
        });
        SwingUtilities.invokeLater(p.startButton::doClick);
        if (!every) {
            answer();
            answer();
        }
        TableDialog results = TableDialogTest.await(TableDialog.class);
        SwingUtilities.invokeAndWait(results.closeButton::doClick);
        SwingUtilities.invokeAndWait(() -> p.setVisible(false));
        return results;
    }

    @Test
    public void processRunsOverTheSourcesAndQueryListsThem() throws Exception {
        assertEquals(3, process("ProcessDialog 3", false, "a", "b", "c").table.getRowCount());
        TableDialog later = process("ProcessDialog 22", true, "a", "b", "c", "d", "e"); // only the new ones
        assertEquals(2, later.table.getRowCount());
        assertEquals("d", later.table.getValueAt(0, 2));
        TableDialogTest.click(frame, "Account", "ProgressDialog 1");
        ProgressDialog q = TableDialogTest.await(ProgressDialog.class);
        SwingUtilities.invokeAndWait(q.stopButton::doClick);
        for (int i = 0; i < 50 && q.resultList.getModel().getSize() < 5; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        assertEquals(5, q.resultList.getModel().getSize());
        assertEquals("a", q.resultList.getModel().getElementAt(0));
        assertEquals("e", q.resultList.getModel().getElementAt(4));
    }

    @Test
    public void recordModesOpenAndApply() throws Exception {
        for (int mode = 0; mode < 3; mode++) {
            TableDialogTest.click(frame, "Account", "RecordDialog " + mode);
            RecordDialog r = TableDialogTest.await(RecordDialog.class);
            assertEquals(mode == 2, r.extraButton.isVisible());
            SwingUtilities.invokeAndWait(r.applyButton::doClick);
            assertFalse(r.applyButton.isEnabled()); // nothing listed: nothing left to apply
            SwingUtilities.invokeAndWait(() -> r.setVisible(false));
        }
    }

    @Test
    public void identityChecksTheCodeAndIsKept() throws Exception {
        Vector before = (Vector) new Preferences().getEntries().get(0);
        try {
            TableDialogTest.click(frame, "Account", "NetworkConfigDialog");
            if (calypso.Network.MachineId.isConfigured()) {
                answer();
            }
            NetworkConfigDialog n = TableDialogTest.await(NetworkConfigDialog.class);
            n.codeField.setText("AB");
            SwingUtilities.invokeLater(n.okButton::doClick);
            answer();
            assertTrue(n.isShowing());
            n.codeField.setText("ABC123");
            SwingUtilities.invokeAndWait(n.okButton::doClick);
            assertFalse(n.isShowing());
            Vector entry = (Vector) frame.getHostInfo().get(0);
            assertEquals("ABC123", entry.get(2));
            assertEquals(String.join(".", n.octet1Field.getText(), n.octet2Field.getText(),
                    n.octet3Field.getText(), n.octet4Field.getText()), entry.get(1));
        } finally {
            new Preferences().setEntry(0, (String) before.get(1), (String) before.get(2), (String) before.get(3));
        }
    }
}
