/*
 * Picker dialog that loads key/value rows from a Session, lists the keys in a single-selection
 * list and remembers the value of the entry the user confirms. filterList moves the selection to
 * the index SearchUtil finds for the search text, and applySelection copies the matching value
 * into selectedValue and hides the dialog. The static helpers filterFrom and confirmSelection give
 * other classes in the package access to these two private steps. getSelectedValue returns the
 * empty string until an entry is confirmed.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class ItemPickerDialog
    extends BaseDialog {

  JPanel contentPanel = new JPanel();

  /**
   * Starts as the empty string in initComponents and is only changed by applySelection.
   */
  String selectedValue;
  /**
   * keys, values and the list model are filled in the same loop, so index i refers to the same row
   * in all three.
   */
  Vector keys;
  Vector values;

  JLabel label = new JLabel();
  JTextField searchField = new JTextField();

  JScrollPane scrollPane = new JScrollPane();
  JList list = new JList(new DefaultListModel());

  Session dataSource;

  BorderLayout borderLayout = new BorderLayout();
  GridBagLayout gridBagLayout = new GridBagLayout();
  JPanel buttonPanel = new JPanel();

  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  FlowLayout flowLayout = new FlowLayout();

  private static String panelConstraint;

  static {
    // Builds the content panel's layout constraint by XORing each character with a key character
    // chosen by its index modulo 5, then interning the result.
    char[] raw_Enc = "".toCharArray();
    int j = raw_Enc.length;
    int num1 = 0;
    int num2 = j;

    if (num2 > 0) do {
      raw_Enc[num1] ^= (char) ( (num1 % 5)
          == 0 ? ')' : (num1 % 5) == 1 ? '~' : (num1 % 5) == 2 ? 's' :
          (num1 % 5) == 3 ? '>' : '[');
      num1++;
    }
    while (num2 > num1);
    panelConstraint = (new String(raw_Enc)).intern();
  }

  public ItemPickerDialog(JFrame frame, OwnerWindow owner, boolean modal)
      throws DataException {
    super(frame, owner, new Dimension(313, 302), modal);
    try {
      initComponents();

      // The owner must be a RemoteService; otherwise the cast fails and, like every failure in
      // this block, is rethrown as a DataException carrying only the original exception's text.
      dataSource = new Session( (RemoteService) owner);
      loadItems();

      pack();

      applyDialogStyle();
      addSelectionListeners();
    }
    catch (Exception exception) {
      throw new DataException(exception.toString());
    }
  }

  void initComponents()
      throws Exception {
    setResizable(true);
    getContentPane().setLayout(borderLayout);
    setTitle(Messages.get(219));
    okButton.setText(Messages.get(40));
    okButton.addActionListener(new ConfirmActionListener(this));
    // OK starts disabled because nothing is selected yet; addSelectionListeners later attaches a
    // SelectionEnabler to the list's selection model.
    okButton.setEnabled(false);

    cancelButton.setText(Messages.get(41));
    cancelButton.addActionListener(new ResetAndHideListener(this));
    buttonPanel.setLayout(flowLayout);
    flowLayout.setAlignment(FlowLayout.RIGHT);
    label.setText(Messages.get(199));
    searchField.addKeyListener(new DialogKeyAdapter(this));

    scrollPane.getViewport().add(list, null);

    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addMouseListener(new PickerListMouseListener(this));
    list.addKeyListener(new EnterKeyAdapter(this));

    // When the constraint string is empty, null is passed instead, which BorderLayout places in
    // its center region.
    getContentPane().add(contentPanel, panelConstraint.isEmpty() ? null : panelConstraint);

    contentPanel.setLayout(gridBagLayout);
    // Minimum, maximum and preferred size are all pinned to the same 313 by 302 passed to the
    // superclass.
    contentPanel.setMaximumSize(new Dimension(313, 302));
    contentPanel.setMinimumSize(new Dimension(313, 302));
    contentPanel.setPreferredSize(new Dimension(313, 302));

    // Four rows spanning two columns: anchor 17 is WEST and 10 is CENTER, fill 2 is HORIZONTAL and
    // 1 is BOTH. Only the scroll pane has vertical weight, so it takes all extra height.
    contentPanel.add(label, new GridBagConstraints(0, 0, 2, 1, 0.00, 0.00,
        17, 0, new Insets(8, 10, 0, 10), 58, 3));

    contentPanel.add(searchField, new GridBagConstraints(0, 1, 2, 1, 1.00,
        0.00, 17, 2, new Insets(0, 10, 0, 10), 285, 0));

    contentPanel.add(scrollPane, new GridBagConstraints(0, 2, 2, 1, 1.00,
        1.00, 10, 1, new Insets(0, 10, 0, 10), 30, 80));

    contentPanel.add(buttonPanel, new GridBagConstraints(0, 3, 2, 1, 0.00,
        0.00, 10, 1, new Insets(0, 0, 0, 10), 76, -3));

    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);

    // Set here so getSelectedValue returns an empty string rather than null before any choice.
    selectedValue = "";
  }

  void onOk(ActionEvent ad) {
  }

  void onCancel(ActionEvent _o) {
  }

  private void addSelectionListeners() {
    list.getSelectionModel().addListSelectionListener(new SelectionEnabler(this));
  }

  private void loadItems()
      throws DataException {
    boolean _b = DebugFlags.active;

    try {
      Vector _p;
      int _n;
      Vector item;
      DefaultListModel dm;

      _p = new Vector(0);
      keys = new Vector(0);
      values = new Vector(0);

      dm = (DefaultListModel) list.getModel();
      // Each row must be a Vector whose element 0 is the String key shown in the list and element
      // 1 the String value returned on confirm; a shorter row or another element type throws and
      // is rewrapped as a DataException.
      _p = dataSource.listLocal();
      _n = 0;

      while (_n < _p.size()) {
        item = (Vector) _p.get(_n);
        keys.add( (String) item.get(0));
        values.add( (String) item.get(1));
        dm.addElement(item.get(0));
        _n++;
        if (_b)
          break;
      }
    }
    catch (Exception exception) {
      throw (new DataException(exception.toString()));
    }
  }

  public String getSelectedValue() {
    return selectedValue;
  }

  private void filterList() {
    // findIndex returns -1 when no key matches, and the selection is then cleared. Example: keys
    // [a, b, c] with a match at 1 selects row 1 and scrolls it into view.
    int _matched = SearchUtil.findIndex(searchField.getText(), keys);
    if (_matched != -1) {
      list.setSelectedIndex(_matched);
      list.ensureIndexIsVisible(_matched);
      if (!DebugFlags.active) {
        return;
      }
    }
    list.clearSelection();
  }

  private void applySelection() {
    // With no selection the index is -1 and nothing happens, so the dialog stays open.
    if (list.getSelectedIndex() >= 0) {
      // The list index picks from values, not from the displayed keys.
      selectedValue = (String) values.get(list.getSelectedIndex());
      setVisible(false);
    }
  }

  private void applyDialogStyle() {
    calypso.Utilities.Utils utils = new calypso.Utilities.Utils();
    utils.center(this);
  }

  static void confirmSelection(ItemPickerDialog _o) {
    _o.applySelection();
  }

  static void filterFrom(ItemPickerDialog _o) {
    _o.filterList();
  }

  // A double-click on the list chooses the entry.
  static class PickerListMouseListener extends java.awt.event.MouseAdapter {
    private final ItemPickerDialog owner;
    PickerListMouseListener(ItemPickerDialog owner) {
      this.owner = owner;
    }
    public void mouseClicked(java.awt.event.MouseEvent e) {
      // Only a double-click confirms; single clicks just change the list selection.
      if (e.getClickCount() == 2) {
        confirmSelection(owner);
      }
    }
  }
}
