package calypso.Network.Dialogs;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import calypso.Database;
import calypso.MainFrame;
import calypso.MainFrameTest;
import calypso.TestDb;
import calypso.Utilities.Utils;
import calypso.Network.Protocol.FileRequest;
import calypso.Network.Sockets.SocketClient;
import hostserver.HostServer;

/** Software upgrades from the main window's menu, against the stand-in host. */
public class UpgradeJobTest {
    private HostServer server;

    @After
    public void close() throws Exception {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        System.clearProperty("calypso.db.url");
        if (server != null) {
            server.close();
        }
    }

    /** Opens the upgrade window from the menu, on a version (code) with two entries whose hosts are this machine. */
    static UpgradeDialog open(String name, int code) throws Exception {
        System.setProperty("calypso.db.url", TestDb.url(name));
        MainFrame frame = MainFrameTest.start();
        Database db = frame.getDatabase();
        db.execute("INSERT INTO file_version VALUES (?, 'v')", new Object[] {code});
        db.execute("INSERT INTO version_entry VALUES (?, ''), (?, '')", new Object[] {(code << 16) + 1, (code << 16) + 2});
        for (MenuElement menu : frame.getJMenuBar().getSubElements()) {
            for (MenuElement item : menu.getSubElements()[0].getSubElements()) {
                if (UpgradeDialog.class.getSimpleName().equals(((JMenuItem) item).getName())) {
                    SwingUtilities.invokeAndWait(((JMenuItem) item)::doClick);
                }
            }
        }
        for (Window w : Window.getWindows()) {
            if (w instanceof UpgradeDialog && w.isVisible()) {
                UpgradeDialog dialog = (UpgradeDialog) w;
                SwingUtilities.invokeAndWait(() -> {
                    dialog.platformCombo.setSelectedIndex(1);
                    dialog.fileList.setSelectionInterval(0, 1);
                });
                return dialog;
            }
        }
        throw new AssertionError("no upgrade window");
    }

    static File pack(String content) throws Exception {
        File dir = Files.createTempDirectory("pkg").toFile();
        File file = new File(dir, "p1");
        Files.writeString(file.toPath(), content);
        return file;
    }

    static void start(UpgradeDialog dialog, File file) throws Exception {
        SwingUtilities.invokeLater(() -> {
            dialog.directoryField.setText(file.getPath());
            dialog.startButton.doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Closes the message the window shows, and tells whether there was one. */
    static boolean refused() throws Exception {
        Thread.sleep(300);
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                SwingUtilities.invokeAndWait(w::dispose);
                return true;
            }
        }
        return false;
    }

    static void awaitEnd(UpgradeDialog dialog) throws Exception {
        Thread.sleep(500);
        while (!dialog.startButton.isEnabled()) {
            Thread.sleep(200);
        }
    }

    /** What the host holds under that id and name. */
    static String held(long id, String name) throws Exception {
        FileRequest part = new FileRequest(new SocketClient().send(0,
                new FileRequest(FileRequest.FETCH, id, 0, name, 0).toBytes(), 5000, "", 9734));
        return part.hasError() ? null : new String(part.getBytes());
    }

    @Test(timeout = 240000)
    public void upgradeGoesToBothHostsWithLogAndResult() throws Exception {
        UpgradeDialog dialog = open("upgrade", 1);
        start(dialog, new File(pack("x").getParentFile(), "none"));
        assertTrue(refused());
        assertTrue(dialog.startButton.isEnabled());

        // a run whose hosts do not answer yet, stopped by the window's stop notice for a host ('^' and its key)
        dialog.replaceRadio.setSelected(true);
        start(dialog, pack("old build"));
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> dialog.onItems(new java.util.Vector(java.util.List.of("^65537"))));
        awaitEnd(dialog);
        assertTrue(dialog.startButton.isEnabled());
        server = new HostServer().start(); // the next run in this program run goes through
        SwingUtilities.invokeAndWait(() -> dialog.fileList.setSelectionInterval(0, 1));

        Preferences installed = Preferences.userNodeForPackage(Utils.class);
        installed.remove("65537");
        installed.remove("65538");
        dialog.replaceRadio.setSelected(true);
        start(dialog, pack("new build"));
        awaitEnd(dialog);
        assertEquals("new build", held(65537, "p1"));
        assertEquals("new build", held(65538, "p1"));
        String log = UpgradeDialog.getPendingRequest(dialog).textArea.getText();
        assertTrue(log, log.contains("[65537]") && log.contains("[65538]"));
        assertNotNull(installed.get("65537", null));
        assertNotNull(installed.get("65538", null));
        assertFalse(dialog.stopButton.isEnabled());
    }

    @Test(timeout = 60000)
    public void filesGoToEachHostAndCancelStopsTheNext() throws Exception {
        server = new HostServer().start();
        UpgradeDialog dialog = open("download", 5);
        dialog.replaceRadio.setSelected(true);
        start(dialog, pack("files"));
        awaitEnd(dialog);
        assertEquals("files", held(327681, "p1"));
        assertEquals("files", held(327682, "p1"));

        dialog.backupRadio.setSelected(true);
        start(dialog, pack(new String(new char[8000000]).replace('\0', 'y')));
        SwingUtilities.invokeAndWait(dialog.stopButton::doClick);
        awaitEnd(dialog);
        assertEquals("files", held(327682, "p1"));
    }

    @Test(timeout = 120000)
    public void partsGoToEachDevice() throws Exception {
        server = new HostServer().start();
        UpgradeDialog dialog = open("parts", 8);
        dialog.replaceRadio.setSelected(true);
        start(dialog, pack("parts"));
        awaitEnd(dialog);
        String log = UpgradeDialog.getPendingRequest(dialog).textArea.getText();
        assertTrue(log, log.contains("[524289]") && log.contains("[524290]"));
        assertFalse(dialog.stopButton.isEnabled());
    }
}
