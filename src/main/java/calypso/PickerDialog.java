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

import calypso.Utilities.Utils;

public class PickerDialog extends BaseDialog
  {
  Session owner;
  JPanel listPanel = new JPanel();

  String result;
  Vector  keys, labels;

  JLabel searchLabel = new JLabel();
  JTextField searchField = new JTextField();
  JScrollPane listScroll = new JScrollPane();
  JList itemList = new JList( new DefaultListModel() );
  BorderLayout borderLayout = new BorderLayout();
  GridBagLayout gridBagLayout = new GridBagLayout();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  FlowLayout flowLayout = new FlowLayout();

  public PickerDialog( JFrame frame, OwnerWindow owner,
                boolean modal ) throws SetupException
    {
    super( frame, owner, new Dimension( 296, 301 ), modal );

    try
      {
      initLayout();
      this.owner = new Session( (ServerConnection) owner );
      loadItems();
      pack();
      centerOnParent();
      addSelectionListener();
      }
    catch( Exception err )
      {
      throw new SetupException( err.toString() );
      }
    }

  void initLayout() throws Exception
    {
    setResizable( true );
    setTitle( SymbolStrings.get(440) );

    getContentPane().setLayout( borderLayout );

    okButton.setText( SymbolStrings.get(40) );
    okButton.addActionListener( new AcceptActionListener( this ) );
    okButton.setEnabled( false );

    cancelButton.setMaximumSize( new Dimension( 100, 50 ) );
    cancelButton.setPreferredSize( new Dimension(85, 27) );
    cancelButton.setText( SymbolStrings.get(41) );
    cancelButton.addActionListener( new ClearAndHideListener2( this ) );

    buttonPanel.setLayout( flowLayout );
    flowLayout.setAlignment( FlowLayout.RIGHT );

    getContentPane().add( listPanel, decodedString.isEmpty() ? null : decodedString );

    searchLabel.setText( SymbolStrings.get(289) );
    searchField.addKeyListener( new EnterKeyAdapter2( this ) );
    listScroll.getViewport().add( itemList, null );

    itemList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    itemList.addMouseListener( new ListMouseListener( this ) );
    itemList.addKeyListener( new SearchEnterListener( this ) );

    listPanel.setLayout( gridBagLayout );
    listPanel.setMaximumSize( new Dimension( 400, 400 ) );
    listPanel.setMinimumSize( new Dimension( 200, 200 ) );
    listPanel.setPreferredSize( new Dimension( 350, 301 ) );

    listPanel.add( searchLabel, new GridBagConstraints
      ( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets( 8, 10, 0, 14 ), 10, 3 ) );
    listPanel.add( searchField, new GridBagConstraints
      ( 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 0, 14 ), 364, 0 ) );
    listPanel.add( listScroll, new GridBagConstraints
      ( 0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets( 5, 10, 10, 14 ), 125, 83 ) );
    listPanel.add( buttonPanel, new GridBagConstraints
      ( 0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets( 0, 0, 0, 26 ), 213, 0 ) );

    buttonPanel.add( okButton, null );
    buttonPanel.add( cancelButton, null );

    result = "";
    }

  private void addSelectionListener()
    {
    itemList.getSelectionModel().addListSelectionListener
      ( new SelectionListener( this ) );
    }

  private void loadItems() throws SetupException
    {
    boolean i_in_loadItems=DebugFlags.enabled;
    try
      {
      Vector  rows = new Vector(0);
      labels = new Vector(0);
      keys = new Vector(0);
      DefaultListModel list = (DefaultListModel) itemList.getModel();

      rows = owner.listLocal();

      for( int i = 0; i < rows.size(); ++i)
        {
        Vector row = (Vector) rows.get( i );

        labels.add( (String) row.get( 0 ) );
        keys.add( (String) row.get( 1 ) );
        list.addElement( row.get( 0 ) );
	  
        if(i_in_loadItems)break;
        }
      }
    catch( Exception err )
      {
      throw new SetupException( err.toString() );
      }
    }
  
  public String getResult()
    {
    return result;
    }

  private void selectMatch()
    {
    int n = SearchUtil.findMatch(searchField.getText(), labels);

    if (n != -1)
      {
      itemList.setSelectedIndex( n );
      itemList.ensureIndexIsVisible( n );
      if(!DebugFlags.enabled)return;
      }

    itemList.clearSelection();
    }

  private void acceptSelection()
    {
    if (itemList.getSelectedIndex() >= 0)
      {
      result = (String)keys.get( itemList.getSelectedIndex() );
      setVisible(false);
      }
    }

  private void centerOnParent()
    {
    new Utils().center( this );
    }

  void onOk( ActionEvent e )
    {
    }

  void onCancel( ActionEvent e )
    {
    }

  static void accept(PickerDialog  x)
    {
    x.acceptSelection();
    }

  static void select(PickerDialog  x)
    {
    x.selectMatch();
    }

  private static String decodedString;
  static
    {
    // XOR-decodes the obfuscated string
    char[] ca="".toCharArray();
    int l=ca.length;
    int i=0;
    if(l>0) do
      {
      char c=ca[i];
      switch(i%5)
        {
        case 0:c=(char)(c^35);break;
        case 1:c=(char)(c^18);break;
        case 2:c=(char)(c^51);break;
        case 3:c=(char)(c^52);break;
        default:c=(char)(c^121);
        }
      ca[i]=c;
      ++i;
      }
    while(i<l);
    decodedString=new String(ca).intern();
    }

  // A double-click on the list chooses the entry.
  static class ListMouseListener extends java.awt.event.MouseAdapter
    {
    private final PickerDialog owner;
    ListMouseListener( PickerDialog owner )
      {
      this.owner = owner;
      }
    public void mouseClicked( java.awt.event.MouseEvent e )
      {
      if ( e.getClickCount() == 2 )
        accept( owner );
      }
    }
  }
