package calypso.Network.Dialogs;

import calypso.Utilities.CellRenderer;
import calypso.Utilities.ColumnComparator;
import calypso.Utilities.SortableTable;
import calypso.Utilities.Utils;
import com.Ostermiller.util.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * A modal dialog that displays rows of data in a sortable table, with an
 * optional message, icon and HTML help file.
 */

public class TableDialog extends JDialog {
  JPanel mainPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  FlowLayout buttonLayout = new FlowLayout();
  JButton closeButton = new JButton();
  JButton optionalButton = new JButton();
  JButton helpButton = new JButton();
  JPanel messagePanel = new JPanel();
  JLabel messageLabel = new JLabel();
  JPanel tablePanel = new JPanel();
  JPanel footerPanel = new JPanel();
  JScrollPane tableScrollPane = new JScrollPane();
  private Vector rows = new Vector(0);
  JPanel spacerPanel = new JPanel();
  SortableTable table;
  GridBagLayout tableLayout = new GridBagLayout();
  BorderLayout mainLayout = new BorderLayout();
  private boolean accepted = false;
  private boolean mismatchCheck = false;
  JLabel iconLabel = new JLabel();
  Vector columnNames = new Vector(0);
  private ImageIcon icon = null;
  FlowLayout messageLayout = new FlowLayout();
  private String helpPath = "";
  private boolean dismissed = false;
  Vector sortedColumns = new Vector(0);

  /**
   * Cached class that the table's cell renderer is registered for.
   */
  static Class rendererClass = null;

  public TableDialog(JFrame f, Vector data, Vector columnNames) {
    super(f, true);
    try {
      rows = data;
      this.columnNames = columnNames;
      initializeComponent();
      Utils.placeDialog(this);
    }
    catch (Exception ex) {
      if (calypso.Settings.isFlagO()) ex.printStackTrace();
    }
  }

  public TableDialog(JFrame f, Vector data, ImageIcon icon, Vector columns) {
    super(f, true);
    try {
      rows = data;
      columnNames = columns;
      initializeComponent();
      Utils.placeDialog(this);
    }
    catch (Exception ex) {
      if (calypso.Settings.isFlagO()) ex.printStackTrace();
    }
  }

  public TableDialog(JDialog j, Vector data) {
    super(j, true);
    try {
      rows = data;
      initializeComponent();
      Utils.placeDialog(this);
    }
    catch (Exception ex) {
      if (calypso.Settings.isFlagO()) ex.printStackTrace();
    }
  }

  public TableDialog(JFrame f, Vector data) {
    super(f, true);
    try {
      rows = data;
      initializeComponent();
      Utils.placeDialog(this);
    }
    catch (Exception ex) {
      if (calypso.Settings.isFlagO()) ex.printStackTrace();
    }
  }

  public TableDialog(JDialog f, Vector data, ImageIcon icon) {
    super(f, true);
    try {
      this.rows = data;
      this.icon = icon;
      initializeComponent();
      Utils.placeDialog(this);
    }
    catch (Exception ex) {
      if (calypso.Settings.isFlagO()) ex.printStackTrace();
    }
  }

  public TableDialog(JFrame f, Vector data, ImageIcon icon) {
    super(f, true);
    try {
      this.rows = data;
      this.icon = icon;
      initializeComponent();
      Utils.placeDialog(this);
    }
    catch (Exception ex) {
      if (calypso.Settings.isFlagO()) ex.printStackTrace();
    }
  }

  private void openHelp() {
    try {
      Browser.init();
      java.io.File f = new java.io.File(helpPath);
      String url = f.toURL().toString();
      if (!f.exists()) throw new Exception(strings[12] + f.getAbsoluteFile() + "");   // HTML help file missing
      Browser.displayURL(url);
    }
    catch (Exception ex) {
      if (calypso.Settings.isFlagO()) System.err.println(ex.getMessage());
      JOptionPane.showMessageDialog(this, ex.getMessage(), bundle.getString(strings[11]), JOptionPane.ERROR_MESSAGE);
    }
  }

  private void hideDialog() {
    this.setVisible(false);
  }

