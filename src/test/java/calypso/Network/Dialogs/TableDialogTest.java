package calypso.Network.Dialogs;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import org.junit.After;
import org.junit.Test;

import calypso.MainFrame;
import calypso.MainFrameTest;
import calypso.TestDb;

/** The main window's table: opened from the network menu, and showing results, sorted by a header click. */
public class TableDialogTest {
    static <T extends Window> T await(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void click(MainFrame frame, String menu, String item) {
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            JMenu jm = frame.getJMenuBar().getMenu(m);
            for (int i = 0; jm.getText().equals(menu) && i < jm.getItemCount(); i++) {
                JMenuItem ji = jm.getItem(i);
                if (ji.getText().equals(item)) {
                    SwingUtilities.invokeLater(ji::doClick);
                    return;
                }
            }
        }
        throw new AssertionError(menu + "/" + item);
    }

    @After
    public void close() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    @Test
    public void menuShowsTheHostEntries() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("table"));
        MainFrame frame = MainFrameTest.start();
        click(frame, "Account", "TableDialog");
        TableDialog table = await(TableDialog.class);
        assertEquals(frame.getHostInfo().size(), table.table.getRowCount());
        assertEquals("2", table.messageLabel.getText());
        SwingUtilities.invokeAndWait(table.closeButton::doClick);
        assertFalse(table.isShowing());
    }

    @Test
    public void resultsSortByHeaderClick() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("table"));
        MainFrame frame = MainFrameTest.start();
        Vector rows = new Vector();
        for (String name : new String[] {"b", "c", "a"}) {
            rows.add(new Vector(Arrays.asList(name, "x", "y")));
        }
        SwingUtilities.invokeLater(() -> frame.notifyResults(rows));
        TableDialog table = await(TableDialog.class);
        assertEquals("3", table.messageLabel.getText());
        JTableHeader header = table.table.getTableHeader();
        SwingUtilities.invokeAndWait(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
                0, 0, 5, 5, 1, false)));
        assertEquals("c", table.table.getValueAt(0, 0));
        assertEquals("a", table.table.getValueAt(2, 0));
    }
}
