/*
 * Dialog for viewing and editing one profile entry. The constructor loads an EntryCommitter for
 * the given name through the owner, which it casts to RemoteService. It then builds the form,
 * fills it from the loaded entry and packs. Any exception in those steps, including a failed cast,
 * is printed, and the dialog stays as far as it got. validateAndSave, reached from other classes
 * through checkSave, checks the typed name, rejects a name already used by another entry, then
 * sets the name and commits with the Account callback. The OK button is wired to HideAction and
 * the cancel button to ProfileCancelAction.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import calypso.Network.Account;
import calypso.Security.KeyValidator;

public class ProfileDialog extends BaseDialog {

    static final int ROW_LIMIT = 15;
    /**
     * Becomes true only after a commit in validateAndSave succeeds; code holding the dialog can
     * read it once the dialog closes.
     */
    public boolean saved = false;
    EntryCommitter profile;
    Account callback;
    /**
     * Name as loaded. The duplicate check compares against it so that keeping the current name is
     * not treated as a clash.
     */
    String originalName;
    JPanel formPanel = new JPanel();
    JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    JLabel addressLabel = new JLabel();
    JLabel countLabel = new JLabel();
    JLabel typeLabel = new JLabel();
    JComboBox typeCombo = new JComboBox(new DefaultComboBoxModel());
    JLabel groupLabel = new JLabel();
    JComboBox statusCombo = new JComboBox(new DefaultComboBoxModel());
    JLabel statusLabel = new JLabel();
    JComboBox groupCombo = new JComboBox(new DefaultComboBoxModel());
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JScrollPane tableScroll = new JScrollPane();
    JTable table = new JTable();
    BorderLayout borderLayout = new BorderLayout();
    GridBagLayout gridBagLayout = new GridBagLayout();
    private static String panelConstraint;

    public ProfileDialog(JFrame frame, OwnerWindow owner, boolean modal, String name, Account callback) {
        // Same 401 by 409 size as the form panel's fixed size below.
        super(frame, owner, new Dimension(401, 409), modal);
        this.callback = callback;

        try {
            // Must load before initComponents and loadData, which read the profile's name, lists,
            // count and rows.
            this.profile = new EntryCommitter((RemoteService)owner, name);
            this.profile.load();
            this.initComponents();
            this.loadData();
            this.pack();
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    void initComponents() throws Exception {
        this.setTitle(Messages.get(180));
        this.getContentPane().setLayout(this.borderLayout);
        this.cancelButton.setText(Messages.get(45));
        this.cancelButton.addActionListener(new ProfileCancelAction(this));
        this.formPanel.setLayout(this.gridBagLayout);
        this.formPanel.setMaximumSize(new Dimension(401, 409));
        this.formPanel.setMinimumSize(new Dimension(401, 409));
        this.formPanel.setPreferredSize(new Dimension(401, 409));
        this.nameLabel.setText(Messages.get(181));
        this.addressLabel.setText(Messages.get(182));
        this.typeLabel.setText(Messages.get(183));
        this.groupLabel.setText(Messages.get(184));
        this.statusLabel.setText(Messages.get(185));
        this.okButton.setText(Messages.get(42));
        this.okButton.addActionListener(new HideAction(this));
        this.getContentPane().add(this.formPanel, BorderLayout.CENTER);
        // In these constraints anchor 17 is WEST, anchor 10 is CENTER, fill 0 is NONE, fill 2 is
        // HORIZONTAL and fill 1 is BOTH. The last two numbers are the internal padding added to
        // each component's size.
        this.formPanel.add(this.nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(5, 9, 0, 0), 155, 0));
        this.formPanel.add(this.nameField, new GridBagConstraints(1, 0, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(5, 25, 0, 0), 176, 0));
        // Grid rows are: 0 name, 1 type, 2 groupLabel with statusCombo, 3 statusLabel with
        // groupCombo, 4 addressLabel with countLabel, 5 the table, 6 the buttons.
        this.formPanel.add(this.addressLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(8, 9, 0, 0), 109, 0));
        this.formPanel.add(this.countLabel, new GridBagConstraints(1, 4, 2, 1, 0.0D, 0.0D, 17, 0, new Insets(8, 25, 0, 0), 180, 17));
        this.formPanel.add(this.typeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(9, 9, 0, 0), 77, 0));
        this.formPanel.add(this.typeCombo, new GridBagConstraints(1, 1, 2, 1, 1.0D, 0.0D, 10, 2, new Insets(9, 25, 0, 0), 50, -5));
        this.formPanel.add(this.groupLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(9, 9, 0, 0), 81, 0));
        this.formPanel.add(this.statusCombo, new GridBagConstraints(1, 2, 2, 1, 1.0D, 0.0D, 10, 2, new Insets(9, 25, 0, 0), 50, -5));
        this.formPanel.add(this.statusLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(8, 9, 0, 0), 103, 0));
        this.formPanel.add(this.groupCombo, new GridBagConstraints(1, 3, 2, 1, 1.0D, 0.0D, 10, 2, new Insets(8, 25, 0, 0), 50, -5));
        // OK sits in column 2 and cancel in column 1, so cancel appears to the left of OK.
        this.formPanel.add(this.okButton, new GridBagConstraints(2, 6, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(0, 10, 0, 0), 24, 0));
        this.formPanel.add(this.cancelButton, new GridBagConstraints(1, 6, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(0, 37, 0, 0), 0, 0));
        // The table spans all three columns and is the only cell with vertical weight, so it takes
        // any spare height. The negative padding shrinks its minimum size.
        this.formPanel.add(this.tableScroll, new GridBagConstraints(0, 5, 3, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 9, 0, 0), -69, -164));
        this.tableScroll.getViewport().add(this.table, (Object)null);
    }

    private void loadData() {
        boolean flag = DebugFlags.enabled;
        this.nameField.setText(this.profile.getName());
        this.originalName = this.profile.getName();
        DefaultComboBoxModel typeModel = (DefaultComboBoxModel)this.typeCombo.getModel();
        DefaultComboBoxModel statusModel = (DefaultComboBoxModel)this.statusCombo.getModel();
        DefaultComboBoxModel groupModel = (DefaultComboBoxModel)this.groupCombo.getModel();
        // Each combo is filled from the first Vector of its source list. The counts are fixed at 3
        // types, 2 groups and 5 statuses, so a shorter vector makes get throw.
        Vector types = (Vector)this.profile.getTypes().get(0);

        int index;
        for(index = 0; index < 3; ++index) {
            typeModel.addElement(types.get(index).toString());
            // With DebugFlags.enabled set, each of these fill loops stops after its first element.
            if(flag) {
                break;
            }
        }

        // Group values go into groupModel, whose combo sits in grid row 3 next to statusLabel.
        Vector values = (Vector)this.profile.getGroups().get(0);

        for(index = 0; index < 2; ++index) {
            groupModel.addElement(values.get(index).toString());
            if(flag) {
                break;
            }
        }

        values = (Vector)this.profile.getStatuses().get(0);

        for(index = 0; index < 5; ++index) {
            statusModel.addElement(values.get(index).toString());
            if(flag) {
                break;
            }
        }

        // The count is turned into label text by concatenating it with an empty string.
        this.countLabel.setText("" + this.profile.getCount());
        DefaultTableModel tableModel = (DefaultTableModel)this.table.getModel();
        // Four headers are set before the columns are fetched by index 0 to 3; those columns only
        // exist once the identifiers are in place.
        tableModel.setColumnIdentifiers(new String[]{Messages.get(472), Messages.get(471), Messages.get(470), Messages.get(473)});
        TableColumn firstColumn = this.table.getColumnModel().getColumn(0);
        TableColumn secondColumn = this.table.getColumnModel().getColumn(1);
        TableColumn thirdColumn = this.table.getColumnModel().getColumn(2);
        TableColumn fourthColumn = this.table.getColumnModel().getColumn(3);
        // Preferred widths add up to 80 + 160 + 35 + 163 = 438 pixels.
        firstColumn.setPreferredWidth(80);
        secondColumn.setPreferredWidth(160);
        thirdColumn.setPreferredWidth(35);
        fourthColumn.setPreferredWidth(163);
        Vector rows = this.profile.getRows();

        for(int row = 0; row < rows.size(); ++row) {
            // Each element of getRows must itself be a Vector of cell values.
            tableModel.addRow((Vector)rows.get(row));
            if(flag) {
                break;
            }
        }

    }

    private boolean validateAndSave() {
        boolean flag = DebugFlags.enabled;
        String name = this.nameField.getText().toString();
        // A name that KeyValidator rejects shows error dialog 370/371 and nothing is saved.
        // Message type 0 is ERROR_MESSAGE.
        if(!KeyValidator.isValid(name)) {
            JOptionPane.showMessageDialog(this, Messages.get(370), Messages.get(371), 0);
            return false;
        }

        try {
            new Vector();
            Vector entries = this.profile.getAllEntries();

            for(int index = 0; index < entries.size(); ++index) {
                Vector entry = (Vector)entries.get(index);
                // The check ignores case on both sides. With original name "Alpha", typing "ALPHA"
                // passes even though an entry "alpha" exists, but typing "Beta" fails when an
                // entry "beta" exists.
                if(entry.get(0).toString().toLowerCase().compareTo(name.toLowerCase()) == 0 && this.originalName.toLowerCase().compareTo(name.toLowerCase()) != 0) {
                    JOptionPane.showMessageDialog(this, Messages.get(372), Messages.get(373), 0);
                    return false;
                }

                if(flag) {
                    break;
                }
            }

            // The name is set on the profile only after every check has passed.
            this.profile.setName(name);
            // With DebugFlags.enabled off, a successful commit returns true here. A failed commit
            // falls through to error dialog 374/375 and returns false.
            if(this.profile.commit(this.callback)) {
                this.saved = true;
                if(!flag) {
                    return true;
                }
            }

            JOptionPane.showMessageDialog(this, Messages.get(374), Messages.get(375), 0);
            return false;
        } catch (DataException error) {
            if(Settings.isDebugEnabled()) {
                System.out.println(error.toString());
            }

            return false;
        }
    }

    /**
     * Static route by which other classes in the package reach the private validateAndSave.
     */
    static boolean checkSave(ProfileDialog dialog) {
        return dialog.validateAndSave();
    }

    static {
        panelConstraint = decode("");
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The key repeats every five characters, so index 6 uses 6 % 5 = 1 and XORs with 48.
        for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        // The result is interned, so equal results share one String instance.
        return (new String(chars)).intern();
    }
}
