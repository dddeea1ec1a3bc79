package calypso;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.Window;
import java.io.File;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import calypso.LogEvents.EventBuilder;
import calypso.LogEvents.Events.EventSender;

/** Events written where the code logs them are listed, sorted and filtered by the event views. */
public class EventsViewTest {
    private static int run;
    private MainFrame frame;

    @Before
    public void start() throws Exception {
        File home = new File("target/eventshome");
        new File(home, "calypso-events.log").delete();
        System.setProperty("user.home", home.getAbsolutePath());
        System.setProperty("calypso.db.url", TestDb.url("events" + run++));
        frame = MainFrameTest.start();
        new EventSender(new EventBuilder().build("alice", "bob", 10)).send(true);
        new EventSender(new EventBuilder().profileChange("carol", "dave", 9)).send(true);
        Settings.setFlagGWithLog(true, "hello");
    }

    @After
    public void close() {
        new MainFrameTest().close();
    }

    /** Opens a view from the main window's menu and gives its table. */
    private JTable open(String entry) throws Exception {
        JTable[] table = new JTable[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Component menu : frame.getJMenuBar().getComponents()) {
                for (Component c : ((JMenu) menu).getMenuComponents()) {
                    if (entry.equals(c.getName())) {
                        ((JMenuItem) c).doClick();
                    }
                }
            }
            for (Window w : frame.getOwnedWindows()) {
                if (w.isVisible()) {
                    table[0] = (JTable) ((JScrollPane) ((javax.swing.JDialog) w).getContentPane().getComponent(1)).getViewport().getView();
                }
            }
        });
        return table[0];
    }

    @Test
    public void ownerChangesAndLogMessagesAreListed() throws Exception {
        JTable table = open("ReportTable 2");
        assertEquals(3, table.getRowCount());
        assertEquals(7, table.getColumnCount());
        assertEquals("alice", table.getValueAt(0, 3));
        assertEquals("bob", table.getValueAt(0, 4));
        assertEquals("hello", table.getValueAt(2, 1));
    }

    /** A header click sorts numbers as numbers; a second click reverses. */
    @Test
    public void headerClickSortsByColumn() throws Exception {
        JTable table = open("ReportTable 6");
        Rectangle cell = table.getTableHeader().getHeaderRect(2);
        for (int click = 0; click < 2; click++) {
            table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
                    0, 0, cell.x + 2, 2, 1, false));
            assertEquals(click == 0 ? "9" : "87", table.getValueAt(0, 2));
            assertEquals("10", table.getValueAt(1, 2));
        }
    }

    @Test
    public void filteredViewsKeepTheMatchingEvents() throws Exception {
        BaseList model = (BaseList) open("ModelSwitchingList 2").getModel();
        assertEquals(3, model.getRowCount());
        model.loadFiltered("dav%", "", "");
        assertEquals(1, model.getRowCount());
        assertEquals("carol", model.getValueAt(0, 3));
        model.loadFiltered("", "2999-01-01", "");
        assertEquals(0, model.getRowCount());
    }
}
