/*
 * Picker dialog that lists entries from a LibraryQuery on the owner session and reports the id of
 * the chosen entry. The constructor builds the widgets, loads the rows, packs and centres the
 * dialog, and only then attaches the listener that enables OK. Each row is a Vector: element 0 is
 * shown and kept in labels, and element 1 is kept in ids, so labels, ids and the list model share
 * indices. The static confirmSelection and runSearch helpers let separate listener classes such as
 * DoubleClickAdapter commit the choice or jump to the first match.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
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

public class SelectionDialog extends BaseDialog {
   /**
    * Created in the constructor after initComponents; loadItems reads its listEntries, so it must
    * exist before loadItems runs.
    */
   LibraryQuery logModel;
   JPanel mainPanel = new JPanel();
   /**
    * Stays 0 until a row is committed; commitSelection stores the chosen row's id parsed as an
    * int, and CancelActionListener sets it back to 0.
    */
   int result;
   /**
    * loadItems fills ids and labels in step with the list model, so one index refers to the same
    * entry in all three.
    */
   Vector ids;
   Vector labels;
   JLabel label = new JLabel();
   JTextField searchField = new JTextField();
   JScrollPane scrollPane = new JScrollPane();
   JList list = new JList(new DefaultListModel());
   BorderLayout borderLayout = new BorderLayout();
   GridBagLayout gridLayout = new GridBagLayout();
   JPanel buttonPanel = new JPanel();
   JButton okButton = new JButton();
   JButton cancelButton = new JButton();
   private static String layoutConstraint;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      // XOR-decodes the constant with a five-value key
      if (length > 0) do {
         int key;
         // The key cycles with position modulo 5: position 9 gives 9 % 5 = 4 and uses the default
         // branch value.
         switch(index % 5) {
         case 0:
            key = 15;
            break;
         case 1:
            key = 46;
            break;
         case 2:
            key = 73;
            break;
         case 3:
            key = 121;
            break;
         default:
            key = 99;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < length);

      layoutConstraint = (new String(chars)).intern();
   }

   /**
    * Any failure during setup, including an owner that is not a RemoteService, comes out as a
    * DataException carrying the original message.
    */
   public SelectionDialog(JFrame frame, OwnerWindow owner, boolean modal) throws DataException {
      super(frame, owner, new Dimension(296, 301), modal);

      try {
         this.initComponents();
         this.logModel = new LibraryQuery((RemoteService)owner);
         this.loadItems();
         this.pack();
         this.centerOnScreen();
         // OK stays disabled from initComponents until this listener sees a selected row.
         this.addSelectionListener();
      } catch (Exception exception) {
         throw new DataException(exception.getMessage());
      }
   }

   void initComponents() throws Exception {
      this.setResizable(true);
      this.getContentPane().setLayout(this.borderLayout);
      this.setTitle(Messages.get(103));
      // 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedIndex names the only selected row.
      this.list.setSelectionMode(0);
      this.list.addMouseListener(new DoubleClickAdapter2(this));
      this.list.addKeyListener(new EnterKeyAdapter4(this));
      this.okButton.setText(Messages.get(40));
      this.okButton.addActionListener(new DelegatingActionListener2(this));
      this.okButton.setEnabled(false);
      this.cancelButton.setText(Messages.get(41));
      this.cancelButton.addActionListener(new CancelActionListener(this));
      // A zero-length constraint is replaced by null, and BorderLayout then places the panel in
      // its centre region.
      this.getContentPane().add(this.mainPanel, layoutConstraint.isEmpty() ? null : layoutConstraint);
      this.label.setText(Messages.get(102));
      this.searchField.addKeyListener(new EnterKeyAdapter6(this));
      this.scrollPane.getViewport().add(this.list, (Object)null);
      this.mainPanel.setLayout(this.gridLayout);
      this.mainPanel.setMaximumSize(new Dimension(900, 900));
      this.mainPanel.setMinimumSize(new Dimension(296, 301));
      this.mainPanel.setPreferredSize(new Dimension(400, 301));
      // Grid rows: the label at row 0 anchored west (17); the search field at row 1 spanning two
      // columns and filling horizontally (fill 2); the list at row 2 taking all spare space
      // (weights 1.0, fill 1 = BOTH); the buttons at row 3, centred.
      this.mainPanel.add(this.label, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(8, 10, 0, 0), 10, 3));
      this.mainPanel.add(this.searchField, new GridBagConstraints(0, 1, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 0, 14), 364, 0));
      this.mainPanel.add(this.scrollPane, new GridBagConstraints(0, 2, 2, 1, 1.0D, 1.0D, 10, 1, new Insets(5, 10, 10, 14), 108, 83));
      this.mainPanel.add(this.buttonPanel, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, 10, 0, new Insets(0, 0, 0, 0), 213, 0));
      this.buttonPanel.add(this.okButton, (Object)null);
      this.buttonPanel.add(this.cancelButton, (Object)null);
      // result starts at 0, the same value Cancel writes back.
      this.result = 0;
   }

   private void addSelectionListener() {
      this.list.getSelectionModel().addListSelectionListener(new SelectionEnableListener(this));
   }

   /**
    * Each row from listEntries must be a Vector with a String label at index 0 and a String id at
    * index 1; any other type fails the casts.
    */
   private void loadItems() throws DataException {
      boolean debug = DebugFlags.enabled;

      try {
         new Vector(0);
         this.labels = new Vector(0);
         this.ids = new Vector(0);
         DefaultListModel model = (DefaultListModel)this.list.getModel();
         Vector rows = this.logModel.listEntries();
         int index = 0;

         while(true) {
            if (index < rows.size()) {
               Vector row = (Vector)rows.get(index);
               // The three adds for a row happen together, which keeps labels, ids and the model
               // aligned.
               this.labels.add((String)row.get(0));
               this.ids.add((String)row.get(1));
               model.addElement(row.get(0));
               ++index;
               if (!debug) {
                  continue;
               }
            }

            return;
         }
      } catch (DataException exception) {
         // A DataException is rethrown with only its message; other exceptions, such as
         // ClassCastException, pass up to the constructor's catch.
         throw new DataException(exception.getMessage());
      }
   }

   public int getResult() {
      return this.result;
   }

   void onOkClicked(ActionEvent event) {
   }

   void onCancelClicked(ActionEvent event) {
   }

   /**
    * Selects and scrolls to the index that SearchUtil.findIndex returns for the search text over
    * labels. A result of -1 means no match and clears the selection, after which
    * SelectionEnableListener disables OK.
    */
   private void selectMatch() {
      int match = SearchUtil.findIndex(this.searchField.getText(), this.labels);
      if (match != -1) {
         this.list.setSelectedIndex(match);
         this.list.ensureIndexIsVisible(match);
         if (!DebugFlags.enabled) {
            return;
         }
      }

      this.list.clearSelection();
   }

   /**
    * Does nothing when no row is selected. Otherwise it parses the matching ids entry (an id "42"
    * makes result 42) and hides the dialog; a non-numeric id throws NumberFormatException and the
    * dialog stays open.
    */
   private void commitSelection() {
      if (this.list.getSelectedIndex() >= 0) {
         this.result = Integer.parseInt(this.ids.get(this.list.getSelectedIndex()).toString());
         this.setVisible(false);
      }

   }

   private void centerOnScreen() {
      (new calypso.Utilities.Utils()).center(this);
   }

   /**
    * Static entry points for listener classes; they forward to the private commitSelection and
    * selectMatch.
    */
   static void confirmSelection(SelectionDialog dialog) {
      dialog.commitSelection();
   }

   static void runSearch(SelectionDialog dialog) {
      dialog.selectMatch();
   }
}
