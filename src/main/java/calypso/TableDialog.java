/*
 * Dialog that shows the details of one session in two read-only tables. The constructor loads a
 * Session for the given ID over the owner's server connection, builds the layout and then fills
 * the tables. headerTable gets one four-column row per detail, and table gets a two-column view of
 * the session's info table. Any failure along the way reaches the caller as a DataException that
 * carries only the original message.
 */
package calypso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TableDialog extends BaseDialog
	{
	/**
	 * Set once in the constructor and read by populateTable.
	 */
	Session data;									//	Shared holder of all the session deatils

	JPanel panel = new JPanel();
	JTable table = new JTable();
	JLabel titleLabel = new JLabel();
	JLabel infoLabel = new JLabel();
	JButton closeButton = new JButton();
	JScrollPane scrollPane = new JScrollPane();
	JTable headerTable = new JTable();

	GridBagLayout panelLayout = new GridBagLayout();
	GridBagLayout contentLayout = new GridBagLayout();

	/**
	 * Resolved once when the class loads and used as the font family for table.
	 */
	private static String fontName = decode( "" );

	//	Decodes the obfuscated font name.
	private static String decode( String text )
		{
		char[] chars = text.toCharArray();

		for ( int i = 0;  i < chars.length;  i++ )
			{
			int mask;

			// Each character is XORed with one of five masks chosen by its index modulo 5, so
			// applying the same masks again restores the input.
			switch ( i % 5 )
				{
				case 0:
					mask = 120;
					break;
				case 1:
					mask = 37;
					break;
				case 2:
					mask = 10;
					break;
				case 3:
					mask = 125;
					break;
				default:
					mask = 95;
					break;
				}
			chars[ i ] = (char) ( chars[ i ] ^ mask );
			}
		return new String( chars ).intern();
		}

	public TableDialog( JFrame caller, OwnerWindow owner, boolean modal, String SessionID) throws DataException
		{
		// Passes a starting size of 400 by 457 to the base dialog; pack later resizes the dialog
		// to the components' preferred sizes.
		super ( caller, owner, new Dimension( 400, 457 ), modal );

		try
			{
			// owner must be a ServerConnection, or the cast throws and is rewrapped below.
			data = new Session( (ServerConnection) owner, SessionID, true );	//	Create a holder for the session data
			data.load();											//	Load the session details and store them
			layoutComponents();										//	Set the dialog to how it will appear
			// populateTable needs the loaded data and runs after layout so the tables it fills are
			// already placed; pack comes last so it measures the filled tables.
			populateTable();										//	Populate and fill the dialog from the Session Data
			pack();
			}
		catch (Exception se) { throw new DataException( se.getMessage() ); }
		}

	/**
	 * Builds a GridBag panel that fills the content pane, with table in row 1 spanning two
	 * columns, the scroll pane holding headerTable in row 2 and the close button in row 3, column
	 * 1. Negative padding values shrink components below their preferred sizes.
	 */
	void layoutComponents() throws Exception
		{
		//	Set the dialog
		setResizable( true );
		setTitle( Messages.get( 190 ) );
		getContentPane().setLayout( contentLayout );

		//	Set the panel
		panel.setLayout( panelLayout );
		panel.setMaximumSize( new Dimension( 600, 600 ) );
		panel.setMinimumSize( new Dimension( 300, 300 ) );
		panel.setPreferredSize( new Dimension( 500, 457 ) );

		//	Set the close button at the bottom
		closeButton.setText( Messages.get( 42 ) );
		closeButton.addActionListener( new DialogCloseListener2( this ) );

		//	The colour box
		table.setBackground( new Color( 206, 207, 206 ) );

		//	Place the panel
		getContentPane().add( panel, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets( 6, 8, 8, 11 ), -30, 40 ) );

		//	The panel consists of a single table and a button
		panel.add( table, new GridBagConstraints( 0, 1, 2, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets( 0, 2, 0, 2), 115, -17 ) );

		panel.add( closeButton, new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets( 8, 96, 9, 13), 0, -2 ) );

		//	The coulmn header the Status table
		panel.add( scrollPane, new GridBagConstraints( 0, 2, 2, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets( 9, 2, 0, 2), 11, -272 ) );
		scrollPane.getViewport().add( headerTable, null );

		// Style 1 is Font.BOLD, here at 12 points.
		table.setFont( new java.awt.Font( fontName, 1, 12 ) );
		table.setForeground( new Color( 100, 102, 156 ) );

		table.setDoubleBuffered( true );
		table.setMaximumSize( new Dimension( 350, 300 ) );
		table.setPreferredSize( new Dimension( 350, 300 ) );
		table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		table.setGridColor( new Color( 206, 208, 200 ) );
		table.setRowHeight( 22 );
		table.setBackground( new Color( 206, 207, 206 ) );
		// table is for display only: row, column and cell selection are all turned off and the
		// table is disabled.
		table.setRowSelectionAllowed( false );
		table.setShowHorizontalLines( false );
		table.setShowVerticalLines( false );
		table.setCellSelectionEnabled( false );
		table.setColumnSelectionAllowed( false );
		table.setRowSelectionAllowed( false );
		table.setEnabled( false );

		headerTable.setEnabled( false );
		}

	//	Populate the dialog from the Sesion data object
	private void populateTable()
		{
		boolean debug = DebugFlags.debug;

		//	Set the stati
		DefaultTableModel model = ( DefaultTableModel ) headerTable.getModel();
		// headerTable was built with JTable's no-argument constructor, whose model is a
		// DefaultTableModel, so the cast above holds; the four headings create the four columns
		// sized next.
		model.setColumnIdentifiers( 
			new String[] { Messages.get( 480 ), Messages.get( 481 ), Messages.get( 482 ), Messages.get( 483 ) } );
		TableColumn columna = headerTable.getColumnModel().getColumn( 0 );
		TableColumn columnb = headerTable.getColumnModel().getColumn( 1 );
		TableColumn columnc = headerTable.getColumnModel().getColumn( 2 );
		TableColumn columnd = headerTable.getColumnModel().getColumn( 3 );
		// The preferred widths add up to 420 pixels across the four columns.
		columna.setPreferredWidth( 80 );
		columnb.setPreferredWidth( 120 );
		columnc.setPreferredWidth( 120 );
		columnd.setPreferredWidth( 100 );
		Vector details = data.getDetails();
		for ( int z = 0;  z < details.size();  z++ )
			{
			// Each detail must itself be a Vector holding one row's values in heading order.
			model.addRow( (Vector) details.get( z ) );
			if ( debug )
				break;
			}

		//	show the data
		showData( data );

		//	.....and tidy up
		headerTable.moveColumn( 1, 3 );
		// moveColumn above changes only the view: the second heading now shows last (view order 0,
		// 2, 3, 1) while the model keeps its order. Turning off reordering stops users from moving
		// the columns afterwards.
		headerTable.getTableHeader().setReorderingAllowed( false );
		}

	//	Show the Session data
	public void showData( Session mysession )
		{
		//	Format the data ready for display
		Vector ShowValues = mysession.getInfoTable();
		// getInfoTable must return at least two vectors, element 0 for the first column and
		// element 1 for the second. The model starts with one row per entry of element 0, so 5
		// entries give 5 rows; its columns are then cleared so the two addColumn calls fill them
		// under blank headings.
		DefaultTableModel tableModel = new DefaultTableModel( ( (Vector) ShowValues.get( 0 ) ).size(),  2 );
		tableModel.setColumnCount( 0 );
		tableModel.addColumn( "", (Vector) ShowValues.get( 0 ) );
		tableModel.addColumn( "", (Vector) ShowValues.get( 1 ) );
		// Replaces table's existing model, so calling showData again swaps in the new session's
		// values.
		table.setModel( tableModel );
		table.setEnabled( false );
		((DefaultTableModel) table.getModel()).fireTableStructureChanged();
		}
}
