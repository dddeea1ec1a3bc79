package calypso;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Opens a tool window from the running program's tools menu; closes the modal dialogs a step shows. */
public class ToolsTestSupport {
    public static MainFrame start(String db) throws Exception {
        System.setProperty("calypso.db.url", TestDb.url(db));
        return MainFrameTest.start();
    }

    public static <T extends Window> T open(MainFrame frame, Class<T> type) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int m = 0; m < frame.menuBar.getMenuCount(); m++) {
                JMenu menu = frame.menuBar.getMenu(m);
                for (int i = 0; i < menu.getItemCount(); i++) {
                    JMenuItem item = menu.getItem(i);
                    if (item != null && type.getSimpleName().equals(item.getName())) {
                        item.doClick();
                    }
                }
            }
        });
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isVisible()) {
                return type.cast(w);
            }
        }
        throw new AssertionError("not opened: " + type.getSimpleName());
    }

    /** Runs the step on the event thread and returns the modal dialog it shows, closed again (null if none). */
    public static JDialog modal(Runnable step) throws Exception {
        SwingUtilities.invokeLater(step);
        for (int n = 0; n < 100; n++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()) {
                    SwingUtilities.invokeAndWait(() -> w.setVisible(false));
                    SwingUtilities.invokeAndWait(() -> { });
                    return (JDialog) w;
                }
            }
        }
        SwingUtilities.invokeAndWait(() -> { });
        return null;
    }

    /** Runs the step and answers the option pane it shows (an input text, or null for a plain yes). */
    public static void answer(Runnable step, String input) throws Exception {
        SwingUtilities.invokeLater(step);
        for (int n = 0; n < 100; n++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(() -> {
                        if (input != null) {
                            pane.setInputValue(input);
                        }
                        pane.setValue(input != null ? JOptionPane.OK_OPTION : JOptionPane.YES_OPTION);
                    });
                    SwingUtilities.invokeAndWait(() -> { });
                    return;
                }
            }
        }
        throw new AssertionError("no question asked");
    }

    public static void close() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        System.clearProperty("calypso.db.url");
    }
}
