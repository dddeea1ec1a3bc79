package calypso.Network.Dialogs;

import calypso.BaseDialog;
import calypso.MainFrame;
import calypso.Messages;
import calypso.Settings;
import calypso.Network.AddressCodec;
import calypso.Network.MachineId;
import calypso.Network.NetworkAddress;
import calypso.Utilities.LengthLimitedDocument;
import calypso.Utilities.LengthLimitedDocumentImpl;
import calypso.Utilities.Utils;

import com.Ostermiller.util.Browser;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class NetworkConfigDialog extends BaseDialog
{
  static ResourceBundle bundle = null;
  private String helpPath=encodedStrings[2];
  private static String[] encodedStrings=null;
  JPanel mainPanel=new JPanel();
  JPanel addressPanel=new JPanel();
  JPanel codePanel=new JPanel();
  JButton okButton=new JButton();
  JButton cancelButton=new JButton();
  TitledBorder titleBorder;
  JComboBox addressCombo=new JComboBox();
  JLabel codeLabel = new JLabel();
  JLabel hintLabel = new JLabel();
  JLabel addressLabel = new JLabel();
  LengthLimitedDocument octet1Doc = new LengthLimitedDocumentImpl(3);
  LengthLimitedDocument octet4Doc = new LengthLimitedDocumentImpl(3);
  LengthLimitedDocument octet3Doc = new LengthLimitedDocumentImpl(3);
  LengthLimitedDocument octet2Doc = new LengthLimitedDocumentImpl(3);
  JTextField octet1Field = new JTextField(octet1Doc, "", 3);
  JTextField octet4Field = new JTextField(octet4Doc, "", 3);
  JTextField octet3Field = new JTextField(octet3Doc, "", 3);
  JTextField octet2Field = new JTextField(octet2Doc, "", 3);
  LengthLimitedDocument codeDoc = new LengthLimitedDocumentImpl(6);
  JTextField codeField = new JTextField(codeDoc, "", 6);
  GridBagLayout addressLayout = new GridBagLayout();
  GridBagLayout codeLayout=new GridBagLayout();
  GridBagLayout mainLayout=new GridBagLayout();
  GridBagLayout contentLayout=new GridBagLayout();
  boolean failed=false;
  NetworkAddress[] addresses=null;
  JButton helpButton=new JButton();


  static
  {
    encodedStrings = new String[] {
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
        decodeString(xorChars("")),
    };

    bundle = ResourceBundle.getBundle(decodeString(xorChars("")));
  }

  public NetworkConfigDialog(JFrame owner, String title, boolean modal)
  {
    super(owner, null, new Dimension(450, 531), modal);
    try
    {
      buildLayout();
      loadStrings();
      this.pack();
      positionWindow();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public NetworkConfigDialog()
  {
    this(null, "", false);
  }

  void buildLayout() throws Exception
  {
    int flag=QueryDialogBase.debugFlag;
    titleBorder = new TitledBorder("");
    mainPanel.setLayout(mainLayout);
    addressPanel.setBorder(titleBorder);
    addressPanel.setLayout(addressLayout);
    codePanel.setBorder(titleBorder);
    codePanel.setLayout(codeLayout);
    getContentPane().setLayout(contentLayout);
    okButton.addActionListener(new SettingsActionListenerA(this));
    addressCombo.addActionListener(new SettingsActionListenerB(this));
    codeLabel.setText(Messages.getMessage(710));
    addressLabel.setText(Messages.getMessage(708));
    hintLabel.setText(Messages.getMessage(709));
    cancelButton.setText(Messages.getMessage(712));
    cancelButton.addActionListener(new SettingsActionListenerC(this));
    okButton.setText(Messages.getMessage(40));
    codeField.setPreferredSize(new Dimension(125, 21));
    setTitle(encodedStrings[6]);
    helpButton.setText(encodedStrings[7]);
    helpButton.addActionListener(new SettingsActionListenerD(this));
    getContentPane().add(mainPanel,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                               ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                               new Insets(0, 0, 3, 5), 0, 0));
    mainPanel.add(codePanel,
        new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
                               ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                               new Insets(7, 13, 0, 11), 0, 0));
    codePanel.add(codeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, -2, 0, 84), 55, 9));
    codePanel.add(codeField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, -2, 18, 0), 162, 5));
    mainPanel.add(cancelButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(7, 8, 16, 0), 9, 2));
    mainPanel.add(addressPanel,
        new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
                               ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                               new Insets(12, 13, 6, 11), 8, 0));
    addressPanel.add(addressLabel, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(6, -1, 0, 55), 58, 5));
    addressPanel.add(addressCombo, new GridBagConstraints(0, 1, 4, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, -1, 0, 0), 94, 0));
    addressPanel.add(hintLabel, new GridBagConstraints(0, 2, 4, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(101, -1, 0, 55), 93, 5));
    addressPanel.add(octet4Field, new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 9, 6, 60), 0, 5));
    addressPanel.add(octet3Field, new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 9, 6, 0), 0, 5));
    addressPanel.add(octet2Field, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 9, 6, 0), 0, 5));
    addressPanel.add(octet1Field, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, -1, 6, 0), 0, 5));
    mainPanel.add(okButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(7, 42, 16, 0), 3, 2));
    mainPanel.add(helpButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(7, 8, 16, 10), 9, 2));
    loadAddresses();
    addWindowListener(new NetworkConfigDialog_this_windowAdapter(this));
    if (flag!=0)
      BaseDialog.openCount++;
  }

  private void loadAddresses()
  {
    int flag=QueryDialogBase.debugFlag;
    try
    {
      if (MachineId.isConfigured())
      {
        if (AddressCodec.listAddresses().length==0)
        {
          showError(Messages.getMessage(714),
                    Messages.getMessage(713));
          failed = true;
          return;
        }
        else if (AddressCodec.listAddresses().length==1)
        {
          showError(Messages.getMessage(715),
                    Messages.getMessage(713));
          if (flag!=0) {
            showError(Messages.getMessage(715),
                    Messages.getMessage(713));
          }
        }
        else
        {
          showError(Messages.getMessage(715),
                    Messages.getMessage(713));
        }
      }
      this.addresses = MachineId.fetchAddresses();
      codeField.setText(MachineId.getCode());
      DefaultComboBoxModel model = (DefaultComboBoxModel) addressCombo.getModel();
      if (this.addresses.length > 0)
      {
        int i=0;
        for(;i<this.addresses.length;++i)
        {
          model.addElement(this.addresses[i].getLabel());
          if (flag!=0) break;
        }
        addressCombo.setSelectedIndex(0);
        showAddresses(this.addresses[0]);
      }
    }
    catch (Exception _e)
    {
      showError(Messages.getMessage(731),
                Messages.getMessage(716));
      failed = true;
      if(Settings.isDebug())
        System.out.println(Messages.getMessage(717) + _e.toString());
    }
  }

  void onOk(ActionEvent e)
  {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    if(saveSettings())
    {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      setVisible(false);
    }
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  void onAddressSelected(ActionEvent e)
  {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try
    {
      int i = addressCombo.getSelectedIndex();
      if(i>-1)
        showAddresses(addresses[i]);
    }
    catch(Exception e_)
    {}
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public boolean hasFailed()
  {
    return failed;
  }

  void onCancel(ActionEvent e)
  {
    setVisible(false);
  }

  private void showAddresses(NetworkAddress nic)
  {
    int[] octets = nic.getOctets();
    octet1Field.setText("" + octets[0]);
    octet2Field.setText("" + octets[1]);
    octet3Field.setText("" + octets[2]);
    octet4Field.setText("" + octets[3]);
  }

  private boolean saveSettings()
  {
    int flag=QueryDialogBase.debugFlag;
    try
    {
      String octets[] = new String[4];
      octets[0] = octet1Field.getText();
      octets[1] = octet2Field.getText();
      octets[2] = octet3Field.getText();
      octets[3] = octet4Field.getText();
      int i=0;
      for(;i<octets.length;++i)
      {
        if(octets[i].equals(""))
        {
          showError(Messages.getMessage(718),
                    Messages.getMessage(719));
          return false;
        }
        else if(Integer.parseInt(octets[i]) > 255 ||
                Integer.parseInt(octets[i]) < 0)
        {
          showError(Messages.getMessage(720),
                    Messages.getMessage(719));
          return false;
        }
        if (flag!=0) break;
      }
      if(codeField.getText().length() != 6)
      {
        showError(Messages.getMessage(721),
                  Messages.getMessage(719));
        return false;
      }
      MachineId settings = new MachineId(codeField.getText(),
                                         addressCombo.
                                         getSelectedItem().
                                         toString(), octets);
      ((MainFrame)getParent()).refreshView();
      return true;
    }
    catch(Exception e)
    {
      showError(Messages.getMessage(722),
                Messages.getMessage(723));
      if(Settings.isDebug())
        System.out.println(Messages.getMessage(724) + e.toString());
    }
    return false;
  }

  private void showError(String msg, String caption)
  {
    javax.swing.JOptionPane.showMessageDialog(this, msg, caption,
                                              JOptionPane.ERROR_MESSAGE);
  }

  //load resource bundle
  private void loadStrings()
  {
    try
    {
      helpPath = bundle.getString(encodedStrings[5]);
      helpButton.setText(bundle.getString(encodedStrings[3]));
    }
    catch(MissingResourceException e)
    {
      if(Settings.isDebug())
        System.err.println(encodedStrings[4] +
                           e.getMessage());
    }
  }
  //open help url
  private void openHelp()
  {
    try
    {
      Browser.init();
      File toDisplay = new File(this.helpPath);
      String toDisplayString = toDisplay.toURL().toString();
      if (!toDisplay.exists())
      {
        throw new Exception(encodedStrings[1] +
                            toDisplay.getAbsoluteFile() +
                            "");
      }
      Browser.displayURL(toDisplayString);
    }
    catch (Exception e)
    {
      if (Settings.isDebug())
      {
        System.err.println(e.getMessage());
      }
      JOptionPane.showMessageDialog(this, e.getMessage(),
                                    this.bundle.getString(
          encodedStrings[0]),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  private void positionWindow()
  {
    new Utils().center(this);
  }

  void onHelp(ActionEvent e)
  {
    openHelp();
  }

  // first step of decoding an obfuscated string literal
  private static char[] xorChars(String source)
  {
    char[] carray = source.toCharArray();
    if (carray.length == 0) return carray;
    if (carray.length < 2) {
      carray[0] ^= 0x78;
    }
    return carray;
  }

  // second step: XOR with a rotating key, then intern
  private static String decodeString(char[] xorChars)
  {
    int i = 0;
    for (; i < xorChars.length; i++) {
      xorChars[i] ^= "\t?plx".charAt(i % "\t?plx".length());
    }
    return (new String(xorChars)).intern();
  }

}
