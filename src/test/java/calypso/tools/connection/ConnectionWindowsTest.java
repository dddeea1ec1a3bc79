package calypso.tools.connection;

import static org.junit.Assert.*;

import calypso.MainFrame;
import calypso.ToolsTestSupport;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The four connection windows, opened from the main window's tools menu. */
public class ConnectionWindowsTest {
    MainFrame main;

    @After
    public void close() {
        ToolsTestSupport.close();
    }

    void seed(String db, String... names) throws Exception {
        main = ToolsTestSupport.start(db);
        for (String n : names) {
            main.getDatabase().execute("INSERT INTO connection_entry (conn_name) VALUES (?)", new Object[] {n});
        }
    }

    @Test
    public void hcStoresANewNameAndRefusesATakenOne() throws Exception {
        seed("hc", "alpha");
        HcWindow w = ToolsTestSupport.open(main, HcWindow.class);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, w.nameList.getModel().getSize());
        assertNotNull(ToolsTestSupport.modal(() -> {
            w.nameField.setText("ALPHA");
            w.okButton.doClick();
        }));
        assertTrue(w.isDisplayable());
        SwingUtilities.invokeAndWait(() -> {
            w.nameField.setText("beta");
            w.okButton.doClick();
        });
        assertFalse(w.isDisplayable());
        assertEquals("[[1, alpha], [2, beta]]", JcWindow.connections(main.getDatabase()).toString());
    }

    @Test
    public void icSearchesAndSortsByHeader() throws Exception {
        seed("ic", "beta", "alpha", "gamma");
        IcWindow w = ToolsTestSupport.open(main, IcWindow.class);
        SwingUtilities.invokeAndWait(() -> IcWindow.sortByColumn(w, 1));
        assertEquals("alpha", w.table.getValueAt(0, 1));
        SwingUtilities.invokeAndWait(() -> IcWindow.sortByColumn(w, 1));
        assertEquals("gamma", w.table.getValueAt(0, 1));
        SwingUtilities.invokeAndWait(() -> {
            w.searchField.setText("ta");
            w.searchField.postActionEvent();
        });
        assertEquals(1, w.table.getRowCount());
        assertEquals("beta", w.table.getValueAt(0, 1));
    }

    void popup(JcWindow w, int row, int column) {
        w.table.changeSelection(row, column, false, false);
        java.awt.Rectangle r = w.table.getCellRect(row, column, true);
        w.table.dispatchEvent(new MouseEvent(w.table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
                r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
    }

    @Test
    public void jcAssignsKeysWithConfirmationEditsAndStores() throws Exception {
        seed("jc", "one", "two");
        main.getDatabase().execute("INSERT INTO connection_key (key_name, conn_id) VALUES ('k1', 1)", new Object[0]);
        JcWindow w = ToolsTestSupport.open(main, JcWindow.class);
        assertEquals("k1", ((JLabel) w.table.getValueAt(0, 0)).getText());
        ToolsTestSupport.answer(() -> popup(w, 1, 0), null);
        assertTrue(w.changed);
        assertTrue(w.popup.isVisible());
        SwingUtilities.invokeAndWait(() -> w.assignItem.doClick());
        assertEquals("", ((JLabel) w.table.getValueAt(0, 0)).getText());
        assertEquals("k1", ((JLabel) w.table.getValueAt(1, 0)).getText());
        ToolsTestSupport.answer(() -> w.refreshButton.doClick(), "k2");
        assertEquals(2, w.table.getColumnCount());
        SwingUtilities.invokeAndWait(() -> w.table.changeSelection(0, 1, false, false));
        ToolsTestSupport.answer(() -> w.editButton.doClick(), "uno");
        assertEquals("uno", ((JLabel) w.rowTable.getValueAt(0, 0)).getText());
        assertTrue(w.startButton.isEnabled());
        SwingUtilities.invokeAndWait(() -> w.startButton.doClick());
        assertEquals("[[1, uno], [2, two]]", JcWindow.connections(main.getDatabase()).toString());
        assertEquals("[[k1, 2], [k2, 0]]", JcWindow.keys(main.getDatabase()).toString());
    }

    @Test
    public void jcRowModeTakesBackAHeldKeyAndUpdateDropsChanges() throws Exception {
        seed("jc2", "one");
        main.getDatabase().execute("INSERT INTO connection_key (key_name, conn_id) VALUES ('k1', 1)", new Object[0]);
        JcWindow w = ToolsTestSupport.open(main, JcWindow.class);
        SwingUtilities.invokeAndWait(() -> {
            w.rowModeBox.doClick();
            popup(w, 0, 0);
            w.assignItem.doClick();
        });
        assertEquals("k1", ((JLabel) w.rowTable.getValueAt(0, 0)).getText());
        assertFalse(w.hasEntry("k1"));
        SwingUtilities.invokeAndWait(() -> w.updateButton.doClick());
        assertTrue(w.hasEntry("k1"));
    }

    @Test
    public void kcRunsTheJobAndShowsResultsAndCompletion() throws Exception {
        main = ToolsTestSupport.start("kc");
        KcWindow w = ToolsTestSupport.open(main, KcWindow.class);
        assertFalse(w.runButton.isEnabled());
        try (ServerSocket host = new ServerSocket(0)) {
            SwingUtilities.invokeAndWait(() -> {
                w.startButton.doClick();
                w.valueField.setText("" + host.getLocalPort());
                w.runButton.doClick();
            });
            for (int n = 0; n < 100 && w.startButton.isEnabled() == false; n++) {
                Thread.sleep(50);
            }
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(w.startButton.isEnabled());
        int rows = w.table.getRowCount();
        assertEquals(rows + "/" + rows, w.statusLabel.getText());
        assertEquals("true", w.table.getValueAt(0, 1));
        assertFalse(w.busy);
    }
}
