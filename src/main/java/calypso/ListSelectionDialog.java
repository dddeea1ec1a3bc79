/*
 * Dialog that loads name/value rows from an AccountRecord, shows the names in a single-selection
 * list and reports the value paired with the chosen name. The constructor builds the layout, fills
 * the parallel keys and values vectors, packs, centers, and then attaches the selection listener.
 * Typing in the search field moves the selection to a matching key. Enter or a double-click
 * confirms, which stores the paired value and hides the dialog. Callers read the outcome through
 * getSelectedValue.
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

public class ListSelectionDialog extends BaseDialog {
   JPanel mainPanel = new JPanel();
   /**
    * Result returned by getSelectedValue; in this class only buildLayout and confirmSelection
    * assign it.
    */
   String selectedValue;
   /**
    * Name from each row, in list order; index i here matches list index i and values index i.
    */
   Vector keys;
   /**
    * Value paired with each name; confirmSelection reads it by the list's selected index.
    */
   Vector values;
   JLabel label = new JLabel();
   JTextField searchField = new JTextField();
   JScrollPane scrollPane = new JScrollPane();
   JList list = new JList(new DefaultListModel());
   AccountRecord model;
   BorderLayout borderLayout = new BorderLayout();
   GridBagLayout gridBagLayout = new GridBagLayout();
   JPanel buttonPanel = new JPanel();
   JButton okButton = new JButton();
   JButton cancelButton = new JButton();
   FlowLayout flowLayout = new FlowLayout();
   /**
    * Constraint for adding the main panel to the content pane, produced by the static initializer
    * below.
    */
   private static String contentConstraint;

   /**
    * Any failure during construction, checked or not, is rethrown as a DataException that keeps
    * only the original message.
    */
   public ListSelectionDialog(JFrame frame, OwnerWindow owner, boolean modal) throws DataException {
      super(frame, owner, new Dimension(313, 302), modal);

      try {
         this.model = new AccountRecord((RemoteService)owner);
         this.buildLayout();
         this.populateList();
         this.pack();
         // Centering comes after pack so the helper works with the packed size.
         this.centerDialog();
         // Attached last; OK keeps the disabled state set in buildLayout until the user selects an
         // entry.
         this.installSelectionListener();
      } catch (Exception e) {
         throw new DataException(e.getMessage());
      }
   }

   void buildLayout() throws Exception {
      this.setResizable(true);
      this.getContentPane().setLayout(this.borderLayout);
      this.setTitle(Messages.get(212));
      this.label.setText(Messages.get(211));
      this.searchField.addKeyListener(new KeyHandler(this));
      // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one index backs
      // confirmSelection.
      this.list.setSelectionMode(0);
      this.list.addMouseListener(new MouseHandler(this));
      this.list.addKeyListener(new ListKeyHandler(this));
      this.mainPanel.setLayout(this.gridBagLayout);
      this.mainPanel.setMaximumSize(new Dimension(350, 302));
      this.mainPanel.setMinimumSize(new Dimension(350, 302));
      this.mainPanel.setPreferredSize(new Dimension(350, 302));
      this.okButton.setText(Messages.get(40));
      this.okButton.addActionListener(new ResetActionListener3(this));
      // Stays disabled until SelectionStateListener sees a selection.
      this.okButton.setEnabled(false);
      this.cancelButton.setText(Messages.get(41));
      this.cancelButton.addActionListener(new CancelDialogListener(this));
      this.buttonPanel.setLayout(this.flowLayout);
      // Alignment 2 is FlowLayout.RIGHT, so OK and Cancel sit at the right edge.
      this.flowLayout.setAlignment(2);
      // An empty constraint falls back to null, which BorderLayout places in the center region.
      this.getContentPane().add(this.mainPanel, contentConstraint.isEmpty() ? null : contentConstraint);
      // Grid rows 0 to 3 stack the label, search field, list and buttons, each spanning two
      // columns; only the scroll pane (weighty 1.0, fill BOTH) takes extra vertical space.
      this.mainPanel.add(this.label, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, 17, 0, new Insets(8, 10, 0, 22), 52, 3));
      this.mainPanel.add(this.searchField, new GridBagConstraints(0, 1, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 10, 0, 12), 285, 0));
      this.mainPanel.add(this.scrollPane, new GridBagConstraints(0, 2, 2, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 10, 0, 12), 29, 84));
      this.mainPanel.add(this.buttonPanel, new GridBagConstraints(0, 3, 2, 1, 0.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 12), 107, 2));
      this.buttonPanel.add(this.okButton, (Object)null);
      this.buttonPanel.add(this.cancelButton, (Object)null);
      this.scrollPane.getViewport().add(this.list, (Object)null);
      this.selectedValue = "";
   }

   private void installSelectionListener() {
      this.list.getSelectionModel().addListSelectionListener(new SelectionStateListener(this));
   }

   private void populateList() throws DataException {
      // When DebugFlags.enabled is set, the loop below stops after the first row.
      boolean stopAfterFirst = DebugFlags.enabled;

      try {
         Vector rows = new Vector(0);
         this.keys = new Vector(0);
         this.values = new Vector(0);
         DefaultListModel listModel = (DefaultListModel)this.list.getModel();
         // Each row is itself a Vector with the displayed name at element 0 and its value at
         // element 1; a row [n, v] adds n to keys and to the list, and v to values, all at the
         // same index.
         rows = this.model.listNames();
         int index = 0;

         while(true) {
            // The loop returns once every row is added, or after a single row when stopAfterFirst
            // is true.
            if(index < rows.size()) {
               Vector row = (Vector)rows.get(index);
               this.keys.add((String)row.get(0));
               this.values.add((String)row.get(1));
               listModel.addElement(row.get(0));
               ++index;
               if(!stopAfterFirst) {
                  continue;
               }
            }

            return;
         }
      } catch (DataException e) {
         throw new DataException(e.getMessage());
      }
   }

   void handleAction(ActionEvent event) {
   }

   void handleOtherAction(ActionEvent event) {
   }

   public String getSelectedValue() {
      return this.selectedValue;
   }

   private void selectMatchingItem() {
      // The trimmed field text is matched against keys, so leading or trailing spaces don't block
      // a match; -1 means no match.
      int index = SearchUtil.findIndex(this.searchField.getText().trim(), this.keys);
      if(index != -1) {
         this.list.setSelectedIndex(index);
         // Scrolls the match into view, because the list sits in a scroll pane and may be longer
         // than the viewport.
         this.list.ensureIndexIsVisible(index);
         if(!DebugFlags.enabled) {
            return;
         }
      }

      // Clearing the selection on a failed match also disables OK through SelectionStateListener.
      this.list.clearSelection();
   }

   private void confirmSelection() {
      // Confirm requests made with no selection are ignored, so Enter after an unmatched search
      // does nothing.
      if(this.list.getSelectedIndex() >= 0) {
         this.selectedValue = (String)this.values.get(this.list.getSelectedIndex());
         this.setVisible(false);
      }

   }

   private void centerDialog() {
      calypso.Utilities.Utils centerer = new calypso.Utilities.Utils();
      centerer.center(this);
   }

   /**
    * Static entry points that the nested handlers call to reach the private search and confirm
    * methods.
    */
   static void triggerSearch(ListSelectionDialog dialog) {
      dialog.selectMatchingItem();
   }

   static void triggerConfirm(ListSelectionDialog dialog) {
      dialog.confirmSelection();
   }

   // Decodes the layout constraint string.
   static {
      // Each character is XORed with one of five key constants, chosen by its index modulo 5, and
      // the result is interned into contentConstraint.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int state;
      // A one-character string starts in the transform state; any other length first checks
      // whether work remains.
      if(length > 0 && length <= 1) {
         state = 0;
      } else {
         state = 1;
      }

      while(true) {
         if(state == 0) {
            char[] target = buffer;
            int position = index;

            while(true) {
               char current = target[position];
               int key;
               switch(index % 5) {
               case 0:
                  key = 57;
                  break;
               case 1:
                  key = 24;
                  break;
               case 2:
                  key = 27;
                  break;
               case 3:
                  key = 90;
                  break;
               default:
                  key = 31;
               }

               target[position] = (char)(current ^ key);
               ++index;
               // With a nonzero limit the inner loop handles exactly one character per pass, then
               // control returns to the state check.
               if(limit != 0) {
                  break;
               }
               target = buffer;
               position = limit;
            }

            state = 1;
         } else {
            // Once index reaches limit, every character has been transformed and the string is
            // published.
            if(limit <= index) {
               String decoded = (new String(buffer)).intern();
               contentConstraint = decoded;
               break;
            }

            state = 0;
         }
      }
   }

   // The list's own slots: the search field searches as the user types, Enter or a
   // double-click chooses, and OK is enabled while an entry is selected.
   static class KeyHandler extends java.awt.event.KeyAdapter {
      private final ListSelectionDialog owner;
      KeyHandler(ListSelectionDialog owner) {
         this.owner = owner;
      }
      /**
       * Searches on key release, when the field's text already includes the typed character.
       */
      public void keyReleased(java.awt.event.KeyEvent e) {
         triggerSearch(owner);
      }
      public void keyPressed(java.awt.event.KeyEvent e) {
         if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            triggerConfirm(owner);
         }
      }
   }

   static class ListKeyHandler extends java.awt.event.KeyAdapter {
      private final ListSelectionDialog owner;
      ListKeyHandler(ListSelectionDialog owner) {
         this.owner = owner;
      }
      public void keyPressed(java.awt.event.KeyEvent e) {
         if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            triggerConfirm(owner);
         }
      }
   }

   static class MouseHandler extends java.awt.event.MouseAdapter {
      private final ListSelectionDialog owner;
      MouseHandler(ListSelectionDialog owner) {
         this.owner = owner;
      }
      public void mouseClicked(java.awt.event.MouseEvent e) {
         // Only a click count of exactly two confirms; a third click in the same sequence reports
         // 3 and is ignored.
         if(e.getClickCount() == 2) {
            triggerConfirm(owner);
         }
      }
   }

   static class SelectionStateListener implements javax.swing.event.ListSelectionListener {
      private final ListSelectionDialog owner;
      SelectionStateListener(ListSelectionDialog owner) {
         this.owner = owner;
      }
      public void valueChanged(javax.swing.event.ListSelectionEvent e) {
         // Skips intermediate events while the selection is still changing and updates OK only for
         // the settled value.
         if(!e.getValueIsAdjusting()) {
            owner.okButton.setEnabled(owner.list.getSelectedIndex() > -1);
         }
      }
   }
}
