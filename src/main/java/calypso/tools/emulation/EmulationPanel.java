/*
 * Swing panel with two combo boxes, a primary and a secondary choice, each inside its own titled
 * border. The constructor builds the layout and fills both combos from resource-bundle entries
 * whose keys begin with a prefix chosen by mode. It then stores the starting selections as a
 * baseline, which isModified compares against later. A change in the primary combo makes the
 * shared SearchPanel refresh through EmulationResetListener. Border titles, key parts and log
 * names come from the encodedStrings table, which decodeString builds once when the class loads.
 */
package calypso.tools.emulation;

import calypso.BaseDialog;
import calypso.SearchPanel;

import java.awt.Color;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class EmulationPanel extends javax.swing.JPanel {
   private Logger log = Logger.getLogger(this.getClass().getName());
   /**
    * Shared by every instance and loaded once in the static initializer, so a missing bundle makes
    * class initialization fail rather than a single constructor.
    */
   static ResourceBundle bundle;
   java.awt.BorderLayout layout = new java.awt.BorderLayout();
   javax.swing.JPanel mainPanel = new javax.swing.JPanel();
   javax.swing.JPanel idPanel = new javax.swing.JPanel();
   javax.swing.border.TitledBorder idBorder;
   javax.swing.JPanel listPanel = new javax.swing.JPanel();
   javax.swing.border.TitledBorder listBorder;
   javax.swing.JComboBox primaryCombo = new javax.swing.JComboBox();
   javax.swing.JComboBox secondaryCombo = new javax.swing.JComboBox();
   /**
    * Chooses the key prefix in getKeyPrefix: modes pair up as 1 with 5, 2 with 6, 3 with 7 and 4
    * with 8, and any other value gives an empty prefix.
    */
   int mode = 0;
   /**
    * Baseline selection, taken once construction has filled the combos or set by a matching setter
    * call; isModified compares the live combo against it.
    */
   String primaryValue = "";
   String secondaryValue = "";
   private SearchPanel settings;
   java.awt.GridBagLayout idLayout = new java.awt.GridBagLayout();
   java.awt.GridBagLayout listLayout = new java.awt.GridBagLayout();
   java.awt.GridBagLayout mainLayout = new java.awt.GridBagLayout();
   public static int debugCount;
   /**
    * Indexes used below: 0 and 1 for logging in lookupString, 3 and 4 for the border titles, 5 and
    * 6 for the key suffixes, and 7 to 10 for the mode prefixes.
    */
   private static String[] encodedStrings = new String[] { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
   static {
      bundle = ResourceBundle.getBundle(decodeString(toXorChars("")));
   }
   public EmulationPanel(int mode, SearchPanel settings) {
      // Any failure here is only printed, so the panel can be returned with just the parts set up
      // before the exception.
      try {
         this.mode = mode;
         this.settings = settings;
         this.buildLayout();
         this.populatePrimary();
         this.populateSecondary();
         // The baseline is taken after both combos are filled and before listeners are added, so
         // filling the combos neither counts as a change nor fires the refresh listener.
         this.primaryValue = this.getPrimaryValue();
         this.secondaryValue = this.getSecondaryValue();
         this.addListeners();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
   private void buildLayout() throws Exception {
      // Both borders use an etched style with a white highlight and a grey shadow; their titles
      // are encodedStrings 4 and 3.
      this.idBorder = new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), encodedStrings[4]);
      this.listBorder = new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), encodedStrings[3]);
      this.setLayout(this.layout);
      this.mainPanel.setLayout(this.mainLayout);
      this.idPanel.setLayout(this.idLayout);
      this.idPanel.setBorder(this.idBorder);
      this.listPanel.setBorder(this.listBorder);
      this.listPanel.setLayout(this.listLayout);
      this.add(this.mainPanel, java.awt.BorderLayout.CENTER);
      // Anchor 10 is GridBagConstraints.CENTER and fill 0 is NONE. The two sub-panels sit side by
      // side in columns 0 and 1 with equal weights, each 82 pixels below the top.
      this.mainPanel.add(this.idPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0d, 1.0d, 10, 0, new java.awt.Insets(82, 28, 0, 0), 0, 0));
      this.mainPanel.add(this.listPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 1.0d, 10, 0, new java.awt.Insets(82, 8, 0, 21), 0, 0));
      // Fill 2 is HORIZONTAL; ipadx 139 adds 139 pixels to the combo's minimum width and ipady -1
      // takes one pixel off its height.
      this.listPanel.add(this.secondaryCombo, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0d, 0.0d, 10, 2, new java.awt.Insets(13, 10, 18, 17), 139, -1));
      this.idPanel.add(this.primaryCombo, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0d, 0.0d, 10, 2, new java.awt.Insets(12, 5, 19, 22), 139, -1));
   }
   private void addListeners() {
      // Only the primary combo gets a listener; a change in the secondary combo shows up only
      // through isModified.
      this.primaryCombo.addActionListener(new EmulationResetListener(this));
   }
   private void populateSecondary() {
      int flowFlag = debugCount;
      // The lookup key is the mode prefix plus encodedStrings[6], with an empty default when the
      // key is missing; each token becomes one combo item.
      java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(this.lookupString(new StringBuffer().append(this.getKeyPrefix()).append(encodedStrings[6]).toString(), ""), "");
      if (this.secondaryCombo == null) {
         this.secondaryCombo = new javax.swing.JComboBox();
      }
      // Cleared first, so a second call replaces the items instead of adding to them.
      this.secondaryCombo.removeAllItems();
      while (tokenizer.hasMoreTokens()) {
         this.secondaryCombo.addItem(tokenizer.nextToken());
         if (flowFlag != 0) {
            break;
         }
      }
      // With fewer than two items there is nothing to choose, so the combo is disabled.
      if (this.secondaryCombo.getItemCount() < 2) {
         this.secondaryCombo.setEnabled(false);
      }
   }
   private void populatePrimary() {
      int flowFlag = debugCount;
      // Same steps as populateSecondary, but reads the key ending in encodedStrings[5] into the
      // primary combo.
      java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(this.lookupString(new StringBuffer().append(this.getKeyPrefix()).append(encodedStrings[5]).toString(), ""), "");
      if (this.primaryCombo == null) {
         this.primaryCombo = new javax.swing.JComboBox();
      }
      this.primaryCombo.removeAllItems();
      while (tokenizer.hasMoreTokens()) {
         this.primaryCombo.addItem(tokenizer.nextToken());
         if (flowFlag != 0) {
            break;
         }
      }
      if (this.primaryCombo.getItemCount() < 2) {
         this.primaryCombo.setEnabled(false);
      }
   }
   /**
    * Example: mode 6 returns encodedStrings[8], while mode 0 or 9 returns the empty string, so the
    * lookup key is then just the suffix.
    */
   private String getKeyPrefix() {
      switch(this.mode) {
      case 1:
      case 5:
         return encodedStrings[7];
      case 2:
      case 6:
         return encodedStrings[8];
      case 3:
      case 7:
         return encodedStrings[10];
      case 4:
      case 8:
         return encodedStrings[9];
      }
      return "";
   }
   /**
    * Non-verbose messages are logged at INFO and verbose ones at FINEST.
    */
   void logMessage(String message, boolean verbose) {
      int flowFlag = debugCount;
      if (verbose) {
         this.log.finest(message);
         if (flowFlag != 0) {
            this.log.info(message);
         }
      }
      else {
         this.log.info(message);
      }
      if (BaseDialog.counter != 0) {
         ++debugCount;
      }
   }
   /**
    * Wraps bundle.getString in entering and exiting trace records. Any exception, such as a
    * missing key, is logged at INFO with its message, and the default is returned instead.
    */
   private String lookupString(String key, String defaultValue) {
      this.log.entering(this.getClass().getName(), encodedStrings[0], new Object[] { key, defaultValue });
      String value;
      try {
         value = bundle.getString(key);
      }
      catch (Exception e) {
         this.logMessage(new StringBuffer().append(encodedStrings[1]).append(e.getMessage()).toString(), false);
         this.log.exiting(this.getClass().getName(), encodedStrings[0], defaultValue);
         return defaultValue;
      }
      this.log.exiting(this.getClass().getName(), encodedStrings[0], value);
      return value;
   }
   /**
    * Does nothing on an empty combo. For a non-editable combo, setSelectedItem leaves the
    * selection alone when the value is not in the list, so the baseline changes only when the new
    * selection really matches the value.
    */
   public void setPrimaryValue(String value) {
      if (this.primaryCombo.getItemCount() < 1) return;
      this.primaryCombo.setSelectedItem(value);
      if (this.primaryCombo.getSelectedItem().toString().equals(value)) {
         this.primaryValue = value;
      }
   }
   /**
    * Returns the empty string when the combo has no items, otherwise the selection's text with
    * surrounding spaces trimmed.
    */
   public String getPrimaryValue() {
      if (this.primaryCombo.getItemCount() < 1) return "";
      return this.primaryCombo.getSelectedItem().toString().trim();
   }
   /**
    * Same rules as setPrimaryValue, applied to the secondary combo and its baseline.
    */
   public void setSecondaryValue(String value) {
      if (this.secondaryCombo.getItemCount() < 1) return;
      this.secondaryCombo.setSelectedItem(value);
      if (this.secondaryCombo.getSelectedItem().toString().equals(value)) {
         this.secondaryValue = value;
      }
   }
   public String getSecondaryValue() {
      if (this.secondaryCombo.getItemCount() < 1) return "";
      return this.secondaryCombo.getSelectedItem().toString().trim();
   }
   /**
    * Returns true when either combo's current trimmed selection differs from its baseline.
    * Example: with baselines "A" and "X", and the secondary combo now showing "Y", the result is
    * true.
    */
   public boolean isModified() {
      int flowFlag = debugCount;
      if (this.getSecondaryValue().equals(this.secondaryValue)) {
         if (this.getPrimaryValue().equals(this.primaryValue)) {
            if (flowFlag != 0) {
               int count = BaseDialog.counter;
               int next = count + 1;
               BaseDialog.counter = next;
            }
            return false;
         }
      }
      return true;
   }
   /**
    * Static accessor that lets EmulationResetListener reach the private settings.
    */
   static SearchPanel getSettings(EmulationPanel panel) {
      return panel.settings;
   }
   // Single-character constants get an extra XOR mask on their only character.
   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         // Runs before decodeString, so a one-character value is masked by 13 here and then by the
         // position-0 key.
         chars[0] ^= 13;
      }
      return chars;
   }
   // Removes the repeating five-key XOR mask from a string constant.
   private static String decodeString(char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         char key;
         // The key repeats every five characters; for example, index 7 gives 7 % 5 = 2 and uses
         // the case 2 key.
         switch(index % 5) {
         case 0:
            key = 'a';
            break;
         case 1:
            key = 'j';
            break;
         case 2:
            key = '}';
            break;
         case 3:
            key = 'b';
            break;
         default:
            key = '\r';
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      // Interned so that equal decoded constants share one String instance.
      return (new String(chars)).intern();
   }
}
