/*
 * Builds and runs a modal Swing dialog in which the user picks a primary choice, a secondary
 * choice and a count, and edits up to 32 value fields whose texts and key names come from the
 * session's database. The constructor lays out the form, fills the three combo boxes from the
 * label bundle, attaches listeners and then calls loadFromSession, so the stored selections and
 * texts it sets pass through those listeners. The selected count decides which fields are enabled,
 * and every edit or count change sets the confirmed flag through enableOkButton. saveValues turns
 * the choices and the first count fields into one list of statement strings for
 * session.database.saveAll, then rewrites each stored entry as its own Session. validateFields
 * checks field texts with KeyValidator, and showHelp opens a help file in a browser.
 */
package calypso;

import javax.swing.event.DocumentListener;
import javax.swing.event.DocumentEvent;
import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;
import calypso.Security.KeyValidator;
import calypso.Utilities.LimitedDocument2;
import calypso.Utilities.Utils;

import com.Ostermiller.util.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * A modal dialog whose working state lives in its Swing components: field texts, field tooltips
 * and combo selections are read back directly when saving, so nothing else holds the edited
 * values.
 */
public class ActionController
  extends JDialog {
  
  /**
   * Logger.getLogger returns the same logger for every dialog of this class, so the handler each
   * constructor adds stays attached to that one shared logger.
   */
  private Logger logger = Logger.getLogger(getClass().getName());

  /**
   * Supplies the stored choice numbers, the hash name used in record and key names, and the
   * database; it is stored in the constructor before loadFromSession, which dereferences it on its
   * first line.
   */
  Session session;

  /**
   * Values of the field rows read by the last successful query in loadFromSession, in row order;
   * the vector is cleared and refilled in place, so one returned by getValueNames follows later
   * reloads. validateFields compares its size with the number of count items.
   */
  private Vector valueNames = new Vector(32);
  /**
   * Maps each secondary key, as text, to its shown label; both secondary loaders fill it and
   * neither clears it, so the later fill overwrites entries with the same key. getSecondaryIndex
   * reads it from label to key, loadFromSession from key to label.
   */
  Hashtable secondaryLookup = new Hashtable(20);
  /**
   * Maps each primary key, as text, to its shown label; getChoiceValue looks a label up by number,
   * and getPrimaryIndex finds the number of the selected label.
   */
  Hashtable primaryLookup = new Hashtable(20);

  /**
   * mainPanel holds the other three panels: the header with the choices at the north, the 8 by 8
   * grid of value labels and fields in the centre, and the buttons at the south.
   */
  JPanel mainPanel    = new JPanel();
  JPanel headerPanel  = new JPanel();
  TitledBorder headerBorder;
  JPanel fieldsPanel  = new JPanel();
  TitledBorder fieldsBorder;
  JPanel buttonPanel  = new JPanel();

  /**
   * The buttons sit in a FlowLayout, so they appear in the order they are added in jbInit: OK,
   * Cancel, Help.
   */
  FlowLayout buttonLayout = new FlowLayout();
  JButton okButton        = new JButton();
  JButton cancelButton    = new JButton();
  JButton helpButton      = new JButton();

  /**
   * Becomes true when any value field's text changes or the count combo fires, through
   * enableOkButton; closeDialog resets it after reloading. Pressing OK is not needed for it to be
   * true.
   */
  boolean confirmed  = false;

  /**
   * Header controls: primary label and choice plus count label and choice share the first header
   * row, the secondary label and choice form the second, as placed in jbInit.
   */
  JLabel primaryLabel        = new JLabel();
  JComboBox primaryChoice    = new JComboBox();
  JLabel secondaryLabel      = new JLabel();
  JComboBox secondaryChoice  = new JComboBox();
  JLabel countLabel          = new JLabel();
  JComboBox countChoice      = new JComboBox();
  JLabel valueLabel1         = new JLabel();
  /**
   * Each value field gets its own LimitedDocument2 built with 15 and shows 8 columns; the shared
   * FieldChangeListener is attached to these documents, not to the fields.
   */
  JTextField valueField1     = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel17        = new JLabel();
  JTextField valueField17    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel2         = new JLabel();
  JLabel valueLabel18        = new JLabel();
  JTextField valueField18    = new JTextField(new LimitedDocument2(15), "", 8);
  JTextField valueField2     = new JTextField(new LimitedDocument2(15), "", 8);
  JTextField valueField3     = new JTextField(new LimitedDocument2(15), "", 8);
  JTextField valueField19     = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel3         = new JLabel();
  JLabel valueLabel19        = new JLabel();
  JTextField valueField4     = new JTextField(new LimitedDocument2(15), "", 8);
  JTextField valueField20     = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel4         = new JLabel();
  JLabel valueLabel20        = new JLabel();
  JLabel valueLabel5         = new JLabel();
  JTextField valueField5     = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel21        = new JLabel();
  JTextField valueField21    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel6         = new JLabel();
  JTextField valueField6     = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel22        = new JLabel();
  JTextField valueField22    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel7         = new JLabel();
  JTextField valueField7     = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel23        = new JLabel();
  JTextField valueField23    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel8         = new JLabel();
  JTextField valueField8     = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel24        = new JLabel();
  JTextField valueField24    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel9         = new JLabel();
  JLabel valueLabel25        = new JLabel();
  JTextField valueField9     = new JTextField(new LimitedDocument2(15), "", 8);
  JTextField valueField25    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel10        = new JLabel();
  JTextField valueField10    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel11        = new JLabel();
  JTextField valueField11    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel12        = new JLabel();
  JTextField valueField12    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel13        = new JLabel();
  JTextField valueField13    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel14        = new JLabel();
  JTextField valueField14    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel15        = new JLabel();
  JTextField valueField15    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel16        = new JLabel();
  JTextField valueField16    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel26        = new JLabel();
  JTextField valueField26    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel27        = new JLabel();
  JTextField valueField27    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel28        = new JLabel();
  JTextField valueField28    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel29        = new JLabel();
  JTextField valueField29    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel30        = new JLabel();
  JTextField valueField30    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel31        = new JLabel();
  JTextField valueField31    = new JTextField(new LimitedDocument2(15), "", 8);
  JLabel valueLabel32        = new JLabel();
  JTextField valueField32    = new JTextField(new LimitedDocument2(15), "", 8);

  // the tab order of FocusOrderPolicy: the three choices, the 32 value fields, the buttons
  JComponent control1 = primaryChoice, control2 = countChoice, control3 = secondaryChoice;
  JComponent control4 = valueField1, control5 = valueField2, control6 = valueField3, control7 = valueField4;
  JComponent control8 = valueField5, control9 = valueField6, control10 = valueField7, control11 = valueField8;
  JComponent control12 = valueField9, control13 = valueField10, control14 = valueField11, control15 = valueField12;
  JComponent control16 = valueField13, control17 = valueField14, control18 = valueField15, control19 = valueField16;
  JComponent control20 = valueField17, control21 = valueField18, control22 = valueField19, control23 = valueField20;
  JComponent control24 = valueField21, control25 = valueField22, control26 = valueField23, control27 = valueField24;
  JComponent control28 = valueField25, control29 = valueField26, control30 = valueField27, control31 = valueField28;
  JComponent control32 = valueField29, control33 = valueField30, control34 = valueField31, control35 = valueField32;
  /**
   * control36 to control38 close the order with the three buttons; fieldNumber reuses control4 to
   * control35 as the list of value fields in number order, so the two uses depend on the same
   * assignment of fields to controls.
   */
  JComponent control36 = okButton, control37 = cancelButton, control38 = helpButton;

  /**
   * fieldsLayout holds the value grid, headerLayout the two rows of choices, and mainLayout stacks
   * the three panels north, centre and south.
   */
  GridBagLayout fieldsLayout = new GridBagLayout();
  GridBagLayout headerLayout = new GridBagLayout();
  BorderLayout mainLayout = new BorderLayout();

  /**
   * Instance initialisers run in text order, so control1 to control38 above are already assigned
   * when this policy is built around the dialog; jbInit installs it as the focus traversal policy
   * on its last line.
   */
  private final FocusOrderPolicy focusOrderPolicy = new FocusOrderPolicy(this);

  /**
   * Replaced, not refilled, by each loadFromSession with session.fetchRecordInfo's result, so a
   * vector from an earlier getSettingsValues call keeps the old entries. Only a result of exactly
   * four entries is read, and only entries 1, 2 and 3.
   */
  Vector settingsValues = new Vector(0);

  /**
   * Key names of the loaded rows, parallel to valueNames: entry i of both comes from the same
   * database row.
   */
  Vector valueKeys = new Vector(0);

  /**
   * Shared by all dialogs and read only through getLabel and getTitle, which fall back to a given
   * default when a lookup fails; showHelp is the one place that reads titleBundle directly.
   */
  static ResourceBundle labelBundle;
  static ResourceBundle titleBundle;

  static {
    // ResourceBundle.getBundle throws MissingResourceException when no bundle matches, and inside
    // a static block that makes initialisation of the class fail with ExceptionInInitializerError,
    // so no dialog can be built at all.
    labelBundle = ResourceBundle.getBundle(decryptString(decryptChars("")));
    titleBundle = ResourceBundle.getBundle(decryptString(decryptChars("")));
  }
  
  /**
   * The steps run in a fixed order: the form is built, the combos are filled before any listener
   * exists so filling them calls no handler, listeners are attached, the session state is loaded
   * so its selections and texts do pass through them, and the window is packed and placed last so
   * its size fits the loaded contents. An exception in any step skips the rest and is only logged
   * and printed, leaving a partly set up dialog.
   */
  public ActionController(JDialog parent, Session actionSession)  throws HeadlessException {
    super(parent, true);
    try {
      // The logger's level is set to the handler's, so records the file handler would accept are
      // not already dropped by the logger.
      FileHandler fh = Utils.getFileHandler();
      logger.addHandler(fh);
      logger.setLevel(fh.getLevel());


      // stringTable[75] is passed as the method name of this entry record.
      logger.entering(getClass().getName(), stringTable[75]);

      session = actionSession;
                                    
      jbInit();
      loadAllChoices();
      registerListeners();
      loadFromSession();
      pack();

      // setupWindow is an instance method, so a Utils object is made only to call it;
      // positionWindow is called statically.
      Utils u = new Utils();
      u.setupWindow(this);
      Utils.positionWindow(this);
    }
    catch (Exception e) {
      // If e.getMessage() returns null, string concatenation writes the text null after the
      // prefix.
      logInfo( stringTable[76] + e.getMessage() );
      e.printStackTrace();
    }
  }

  /**
   * Sets every text from the bundles and stringTable, names the value fields, places all controls
   * in the header and value grids and installs the focus policy. The names matter beyond display:
   * fieldNumber reads a field's name as its number before falling back to its position, and
   * updateFieldEnabledState depends on that number.
   */
  private void jbInit() throws Exception {
    this.setTitle( getLabel( stringTable[8], stringTable[24] ) );
    headerBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),stringTable[33] );
    fieldsBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),stringTable[31] );

    // Layouts and borders are set on the panels before any control is added to them with
    // GridBagConstraints, which only a GridBagLayout accepts as a constraint.
    mainPanel.setLayout(mainLayout);
    headerPanel.setBorder(headerBorder);
    headerPanel.setLayout(headerLayout);

    fieldsPanel.setBorder(fieldsBorder);
    fieldsPanel.setLayout(fieldsLayout);

    buttonPanel.setLayout(buttonLayout);
    // Button texts use getTitle, which reads titleBundle, while the window title and header labels
    // use getLabel and labelBundle; each call's second argument is the text used when the lookup
    // fails.
    okButton.setText( getTitle(stringTable[66],stringTable[43] )  );
    cancelButton.setText( getTitle(stringTable[23],stringTable[39] )  );
    helpButton.setText( getTitle(stringTable[47],stringTable[38] )  );

    primaryLabel.setText( getLabel(stringTable[29], stringTable[5]  ) );
    secondaryLabel.setText( getLabel(stringTable[49], stringTable[42]  )  );
    countLabel.setText( getLabel(stringTable[34], stringTable[26]  ) );


    valueLabel1.setText( stringTable[70] );
    // Fields 1 to 9 all receive the same literal name and fields 10 to 32 names from stringTable;
    // a name that parses as an integer becomes that field's number in fieldNumber, any other name
    // leaves the number to its position in control4 to control35.
    valueField1.setName("");  valueField2.setName("");
    valueField3.setName("");  valueField4.setName("");
    valueField5.setName("");  valueField6.setName("");
    valueField7.setName("");  valueField8.setName("");
    valueField9.setName("");  valueField10.setName(stringTable[18]);
    valueField11.setName(stringTable[17]); valueField12.setName(stringTable[11]);
    valueField13.setName(stringTable[56]); valueField14.setName(stringTable[16]);
    valueField15.setName(stringTable[40]); valueField16.setName(stringTable[22]);
    valueField17.setName(stringTable[10]); valueField18.setName(stringTable[54]);
    valueField19.setName(stringTable[32]); valueField20.setName(stringTable[1]);
    valueField21.setName(stringTable[72]); valueField22.setName(stringTable[71]);
    valueField23.setName(stringTable[51]); valueField24.setName(stringTable[13]);
    valueField25.setName(stringTable[14]); valueField26.setName(stringTable[41]);
    valueField27.setName(stringTable[50]); valueField28.setName(stringTable[44]);
    valueField29.setName(stringTable[35]); valueField30.setName(stringTable[6]);
    valueField31.setName(stringTable[68]); valueField32.setName(stringTable[28]);
    // The value labels take their texts straight from stringTable, not through labelBundle, so the
    // bundle cannot change them.
    valueLabel17.setText( stringTable[61] ); valueLabel2.setText( stringTable[46] );
    valueLabel18.setText( stringTable[20] ); valueLabel3.setText( stringTable[74] );
        valueLabel19.setText( stringTable[60] ); valueLabel4.setText( stringTable[53] );
        valueLabel20.setText( stringTable[59] ); valueLabel5.setText( stringTable[30] );
        valueLabel21.setText( stringTable[19] ); valueLabel6.setText( stringTable[73] );
        valueLabel22.setText( stringTable[27] ); valueLabel7.setText( stringTable[67] );
        valueLabel23.setText( stringTable[15] ); valueLabel8.setText( stringTable[4] );
        valueLabel24.setText( stringTable[58] ); valueLabel9.setText( stringTable[3] );
        valueLabel25.setText( stringTable[64] ); valueLabel10.setText( stringTable[52] );
        valueLabel11.setText( stringTable[21] ); valueLabel12.setText( stringTable[57] );
        valueLabel13.setText( stringTable[9] ); valueLabel14.setText( stringTable[63] );
        valueLabel15.setText( stringTable[55] ); valueLabel16.setText( stringTable[69] );
        valueLabel26.setText( stringTable[12] ); valueLabel27.setText( stringTable[45] );
        valueLabel28.setText( stringTable[37] ); valueLabel29.setText( stringTable[25] );
        valueLabel30.setText( stringTable[62] ); valueLabel31.setText( stringTable[36] );
        valueLabel32.setText( stringTable[65] );

    // The second argument null adds each button with no layout constraint, which FlowLayout
    // ignores anyway.
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    buttonPanel.add(helpButton, null);
    mainPanel.add(headerPanel, BorderLayout.NORTH);
    // Header grid: column 0 holds the labels, column 1 the primary and secondary choices, columns
    // 2 and 3 the count label and choice on the first row only. Anchor 17 is
    // GridBagConstraints.WEST and fill 0 is NONE; the choices get weightx 1, HORIZONTAL fill and
    // 80 pixels of internal width so they share spare width.
    headerPanel.add(primaryLabel,    new GridBagConstraints(0, 0, 1, 1,
        0,
        0, 17, 0,
        new Insets(3, 5, 0, 0), 30, 0));
    headerPanel.add(secondaryLabel,       new GridBagConstraints(0, 1, 1, 1,
        0,
        0, 17, 0,
        new Insets(3, 5, 0, 0), 30, 0));
    headerPanel.add(secondaryChoice,     new GridBagConstraints(1, 1, 1, 1,
        1,
        0, GridBagConstraints.CENTER, GridBagConstraints.
        HORIZONTAL, new Insets(3, 5, 0, 0), 80, 0));
    headerPanel.add(countChoice,    new GridBagConstraints(3, 0, 1, 1,
        1,
        0, GridBagConstraints.CENTER, GridBagConstraints.
        HORIZONTAL, new Insets(3, 5, 0, 5), 80, 0));
    // The 70 pixel left inset spaces the count label away from the primary choice, and its ipady
    // of 21 makes it taller than its default height, which sets the height of the first header
    // row.
    headerPanel.add(countLabel,      new GridBagConstraints(2, 0, 1, 1,
        0,
        0, 17, 0,
        new Insets(3, 70, 0, 0), 30, 21));
    headerPanel.add(primaryChoice,     new GridBagConstraints(1, 0, 1, 1,
        1,
        0, GridBagConstraints.CENTER, GridBagConstraints.
        HORIZONTAL, new Insets(3, 5, 0, 0), 80, 0));
    mainPanel.add(fieldsPanel, BorderLayout.CENTER);
    // Only mainPanel goes into the content pane; the header, fields and button panels reach the
    // window through it.
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    // Value grid: field n sits in row (n-1) mod 8 of column 2*((n-1)/8)+1 with integer division,
    // so fields 1 to 8, 9 to 16, 17 to 24 and 25 to 32 fill columns 1, 3, 5 and 7; field 20 gives
    // column 2*2+1 = 5, row 19 mod 8 = 3. Labels use the even columns. GridBagLayout ignores the
    // order of these adds, but updateFieldEnabledState walks the components in exactly this order.
    fieldsPanel.add(valueField3,        new GridBagConstraints(1, 2, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    // Labels in columns 2, 4 and 6 get a 10 pixel left inset to keep them apart from the field to
    // their left; column 0 labels get 5.
    fieldsPanel.add(valueLabel11,             new GridBagConstraints(2, 2, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField11,         new GridBagConstraints(3, 2, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField2,       new GridBagConstraints(1, 1, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel10, new GridBagConstraints(2, 1, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField10,     new GridBagConstraints(3, 1, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel18,     new GridBagConstraints(4, 1, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField18,  new GridBagConstraints(5, 1, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel26,      new GridBagConstraints(6, 1, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField26,  new GridBagConstraints(7, 1, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel9, new GridBagConstraints(2, 0, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel17,     new GridBagConstraints(4, 0, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField17,     new GridBagConstraints(5, 0, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel25,     new GridBagConstraints(6, 0, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField25, new GridBagConstraints(7, 0, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel1,   new GridBagConstraints(0, 0, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel2,       new GridBagConstraints(0, 1, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel3,    new GridBagConstraints(0, 2, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField1,    new GridBagConstraints(1, 0, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel7,  new GridBagConstraints(0, 6, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField15, new GridBagConstraints(3, 6, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel23,     new GridBagConstraints(4, 6, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel14,    new GridBagConstraints(2, 5, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel6,   new GridBagConstraints(0, 5, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField6,   new GridBagConstraints(1, 5, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel13,    new GridBagConstraints(2, 4, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel5,   new GridBagConstraints(0, 4, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField5,   new GridBagConstraints(1, 4, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField4,        new GridBagConstraints(1, 3, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel12,             new GridBagConstraints(2, 3, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel4,   new GridBagConstraints(0, 3, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel8,   new GridBagConstraints(0, 7, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 5, 5, 0), 0, 0));
    // Field 8 alone is anchored NORTHWEST; with HORIZONTAL fill this changes only its vertical
    // place, and only when its row is taller than the field.
    fieldsPanel.add(valueField8,   new GridBagConstraints(1, 7, 1, 1,
        1,
        0, GridBagConstraints.NORTHWEST, GridBagConstraints.
        HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField9,       new GridBagConstraints(3, 0, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel16,    new GridBagConstraints(2, 7, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField16, new GridBagConstraints(3, 7, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField12,      new GridBagConstraints(3, 3, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField13,     new GridBagConstraints(3, 4, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField14,   new GridBagConstraints(3, 5, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel19,      new GridBagConstraints(4, 2, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel20,    new GridBagConstraints(4, 3, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel21,    new GridBagConstraints(4, 4, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel22,  new GridBagConstraints(4, 5, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel24,    new GridBagConstraints(4, 7, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField7,    new GridBagConstraints(1, 6, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel15,    new GridBagConstraints(2, 6, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField19, new GridBagConstraints(5, 2, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField20, new GridBagConstraints(5, 3, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField21, new GridBagConstraints(5, 4, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField22,    new GridBagConstraints(5, 5, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField23,    new GridBagConstraints(5, 6, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField24,   new GridBagConstraints(5, 7, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel27,      new GridBagConstraints(6, 2, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel28,    new GridBagConstraints(6, 3, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel31,   new GridBagConstraints(6, 4, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel29,  new GridBagConstraints(6, 5, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel30,    new GridBagConstraints(6, 6, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueLabel32,    new GridBagConstraints(6, 7, 1, 1,
        0,
        0, 17, 0,
        new Insets(5, 10, 5, 0), 0, 0));
    fieldsPanel.add(valueField27, new GridBagConstraints(7, 2, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField28, new GridBagConstraints(7, 3, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField29,new GridBagConstraints(7, 4, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField30,    new GridBagConstraints(7, 5, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField31,new GridBagConstraints(7, 6, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL,
        new Insets(5, 5, 5, 0), 0, 0));
    fieldsPanel.add(valueField32,new GridBagConstraints(7, 7, 1, 1,
        1,
        0, GridBagConstraints.WEST, GridBagConstraints.
        HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
    // The button panel is added last to the south of mainPanel, below the value grid.
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    // Tab order now follows focusOrderPolicy rather than the order in which the controls were
    // added above.
    setFocusTraversalPolicy(focusOrderPolicy);
  }

  /**
   * Runs after loadAllChoices: a JComboBox fires an action event when its first item is added and
   * selected, so attaching these listeners earlier would run their handlers while the combos are
   * still being filled.
   */
  private void registerListeners() {
    okButton.addActionListener( new ConfirmCloseListener(this) );
    cancelButton.addActionListener( new ActionDelegateListener(this) );
    // Every action event of the count combo, whether from the user or from setSelectedItem in
    // loadFromSession, reruns the enabling pass and sets the confirmed flag.
    countChoice.addActionListener( new ResetAndRefreshListener(this));
    primaryChoice.addActionListener( new CommandActionListener(this) );
    secondaryChoice.addActionListener( new ControllerActionListener(this) );

    // One listener instance serves all 32 documents and does not look at which field changed.
    FieldChangeListener fc = new FieldChangeListener(this);
    valueField1.getDocument().addDocumentListener( fc );
    valueField2.getDocument().addDocumentListener( fc );
    valueField3.getDocument().addDocumentListener( fc );
    valueField4.getDocument().addDocumentListener( fc );
    valueField5.getDocument().addDocumentListener( fc );
    valueField6.getDocument().addDocumentListener( fc );
    valueField7.getDocument().addDocumentListener( fc );
    valueField8.getDocument().addDocumentListener( fc );
    valueField9.getDocument().addDocumentListener( fc );
    valueField10.getDocument().addDocumentListener( fc );
    valueField11.getDocument().addDocumentListener( fc );
    valueField12.getDocument().addDocumentListener( fc );
    valueField13.getDocument().addDocumentListener( fc );
    valueField14.getDocument().addDocumentListener( fc );
    valueField15.getDocument().addDocumentListener( fc );
    valueField16.getDocument().addDocumentListener( fc );
    valueField17.getDocument().addDocumentListener( fc );
    valueField18.getDocument().addDocumentListener( fc );
    valueField19.getDocument().addDocumentListener( fc );
    valueField20.getDocument().addDocumentListener( fc );
    valueField21.getDocument().addDocumentListener( fc );
    valueField22.getDocument().addDocumentListener( fc );
    valueField23.getDocument().addDocumentListener( fc );
    valueField24.getDocument().addDocumentListener( fc );
    valueField25.getDocument().addDocumentListener( fc );
    valueField26.getDocument().addDocumentListener( fc );
    valueField27.getDocument().addDocumentListener( fc );
    valueField28.getDocument().addDocumentListener( fc );
    valueField29.getDocument().addDocumentListener( fc );
    valueField30.getDocument().addDocumentListener( fc );
    valueField31.getDocument().addDocumentListener( fc );
    valueField32.getDocument().addDocumentListener( fc );

    // Help goes through DelegatingListener to showHelp.
    helpButton.addActionListener( new DelegatingListener(this) );
    this.addWindowListener( new WindowCloseAdapter(this) );
  }

  /**
   * Cancel path: edits are thrown away by reloading the choices and fields from the session, and
   * only then is confirmed cleared.
   */
  private void closeDialog() {
    loadFromSession();
    // The clear must follow the reload, because the reload's setText and setSelectedItem calls run
    // the document and combo listeners, which set confirmed back to true.
    confirmed = false;
    // Hiding a modal dialog lets the call that showed it with setVisible(true) return.
    this.setVisible(false);

  }

  /**
   * Returns the same flag as isConfirmed.
   */
  private boolean isAccepted() {
    return confirmed;
  }

  /**
   * True after any field edit or count change since the last closeDialog, including those made by
   * loadFromSession, so on its own it does not show that OK was pressed.
   */
  public boolean isConfirmed() {
    return confirmed;
  }

  /**
   * The secondary combo is filled twice from an equal bundle key; the second fill empties the
   * combo first, so it shows the later list, while secondaryLookup holds the entries of both fills
   * merged by key. The count combo is filled last.
   */
  private void loadAllChoices() {
    loadPrimaryChoices();
    loadSecondaryChoices();
    loadSecondaryChoicesFromDefault();
    loadCountChoices();
  }


  /**
   * Walks fieldsPanel's components in add order, skips everything but text fields, and enables a
   * field only when its number from fieldNumber is at most the selected count; count 5 enables
   * fields 1 to 5 and disables 6 to 32. With DebugFlags.enabled set, the walk ends at the first
   * component and a field it handles is left enabled.
   */
  private void updateFieldEnabledState() {
    boolean test = DebugFlags.enabled;

    // The selected count item must be integer text or parseInt throws; the combo is not empty once
    // loadCountChoices has run, so the selection is not null then.
    int count = Integer.parseInt( countChoice.getSelectedItem().toString() );

    // The count of components is read once before the loop; the loop only changes enabled states,
    // so the count stays valid.
    int compoCount = fieldsPanel.getComponentCount();

    for (int i = 0; i < compoCount; i++) {
      Component temp = fieldsPanel.getComponent(i);

      // Labels are not value fields and are passed over; with the debug flag the walk stops at the
      // first label instead.
      if ( ! (temp instanceof JTextField) ) {
        if (test) {
          break;
        }
        continue;
      }

      // A number of 0, given to a component missing from the control list, is not above any
      // positive count, so such a field stays enabled.
      if ( fieldNumber(temp) > count ) {
        temp.setEnabled(false);

        if (test) {
          temp.setEnabled(true);
        }
      }
      else {
        temp.setEnabled(true);
      }

      if (test) {
        break;
      }
    }
  }

  /**
   * Reads the stored choice numbers from session.fetchRecordInfo and the field rows from the
   * database, then shows them. A result of any size other than four skips both, so choices and
   * fields keep what they show, and only enabling is refreshed. A primary number counts only above
   * 2, a count only above 0, and a secondary number only from 0 to one less than secondaryLookup's
   * size; others leave the current selection.
   */
  private void loadFromSession()  {
    boolean test = DebugFlags.enabled;

    // session must not be null here; fetchRecordInfo's result must not be null either, since
    // size() is called on it next.
    settingsValues = session.fetchRecordInfo();

    if (settingsValues.size() != 4) {
      updateFieldEnabledState();
      return;
    }


    // Entry 1, for example 4, is turned into the label of primary key 4 by getChoiceValue; a
    // non-editable JComboBox ignores a value it does not hold, so an unknown number leaves the
    // selection as it was.
    int tempInt = Integer.parseInt( settingsValues.get(1).toString() );
    if (tempInt  > 2) {
      primaryChoice.setSelectedItem( getChoiceValue( tempInt ) );
    }

    // Entries 1 to 3 must be integer text, or parseInt throws out of this method, since no try
    // covers these lines.
    tempInt = Integer.parseInt( settingsValues.get(2).toString() );
    if (tempInt  > 0) {
      // The count is set as text, 12 becomes the item 12, because the combo holds strings; when
      // the item is found, setSelectedItem also fires the count listener, which runs the enabling
      // pass again and sets confirmed.
      countChoice.setSelectedItem( "" + tempInt);
      updateFieldEnabledState();
    }

    tempInt = Integer.parseInt( settingsValues.get(3).toString() );
    if (tempInt > -1 && (tempInt < secondaryLookup.size() ) ) {
      // The number is turned into a text key, 2 becomes key 2 as text, to match how the loaders
      // key secondaryLookup.
      secondaryChoice.setSelectedItem( secondaryLookup.get(tempInt + "") );
    }

    // The initial capacity of 4 is only a start size; query replaces this vector with its own
    // result.
    Vector columbia = new Vector(4);
    // The record name wraps the session's hash name between two stringTable entries; the three
    // columns requested come back per row in the order added to txevect, read below as field
    // number, value and key name.
    String recordName = stringTable[108] + session.getHashName() + stringTable[106];

    try {
      Vector txevect = new Vector(4);
      txevect.add( stringTable[109] );
      txevect.add( stringTable[94] );
      txevect.add( stringTable[97] );

      columbia = session.database.query( recordName, txevect);

      // Cleared only after the query returns, so a failing query leaves the previous names and
      // keys in place.
      valueNames.clear();
      valueKeys.clear();

      for (int i = 0; i < columbia.size(); i++) {
        Vector tempVector = (Vector) columbia.get(i);

        // Each row's number picks the field, its value becomes the field's text and its key name
        // the tooltip, which getFieldEntry later reads back as the key to save; a number outside 1
        // to 32 still adds to valueNames and valueKeys without changing any field.
        setFieldValue(Integer.parseInt(tempVector.get(0).toString()),
                      tempVector.get(1).toString(),
                      tempVector.get(2).toString() );

        // Added after setFieldValue, so a row whose number fails to parse adds nothing to either
        // list.
        valueNames.add( tempVector.get(1).toString() );
        valueKeys.add( tempVector.get(2).toString() );

        // With DebugFlags.enabled only the first row is loaded.
        if (test) {
          break;
        }
      }
    }
    catch (Exception e) {
      // A failing query or a malformed row is printed to stderr only when DebugLog is enabled and
      // is otherwise dropped; rows processed before it stay loaded.
      if ( DebugLog.isEnabled() ) {
        System.err.println(stringTable[107] + session.getHashName() + stringTable[87]
                           + e.getMessage() );
      }
    }
  }

  /**
   * Builds one list of statement strings and passes it to session.database.saveAll in a single
   * call. Its final order is the record statement, the header with primary number, count,
   * secondary number and hash name, a hash-name statement, then one entry per saved field. Only
   * when saveAll reports success are the record's rows queried again and each written as its own
   * Session. Returns true only if every step succeeded.
   */
  public boolean saveValues() {
    boolean test = DebugFlags.enabled;

    logger.entering(getClass().getName(), stringTable[90]);

    boolean returnVal = false;

    // Capacity 5 is a start size; the vector grows by one entry per saved field.
    Vector valueConsumer  = new Vector(5);
    StringBuffer buff     = new StringBuffer();

    buff.append(stringTable[99]);
    buff.append(stringTable[98]);

    // Numbers, not labels, are stored: getPrimaryIndex and getSecondaryIndex map the selected
    // labels back to their keys, giving 0 when no key matches.
    int firstVal   = getPrimaryIndex();
    buff.append(stringTable[102] + firstVal);

    // The count is parsed from the combo's text and bounds the field loop below.
    int countVal = Integer.parseInt( countChoice.getSelectedItem().toString() );
    buff.append(stringTable[101] + countVal );

    int tempVal   = secondaryChoice.getSelectedIndex();
    buff.append(stringTable[88] +  getSecondaryIndex() );

    buff.append(stringTable[91] + session.getHashName() );

    // The header text is copied out with toString before buff is emptied and reused for the
    // entries.
    valueConsumer.add( buff.toString() );
    valueConsumer.add( stringTable[95] + session.getHashName() );

    // Only fields 1 to count are saved; count 3 saves fields 1, 2 and 3 even if later fields hold
    // text. This loop runs before the try below, so a NumberFormatException from getFieldEntry,
    // raised for a non-numeric hash name, leaves this method as an exception and not as false.
    for (int i = 0; i < countVal; i++) {
      Vector temp = getFieldEntry( i + 1 );

      // An empty entry comes only from a number above 32, which the loop reaches only when the
      // count list offers more than 32.
      if (temp.size() != 2) {
        if (test) {
          break;
        }
        continue;
      }

      // setLength(0) empties the builder so each entry starts fresh.
      buff.setLength(0);
      buff.append(stringTable[92]);
      buff.append(temp.get(0) + "");
      buff.append(session.getHashName() + stringTable[100]);
      buff.append(temp.get(1) + stringTable[89]);
      // i + 1 + "" is evaluated left to right, so the numbers are added first and i = 0 appends 1,
      // the field's position, not 01.
      buff.append(i + 1 + "");

      valueConsumer.add( buff.toString() );

      if (test) {
        break;
      }
    }

    try  {
      String recordName = stringTable[86] + session.getHashName();
      // Inserted at index 0 so the record statement comes before the header, hash-name and entry
      // statements in saveAll's list.
      valueConsumer.add(0, stringTable[93] + recordName + "" );

      // Everything built above goes to the database in this one call; its result decides whether
      // the per-entry rewrite below runs at all.
      returnVal = session.database.saveAll(valueConsumer);

      if (returnVal) {
        // Capacity 1 is only a start size; the vector grows to hold both column names, whose order
        // gives each row's entry name first and display name second.
        Vector arby = new Vector(1);
        arby.add( stringTable[97] );
        arby.add( stringTable[94] );

        // The record is read back after saving, so the loop rewrites entries as the database now
        // holds them.
        Vector columbia = session.database.query(recordName, arby);
        Vector tempVector = null;

        for (int i = 0; i < columbia.size(); i++) {
          tempVector = (Vector) columbia.get(i);
          // Rows that are null or not exactly two columns wide are skipped, and do not change the
          // result.
          if (tempVector == null || tempVector.size() != 2) {
            if (test) {
              break;
            }
            continue;
          }

          // A Session is made for each row's first column on the same database, and an existing
          // one is loaded first so data it already holds is kept through the changes below.
          Session tempSession = new Session(session.database,
                                tempVector.get(0).toString());
          if (tempSession.exists()) {
            tempSession.load();
          }
          // Every rewritten entry gets the row's trimmed name, a maximum length of 99 and type -11
          // before it is written.
          tempSession.setName( tempVector.get(1).toString().trim() );
          tempSession.setMaxLength(99);
          tempSession.setType(-11);

          // existing entries go through upload(), new ones through commit(); the first failure ends the loop
          if (tempSession.exists()) {
            // Item 1 is removed only from an entry that already exists, before upload writes it
            // back.
            tempSession.removeItem(1);
            if ( tempSession.upload() == false) {
              returnVal = false;
              if (!test) {
                break;
              }
            }
          }
          else {
            if ( tempSession.commit() == false) {
              returnVal = false;
              if (!test) {
                break;
              }
            }
          }

          if (test) {
            break;
          }
        }
      }
    }
    catch (Exception e) {
      // Any exception from the record name, saveAll, the query or the Session calls is logged and
      // turns the result false; entries written by earlier Sessions in the loop stay written.
      logInfo( stringTable[96]  + session.getHashName() + stringTable[87]
              + e.getMessage() );
      returnVal = false;
    }

    // logger.exiting takes an Object, so the result is boxed for the record.
    logger.exiting(getClass().getName(), stringTable[90], new Boolean(returnVal));

    return returnVal;
  }

  /**
   * Returns the live vector, not a copy; loadFromSession clears and refills it.
   */
  public Vector getValueNames() {
    return valueNames;
  }

  /**
   * Returns whatever vector the last loadFromSession stored; a later load replaces the field, not
   * this vector's contents.
   */
  public Vector getSettingsValues() {
    return settingsValues;
  }

  /**
   * Returns the live vector of key names, parallel to getValueNames.
   */
  public Vector getValueKeys() {
    return valueKeys;
  }

  /**
   * Fills primaryLookup and primaryChoice from the tokens of one labelBundle entry. A token
   * holding the separator is split at its first occurrence into key and shown label; a token
   * without it is keyed by its position, so the third token gets key 2. primaryLookup is cleared
   * first but the combo is not, so a second call would add the labels again.
   */
  private void loadPrimaryChoices() {
    boolean test = DebugFlags.enabled;

    StringTokenizer tokens = new StringTokenizer( getLabel(stringTable[0],""), "" );
    String tempString = "";
    String condChar   = "";

    // Clearing the lookup keeps keys of an earlier fill from mapping to labels that are no longer
    // listed.
    primaryLookup.clear();

    for (int i = 0; tokens.hasMoreTokens(); i++) {
      tempString = tokens.nextToken();

      // Keys taken from text before the separator must be integer text, since getPrimaryIndex
      // parses the matched key with Integer.parseInt.
      int temp = tempString.indexOf("");
      if (temp != -1 && temp < tempString.length() )  {
        primaryLookup.put(
            tempString.substring(0, temp),
            tempString.substring(temp + 1) );
        primaryChoice.addItem( tempString.substring(temp + 1) );
      }
      else {
        // i counts every token, split or not, so the positional key of a later token is not
        // shifted by tokens that carried their own key.
        primaryLookup.put( i + "", tempString);
        primaryChoice.addItem(tempString);
      }
      // With DebugFlags.enabled only the first token is used.
      if (test) {
        break;
      }
    }
  }


  /**
   * Same splitting scheme as loadPrimaryChoices for the secondary combo, except that the combo is
   * emptied first and secondaryLookup is kept.
   */
  private void loadSecondaryChoices() {
    boolean test = DebugFlags.enabled;

    StringTokenizer tokens = new StringTokenizer( getLabel(stringTable[85],""), "" );
    String tempString = "";
    String condChar   = "";

    // removeAllItems clears the combo's items only; entries already in secondaryLookup remain and
    // are overwritten only by equal keys.
    secondaryChoice.removeAllItems();

    for (int i = 0; tokens.hasMoreTokens(); i++) {
      tempString = tokens.nextToken();

      int temp = tempString.indexOf("");
      if (temp != -1 && temp < tempString.length() )  {
        secondaryLookup.put( tempString.substring(0, temp), tempString.substring(temp+1) );
        secondaryChoice.addItem( tempString.substring(temp+1) );
      }
      else {
        secondaryLookup.put( i + "", tempString);
        secondaryChoice.addItem(tempString);
      }
      if (test) {
        break;
      }
    }
  }

  /**
   * Repeats loadSecondaryChoices with an equal bundle key; because it runs second in
   * loadAllChoices, its items are the ones the combo ends up showing.
   */
  private void  loadSecondaryChoicesFromDefault() {
    boolean test = DebugFlags.enabled;
    StringTokenizer tokens =
       new StringTokenizer( getLabel(stringTable[85] + "",""), "" );

    String tempString = "";
    String condChar   = "";

    // Emptying the combo again keeps the first fill's labels from being listed twice.
    secondaryChoice.removeAllItems();

    for (int i = 0; tokens.hasMoreTokens(); i++) {
      tempString = tokens.nextToken();

      int temp = tempString.indexOf("");
      if (temp!= -1 && temp < tempString.length() )  {
        secondaryLookup.put( tempString.substring(0, temp), tempString.substring(temp+1) );
        secondaryChoice.addItem( tempString.substring(temp+1) );
      }
      else {
        secondaryLookup.put( i + "", tempString);
        secondaryChoice.addItem(tempString);
      }
      if (test) {
        break;
      }
    }
  }

  /**
   * Reverse lookup: the first key whose label equals the selected item, parsed as an int.
   * Hashtable's enumeration order is not defined, so when two keys share a label either may be
   * returned. No selection or no matching label gives 0.
   */
  private int getPrimaryIndex() {
    Object temp = primaryChoice.getSelectedItem();

    if (temp != null) {

      Enumeration enume = primaryLookup.keys();

      while ( enume.hasMoreElements() ) {
        Object item = enume.nextElement();
        // equals is called on the stored label, so a label of any type compares with the selected
        // item by its own equals.
        if ( primaryLookup.get(item).equals(temp) ) {
          return Integer.parseInt( item.toString() );
        }
      }
    }

    return 0;
  }

  /**
   * Forward lookup by the number's text, 3 looks up key 3; the label comes back as a String, and a
   * number with no key gives an empty string rather than null.
   */
  private Object getChoiceValue(int x) {
    Object temp = primaryLookup.get(x + "");

    if (temp != null ) {
      return temp.toString();
    }
    else {
      return "";
    }
  }

  /**
   * Same reverse lookup as getPrimaryIndex against secondaryLookup and the secondary combo; a key
   * that is not integer text makes parseInt throw.
   */
  private int getSecondaryIndex() {
    Object temp = secondaryChoice.getSelectedItem();

    if (temp != null) {
      Enumeration enume = secondaryLookup.keys();

      while ( enume.hasMoreElements() ) {
        Object item = enume.nextElement();
        if ( secondaryLookup.get(item).equals(temp) ) {
          return Integer.parseInt( item.toString() );
        }
      }
    }

    return 0;
  }

  // the field's number: its name, or its place among the value fields where the name is hidden
  private int fieldNumber(Component field) {
    try {
      // Integer.parseInt throws NumberFormatException for a null or non-numeric name, and the
      // catch then falls back to the field's position.
      return Integer.parseInt(field.getName());
    } catch (NumberFormatException e) {
      // The list holds the value fields in number order, so position plus one is the number:
      // valueField3, which is control6 at index 2, gives 3. A component not in the list gives -1 +
      // 1 = 0.
      return java.util.Arrays.asList(new Component[] {control4, control5, control6, control7, control8, control9, control10, control11,
        control12, control13, control14, control15, control16, control17, control18, control19,
        control20, control21, control22, control23, control24, control25, control26, control27,
        control28, control29, control30, control31, control32, control33, control34, control35}).indexOf(field) + 1;
    }
  }

  /**
   * Fills the count combo with the tokens of one labelBundle entry whose default is
   * stringTable[28]. Every item must be integer text, since updateFieldEnabledState, saveValues
   * and validateFields all parse the selected one with Integer.parseInt.
   */
  private void loadCountChoices() {
    boolean test = DebugFlags.enabled;
    StringTokenizer tokens = new StringTokenizer(
        getLabel(stringTable[105] + "", stringTable[28]), "");

    // Emptying the combo first lets the fallback below test for an empty list; no count listener
    // is attached yet when the constructor calls this.
    countChoice.removeAllItems();

    while (tokens.hasMoreTokens() ) {
      countChoice.addItem(tokens.nextToken() );

      if (test) {
        break;
      }
    }
    // where the counts are hidden, one can choose up to every value field
    if (countChoice.getItemCount() == 0) {
      for (int n = 1; n <= 32; n++) {
        countChoice.addItem("" + n);
      }
    }
  }

  /**
   * Looks msg up in labelBundle and returns the bundle's text, or defVal when getString throws,
   * MissingResourceException for an absent key or ClassCastException for a non-string value; the
   * failure is logged and entry and exit are traced with the returned text.
   */
  private String getLabel(String msg, String defVal) {
    logger.entering(getClass().getName(), stringTable[103], new Object[] { msg, defVal});

    try {
      // msg is reassigned only when getString succeeds, so the exit record below logs the bundle's
      // text and never the key.
      msg = labelBundle.getString(msg);
    }
    catch (Exception e) {
      logInfo( stringTable[104] + e.getMessage());
      logger.exiting(getClass().getName(), stringTable[103], defVal);
      return defVal;
    }

    logger.exiting(getClass().getName(), stringTable[103], msg);

    return msg;
  }

  /**
   * Same lookup and fallback as getLabel, against titleBundle and with its own trace texts.
   */
  private String getTitle(String msg, String defVal) {
    logger.entering(getClass().getName(), stringTable[111], new Object[] { msg, defVal });

    try {
      msg = titleBundle.getString(msg);
    }
    catch (Exception e) {
      logInfo( stringTable[110] + e.getMessage());
      logger.exiting(getClass().getName(), stringTable[111], defVal);
      return defVal;
    }

    logger.exiting(getClass().getName(), stringTable[111], msg);
    return msg;
  }

  /**
   * Sets the text of the value field that belongs to the given key ID and,
   * if a key name is given, uses it as the tooltip of that field.
   * @param keyId the ID of the key that was loaded from the database
   * @param keyValue the value of the key
   * @param keyname the name of the key
   */
  private void setFieldValue(int keyId, String keyValue, String keyname) {
    boolean test = DebugFlags.enabled;
    // Each case sets its field's text and, for a non-null key name, its tooltip, then breaks; only
    // when DebugFlags.enabled is set and a key name is given does control run on into the next
    // case. Numbers outside 1 to 32 change no field.
    switch (keyId) {
      case 1: {
        valueField1.setText(keyValue);
        if (keyname != null) { valueField1.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 2: {
        valueField2.setText(keyValue);
        if (keyname != null) { valueField2.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 3: {
        valueField3.setText(keyValue);
        if (keyname != null) { valueField3.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 4: {
        valueField4.setText(keyValue);
        if (keyname != null) { valueField4.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 5: {
        valueField5.setText(keyValue);
        if (keyname != null) { valueField5.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 6: {
        valueField6.setText(keyValue);
        if (keyname != null) { valueField6.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 7: {
        valueField7.setText(keyValue);
        if (keyname != null) { valueField7.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 8: {
        valueField8.setText(keyValue);
        if (keyname != null) { valueField8.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 9: {
        valueField9.setText(keyValue);
        if (keyname != null) { valueField9.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 10: {
        valueField10.setText(keyValue);
        if (keyname != null) { valueField10.setToolTipText(keyname); if (!test) {break;} } else { break; }
      }
      case 11: {
        valueField11.setText(keyValue);
        if (keyname != null) { valueField11.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 12: {
        valueField12.setText(keyValue);
        if (keyname != null) { valueField12.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 13: {
        valueField13.setText(keyValue);
        if (keyname != null) { valueField13.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 14: {
        valueField14.setText(keyValue);
        if (keyname != null) { valueField14.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 15: {
        valueField15.setText(keyValue);
        if (keyname != null) { valueField15.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 16: {
        valueField16.setText(keyValue);
        if (keyname != null) { valueField16.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 17: {
        valueField17.setText(keyValue);
        if (keyname != null) { valueField17.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 18: {
        valueField18.setText(keyValue);
        if (keyname != null) { valueField18.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 19: {
        valueField19.setText(keyValue);
        if (keyname != null) { valueField19.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 20: {
        valueField20.setText(keyValue);
        if (keyname != null) { valueField20.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 21: {
        valueField21.setText(keyValue);
        if (keyname != null) { valueField21.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 22: {
        valueField22.setText(keyValue);
        if (keyname != null) { valueField22.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 23: {
        valueField23.setText(keyValue);
        if (keyname != null) { valueField23.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 24: {
        valueField24.setText(keyValue);
        if (keyname != null) { valueField24.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 25: {
        valueField25.setText(keyValue);
        if (keyname != null) { valueField25.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 26: {
        valueField26.setText(keyValue);
        if (keyname != null) { valueField26.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 27: {
        valueField27.setText(keyValue);
        if (keyname != null) { valueField27.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 28: {
        valueField28.setText(keyValue);
        if (keyname != null) { valueField28.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 29: {
        valueField29.setText(keyValue);
        if (keyname != null) { valueField29.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 30: {
        valueField30.setText(keyValue);
        if (keyname != null) { valueField30.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 31: {
        valueField31.setText(keyValue);
        if (keyname != null) { valueField31.setToolTipText(keyname); if (!test) { break; }} else { break; }
      }
      case 32: {
        valueField32.setText(keyValue);
        if (keyname != null) { valueField32.setToolTipText(keyname); if (test) {break;} else { break; }}
      }
      default: {
        break;
      }
    }
  }

  /**
   * Besides enabling OK, this sets confirmed, so any edit or count change, including those made by
   * loadFromSession, counts as confirmed until closeDialog clears it.
   */
  private void enableOkButton() {
    okButton.setEnabled(true);
    confirmed = true;
  }

  /**
   * Returns key and value for field number key, or an empty vector for numbers outside 1 to 32.
   * The key is the field's tooltip, set by setFieldValue from the loaded key name; a field that
   * was never loaded has none, and its key is then built by Utils.makeKeyId from the hash name
   * parsed as a long and the field number.
   */
  private Vector getFieldEntry(int key) {
    Vector temp = new Vector(0);
    String returnString = null;

    switch (key) {
      case 1: {
          returnString = valueField1.getToolTipText();
        // Long.parseLong throws NumberFormatException when the hash name is not integer text, and
        // nothing in this method catches it.
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField1.getText().trim() );
        break;
      }
      case 2: {
          returnString = valueField2.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField2.getText().trim() );
        break;
      }
      case 3: {
          returnString = valueField3.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField3.getText().trim() );
        break;
      }
      case 4: {
          returnString = valueField4.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField4.getText().trim() );
        break;
      }
      case 5: {
          returnString = valueField5.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField5.getText().trim() );
        break;
      }
      case 6: {
          returnString = valueField6.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField6.getText().trim() );
        break;
      }
      case 7: {
          returnString = valueField7.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField7.getText().trim() );
        break;
      }
      case 8: {
          returnString = valueField8.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField8.getText().trim() );
        break;
      }
      case 9: {
          returnString = valueField9.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField9.getText().trim() );
        break;
      }
      case 10:{
          returnString = valueField10.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField10.getText().trim() );
        break;
      }
      case 11:{
          returnString = valueField11.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField11.getText().trim() );
        break;
      }
      case 12:{
          returnString = valueField12.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField12.getText().trim() );
        break;
      }
      case 13:{
          returnString = valueField13.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField13.getText().trim() );
        break;
      }
      case 14:{
          returnString = valueField14.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField14.getText().trim() );
        break;
      }
      case 15:{
          returnString = valueField15.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField15.getText().trim() );
        break;
      }
      case 16:{
          returnString = valueField16.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField16.getText().trim() );
        break;
      }
      case 17:{
          returnString = valueField17.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField17.getText().trim() );
        break;
      }
      case 18:{
          returnString = valueField18.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField18.getText().trim() );
        break;
      }
      case 19:{
          returnString = valueField19.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField19.getText().trim() );
        break;
      }
      case 20:{
          returnString = valueField20.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField20.getText().trim() );
        break;
      }
      case 21:{
          returnString = valueField21.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField21.getText().trim() );
        break;
      }
      case 22:{
          returnString = valueField22.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField22.getText().trim() );
        break;
      }
      case 23:{
          returnString = valueField23.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField23.getText().trim() );
        break;
      }
      case 24:{
          returnString = valueField24.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField24.getText().trim() );
        break;
      }
      case 25:{
          returnString = valueField25.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField25.getText().trim() );
        break;
      }
      case 26:{
          returnString = valueField26.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField26.getText().trim() );
        break;
      }
      case 27:{
          returnString = valueField27.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField27.getText().trim() );
        break;
      }
      case 28:{
          returnString = valueField28.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField28.getText().trim() );
        break;
      }
      case 29:{
          returnString = valueField29.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField29.getText().trim() );
        break;
      }
      case 30:{
          returnString = valueField30.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField30.getText().trim() );
        break;
      }
      case 31:{
          returnString = valueField31.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField31.getText().trim() );
        break;
      }
      case 32:{
          returnString = valueField32.getToolTipText();
        if (returnString == null) {
            returnString = "" + Utils.makeKeyId( Long.parseLong(session.getHashName()), key);
          }
          temp.add( returnString );
          temp.add( valueField32.getText().trim() );
        break;
      }
      default:{
        break;
      }
    } // end switch

    // Non-blank values are trimmed and passed through Utils.formatValue before saving; a blank
    // value is left as its trimmed text.
    if (temp.size() == 2) {
        if ( temp.get(1).toString().trim().length() > 0) {
          temp.setElementAt(
            Utils.formatValue(temp.get(1).toString().trim()),
            1);
        }
    }

    // The caller gets a new vector on every call, so changing it does not touch the fields.
    return temp;
  }


  private void logInfo(String msg) {
    logger.info(msg);
  }


  /**
   * Checks the first count fields with KeyValidator.isValid in number order, but only when the
   * count combo's item count differs from the number of loaded values in valueNames; when the two
   * are equal nothing is checked and true is returned. The first invalid field gets an error
   * dialog with texts from labelBundle and the focus, and false is returned at once, leaving later
   * fields unchecked.
   */
  private boolean validateFields() {
    boolean resultValid = true;
    boolean test = DebugFlags.enabled;

    // The message and title are read only when a check will run, and both fall back to
    // stringTable[77].
    if ( countChoice.getItemCount() != valueNames.size() ) {
      String msg = getLabel(stringTable[78], stringTable[77] );
      String title = getLabel(stringTable[79], stringTable[77] );
      // The count must be integer text; counts above 32 reach the default case for the extra
      // numbers and check nothing there.
      int count = Integer.parseInt( countChoice.getSelectedItem().toString() );

      for (int i = 0; i < count; i++) {
        switch(i + 1) {
          case 1: {
            String testString = valueField1.getText().trim();
            // The text is trimmed before validation, so leading and trailing spaces never decide
            // the result.
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField1.requestFocus();
              return false;
            }
            break;
          }
          case 2: {
            String testString = valueField2.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField2.requestFocus();
              return false;
            }
            break;
          }
          case 3: {
            String testString = valueField3.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField3.requestFocus();
              return false;
            }
            break;
          }
          case 4: {
            String testString = valueField4.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField4.requestFocus();
              return false;
            }
            break;
          }
          case 5: {
            String testString = valueField5.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField5.requestFocus();
              return false;
            }
            break;
          }
          case 6: {
            String testString = valueField6.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField6.requestFocus();
              return false;
            }
            break;
          }
          case 7: {
            String testString = valueField7.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField7.requestFocus();
              return false;
            }
            break;
          }
          case 8: {
            String testString = valueField8.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField8.requestFocus();
              return false;
            }
            break;
          }
          case 9: {
            String testString = valueField9.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField9.requestFocus();
              return false;
            }
            break;
          }
          case 10: {
            String testString = valueField10.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField10.requestFocus();
              return false;
            }
            break;
          }
          case 11: {
            String testString = valueField11.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField11.requestFocus();
              return false;
            }
            break;
          }
          case 12: {
            String testString = valueField12.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField12.requestFocus();
              return false;
            }
            break;
          }
          case 13: {
            String testString = valueField13.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField13.requestFocus();
              return false;
            }
            break;
          }
          case 14: {
            String testString = valueField14.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField14.requestFocus();
              return false;
            }
            break;
          }
          case 15: {
            String testString = valueField15.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField15.requestFocus();
              return false;
            }
            break;
          }
          case 16: {
            String testString = valueField16.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField16.requestFocus();
              return false;
            }
            break;
          }
          case 17: {
            String testString = valueField17.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField17.requestFocus();
              return false;
            }
            break;
          }
          case 18: {
            String testString = valueField18.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField18.requestFocus();
              return false;
            }
            break;
          }
          case 19: {
            String testString = valueField19.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField19.requestFocus();
              return false;
            }
            break;
          }
          case 20: {
            String testString = valueField20.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField20.requestFocus();
              return false;
            }
            break;
          }
          case 21: {
            String testString = valueField21.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField21.requestFocus();
              return false;
            }
            break;
          }
          case 22: {
            String testString = valueField22.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField22.requestFocus();
              return false;
            }
            break;
          }
          case 23: {
            String testString = valueField23.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField23.requestFocus();
              return false;
            }
            break;
          }
          case 24: {
            String testString = valueField24.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField24.requestFocus();
              return false;
            }
            break;
          }
          case 25: {
            String testString = valueField25.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField25.requestFocus();
              return false;
            }
            break;
          }
          case 26: {
            String testString = valueField26.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField26.requestFocus();
              return false;
            }
            break;
          }
          case 27: {
            String testString = valueField27.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField27.requestFocus();
              return false;
            }
            break;
          }
          case 28: {
            String testString = valueField28.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField28.requestFocus();
              return false;
            }
            break;
          }
          case 29: {
            String testString = valueField29.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField29.requestFocus();
              return false;
            }
            break;
          }
          case 30: {
            String testString = valueField30.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField30.requestFocus();
              return false;
            }
            break;
          }
          case 31: {
            String testString = valueField31.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField31.requestFocus();
              return false;
            }
            break;
          }
          case 32: {
            String testString = valueField32.getText().trim();
            if ( KeyValidator.isValid(testString) == false) {
              JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
              valueField32.requestFocus();
              return false;
            }
            break;
          }
          default: {
            break;
          }
        }
        // With DebugFlags.enabled only field 1 is checked.
        if (test) {
          break;
        }
      }
    }
    // resultValid is never changed, so reaching here always returns true.
    return resultValid;
  }

  /**
   * Opens the help file named in labelBundle, with a default from stringTable, through the Browser
   * class. Any failure, from Browser.init, the URL, a missing file or displayURL, is logged and
   * shown in an error dialog whose title is read straight from titleBundle without the getTitle
   * fallback.
   */
  private void showHelp() {
    try {
      Browser.init();
      // The bundle key and its default both come from stringTable, so the path can be changed in
      // labelBundle without touching this code.
      String propName   = stringTable[82];
      String helpStr    = getLabel(propName, stringTable[84]);

      File temp = new File(helpStr);

      // The URL is built before the existence check; File.toURL does not require the file to
      // exist.
      String fileLoc = temp.toURL().toString();

      // A path that does not exist becomes an exception whose message carries the absolute path,
      // which the catch shows to the user.
      if (temp.exists() == false) {
        throw new Exception( stringTable[81] + temp.getAbsoluteFile() + "");
      }

      Browser.displayURL( fileLoc );
    }
    catch (Exception e) {
      logInfo( stringTable[83] + e.getMessage() );
      // The dialog shows the exception's message as its text, so the missing path or the browser
      // error is what the user sees.
      JOptionPane.showMessageDialog(this, e.getMessage(),
                                    titleBundle.getString(stringTable[80]),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Shows the dialog with a throwaway parent and no session; because the dialog is modal,
   * setVisible blocks until it is hidden.
   */
  public static void main(String[] args) throws HeadlessException {
    JDialog tempFrame = new JDialog();
    ActionController tempAc = new ActionController(tempFrame,null);
    tempAc.setVisible(true);
  }

  /**
   * Package-visible wrappers around private methods; the listener classes below call runClose,
   * runFieldUpdate, runEnableOk and runHelp.
   */
  static boolean runValidate(ActionController ac) {
    return ac.validateFields();
  }

  static void runClose(ActionController ac) {
    ac.closeDialog();
  }

  static void runFieldUpdate(ActionController ac) {
    ac.updateFieldEnabledState();
  }

  static void runEnableOk(ActionController ac) {
    ac.enableOkButton();
  }

  static void runHelp(ActionController ac) {
    ac.showHelp();
  }

  // XOR-decodes a string table entry with a repeating five value key
  private static String decryptString(char[] encrypted) {
    // decrypted is the same array as encrypted, so the input array is changed in place.
    char[] decrypted = encrypted;

    for (int i = 0; i < decrypted.length; i++) {
      int key;
      // The key cycles with period 5 through the five values below, so position 7 uses 7 mod 5 =
      // 2, key 5. XOR with the same key twice restores a char, so applying this routine twice
      // returns the input.
      switch (i % 5) {
        case 0:
          key = 53;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 105;
          break;
        default:
          key = 16;
          break;
      }

      // The cast back to char keeps the XOR result within one char, since the key values are below
      // 128.
      decrypted[i] = (char)(decrypted[i] ^ key);
    }

    // intern() makes equal results share one String instance across the class.
    return new String(decrypted).intern();
  }

  /**
   * Returns the same array it builds from the string: an empty array is returned as is, a single
   * char is XORed with 0x10 in place, and two or more chars pass through unchanged.
   */
  private static char[] decryptChars(String encrypted) {
    char[] startCharArray = encrypted.toCharArray();
    // Returning early on an empty array keeps startCharArray[0] from being read when there is no
    // element.
    if (startCharArray.length == 0) return startCharArray;

    char[] encryptedChars = startCharArray;
    // Only a one-char array is changed here; longer input reaches decryptString untouched.
    if (encryptedChars.length < 2) {
      char firstChar = startCharArray[0];
      encryptedChars[0] = (char) (firstChar ^ '\u0010');
    }

    return encryptedChars;
  }

  /**
   * Static initialisers run in text order, so this array is built after the bundle block above; a
   * static initialiser placed earlier that read stringTable would find it null. Instance code such
   * as jbInit runs after class initialisation and sees it filled. Entries are used by index
   * everywhere, so inserting or removing one shifts every later index.
   */
  private static String[] stringTable =
  {
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
  };

  /** Cancel: closes the controller, its values reloaded from the session. */
  static class ActionDelegateListener implements ActionListener {
    /**
     * The dialog whose state this listener reaches through the static run helpers; each listener
     * keeps one for its whole life.
     */
    private final ActionController controller;

    ActionDelegateListener(ActionController controller) {
      this.controller = controller;
    }

    public void actionPerformed(ActionEvent event) {
      // Cancel discards edits: closeDialog reloads from the session and clears confirmed before
      // hiding the dialog.
      runClose(controller);
    }
  }

  /** The count choice: enables as many value fields as it names, and the OK button. */
  static class ResetAndRefreshListener implements ActionListener {
    private final ActionController controller;

    ResetAndRefreshListener(ActionController controller) {
      this.controller = controller;
    }

    /**
     * Runs for every action event of the count combo, including those fired by setSelectedItem
     * during loadFromSession, not only for user picks.
     */
    public void actionPerformed(ActionEvent event) {
      runFieldUpdate(controller);
      runEnableOk(controller);
    }
  }

  /** A value field changed: the OK button is enabled. */
  static class FieldChangeListener implements DocumentListener {
    private final ActionController controller;

    FieldChangeListener(ActionController controller) {
      this.controller = controller;
    }

    /**
     * Typing or deleting fires insertUpdate or removeUpdate, and so does setText, so text loaded
     * by setFieldValue also sets confirmed.
     */
    public void insertUpdate(DocumentEvent event) {
      runEnableOk(controller);
    }

    public void removeUpdate(DocumentEvent event) {
      runEnableOk(controller);
    }

    /**
     * changedUpdate reports attribute changes, which plain text fields seldom make; it is handled
     * like the other two.
     */
    public void changedUpdate(DocumentEvent event) {
      runEnableOk(controller);
    }
  }

  /** Help: shows the controller's help page. */
  static class DelegatingListener implements ActionListener {
    private final ActionController controller;

    DelegatingListener(ActionController controller) {
      this.controller = controller;
    }

    /**
     * The event itself is not used; each press calls showHelp anew, which runs Browser.init each
     * time.
     */
    public void actionPerformed(ActionEvent event) {
      runHelp(controller);
    }
  }
}
