/*
 * Builds a Swing dialog for editing one record that a LibraryQuery loads by its integer code: a
 * name, a description of at most 80 characters, and five collections of named values shown as
 * lists on two tabs. The constructor loads the query, lays out the components, copies the query's
 * data into the lists and into parallel name/value vectors, then registers a window listener and
 * packs. Each button's action lives in a separate listener class that receives the dialog itself.
 * Saving runs through trySave, which validates the name and description, rejects a name another
 * record already uses, hands the five value vectors back to the query and stores it.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import calypso.Security.KeyValidator;
import calypso.Utilities.LengthLimitedDocument;
import calypso.Utilities.LimitedDocument2;

public class EventEditDialog extends BaseDialog {
  /**
   * Becomes true only at the end of save, either after a successful store or after a DataException
   * that left the query's failed flag unset.
   */
  public boolean changed = false;

  /**
   * Source and destination of all edited data; it is created and loaded in the constructor before
   * any component reads from it.
   */
  LibraryQuery model;
  /**
   * Name as loaded, kept so that save can let the record keep its own name, in any letter case,
   * without failing the duplicate check.
   */
  String originalName;

  /**
   * Five pairs of parallel vectors. Index i of a names vector and of its values vector describe
   * the same entry, and the names also fill the matching JList in the same order. The values
   * vectors are what save passes back to the query.
   */
  Vector headerNames = new Vector(0);
  Vector headerValues = new Vector(0);
  Vector pageNames = new Vector(0);
  Vector pageValues = new Vector(0);
  Vector listNames = new Vector(0);
  Vector listValues = new Vector(0);
  Vector optionNames = new Vector(0);
  Vector optionValues = new Vector(0);
  Vector fieldNames = new Vector(0);
  Vector fieldValues = new Vector(0);

  JPanel mainPanel = new JPanel();
  JLabel nameLabel = new JLabel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JScrollPane valueScroll = new JScrollPane();
  JLabel headerLabel = new JLabel();
  JScrollPane leftScroll = new JScrollPane();
  JList optionList = new JList(new DefaultListModel());
  JScrollPane rightScroll = new JScrollPane();
  JList pageList = new JList(new DefaultListModel());
  JLabel optionLabel = new JLabel();
  JList listEntries = new JList(new DefaultListModel());
  JButton addButton = new JButton();
  JButton changeButton = new JButton();
  JButton removeButton = new JButton();
  JButton editButton = new JButton();
  JLabel fieldLabel = new JLabel();
  JLabel pagesLabel = new JLabel();
  JTabbedPane tabs = new JTabbedPane();
  JScrollPane optionScroll = new JScrollPane();
  JList headerList = new JList(new DefaultListModel());
  JPanel listsTab = new JPanel();
  JButton upButton = new JButton();
  JButton downButton = new JButton();
  JScrollPane listScroll = new JScrollPane();
  JPanel pagesTab = new JPanel();
  JList fieldList = new JList(new DefaultListModel());
  JButton setButton = new JButton();
  JLabel listLabel = new JLabel();
  JButton addPageButton = new JButton();
  JButton removePageButton = new JButton();
  JButton moveButton = new JButton();
  /**
   * The description area and the name field are built on these calypso.Utilities documents rather
   * than default ones; save still checks the description length itself.
   */
  LimitedDocument2 textDocument = new LimitedDocument2();
  JTextArea descriptionArea = new JTextArea(textDocument, "", 8, 8);
  JLabel descriptionLabel = new JLabel();
  LengthLimitedDocument nameDocument = new LengthLimitedDocument();
  JTextField nameField = new JTextField(nameDocument, "", 8);

  TitledBorder borderTitle;
  GridBagLayout layoutMain = new GridBagLayout();
  GridBagLayout layoutListsTab = new GridBagLayout();
  JScrollPane descriptionScroll = new JScrollPane();
  GridBagLayout layoutPanel = new GridBagLayout();
  BorderLayout borderLayout = new BorderLayout();

  public EventEditDialog(JFrame owner, OwnerWindow mainFrame,
      boolean modal, int code) throws DataException {
    // The size passed here is only a starting size; pack at the end recomputes it from the
    // preferred sizes, with mainPanel asking for 550 by 600.
    super(owner, mainFrame, new Dimension(550, 600), modal);

    try {
      // The query must be loaded before loadData reads from it. The cast requires mainFrame to
      // also be a RemoteService; otherwise the ClassCastException reaches the generic catch below,
      // which prints and swallows it.
      model = new LibraryQuery((RemoteService)mainFrame, code);
      model.load();
      initComponents();
      loadData();
      addListeners();
      pack();

    } catch (DataException e) {
      throw new DataException(e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the text and action listener of every control and places the controls with GridBagLayout.
   * The pages tab holds pageList on the left, four stacked buttons in the middle column and
   * headerList on the right. The lists tab holds three list columns with two buttons under each.
   */
  void initComponents() throws Exception {
    borderTitle = new TitledBorder("");

    setResizable(true);
    // This runs after the superclass constructor, so the dialog ends up modal whatever value the
    // modal argument had.
    setModal(true);
    setTitle(Messages.get(100));
    getContentPane().setLayout(borderLayout);
    nameLabel.setText(Messages.get(101));
    valueScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    headerLabel.setText(Messages.get(95));
    leftScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    rightScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    optionLabel.setText(Messages.get(247));
    addButton.setMargin(new Insets(2, 2, 2, 2));
    addButton.setText(Messages.get(240));
    // Each listener receives this dialog so it can reach the lists and vectors directly; what a
    // button does is defined in its listener class.
    addButton.addActionListener(new SubmitActionListener2(this));
    changeButton.setMargin(new Insets(2, 2, 2, 2));
    changeButton.setText(Messages.get(245));
    changeButton.addActionListener(new ValidateActionListener(this));
    // The labels of this button and of addPageButton come from the texts array filled by the
    // static initializer, not from Messages.
    removeButton.setText(texts[2]);
    removeButton.addActionListener(new ValidateAndStoreListener(this));
    editButton.setMargin(new Insets(2, 2, 2, 2));
    editButton.setText(Messages.get(241));
    editButton.addActionListener(new UpdateAction(this));
    fieldLabel.setText(Messages.get(248));
    pagesLabel.setText(Messages.get(94));
    optionScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    listsTab.setLayout(layoutListsTab);
    upButton.setText("");
    upButton.addActionListener(new MoveUpActionListener(this));
    downButton.setMargin(new Insets(2, 2, 2, 2));
    downButton.setText(Messages.get(244));
    downButton.addActionListener(new CheckListener(this));
    listScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    pagesTab.setLayout(layoutMain);
    setButton.setMargin(new Insets(2, 2, 2, 2));
    setButton.setText(Messages.get(243));
    setButton.addActionListener(new RefreshActionListener(this));
    listLabel.setText(Messages.get(246));
    addPageButton.setText(texts[1]);
    addPageButton.addActionListener(new AddPageActionListener(this));
    removePageButton.setText("");
    removePageButton.addActionListener(new EventEditDialogListener(this));
    moveButton.setMargin(new Insets(2, 2, 2, 2));
    moveButton.setText(Messages.get(242));
    moveButton.addActionListener(new MoveButtonListener(this));
    descriptionLabel.setText(Messages.get(96));
    descriptionArea.setBorder(borderTitle);
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    okButton.setText(Messages.get(40));
    okButton.addActionListener(new ConfirmCloseListener3(this));
    cancelButton.setText(Messages.get(41));
    cancelButton.addActionListener(new CancelAction(this));
    mainPanel.setLayout(layoutPanel);
    mainPanel.setMaximumSize(new Dimension(900, 900));
    mainPanel.setMinimumSize(new Dimension(495, 490));
    mainPanel.setPreferredSize(new Dimension(550, 600));
    // The rows of mainPanel are: 0 name, 1 description label, 2 description area spanning three
    // columns, 3 tab pane spanning three columns, 4 OK and Cancel. Only the area and the tabs take
    // extra height (weighty 1.0), and in its row only the name field takes extra width.
    mainPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(9, 9, 0, 0), 22, 0));
    mainPanel.add(tabs, new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0,
                                               GridBagConstraints.CENTER,
                                               GridBagConstraints.BOTH,
                                               new Insets(8, 9, 0, 23), -1, 7));
    tabs.add(pagesTab, Messages.get(92));
    pagesTab.add(pagesLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(9, 8, 0, 0), 69, 0));
    // Both page lists span rows 1 to 4, so the four buttons in column 1 sit stacked between them.
    // The negative internal padding lets each list become narrower than its own minimum width.
    pagesTab.add(leftScroll, new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(0, 8, 4, 0), -75, 125));
    pagesTab.add(headerLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                                     GridBagConstraints.WEST,
                                                     GridBagConstraints.NONE,
                                                     new Insets(9, 10, 0, 12), 81, 3));
    pagesTab.add(rightScroll, new GridBagConstraints(2, 1, 1, 4, 1.0, 1.0,
                                                     GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 9, 4, 12), -75, 125));
    pagesTab.add(removePageButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                                          GridBagConstraints.CENTER,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0, 14, 0, 0), 17, 0));
    pagesTab.add(removeButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.NONE,
                                                      new Insets(8, 14, 0, 0), 9, 0));
    pagesTab.add(addPageButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(7, 14, 0, 0), 9, 0));
    pagesTab.add(upButton, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                                                  GridBagConstraints.NORTH,
                                                  GridBagConstraints.NONE,
                                                  new Insets(7, 14, 0, 0), 17, 0));
    tabs.add(listsTab, Messages.get(93));
    listsTab.add(listLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.WEST,
                                                   GridBagConstraints.NONE,
                                                   new Insets(11, 8, 0, 0), 83, 0));
    // The three lists of this tab share weight 1.0 in both directions, so extra space is split
    // evenly among the columns while the buttons below keep their natural size.
    listsTab.add(listScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(0, 8, 0, 0), -118, 72));
    listsTab.add(addButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.NONE,
                                                   new Insets(5, 40, 0, 21), 16, 0));
    listsTab.add(editButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.NONE,
                                                    new Insets(0, 40, 0, 21), 6, 0));
    listsTab.add(optionLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                     GridBagConstraints.WEST,
                                                     GridBagConstraints.NONE,
                                                     new Insets(11, 13, 0, 0), 88, 0));
    listsTab.add(optionScroll, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(0, 13, 0, 0), -118, 72));
    listsTab.add(moveButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.NONE,
                                                    new Insets(5, 40, 0, 25), 10, 0));
    listsTab.add(setButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.NONE,
                                                   new Insets(0, 40, 0, 25), 6, 0));
    listsTab.add(fieldLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(11, 13, 0, 10), 76, 0));
    listsTab.add(valueScroll, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0,
                                                     GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 13, 0, 10), -118, 72));
    listsTab.add(changeButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.CENTER,
                                                      GridBagConstraints.NONE,
                                                      new Insets(5, 40, 0, 33), 16, 0));
    listsTab.add(downButton, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.NONE,
                                                    new Insets(0, 40, 0, 33), 10, 0));
    mainPanel.add(cancelButton, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(27, 0, 13, 23), 6, 0));
    mainPanel.add(descriptionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                           GridBagConstraints.WEST,
                                                           GridBagConstraints.NONE,
                                                           new Insets(17, 9, 0, 16), 7, 0));
    mainPanel.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(9, 6, 0, 71), 191, 0));
    mainPanel.add(descriptionScroll, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0,
                                                            GridBagConstraints.CENTER,
                                                            GridBagConstraints.BOTH,
                                                            new Insets(0, 9, 0, 23), 459, 106));
    mainPanel.add(okButton, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.NONE,
                                                   new Insets(27, 100, 13, 0), 0, 0));
    // Each list is placed into the viewport of its scroll pane; the scroll panes themselves were
    // positioned in the layout above.
    descriptionScroll.getViewport().add(descriptionArea, null);
    valueScroll.getViewport().add(fieldList, null);
    optionScroll.getViewport().add(optionList, null);
    listScroll.getViewport().add(listEntries, null);
    rightScroll.getViewport().add(headerList, null);
    leftScroll.getViewport().add(pageList, null);
  }

  /**
   * The window listener is added after loadData, so the lists are already filled before any window
   * event can reach it.
   */
  private void addListeners() {
    addWindowListener(new WindowCloseListener(this));
  }

  /**
   * Copies the query's data into the widgets. Each collection from the query is a Vector of
   * two-element Vectors: element 0 is the entry's name, which goes into the list and into the
   * names vector, and element 1 is its value. For example, a page row [Home, 3] adds Home to
   * pageList and pageNames and 3 to pageValues, all at the same index.
   */
  private void loadData() {
    boolean run = DebugFlags.enabled;
    nameField.setText(model.getName());
    descriptionArea.setText(model.getDescription());
    // Captured before any edit, so save compares against the name as loaded.
    originalName = model.getName();
    Vector items = new Vector(0);
    DefaultListModel list;
    int index;
    Vector aux;

    list = ((DefaultListModel) pageList.getModel());
    aux = model.getPages();

    index = 0;

    while (index < aux.size()) {
      items = (Vector) aux.get(index);
      list.addElement(items.get(0));
      pageNames.addElement(items.get(0));
      pageValues.addElement(items.get(1));

      ++index;

      // When DebugFlags.enabled is set, each loop in this method stops after its first entry.
      if (run) {
        break;
      }
    }

    // Headers fill the right-hand list of the pages tab; pages fill the left-hand one.
    list = ((DefaultListModel) headerList.getModel());
    aux = model.getHeaders();

    index = 0;

    while (index < aux.size()) {
      items = (Vector) aux.get(index);
      list.addElement(items.get(0));
      headerNames.addElement(items.get(0));
      headerValues.addElement(items.get(1));

      ++index;

      if (run) {
        break;
      }
    }

    // List entries, options and fields fill the three columns of the lists tab, from left to
    // right.
    list = ((DefaultListModel) listEntries.getModel());
    aux = model.getListEntries();

    index = 0;

    while (index < aux.size()) {
      items = (Vector) aux.get(index);
      list.addElement(items.get(0));
      listNames.addElement(items.get(0));
      listValues.addElement(items.get(1));

      ++index;

      if (run) {
        break;
      }
    }

    list = ((DefaultListModel) optionList.getModel());
    aux = model.getOptions();

    index = 0;

    while (index < aux.size()) {
      items = (Vector) aux.get(index);
      list.addElement(items.get(0));
      optionNames.addElement(items.get(0));
      optionValues.addElement(items.get(1));

      ++index;

      if (run) {
        break;
      }
    }

    list = ((DefaultListModel) fieldList.getModel());
    aux = model.getFields();

    index = 0;

    while (index < aux.size()) {
      items = (Vector) aux.get(index);
      list.addElement(items.get(0));
      fieldNames.addElement(items.get(0));
      fieldValues.addElement(items.get(1));

      ++index;

      if (run) {
        break;
      }
    }
  }

  /**
   * Validates the form, writes every field into the query and stores it, returning whether the
   * edit counts as saved. The checks run in this order: name format, description length, duplicate
   * name. The first check that fails shows an error dialog and returns false before any setter on
   * the query runs.
   */
  private boolean save() {
    boolean run = DebugFlags.enabled;
    Vector aux = new Vector(0);
    String txt = nameField.getText().toString();
    String comment = descriptionArea.getText().toString();

    // The name must pass KeyValidator before anything else is checked.
    if (!KeyValidator.isValid(txt)) {
      JOptionPane.showMessageDialog(this, Messages.get(320), Messages.get(321),
                                    JOptionPane.ERROR_MESSAGE);

      return false;
    }

    // The length is counted over the whole text, line breaks included: 80 characters pass and 81
    // fail.
    if (comment.length() > 80) {
      JOptionPane.showMessageDialog(this, Messages.get(322), Messages.get(323),
                                    JOptionPane.ERROR_MESSAGE);

      return false;
    }

    try {
      int index = 0;

      aux = model.getExisting();

      // reject a name that another entry already uses
      while (index < aux.size()) {
        // Both sides are lowercased before comparing. A match is ignored when the new name equals
        // originalName ignoring case. So with originalName Alarm, typing ALARM passes even though
        // alarm is in the list, while typing Backup fails if backup is in the list.
        if (((Vector) aux.get(index)).get(0).toString().toLowerCase().
            compareTo(txt.toLowerCase()) == 0
            &&
            originalName.toLowerCase().compareTo(txt.toLowerCase()) != 0) {
          JOptionPane.showMessageDialog(this,
              Messages.get(325), Messages.get(
              325), JOptionPane.ERROR_MESSAGE);

          return false;
        }

        ++index;

        // With DebugFlags.enabled set, only the first existing name is compared.
        if (run) {
          break;
        }
      }

      // The setters run only after every check has passed. The five values vectors are handed over
      // as they stand, in list order.
      model.setName(txt);
      model.setDescription(descriptionArea.getText().toString());
      model.setHeaderValues(headerValues);
      model.setPageValues(pageValues);
      model.setListValues(listValues);
      model.setOptionValues(optionValues);
      model.setFieldValues(fieldValues);

      // A false return from store is handled apart from an exception: the user sees a message, and
      // changed stays false.
      if (!model.store()) {
        JOptionPane.showMessageDialog(this, Messages.get(326),
                                      Messages.get(327),
                                      JOptionPane.ERROR_MESSAGE);

        return false;
      }

    } catch (DataException e) {
      // On a DataException the message is shown, and model.failed then decides the outcome. If it
      // is set, save reports failure; if not, control falls through and the save counts as
      // successful.
      if (Settings.isVerbose()) {
        System.out.println(e.toString());
      }

      JOptionPane.showMessageDialog(this, e.getMessage(),
                                    Messages.get(327),
                                    JOptionPane.ERROR_MESSAGE);

      if (model.failed) {
        return false;
      }
    }

    // Reached when every check passed and store succeeded, or after a DataException with failed
    // unset.
    changed = true;

    return true;
  }

  /**
   * Static route to the private save for code that holds a dialog reference; it returns save's
   * result unchanged.
   */
  static boolean trySave(EventEditDialog eventeditdialog) {
    return eventeditdialog.save();
  }

  static {
    // Builds the entries of texts. Each literal's characters are XORed with a key that cycles
    // every five positions, and the resulting interned strings become texts[0], texts[1] and
    // texts[2], in that order.
    char ac[];
    int i = (ac = "".toCharArray()).length;
    for (int j = 0; i > j; j++) {
      ac[j] = (char) (ac[j] ^ ((j) % 5 != 0 ? ((j) % 5 != 1 ? ((j) % 5 != 2 ?
          ((j) % 5 != 3 ? 27 : 85) : 37) : 83) : 121));
    }

    String s = (new String(ac)).intern();
    ac = "".toCharArray();
    i = ac.length;
    for (int k = 0; i > k; k++) {
      ac[k] = (char) (ac[k] ^ ((k) % 5 != 0 ? ((k) % 5 != 1 ? ((k) % 5 != 2 ?
          ((k) % 5 != 3 ? 27 : 85) : 37) : 83) : 121));
    }

    String s1 = (new String(ac)).intern();
    ac = "".toCharArray();
    i = ac.length;
    for (int l = 0; i > l; l++) {
      ac[l] = (char) (ac[l] ^ ((l) % 5 != 0 ? ((l) % 5 != 1 ? ((l) % 5 != 2 ?
          ((l) % 5 != 3 ? 27 : 85) : 37) : 83) : 121));
    }

    String s2 = (new String(ac)).intern();
    texts = (new String[] {
        s, s1, s2});
  }

  /**
   * Filled once by the static initializer above; initComponents reads indexes 1 and 2.
   */
  static private String[] texts;
}
