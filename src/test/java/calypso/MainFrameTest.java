package calypso;

import static org.junit.Assert.*;

import java.awt.Frame;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The start: main builds the main window and shows the database's state in its status bar. */
public class MainFrameTest {
    public static MainFrame start() throws Exception {
        MainFrame.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> { });
        for (Frame f : Frame.getFrames()) {
            if (f instanceof MainFrame && f.isVisible()) {
                return (MainFrame) f;
            }
        }
        throw new AssertionError("no main window");
    }

    @After
    public void close() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
        System.clearProperty("calypso.db.url");
    }

    @Test
    public void startConnectsTheDatabase() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("start"));
        MainFrame frame = start();
        assertTrue(frame.isConnected());
        assertTrue(frame.statusLabel.isEnabled());
        assertNotNull(frame.splitPane.getLeftComponent());
        assertTrue(frame.isReady());
    }

    @Test
    public void startShowsAFailedDatabase() throws Exception {
        System.setProperty("calypso.db.url", "jdbc:h2:file:/proc/no-such-place/db;IFEXISTS=TRUE");
        MainFrame frame = start();
        assertFalse(frame.isConnected());
        assertFalse(frame.statusLabel.isEnabled());
        assertTrue(frame.statusLabel.getText().length() > 0);
    }
}
