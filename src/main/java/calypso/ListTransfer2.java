package calypso;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;

/*	Moves the parallel label and key vectors of a list along with its selected entries,
	in the same sorted positions that ListTransfer gives the visible entries.
	Called before ListTransfer, while the source list's selection still stands.
*/
public class ListTransfer2
	{
	public static boolean moveSelected( Vector sourceLabels, Vector sourceKeys, Vector targetLabels, Vector targetKeys, JList source )
		{
		return moveSelectedAndCollect( sourceLabels, sourceKeys, targetLabels, targetKeys, source, null );
		}

	public static boolean moveAll( Vector sourceLabels, Vector sourceKeys, Vector targetLabels, Vector targetKeys, JList source )
		{
		return moveAllAndCollect( sourceLabels, sourceKeys, targetLabels, targetKeys, source, null );
		}

	public static boolean moveSelectedAndCollect( Vector sourceLabels, Vector sourceKeys, Vector targetLabels, Vector targetKeys, JList source, Vector collected )
		{
		return move( sourceLabels, sourceKeys, targetLabels, targetKeys, source.getSelectedIndices(), collected );
		}

	public static boolean moveAllAndCollect( Vector sourceLabels, Vector sourceKeys, Vector targetLabels, Vector targetKeys, JList source, Vector collected )
		{
		int[]	all = new int[ sourceLabels.size() ];
		for ( int i = 0;  i < all.length;  i++ )
			all[ i ] = i;
		return move( sourceLabels, sourceKeys, targetLabels, targetKeys, all, collected );
		}

	private static boolean move( Vector sourceLabels, Vector sourceKeys, Vector targetLabels, Vector targetKeys, int[] indices, Vector collected )
		{
		for ( int i = 0;  i < indices.length;  i++ )
			{
			Object	label = sourceLabels.get( indices[ i ] );
			int	where = findInsertIndex( label, targetLabels );
			targetLabels.insertElementAt( label, where );
			targetKeys.insertElementAt( sourceKeys.get( indices[ i ] ), where );
			if ( collected != null )
				collected.add( sourceKeys.get( indices[ i ] ) );
			}
		for ( int i = indices.length - 1;  i >= 0;  i-- )
			{
			sourceLabels.remove( indices[ i ] );
			sourceKeys.remove( indices[ i ] );
			}
		return indices.length > 0;
		}

	private static int findInsertIndex( Object entry, Vector list )
		{
		for ( int i = 0;  i < list.size();  i++ )
			if ( entry.toString().compareToIgnoreCase( list.get( i ).toString() ) < 1 )
				return i;
		return list.size();
		}
	
	/*	Shows the rows ([label, key] each) in a list and its parallel vectors, sorted as the moves keep them.
	*/
	static JList fill( Vector rows, Vector labels, Vector keys )
		{
		Vector	all = new Vector(), allKeys = new Vector();
		for ( int i = 0;  rows != null && i < rows.size();  i++ )
			{
			all.add( ( (Vector) rows.get( i ) ).get( 0 ).toString() );
			allKeys.add( ( (Vector) rows.get( i ) ).get( 1 ) );
			}
		moveAllAndCollect( all, allKeys, labels, keys, null, null );
		DefaultListModel	model = new DefaultListModel();
		for ( int i = 0;  i < labels.size();  i++ )
			model.addElement( labels.get( i ) );
		return new JList( model );
		}

	/*	Adds a list editor's list or button to its panel.
	*/
	static void add( Container panel, JList list )
		{
		JScrollPane	pane = new JScrollPane( list );
		pane.setPreferredSize( new Dimension( 140, 160 ) );
		panel.add( pane );
		}

	static void add( Container panel, int text, ActionListener listener )
		{
		JButton	button = new JButton( Messages.get( text ) );
		button.setName( listener.getClass().getSimpleName() );
		button.addActionListener( listener );
		panel.add( button );
		}
	}
