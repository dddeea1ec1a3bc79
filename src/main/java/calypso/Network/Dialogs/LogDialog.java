/*
 * A frame that shows a read-only, scrolling text log with a single OK button. Callers feed it
 * lines through append2, which keeps the view scrolled to the newest line, and wipe it with clear.
 * Its labels come from a resource bundle whose keys and name sit in a static string table built
 * once, when the class loads. close hides the frame and, if it was opened from an UpgradeDialog,
 * sets that dialog modal again. Layout is built once in initialize, which each constructor runs
 * first.
 */
package calypso.Network.Dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class LogDialog extends JFrame {
    /**
     * Shared by all instances and loaded once in the static block; the title and button text are
     * read from it in initialize.
     */
    static ResourceBundle bundle;
    JPanel mainPanel = new JPanel();
    JPanel textPanel = new JPanel();
    TitledBorder etchedTitle;
    JScrollPane scrollPane = new JScrollPane();
    JPanel buttonPanel = new JPanel();
    FlowLayout flowLayout = new FlowLayout();
    JButton okButton = new JButton();
    JTextArea textArea = new JTextArea();
    Border outerBorder;
    TitledBorder textPanelBorder;
    private boolean modal = false;
    /**
     * Set only by the UpgradeDialog constructor; close checks it for null, so frames opened from a
     * JFrame skip that step.
     */
    private UpgradeDialog parentDialog;
    BorderLayout textLayout = new BorderLayout();
    BorderLayout panelLayout = new BorderLayout();
    private static String[] strings;

    static {
        // Runs at class load, before any constructor or main, so initialize and main can index the
        // table directly.
        String[] xorStrings = new String[7];
        xorStrings[0] = xorDecode(toXorChars(""));
        xorStrings[1] = xorDecode(toXorChars(""));
        xorStrings[2] = xorDecode(toXorChars(""));
        xorStrings[3] = xorDecode(toXorChars(""));
        xorStrings[4] = xorDecode(toXorChars(""));
        xorStrings[5] = xorDecode(toXorChars(""));
        xorStrings[6] = xorDecode(toXorChars(""));
        strings = xorStrings;
        // getBundle throws MissingResourceException when the bundle can't be found; thrown here,
        // it fails class initialization and no LogDialog can be created.
        bundle = ResourceBundle.getBundle(xorDecode(toXorChars("")));
    }

    /**
     * A failure in initialize or in reading the parent icon is caught and printed, so construction
     * still returns a frame, possibly without its layout or icon.
     */
    public LogDialog(JFrame parent) {
        try {
            initialize();
            setIconImage(parent.getIconImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the icon from the upgrade dialog's parent, cast to JFrame; if that cast fails, the
     * exception skips the next line and parentDialog stays null.
     */
    public LogDialog(UpgradeDialog parent) {
        try {
            initialize();
            setIconImage(((JFrame)parent.getParent()).getIconImage());
            this.parentDialog = parent;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Standalone entry point that opens the log frame under a blank parent JFrame.
     */
    public static void main(String[] args) {
        try {
            // A look-and-feel failure is ignored, and the default look is kept.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        JFrame jFrame = new JFrame();
        // createImage(String) loads the icon from a file path taken from the string table.
        jFrame.setIconImage(Toolkit.getDefaultToolkit().createImage(strings[6]));
        LogDialog dlg = new LogDialog(jFrame);
        dlg.setVisible(true);
    }

    /**
     * Builds the frame's components and then packs it; the order matters because pack sizes the
     * frame from the components added above it.
     */
    private void initialize() throws Exception {
        this.outerBorder = BorderFactory.createCompoundBorder(this.etchedTitle, BorderFactory.createEmptyBorder(6, 6, 6, 6));
        this.textPanelBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), strings[2]);
        // getString throws MissingResourceException for a missing key; the constructor catches it,
        // so the frame is left partly built.
        setTitle(bundle.getString(strings[4]));
        this.etchedTitle = new TitledBorder(new EtchedBorder(0, Color.white, new Color(148, 145, 140)), strings[0]);
        this.mainPanel.setLayout(this.panelLayout);
        this.textPanel.setLayout(this.textLayout);
        this.buttonPanel.setLayout(this.flowLayout);
        // Alignment 2 is FlowLayout.RIGHT, which puts the OK button at the right edge.
        this.flowLayout.setAlignment(2);
        this.okButton.setText(bundle.getString(strings[3]));
        this.okButton.addActionListener(new OkActionListener(this));
        this.textArea.setText("");
        this.textArea.setMargin(new Insets(0, 5, 2, 2));
        // Read-only, so the log changes only through append2 and clear.
        this.textArea.setEditable(false);
        this.textPanel.setBorder(this.textPanelBorder);
        this.scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        // This preferred size, 400 by 250, is what pack uses to size the text area region.
        this.scrollPane.setPreferredSize(new Dimension(400, 250));
        getContentPane().add(this.mainPanel, BorderLayout.CENTER);
        this.mainPanel.add(this.textPanel, BorderLayout.CENTER);
        this.textPanel.add(this.scrollPane, BorderLayout.CENTER);
        this.mainPanel.add(this.buttonPanel, BorderLayout.SOUTH);
        this.buttonPanel.add(this.okButton, null);
        // The text area goes into the viewport so it scrolls inside the lowered bevel border.
        this.scrollPane.getViewport().add(this.textArea, null);
        addWindowHandlers();
        pack();
    }

    /**
     * Adds the text plus a newline, so each call ends on its own line; a call with "abc" then "d"
     * shows two lines.
     */
    public void append2(String s) {
        this.textArea.append(new StringBuffer().append(s).append("\n").toString());
        // Moving the caret to the document end makes the text area scroll to the newest line.
        this.textArea.setCaretPosition(this.textArea.getDocument().getLength());
        this.textArea.repaint();
        this.scrollPane.revalidate();
    }

    public void clear() {
        this.textArea.setText("");
    }

    /**
     * Hides the frame rather than disposing it, so its contents survive and it can be shown again.
     */
    public void close() {
        setVisible(false);
        if (this.parentDialog != null) {
            this.parentDialog.setModal(true);
        }
    }

    void okClicked(ActionEvent e) {
        close();
    }

    /**
     * Closing the window is handled by a DialogWindowListener2 built around this frame.
     */
    private void addWindowHandlers() {
        addWindowListener(new DialogWindowListener2(this));
    }

    private void centerWindow() {
        calypso.Utilities.Utils.centerWindow(this);
    }

    /**
     * Static package hook that centers the given frame through the shared window utility.
     */
    static void recenter(LogDialog gui) {
        gui.centerWindow();
    }

    // Single-character strings get an extra XOR before the main decoding pass.
    private static char[] toXorChars(String string) {
        // Only arrays of length one are changed here; any other length is returned as it came in.
        char[] result = string.toCharArray();
        switch (result.length) {
            case 1:
                result[0] = (char)(result[0] ^ 55);
                break;
        }
        return result;
    }

    // Decodes a string obfuscated with a repeating five-value XOR key.
    private static String xorDecode(char[] buffer) {
        int count = buffer.length;
        int i = 0;
        while (i < count) {
            // i % 5 cycles the key index 0 to 4, so the sixth character reuses the first key
            // value.
            buffer[i] = (char)(buffer[i] ^ new char[]{38, 82, 68, 26, 55}[i % 5]);
            i++;
        }
        // intern returns the pooled String instance, so equal results share one object.
        return new String(buffer).intern();
    }
}
