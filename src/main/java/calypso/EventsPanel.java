/*
 * Swing panel showing one account: a read-only two-column summary table above a titled, scrollable
 * event table, with two status strips below it. setLabel loads an AccountRecord over the session
 * stored by bindModel. populateTable then fills the event table and counts rows by type, and
 * populateSummary fills the summary. Counts are split into login and non-login groups, and
 * updateCounts rebuilds each strip with only its non-zero counts and their icons. Clicking a
 * column header sorts the event rows in place. Labels, fonts, resource names and log prefixes come
 * from strings decoded when the class loads.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import calypso.Utilities.ColumnComparator;

public class EventsPanel extends AbstractFormPanel {
   // Strings are stored XOR-masked and decoded once when the class loads.
   private static String[] strings = {
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars("")),
           decodeString(decodeChars("")),
           decodeString(decodeChars("")),
           decodeString(decodeChars("")),
           decodeString(decodeChars("")),
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars("")), decodeString(decodeChars("")),
           decodeString(decodeChars(""))};
   /**
    * The bundle name is decoded at class load; lookupString falls back to a given default whenever
    * a key cannot be read.
    */
   static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(decodeChars("")));

   /**
    * Stored by bindModel, then cast to RemoteService and passed to each AccountRecord that
    * setLabel builds.
    */
   Connectable session;

   JPanel contentPanel = new JPanel();
   JTable summaryTable = new JTable();
   JScrollPane scrollPane = new JScrollPane();
   JTable eventTable = new JTable();
   GridBagLayout contentLayout = new GridBagLayout();
   GridBagLayout panelLayout = new GridBagLayout();
   JPanel firstStatusPanel = new JPanel();
   JLabel firstCountLabel = new JLabel();
   JLabel firstTotalLabel = new JLabel();
   JLabel firstSpacerLabel = new JLabel();
   JLabel firstTitleLabel = new JLabel(strings[5]);
   JPanel secondStatusPanel = new JPanel();
   JLabel secondSpacerLabel = new JLabel();
   JLabel secondTotalLabel = new JLabel();
   JLabel secondCountLabel = new JLabel();
   JLabel secondTitleLabel = new JLabel(strings[4]);

   /**
    * Errors from jbInit are printed rather than thrown, so construction still returns a panel even
    * if layout setup fails part way.
    */
   public EventsPanel(Connectable connection) {
      super(connection);

      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Builds the component tree once. contentPanel fills this panel's single grid cell, with the
    * summary table at grid row 0 and the titled event panel at row 1. The negative ipady values
    * let those cells shrink below their preferred heights.
    */
   void jbInit() throws Exception {
      this.setLayout(panelLayout);
      this.setBackground(Color.white);
      this.setMinimumSize(new Dimension(594, 582));
      this.setPreferredSize(new Dimension(594, 582));
      this.contentPanel.setPreferredSize(new Dimension(594, 582));
      this.contentPanel.setMinimumSize(new Dimension(100, 200));
      this.contentPanel.setBackground(Color.white);
      this.contentPanel.setAlignmentX(0.0F);
      this.contentPanel.setMaximumSize(new Dimension(594, 582));
      this.contentPanel.setLayout(contentLayout);
      // The summary is display only: disabled, with no selection of any kind, no grid lines, and a
      // white grid colour.
      this.summaryTable.setEnabled(false);
      // Style 1 is Font.BOLD.
      this.summaryTable.setFont(new Font(strings[2], 1, 12));
      this.summaryTable.setForeground(new Color(100, 102, 156));
      this.summaryTable.setDoubleBuffered(true);
      this.summaryTable.setMaximumSize(new Dimension(350, 300));
      this.summaryTable.setPreferredSize(new Dimension(350, 300));
      // Mode 4 is JTable.AUTO_RESIZE_ALL_COLUMNS, so width changes are spread over every column.
      this.summaryTable.setAutoResizeMode(4);
      this.summaryTable.setGridColor(Color.white);
      this.summaryTable.setRowHeight(22);
      this.summaryTable.setRowSelectionAllowed(false);
      this.summaryTable.setShowHorizontalLines(false);
      this.summaryTable.setShowVerticalLines(false);
      this.summaryTable.setColumnSelectionAllowed(false);
      this.summaryTable.setCellSelectionEnabled(false);
      // Anchor 10 is CENTER and fill 1 is BOTH, so contentPanel stretches in both directions.
      this.add(this.contentPanel,
              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1,
                      new Insets(7, 9, 4, 10), 485, 375));
      this.firstStatusPanel.setBorder(new BevelBorder(1));
      // Alignment 3 is FlowLayout.LEADING with zero gaps, so the labels pack from the leading
      // edge.
      this.firstStatusPanel.setLayout(new FlowLayout(3, 0, 0));
      this.firstTitleLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
      this.firstTotalLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
      this.firstCountLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
      this.firstSpacerLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
      this.firstStatusPanel.add(this.firstTitleLabel);
      this.firstStatusPanel.add(this.firstCountLabel);
      this.firstStatusPanel.add(this.firstTotalLabel);
      this.secondStatusPanel.setBorder(new BevelBorder(1));
      this.secondStatusPanel.setLayout(new FlowLayout(3, 0, 0));
      this.secondTitleLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
      this.secondTotalLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
      this.secondSpacerLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
      this.secondCountLabel.setBorder(new EmptyBorder(0, 5, 0, 0));
      this.secondStatusPanel.add(this.secondTitleLabel);
      this.secondStatusPanel.add(this.secondCountLabel);
      this.secondStatusPanel.add(this.secondTotalLabel);
      // A default GridLayout has one row, so the two status strips sit side by side at equal
      // width.
      JPanel statusHolder = new JPanel(new GridLayout());
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(new TitledBorder(strings[1]));
      panel.add(this.scrollPane, BorderLayout.CENTER);
      statusHolder.add(this.firstStatusPanel);
      statusHolder.add(this.secondStatusPanel);
      panel.add(statusHolder, BorderLayout.SOUTH);
      this.contentPanel.add(panel,
              new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 10, 1,
                      new Insets(0, 21, 17, 17), 93, -150));
      this.scrollPane.getViewport().add(this.eventTable, null);
      // Header clicks go to a ColumnHeaderClickListener that is handed this panel.
      this.eventTable.getTableHeader()
              .addMouseListener(new ColumnHeaderClickListener(this));
      this.contentPanel.add(this.summaryTable,
              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1,
                      new Insets(0, 21, 0, 17), 197, -27));
      // Disabled so event rows cannot be edited or selected.
      this.eventTable.setEnabled(false);
   }

   public void setLabel(String name) {
      try {
         // Loads the named account and refreshes both tables. Any failure, including a non-numeric
         // type value in populateTable, is printed here and not rethrown.
         AccountRecord account = new AccountRecord(
                 (RemoteService) this.session, name, true);
         account.loadRecord();
         this.populateTable(account);
         this.populateTexts(account);
      } catch (Exception e) {
         System.err.println(strings[12] + e);
         e.printStackTrace();
      }

   }

   /**
    * Refreshes only the summary from an already loaded record. The cast runs outside any try, so a
    * non-AccountRecord argument throws ClassCastException to the caller.
    */
   public void setValue(Object data) {
      this.populateTexts((AccountRecord) data);
   }

   /**
    * Joins each of the three entry lists onto a decoded prefix. A separator goes after each
    * non-empty entry when a list holds more than one. For entries "a", "" and "b", the result is
    * prefix, a, separator, b, separator.
    */
   private void populateTexts(AccountRecord account) {
      try {
         String eventsOne = strings[19];
         String eventsTwo = strings[19];
         String eventsThree = strings[19];
         Vector ones = account.getPrimaryEntries();

         for (int i = 0; i < ones.size(); ++i) {
            eventsOne = eventsOne + ones.get(i).toString();
            if (ones.size() > 1 && i < ones.size()
                    && !ones.get(i).toString().equals("")) {
               eventsOne = eventsOne + strings[20];
            }
         }

         Vector twos = null;
         twos = account.getSecondaryEntries();

         for (int i = 0; i < twos.size(); ++i) {
            eventsTwo = eventsTwo + twos.get(i).toString();
            if (twos.size() > 1 && i < twos.size()
                    && !twos.get(i).toString().equals("")) {
               eventsTwo = eventsTwo + strings[20];
            }
         }

         Vector threes = null;
         threes = account.getTertiaryEntries();

         for (int i = 0; i < threes.size(); ++i) {
            eventsThree = eventsThree + threes.get(i).toString();
            if (threes.size() > 1 && i < threes.size()
                    && !threes.get(i).toString().equals("")) {
               eventsThree = eventsThree + strings[20];
            }
         }
      } catch (Exception e) {
         System.err.println(strings[12] + e);
         e.printStackTrace();
      }

      // Sits outside the try, so the summary is rebuilt even if reading the entry lists threw.
      this.populateSummary(account);
   }

   /**
    * The record's rows must hold at least two vectors; the first and second become the two
    * columns.
    */
   public void populateSummary(AccountRecord record) {
      DefaultTableModel model = null;
      Vector rows = record.buildTableRows();
      // The model is sized to the first vector's length. setColumnCount(0) then drops the two
      // placeholder columns, so each addColumn builds a column straight from its vector, with an
      // empty header.
      model = new DefaultTableModel(((Vector) rows.get(0)).size(), 2);
      model.setColumnCount(0);
      model.addColumn("", (Vector) rows.get(0));
      model.addColumn("", (Vector) rows.get(1));
      this.summaryTable.setModel(model);
      ((DefaultTableModel) this.summaryTable.getModel())
              .fireTableStructureChanged();
   }

   public void bindModel(Connectable creds) {
      this.session = creds;
   }

   /**
    * Clears the event table, sets four localized headers, then adds each entry row while counting
    * it by the integer in element 3. Each entry must be a Vector of at least four elements whose
    * element 3 parses as an int, or parseInt throws out to the caller.
    */
   private void populateTable(AccountRecord al) {
      int colIndex = -1;
      int serviceEvents = 0;
      int closeEvents = 0;
      int loggedInEvents = 0;
      int nLoggedInEvents = 0;
      // Both texts come from the bundle, falling back to decoded defaults when a key is missing.
      String loginString = lookupString(strings[10], strings[9]);
      String logoutString = lookupString(strings[11], strings[8]);
      String eventSource = "";
      DefaultTableModel model = null;
      model = (DefaultTableModel) this.eventTable.getModel();

      // Removes rows from the front one at a time until the table shows none.
      while (this.eventTable.getRowCount() > 0) {
         ((DefaultTableModel) this.eventTable.getModel()).removeRow(0);
      }

      if (Settings.isVerbose()) {
         System.out.println(strings[6] + model.getRowCount());
      }

      String[] columnHeaders = null;
      // Setting identifiers resets the table's columns, so the widths below must be applied after
      // this call.
      columnHeaders = new String[]{Messages.getText(460), Messages.getText(462),
              Messages.getText(461), Messages.getText(463)};
      model.setColumnIdentifiers(columnHeaders);
      TableColumn column = this.eventTable.getColumnModel().getColumn(0);
      TableColumn column1 = this.eventTable.getColumnModel().getColumn(1);
      TableColumn column2 = this.eventTable.getColumnModel().getColumn(2);
      TableColumn column3 = this.eventTable.getColumnModel().getColumn(3);
      column.setPreferredWidth(100);
      column1.setPreferredWidth(100);
      column2.setPreferredWidth(120);
      column3.setPreferredWidth(145);
      Vector r = new Vector(0);
      Vector v = al.getEntries();

      for (int ii = 0; ii < v.size(); ++ii) {
         Vector r1 = (Vector) v.get(ii);
         if (Settings.isVerbose()) {
            System.out.println(strings[7] + ((Vector) r1).toString());
         }

         // Type 1 counts as login if element 1 contains the login text, otherwise as non-login; 2
         // counts as service; 4 as close; other values are added but not counted. Example: types
         // 1, 1, 2, 4, 7, where one type-1 row holds the login text, give 1 login, 1 non-login, 1
         // service and 1 close.
         switch (Integer.parseInt(r1.get(3).toString())) {
            case 1:
               if (r1.get(1).toString().indexOf(loginString) != -1) {
                  ++loggedInEvents;
               } else {
                  ++nLoggedInEvents;
               }
               break;
            case 2:
               ++serviceEvents;
               break;
            case 4:
               ++closeEvents;
               break;
            default:
               break;
         }

         // The type column is only used for counting, not for display.
         r1.removeElementAt(3);
         model.addRow(r1);
      }

      // Only view columns move. The initial order 0,1,2,3 becomes 1,0,2,3, and then 1,0,3,2 after
      // the next move.
      this.eventTable.moveColumn(1, 0);
      this.eventTable.moveColumn(3, 2);
      // Header dragging is turned off so the view order set above stays as arranged.
      this.eventTable.getTableHeader().setReorderingAllowed(false);
      this.scrollPane.getViewport()
              .setBackground(this.eventTable.getBackground());
      // The first strip shows non-login and service counts; the second shows login and close
      // counts.
      this.updateCounts(nLoggedInEvents, serviceEvents, closeEvents, true);
      this.updateCounts(loggedInEvents, serviceEvents, closeEvents, false);
   }

   /**
    * Sorts the model's row vector in place and repaints. No table model event is fired, so the
    * repaint alone shows the new order.
    */
   private void sortByColumn(int col) {
      ColumnComparator comparator = new ColumnComparator(col);
      Collections.sort(
              ((DefaultTableModel) this.eventTable.getModel()).getDataVector(),
              comparator);
      this.eventTable.repaint();
   }

   /**
    * Rebuilds one strip. True selects the first strip, showing services and events; false selects
    * the second, showing closes and events. Each strip keeps its title and adds a label only for a
    * count above zero. For example, services 0 and events 3 give the title plus one label ending
    * in 3.
    */
   public void updateCounts(int events, int services, int closes, boolean nonLogin) {
      try {
         if (nonLogin) {
            this.firstStatusPanel.removeAll();
            this.firstStatusPanel.add(this.firstTitleLabel);
            if (services > 0) {
               this.firstCountLabel.setText(strings[17] + services);
               this.firstCountLabel.setIcon(
                       new ImageIcon(classForName(strings[13])
                               .getResource(strings[18])));
               this.firstStatusPanel.add(this.firstCountLabel);
            }

            if (events > 0) {
               this.firstTotalLabel.setText(strings[17] + events);
               this.firstTotalLabel.setIcon(
                       new ImageIcon(classForName(strings[13])
                               .getResource(strings[16])));
               this.firstStatusPanel.add(this.firstTotalLabel);
            }

            // Returning here leaves the second strip untouched on a non-login call.
            return;
         }

         this.secondStatusPanel.removeAll();
         this.secondStatusPanel.add(this.secondTitleLabel);
         if (closes > 0) {
            this.secondCountLabel.setText(strings[17] + closes);
            this.secondCountLabel.setIcon(
                    new ImageIcon(
                            classForName(strings[13]).getResource(strings[15])));
            this.secondStatusPanel.add(this.secondCountLabel);
         }

         if (events > 0) {
            this.secondTotalLabel.setText(strings[17] + events);
            this.secondTotalLabel
                    .setIcon(new ImageIcon(classForName(strings[13])
                            .getResource(strings[16])));
            this.secondStatusPanel.add(this.secondTotalLabel);
         }
      } catch (Exception e) {
         System.err.println(strings[14] + e.getMessage());
      }

   }

   /**
    * Returns the bundle value for term. Any failure, such as MissingResourceException for an
    * absent key, is logged and yields def.
    */
   private String lookupString(String term, String def) {
      try {
         return bundle.getString(term);
      } catch (Exception e) {
         System.err.println(strings[21] + e.getMessage());
         return def;
      }
   }

   // Lets the table header listener sort the event table by a clicked column.
   static void sortPanelByColumn(EventsPanel panel, int col) {
      panel.sortByColumn(col);
   }

   // Resolves the class whose resources hold the status icons.
   static Class classForName(String className) {
      try {
         // A lookup failure is rethrown as an unchecked NoClassDefFoundError, with the original
         // exception as its cause.
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }

   /**
    * XORs each char in place with one of five keys chosen by index mod 5, then interns the result;
    * an empty array returns "" at once.
    */
   private static String decodeString(char[] chars) {
      if (chars.length == 0) return "";
      int index = 0;
      do {
         int slot = index % 5;
         chars[index] = (char) (chars[index] ^ (slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 13 : 122) : 28) : 71) : 70));
         ++index;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   /**
    * Only a one-character string changes, with its char XORed with 13. Longer strings return their
    * chars unchanged, and an empty string returns an empty array.
    */
   private static char[] decodeChars(String string) {
      char[] chars = string.toCharArray();
      if (chars.length == 0) return chars;
      char[] current = chars;
      do {
         if (current.length >= 2) {
            return chars;
         }
         current = chars;
      } while (current.length == 0);
      current[0] = (char) (current[0] ^ 13);
      return chars;
   }
}
