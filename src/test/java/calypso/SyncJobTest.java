package calypso;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import calypso.Network.Protocol.EntryListRequest;
import calypso.Network.Protocol.SyncCoordinator;
import calypso.Network.Sockets.SocketClient;
import hostserver.HostServer;

/** Synchronise a profile with its host from the main window's menu, against the stand-in host. */
public class SyncJobTest {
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

    private static DefaultListModel runFromMenu(MainFrame frame) throws Exception {
        for (MenuElement menu : frame.menuBar.getSubElements()) {
            for (MenuElement item : menu.getSubElements()[0].getSubElements()) {
                if (SyncCoordinator.class.getSimpleName().equals(((JMenuItem) item).getName())) {
                    SwingUtilities.invokeAndWait(((JMenuItem) item)::doClick);
                }
            }
        }
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible()) {
                JList list = (JList) ((JScrollPane) ((JDialog) w).getContentPane().getComponent(0)).getViewport().getView();
                DefaultListModel lines = (DefaultListModel) list.getModel();
                while (!lines.contains("5")) {
                    Thread.sleep(100);
                }
                w.dispose();
                return lines;
            }
        }
        throw new AssertionError("no sync window");
    }

    @Test(timeout = 60000)
    public void profileGroupsGoToTheHostAndComeBack() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("sync"));
        server = new HostServer().start();
        MainFrame frame = MainFrameTest.start();
        Database db = frame.getDatabase();
        db.execute("INSERT INTO sync_profile (id, name, host) VALUES (5, 'p5', '')", new Object[0]);
        db.execute("INSERT INTO record_group (id, name, description, kind) VALUES (1, 'g1', 'one', 2), (2, 'g2', 'two', 3)",
                new Object[0]);
        db.execute("INSERT INTO record_group_member VALUES (1, 'a', 1), (1, 'b', 2), (2, 'c', 1)", new Object[0]);

        DefaultListModel lines = runFromMenu(frame);
        assertTrue(lines.contains("4 p5 "));
        Vector remote = new EntryListRequest(new SocketClient().send(0, new EntryListRequest(5).toBytes(), 5000, "", 9734))
                .getEntries();
        assertEquals("[[g1, 2, one], [g2, 3, two]]", remote.toString());

        runFromMenu(frame);
        Vector cols = new Vector();
        cols.add("name");
        cols.add("members");
        assertEquals("[[g1, a,b], [g2, c]]",
                db.queryRowsWithParams("SELECT name, members FROM sync_entry WHERE profile_id = ? ORDER BY name",
                        new Object[] {"5"}, cols).toString());
    }

    @Test(timeout = 30000)
    public void withNoHostTheTaskEndsOnItsFailurePath() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("sync-none"));
        MainFrame frame = MainFrameTest.start();
        frame.getDatabase().execute("INSERT INTO sync_profile (id, name, host) VALUES (5, 'p5', '')", new Object[0]);
        DefaultListModel lines = runFromMenu(frame);
        assertTrue(lines.contains("17 5 "));
        assertTrue(frame.isConnected());
    }
}