  private void initializeComponent() throws Exception {
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    mainPanel.setLayout(mainLayout);
    buttonPanel.setLayout(buttonLayout);
    closeButton.setText(bundle.getString(strings[18]));
    closeButton.addActionListener(new CloseButtonListener(this));
    optionalButton.setText(bundle.getString(strings[23]));
    optionalButton.addActionListener(new OptionalButtonListener(this));
    helpButton.setText(bundle.getString(strings[22]));
    helpButton.addActionListener(new HelpButtonListener(this));
    messagePanel.setLayout(messageLayout);
    tablePanel.setBorder(BorderFactory.createEtchedBorder());
    tablePanel.setLayout(tableLayout);
    tableScrollPane.getViewport().setBackground(Color.white);
    tableScrollPane.setPreferredSize(new Dimension(454, 404));
    if (icon != null) {
      iconLabel.setText(strings[25]);
      iconLabel.setIcon(icon);
    }
    messagePanel.setDebugGraphicsOptions(0);
    messageLayout.setAlignment(FlowLayout.LEFT);
    messageLayout.setHgap(25);
    this.getContentPane().add(mainPanel, BorderLayout.CENTER);
    buttonPanel.add(closeButton, null);
    buttonPanel.add(optionalButton, null);
    buttonPanel.add(helpButton, null);
    mainPanel.add(spacerPanel, BorderLayout.WEST);
    mainPanel.add(messagePanel, BorderLayout.NORTH);
    messagePanel.add(messageLabel, null);
    messagePanel.add(iconLabel, null);
    mainPanel.add(tablePanel, BorderLayout.CENTER);
    tablePanel.add(tableScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 2, 5, 3), -60, -168));
    populateTable();
    tableScrollPane.getViewport().add(table, null);
    mainPanel.add(footerPanel, BorderLayout.EAST);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    this.addWindowListener(new DialogWindowListener3(this));
    pack();
  }

  private void runUtility() {
    new Utils().runUtility(this);
  }

  private void populateTable() {
    int pops = DialogFlags.debugFlag;
    if (columnNames.size() == 0) {
      columnNames.add(strings[0]);
      columnNames.add(strings[2]);
      columnNames.add(strings[1]);
    }
    for (int ax = 0; ax < columnNames.size(); ax++) {
      sortedColumns.add("");
      if (pops != 0) break;
    }
    table = new SortableTable(rows, columnNames);
    try {
      table.setDefaultRenderer(rendererClass == null ?
              (rendererClass = loadClass(strings[3])) : rendererClass, new CellRenderer());
    }
    catch (NoClassDefFoundError hidden) {
      // the renderer's class name is hidden: the table keeps its default renderer
    }
    table.buildSorter((Vector) null);
    table.getTableHeader().setReorderingAllowed(false);
    table.getTableHeader().addMouseListener(new HeaderMouseListener(this));
  }

  void onCloseClicked(ActionEvent e) {
    hideDialog();
  }

  void onHelpClicked(ActionEvent e) {
    openHelp();
  }

  void onAcceptClicked(ActionEvent e) {
    accepted = true;
    hideDialog();
  }

  public boolean isAccepted() {
    return accepted;
  }

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception ex) {
    }
    JFrame f = new JFrame();
    f.setIconImage(Toolkit.getDefaultToolkit().createImage(strings[5]));
    Vector v = new Vector(0);
    Vector firstRow = new Vector(0);
    Vector secondRow = new Vector(0);
    firstRow.add(strings[9]);
    firstRow.add(strings[10]);
    firstRow.add(strings[7]);
    v.add(firstRow);
    secondRow.add(strings[8]);
    secondRow.add(1, strings[10]);
    secondRow.add(strings[6]);
    v.add(secondRow);
    new TableDialog(f, v, new Vector(0)).setVisible(true);
  }

  public void setColumnWidth(int columnIndex, int width) {
    TableColumnModel tcm = table.getColumnModel();
    if (columnIndex > -1 && columnIndex < tcm.getColumnCount() && width > -1) tcm.getColumn(columnIndex).setPreferredWidth(width);
  }

  /**
   * Sorts the requested column.  Depending on the column's stored sort flag
   * the sorted rows are reversed, so repeated requests toggle the order.
   * @param columnIndex   zero-based column index of the caller's request
   */
  private void sortByColumn(int columnIndex) {
    int fudge = DialogFlags.debugFlag;
    ColumnComparator cc = new ColumnComparator(columnIndex);
    Collections.sort((Vector) ((DefaultTableModel) table.getModel()).getDataVector(), cc);
    DefaultTableModel model = (DefaultTableModel) table.getModel();
    // See if this column had been previously sorted or not
    if (sortedColumns.get(columnIndex).equals("")) {
      int last = model.getRowCount() - 1;
      for (int ax = 0; ax < model.getRowCount(); ax++) {
        model.moveRow(last, last, ax);
        if (fudge!=0) break;
      }
      sortedColumns.setElementAt("", columnIndex);
      if (fudge!=0) sortedColumns.setElementAt("", columnIndex);
    }
    else sortedColumns.setElementAt("", columnIndex);
    table.repaint();
  }

  /**
   * Sets the help file the user would like to use.  The full path to the file must be
   * specified.
   * @param helpPath The fully qualified path to the HTML help file to use for this dialog.
   */
  public void setHelpPath(String helpPath) {
    if (helpPath != null) this.helpPath = helpPath;
  }

  /**
   * Displays a message on the dialog.
   * @param message Message to display on the dialog.  If either null or blank then the
   * message is not displayed.
   */
  public void setMessage(String message) {
    if (message == null || message.trim().length() == 0) return;
    messageLabel.setText(message);
  }

  /**
   * Removes the optional button from the panel.
   * This button is added by default.
   */
  public void removeOptionalButton() {
    buttonPanel.remove(optionalButton);
  }

    /**
     * Enable a check of column 2 across the rows.  If any row's value in
     * column 2 differs from the first row's then a warning will be displayed.
     */
    public void enableMismatchCheck() {
        mismatchCheck=true;
    }

    /**
     * If enabled then compare column[2] of each row against the first row in the table.
     * If any value differs then display a warning.
     */
    private void checkMismatch() {
        int flag=DialogFlags.debugFlag;
        if (!mismatchCheck) return;
        if (rows.size()<2) return;
        boolean mismatch=false;
        String firstField=((java.util.Vector)this.rows.get(0)).get(2).toString().trim();
        for (int ax=1; ax<rows.size(); ax++) {
            String secondField=((java.util.Vector)this.rows.get(ax)).get(2).toString().trim();
            if (!firstField.equals(secondField)) {
                mismatch=true;
                if (flag==0) break;
            }
            if (flag!=0) break;
        }
        if (mismatch) {
            JOptionPane.showMessageDialog(this, lookupString(strings[14], strings[16])
                    , lookupString(strings[13], strings[15]), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Returns the string from the properties file specified by strParameter.  If the
     * property is not available in the properties file then the value specified by the
     * defaultValue parameter is returned.
     * @param strParameter key of the resource string
     * @param defaultValue value returned when the key cannot be found
     * @return the resource string or the default value
     */
    private String lookupString(String strParameter, String defaultValue) {
        String rc;
        try {
            rc=bundle.getString(strParameter);
        }
        catch (Exception e) {
            if (calypso.Settings.isFlagO()) System.err.println(strings[4]+e.getMessage());
            rc=defaultValue;
        }
        return rc;
    }

    /**
     * Marks this table as dismissed.
     */
    public void markDismissed() {
        dismissed=true;
    }

    static ResourceBundle bundle;

    static void hideDialogOf(TableDialog dialog) {
        dialog.hideDialog();
    }

    static void runUtilityOf(TableDialog dialog) {
        dialog.runUtility();
    }

    static void checkMismatchOf(TableDialog dialog) {
        dialog.checkMismatch();
    }

    static boolean isDismissed(TableDialog dialog) {
        return dialog.dismissed;
    }

    static Class loadClass(String aClassName) {
        try {
            return Class.forName(aClassName);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

    static void sortByColumnOf(TableDialog dialog, int columnIndex) {
        dialog.sortByColumn(columnIndex);
    }

    private static final String[] strings = new String[]{
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars(""))
    };

    static {
        bundle = ResourceBundle.getBundle(fromXorChars(toXorChars("")));
    }

    // Single-character strings get their first character flipped before decoding.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 0) return chars;
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x16;
        return chars;
    }

    // Decodes by XOR-ing each character with a key that repeats every five positions.
    private static String fromXorChars(char[] chars) {
        if (chars.length == 0) return "";
        int length = chars.length;
        int pos = 0;
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < length);
        return new String(chars).intern();
    }
}
