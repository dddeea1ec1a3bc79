package calypso;

import java.util.Vector;

/*	Finds the entry that the user is typing in a picker's search field.
*/
public class SearchUtil
	{
	/*	The index of the first entry that starts with the text, ignoring case; -1 when
		the text is empty or nothing matches.
	*/
	public static int findIndex( String text, Vector entries )
		{
		if ( text.length() == 0 )
			return -1;
		for ( int i = 0;  i < entries.size();  i++ )
			if ( entries.get( i ).toString().regionMatches( true, 0, text, 0, text.length() ) )
				return i;
		return -1;
		}

	public static int findMatch( String text, Vector entries )
		{
		return findIndex( text, entries );
		}
	}
