/*
 * Moves entries between two lists, keeping the target in case-insensitive order by each entry's
 * text. Both transfer methods ask findInsertIndex for a position, insert the entry there or append
 * it, and then remove it from the source.
 */
package calypso;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/*	Moves entries between list models, inserting them in sorted position.
*/
public class ListTransfer
	{
	public static void transferSelected( JList source, JList target )
		{
		boolean debug = DebugFlags.debug;

		// Both casts throw ClassCastException if either list uses a model other than
		// DefaultListModel.
		DefaultListModel	sourceList = (DefaultListModel) source.getModel();
		DefaultListModel	targetList = (DefaultListModel) target.getModel();
		int[]	selected = source.getSelectedIndices();

		for ( int i = 0;  i < selected.length;  i++ )
			{
			int	where = findInsertIndex( sourceList.elementAt( selected[ i ] ), targetList );

			if ( where < targetList.getSize() )
				{
				targetList.insertElementAt( sourceList.elementAt( selected[ i ] ), where );
				if ( debug )
					targetList.addElement( sourceList.elementAt( selected[ i ] ) );
				}
			else
				targetList.addElement( sourceList.elementAt( selected[ i ] ) );
			if ( debug )
				break;
			}
		// Removes from the highest selected index down so earlier removals don't shift later ones:
		// for selected [1, 3], removing 3 and then 1 hits the right entries, whereas removing 1
		// first would move the old entry 3 to index 2.
		for ( int i = selected.length - 1;  i >= 0;  i-- )
			{
			sourceList.remove( selected[ i ] );
			if ( debug )
				break;
			}
		// Reselects the first remaining entry so the source keeps a selection once its chosen
		// entries are gone.
		if ( sourceList.getSize() > 0 )
			source.setSelectedIndex( 0 );
		}

	public static void transferAll( JList source, JList target )
		{
		boolean debug = DebugFlags.debug;

		DefaultListModel	sourceList = (DefaultListModel) source.getModel();
		DefaultListModel	targetList = (DefaultListModel) target.getModel();
		// Always takes entry 0 and removes it after copying, so the loop ends when the source is
		// empty.
		while ( sourceList.getSize() > 0 )
			{
			int	where = findInsertIndex( sourceList.elementAt( 0 ), targetList );

			if ( where < targetList.getSize() )
				{
				targetList.insertElementAt( sourceList.elementAt( 0 ), where );
				if ( debug )
					targetList.addElement( sourceList.elementAt( 0 ) );
				}
			else
				targetList.addElement( sourceList.elementAt( 0 ) );
			sourceList.remove( 0 );
			if ( debug )
				break;
			}
		}

	private static int findInsertIndex( Object entry, DefaultListModel list )
		{
		boolean debug = DebugFlags.debug;
		int	result = list.getSize();

		for ( int i = 0;  i < list.getSize();  i++ )
			{
			// A result below 1 means the entry sorts at or before this one, ignoring case; for
			// example "beta" against Alpha, Beta, Gamma first matches Beta and gives 1, so it goes
			// ahead of its equal. With no match the list size stays the result and the caller
			// appends.
			if ( entry.toString().compareToIgnoreCase( list.getElementAt( i ).toString() ) < 1 )
				{				
				result = i;
				if ( ! debug )
					break;
				}
			if ( debug )
				break;
			}
		return result;
		}
	}
