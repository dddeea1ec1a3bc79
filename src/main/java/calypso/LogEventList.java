/*
 * Table-style list of log event records built on BaseList, with rows loaded through an EventLoader
 * tied to the owner's server connection. load and loadFiltered replace the rows and refresh the
 * view, and loadNames fills columnNames from the loader's names. getValueAt and getRow read the
 * current rows by index. Failures are printed to standard error rather than thrown.
 */
package calypso;

import java.util.Vector;

public class LogEventList extends BaseList
	{
	/**
	 * Holds the loader created by the latest load or loadFiltered call.
	 */
	calypso.LogEvents.EventLoader eventLoader;

	/**
	 * Built once when the class loads; loadFiltered prints index 0, load prints index 1, and index
	 * 2 prefixes the exception in loadNames.
	 */
	private static String[] texts = { decode( "" ), decode( "" ), decode( "" ) };

	//	Decodes the obfuscated message texts.
	private static String decode( String text )
		{
		char[] chars = text.toCharArray();

		for ( int i = 0;  i < chars.length;  i++ )
			{
			int mask;

			// Each character is XORed with one of five masks chosen by its position modulo 5, so
			// applying the same masks again gives back the input.
			switch ( i % 5 )
				{
				case 0:
					mask = 63;
					break;
				case 1:
					mask = 123;
					break;
				case 2:
					mask = 28;
					break;
				case 3:
					mask = 40;
					break;
				default:
					mask = 45;
					break;
				}
			chars[ i ] = (char) ( chars[ i ] ^ mask );
			}
		return new String( chars ).intern();
		}

	public LogEventList(Lifecycle owner)
		{
		super( owner );
		}

	protected void loadNames()
		{
		boolean debug = DebugFlags.debug;

		try
			{
			rows = ( new calypso.LogEvents.EventLoader() ).getNames();
			if ( rows.size() == 0)
				{
				columnNames = new String[0];
				if ( ! debug )
					return;
				}
			columnNames = new String[ rows.size() ];
			for ( int i = 0;  i < rows.size();  i++ )
				{
				// Each name must be a String, or the cast throws and the catch below prints it.
				columnNames[ i ] = (String) rows.get( i );
				if ( debug )
					break;
				}
			}
		catch ( Exception e )
			{
			System.err.println( texts[ 2 ] + e );
			}
		}

	public Object getRow(int row)
		{
		// Rows at or past the end give null; a negative row is not checked and goes straight to
		// rows.get.
		if ( row < rows.size() )
			return (calypso.LogEvents.Events.EventRecord) rows.get( row );
		else
			return null;
		}

	public Object getValueAt(int row, int col)
		{
		if ( row < rows.size() )
			{
			Object record = rows.get( row ) ;
			Vector fields = ( (calypso.LogEvents.Events.EventRecord) record ).getFields();
			// Columns 2 and 5 hold strings that are passed through Utils.format for display, while
			// other columns are returned as stored.
			if ( col == 2  ||  col == 5 ) 
				return calypso.Utilities.Utils.format( (String) fields.get( col ) );
			return fields.get( col );
			}
		else
			return "" ;
		}

	public void load()
		{
		try
			{
			// The owner must be a ServerConnection; otherwise the cast fails, only texts[1] is
			// printed, and the previous rows stay in place.
			eventLoader = new calypso.LogEvents.EventLoader( (ServerConnection) owner );
			rows = eventLoader.getRecords();
			refresh();
			}
		catch ( Exception e )
			{
			System.err.println( texts[ 1 ] );
			}
		}

	public void loadFiltered( String column, String tenantRef, String domain )
		{
		try
			{
			// Works like load, except that the loader is also given the tenant reference and
			// domain.
			eventLoader = new calypso.LogEvents.EventLoader( (ServerConnection) owner, tenantRef, domain );
			rows = eventLoader.getRecords();
			refresh();
			}
		catch ( Exception e )
			{
			System.err.println( texts[ 0 ] );
			}
		}

	public int indexOf(Object obj)
		{
		return 0;
		}
	}
