package calypso;

import static calypso.ListEditorsTest.click;
import static calypso.ListEditorsTest.open;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

import calypso.Network.Dialogs.ButtonTarget;

/** The small owner windows opened from the main window's menu. */
public class OwnersTest {
    @After
    public void close() {
        new MainFrameTest().close();
    }

    private static MainFrame start(String name) throws Exception {
        System.setProperty("calypso.db.url", TestDb.url(name));
        return MainFrameTest.start();
    }

    private static void runAndWait(MainWindow w) throws Exception {
        w.table.setRowSelectionInterval(0, 0);
        click(w, CommandListener.class.getSimpleName());
        for (int i = 0; i < 200 && !w.sendButton.isEnabled(); i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    @Test
    public void mainWindowPaintsTheHostItCannotReachRed() throws Exception {
        MainWindow w = open(start("hosts"), MainWindow.class);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(w.sendButton.isEnabled());
        w.rows.set(0, ListEditorsTest.v("1", "-", "", ""));
        runAndWait(w);
        assertEquals(ListEditorsTest.v("0"), w.highlightedRows);
        assertEquals(java.awt.Color.RED, w.table.prepareRenderer(w.table.getCellRenderer(0, 1), 0, 1).getForeground());
    }

    @Test
    public void activationClearsTheMarkAndEscapeCloses() throws Exception {
        ActivationWindow w = open(start("activation"), ActivationWindow.class);
        ActivationWindow.setHighlighted(w, true);
        SwingUtilities.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_ACTIVATED)));
        assertNull(w.getRootPane().getBorder());
        SwingUtilities.invokeAndWait(() -> w.field.dispatchEvent(new KeyEvent(w.field, KeyEvent.KEY_PRESSED,
                0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertFalse(w.isVisible());
    }

    @Test
    public void ownerPanelSetsResetsAndAppliesItsFlag() throws Exception {
        OwnerPanel p = open(start("flag"), OwnerPanel.class);
        click(p, FlagSetListener.class.getSimpleName());
        assertFalse(p.buttons.getComponent(0).isEnabled());
        click(p, ExecuteActionListener.class.getSimpleName());
        assertTrue(p.applied);
        assertFalse(p.isVisible());
        click(p, FlagResetListener.class.getSimpleName());
        assertTrue(p.buttons.getComponent(0).isEnabled() && !p.state);
    }

    @Test
    public void componentHostTakesOverTheTypedTextOnClose() throws Exception {
        ComponentHost h = open(start("host"), ComponentHost.class);
        h.focusTarget.setText("x");
        click(h, HideAndApplyAction.class.getSimpleName());
        assertEquals("x", h.value);
        assertFalse(h.isVisible());
    }

    @Test
    public void dialogControllerOpensItsEntryList() throws Exception {
        DialogController c = open(start("controller"), DialogController.class);
        SwingUtilities.invokeAndWait(((JButton) ((java.awt.Container) c.getContentPane().getComponent(0))
                .getComponent(0))::doClick);
        for (int i = 0; i < 100 && !((Window) c.currentView).isVisible(); i++) {
            Thread.sleep(50);
        }
        assertTrue(((ButtonTarget) c.currentView).isVisible());
        SwingUtilities.invokeLater(((Window) c.currentView)::dispose);
    }
}
