package calypso;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import javax.swing.AbstractButton;
import calypso.Utilities.OptionRadioButton;
import calypso.tools.ldap.LdapSettingsDialog;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The tools as the main window's menu opens them. */
public class ToolsMenuTest {
    MainFrame frame;

    @After
    public void close() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        System.clearProperty("calypso.db.url");
    }

    /** Starts the program, clicks the menu entry and returns the window of the given class. */
    <T extends Window> T open(String db, Class<T> type) throws Exception {
        System.setProperty("calypso.db.url", TestDb.url(db));
        frame = MainFrameTest.start();
        return click(type, null);
    }

    /** Clicks the main window's menu entry of the class and returns the window it shows. */
    <T extends Window> T click(Class<T> type, Window other) throws Exception {
        SwingUtilities.invokeLater(() -> {
            for (int i = 0; i < frame.menuBar.getMenuCount(); i++) {
                JMenu menu = frame.menuBar.getMenu(i);
                for (int j = 0; j < menu.getItemCount(); j++) {
                    if (type.getSimpleName().equals(menu.getItem(j).getName())) {
                        menu.getItem(j).doClick();
                    }
                }
            }
        });
        return waitFor(type, other);
    }

    /** Waits for a shown window of the given class (modal ones open from invokeLater). */
    static <T extends Window> T waitFor(Class<T> type, Window other) throws Exception {
        for (int tries = 0; tries < 100; tries++) {
            SwingUtilities.invokeAndWait(() -> { });
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && w != other) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not opened: " + type);
    }

    static <T extends Component> T find(Container c, Class<T> type, int index) {
        int[] left = {index};
        return type.cast(find(c, type, left));
    }

    private static Component find(Container c, Class<?> type, int[] left) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && left[0]-- == 0) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void databaseToolRunsAndAppliesItsFormIntoTheStatusBar() throws Exception {
        Window tool = open("dbtool", calypso.tools.database.DatabaseFrame.class);
        SwingUtilities.invokeAndWait(() -> {
            find(tool, JTextField.class, 0).setText("CREATE TABLE T1 (A INT)");
            find(tool, AbstractButton.class, 3).doClick(); // Run
            assertTrue(frame.statusLabel.isEnabled());
            assertEquals("CREATE TABLE T1 (A INT)", frame.statusLabel.getText());
            find(tool, JTextField.class, 1).setText("T1");
            find(tool, JTextField.class, 2).setText("B");
            find(tool, AbstractButton.class, 4).doClick(); // OK: no column B, stays open
            assertFalse(frame.statusLabel.isEnabled());
            assertTrue(tool.isDisplayable());
            find(tool, JTextField.class, 2).setText("A");
            find(tool, AbstractButton.class, 4).doClick();
            assertTrue(frame.statusLabel.isEnabled());
            assertFalse(tool.isDisplayable());
        });
    }

    @Test
    public void emulationPanelOpensInItsSearchWindowAndTakesPicks() throws Exception {
        SearchPanel window = open("emulation", SearchPanel.class);
        SwingUtilities.invokeAndWait(() -> {
            JComboBox primary = find(window, JComboBox.class, 0);
            JComboBox secondary = find(window, JComboBox.class, 1);
            assertFalse(window.changed);
            secondary.addItem("s1");
            secondary.addItem("s2");
            secondary.setSelectedItem("s2");
            assertEquals("s2", window.emulationPanel.getSecondaryValue());
            primary.addItem("p1"); // the first choice is picked: the window takes it in
            assertTrue(window.changed);
            assertEquals("p1", window.emulationPanel.getPrimaryValue());
        });
    }

    @Test
    public void searchWindowSearchesMovesShowsAndKeepsItsChoiceOnClose() throws Exception {
        System.setProperty("calypso.db.url", TestDb.url("search"));
        frame = MainFrameTest.start();
        for (String name : new String[] {"alpha", "beta", "gamma", "delta"}) {
            frame.getDatabase().execute("INSERT INTO rec_entry (cat_key, entry_key, name) VALUES ('c', ?, ?)",
                    new Object[] {"k" + name, name});
        }
        SearchPanel window = click(SearchPanel.class, null);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(4, window.searchList.getModel().getSize()); // the empty search text finds all
            window.toggleBox.doClick(); // nothing chosen yet: the emulation settings stay shut
            assertFalse(window.toggleBox.isSelected() || window.emulationPanel.isEnabled());
            window.searchList.setSelectedIndex(1);
            button(window, "RunQueryListener").doClick();
            assertEquals("beta", window.searchTarget.getModel().getElementAt(0));
            assertEquals("beta", window.shown[1].get(0));
            window.sourceList.setSelectedIndex(0);
            button(window, "ApplyFilterListener").doClick();
            assertEquals("alpha", window.shown[1].get(0));
            window.toggleBox.doClick();
            assertTrue(window.emulationPanel.isEnabled());
            button(window, "CloseAction").doClick();
            assertFalse(window.isShowing());
        });
        SearchPanel again = click(SearchPanel.class, window);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("alpha", again.targetList.getModel().getElementAt(0));
            assertEquals(3, again.sourceList.getModel().getSize());
            assertEquals(3, again.searchList.getModel().getSize());
            again.inputField.setText("L"); // Enter searches: alpha and delta hold it
            again.inputField.postActionEvent();
            assertEquals(2, again.searchList.getModel().getSize());
            assertEquals("delta", again.searchList.getModel().getElementAt(1));
            again.inputField.setText("zz");
            again.inputField.postActionEvent();
            assertEquals(0, again.searchList.getModel().getSize());
        });
    }

    static JButton button(Container c, String name) {
        for (int i = 0; find(c, JButton.class, i) != null; i++) {
            if (name.equals(find(c, JButton.class, i).getName())) {
                return find(c, JButton.class, i);
            }
        }
        return null;
    }

    @Test
    public void directorySettingsAreEditedAndAWrongPortIsRefused() throws Exception {
        LdapSettingsDialog dialog = open("ldap", LdapSettingsDialog.class);
        JTabbedPane tabs = find(dialog, JTabbedPane.class, 0);
        SwingUtilities.invokeAndWait(() -> {
            find(dialog, JRadioButton.class, 0).doClick(); // directory off: its tabs are closed
            assertFalse(tabs.isEnabledAt(1));
            find(dialog, JRadioButton.class, 1).doClick(); // a directory type
            assertTrue(tabs.isEnabledAt(1) && tabs.isEnabledAt(2));
            JTextField primary = find(dialog, JTextField.class, 1); // port is 0
            assertFalse(find(dialog, JTextField.class, 3).isEnabled()); // secondary server
            primary.setText("127.0.0.1");
            assertTrue(find(dialog, JTextField.class, 3).isEnabled());
            find(dialog, JTextField.class, 0).setText("99999");
        });
        SwingUtilities.invokeLater(() -> find(dialog, JButton.class, 0).doClick()); // Apply
        JDialog error = waitFor(JDialog.class, dialog);
        assertNotNull(find(error, JOptionPane.class, 0));
        SwingUtilities.invokeAndWait(error::dispose);
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(dialog.isShowing());
            assertEquals(1, tabs.getSelectedIndex());
            find(dialog, JTextField.class, 0).setText("9x");
        });
        SwingUtilities.invokeLater(() -> find(dialog, JButton.class, 0).doClick()); // a port that is no number
        error = waitFor(JDialog.class, dialog);
        SwingUtilities.invokeAndWait(error::dispose);
        SwingUtilities.invokeAndWait(() -> find(dialog, JRadioButton.class, 0).doClick()); // directory off: nothing to check
        SwingUtilities.invokeLater(() -> find(dialog, JButton.class, 0).doClick()); // its statement is hidden, so the store is refused: that is shown
        error = waitFor(JDialog.class, dialog);
        SwingUtilities.invokeAndWait(error::dispose);
    }

    @Test
    public void mediaOptionsDialogOpensWithItsTwoOptionPanels() throws Exception {
        calypso.tools.multimedia.ProgressDialog dialog = open("mediadlg", calypso.tools.multimedia.ProgressDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            OptionRadioButton first = find(dialog, OptionRadioButton.class, 0);
            assertNotNull(find(dialog, OptionRadioButton.class, 5)); // three options in each panel
            assertEquals(OptionRadioButton.UNCHANGED, first.getState());
            first.doClick();
            assertEquals(OptionRadioButton.SELECTED, first.getState());
            find(dialog, JButton.class, 2).doClick(); // OK
            assertFalse(dialog.isShowing());
        });
    }
}
