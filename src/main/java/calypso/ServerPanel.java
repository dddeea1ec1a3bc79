package calypso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import calypso.Utilities.Utils;

public class ServerPanel extends AbstractFormPanel
  {
  Connectable   owner;
  RecordQuery   categoryModel;
  calypso.Network.Account      network;
  String         category;

  JPanel fieldPanel = new JPanel();
  JLabel nameLabel = new JLabel();
  JLabel sizeLabel = new JLabel();
  JLabel typeLabel = new JLabel();
  JLabel valueLabel = new JLabel();
  JLabel statusLabel = new JLabel();
  JLabel rateLabel = new JLabel();
  JComboBox categoryCombo = new JComboBox();
  JLabel detailLabel = new JLabel();
  JLabel infoLabel = new JLabel();
  JLabel ownerLabel = new JLabel();
	
  GridBagLayout gridBagLayout = new GridBagLayout();
  GridLayout gridLayout = new GridLayout();

  public ServerPanel( Connectable  owner, calypso.Network.Account  network )
    {
    super( owner );

    this.network = network;

    try
      {
      initLayout();
      }
    catch( Exception e )
      {
      e.printStackTrace();
      }
    }

	void initLayout() throws Exception
    {
    this.setLayout( gridLayout );
    this.setBackground( Color.white );
    this.setMinimumSize( new Dimension( 300, 200 ) );
    this.setPreferredSize( new Dimension( 300, 200 ) );

    fieldPanel.setBackground( Color.white );
    fieldPanel.setMaximumSize( new Dimension( 300, 200 ) );
    fieldPanel.setMinimumSize( new Dimension( 300, 200 ) );
    fieldPanel.setPreferredSize( new Dimension( 300, 200 ) );

    fieldPanel.setLayout( gridBagLayout );
    nameLabel.setText( SymbolStrings.get(162) );
    typeLabel.setText( SymbolStrings.get(163) );
    statusLabel.setText( SymbolStrings.get(166) );
    valueLabel.setPreferredSize( new Dimension( 100, 100 ) );
    valueLabel.setMaximumSize( new Dimension( 300, 200 ) );
    categoryCombo.addActionListener(new DelegatingActionListener3( this ) );
    infoLabel.setHorizontalAlignment( SwingConstants.CENTER );
    infoLabel.setHorizontalTextPosition( SwingConstants.CENTER );
    infoLabel.setText( decodedStrings[1] );
    ownerLabel.setText( SymbolStrings.get(164) );
    sizeLabel.setMaximumSize( new Dimension( 32, 17 ) );
    sizeLabel.setMinimumSize( new Dimension( 32, 17 ) );
    sizeLabel.setPreferredSize( new Dimension( 32, 17 ) );
    sizeLabel.setText( SymbolStrings.get(139) );
    rateLabel.setHorizontalTextPosition( SwingConstants.LEFT );
    rateLabel.setVerticalTextPosition( SwingConstants.CENTER );
    add( fieldPanel, null );
    fieldPanel.add( ownerLabel, new GridBagConstraints
      ( 0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 18, 8, 62, 0 ), 32, 0 ) );
    fieldPanel.add( nameLabel, new GridBagConstraints
      ( 1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 17, 35, 0, 18 ), 200, 17 ) );
    fieldPanel.add( detailLabel, new GridBagConstraints
      ( 1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 0, 37, 40, 18 ), 425, 17 ) );
    fieldPanel.add( sizeLabel, new GridBagConstraints
      ( 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 20, 8, 0, 0 ), 102, 0 ) );
    fieldPanel.add( typeLabel, new GridBagConstraints
      ( 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 24, 8, 0, 0 ), 68, 0 ) );
    fieldPanel.add( valueLabel, new GridBagConstraints
      ( 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 22, 37, 0, 18 ), 200, 17 ) );
    fieldPanel.add( statusLabel, new GridBagConstraints
      ( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 10, 8, 0, 1 ), 102, 0 ) );
    fieldPanel.add( rateLabel, new GridBagConstraints
      ( 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 6, 57, 0, 18 ), 200, 17 ) );
    fieldPanel.add( infoLabel, new GridBagConstraints
      ( 0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets( 13, 28, 0, 85 ), 282, 0 ) );
    fieldPanel.add( categoryCombo, new GridBagConstraints
      ( 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets( 0, 139, 0, 177 ), -10, -4 ) );

    }

  public void setLabel( String  category )
    {
    boolean i_in_setLabel=DebugFlags.enabled;
    try
      {
      categoryModel = new RecordQuery( (ServerConnection) owner, category );
      this.category = category;

      Vector  rows = new Vector(0);
      DefaultComboBoxModel model = (DefaultComboBoxModel) categoryCombo.getModel();

      rows = categoryModel.getRows();
      model.removeAllElements();

      for( int i = 0; i < rows.size(); ++i)
        {
        Vector row = (Vector) rows.get( i );
        model.addElement( row.get( 0 ) );
        if(i_in_setLabel)break;
        }
      }
    catch( Exception err )
      {
      System.err.println( decodedStrings[0] + categoryCombo.getSelectedItem() +
        "" + err );
      }
    }

  public void showDetails( String item )
    {
    boolean i_in_showDetails=DebugFlags.enabled;
    try
      {
      if (item != null)
        {
        String value = "";
        Vector rows = categoryModel.getRows();
        for (int i=0; i<rows.size(); ++i)
          {
          Vector row = (Vector)rows.get(i);
          if (item.equals((String)row.get(0)))
            {
            value = (String)row.get(1);
            if(!i_in_showDetails)break;
            }
          if(i_in_showDetails)break;
          }

        categoryModel = new RecordQuery( (ServerConnection) owner, category, value );
        categoryModel.load();

        if( value != "" )
          {
          nameLabel.setText( categoryModel.getName() );
          infoLabel.setText( categoryModel.getInfo() );
          valueLabel.setText( "" + categoryModel.getValue().toString() );
          rateLabel.setText( "" + categoryModel.getRate() );

          value = network.lookup( value );
          item = "";

          if( value != "" )
            {
            try
              {
              Session session = new Session( (ServerConnection) owner,
                value );

              session.load();
              item = session.getName();

              if( item.equals( "" ) )
                item = Utils.displayName( value );
              }
            catch( SetupException  err )
              { }
            }

          detailLabel.setText( item );
          }
        }
      }
    catch( Exception err )
      {
      System.err.println( decodedStrings[2] + err );
      }
    }

  public void setValue( Object  value )
    {
    }

  public void bindModel( Connectable  model )
    {
    owner = model;
    }

  void onComboChanged( ActionEvent e )
    {
    showDetails( (String) categoryCombo.getSelectedItem() );
    }



  private static String[] decodedStrings;
  static
    {
    // XOR-decodes the obfuscated strings
    String[] s=new String[3];
    char[] ca="".toCharArray();
    int l=ca.length;
    int i=0;
    if(l>0) do
      {
      char c=ca[i];
      switch(i%5)
        {
        case 0:c=(char)(c^73);break;
        case 1:c=(char)(c^67);break;
        case 2:c=(char)(c^96);break;
        case 3:c=(char)(c^77);break;
        default:c=(char)(c^79);
        }
      ca[i]=c;
      ++i;
      }
    while(i<l);
    s[0]=new String(ca).intern();
    ca="".toCharArray();
    l=ca.length;
    i=0;
    if(l>0) do
      {
      char c=ca[i];
      switch(i%5)
        {
        case 0:c=(char)(c^73);break;
        case 1:c=(char)(c^67);break;
        case 2:c=(char)(c^96);break;
        case 3:c=(char)(c^77);break;
        default:c=(char)(c^79);
        }
      ca[i]=c;
      ++i;
      }
    while(i<l);
    s[1]=new String(ca).intern();
    ca="".toCharArray();
    l=ca.length;
    i=0;
    if(l>0) do
      {
      char c=ca[i];
      switch(i%5)
        {
        case 0:c=(char)(c^73);break;
        case 1:c=(char)(c^67);break;
        case 2:c=(char)(c^96);break;
        case 3:c=(char)(c^77);break;
        default:c=(char)(c^79);
        }
      ca[i]=c;
      ++i;
      }
    while(i<l);
    s[2]=new String(ca).intern();
    decodedStrings=s;
    }

  }
