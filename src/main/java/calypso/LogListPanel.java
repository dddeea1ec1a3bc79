/*
 * Table-style list of log events. loadNames fills names from a fresh LogEventList, load and
 * loadFiltered replace items with events collected through source and then call refresh, and
 * getRow and getValueAt read those items by row. getValueAt formats column 6, and for column 3
 * looks up a UserProfile through owner to show a name in place of the raw value. Failures are
 * printed to standard error from messages, with index 0 for load, 1 for loadNames and 2 for
 * loadFiltered.
 */
package calypso;

import java.util.Vector;

import calypso.LogEvents.LogEventList;
import calypso.LogEvents.Events.EventRecord;

public class LogListPanel extends BaseList
{
    /**
     * The LogEventList last built by load or loadFiltered; items holds what was collected from it.
     */
    LogEventList 	logEvents;

    private static String[] messages;

    public LogListPanel( Lifecycle owner )
    {
        super(owner);
    }

    /**
     * Fills names from the strings returned by listNames; an empty result gives an empty array and
     * returns early.
     */
    protected void loadNames()
    {
        boolean loopConstraint;

        loopConstraint = DebugFlags.breakLoops;

        try
        {
            items = new LogEventList().listNames();  

            // With DebugFlags.breakLoops set the method does not return here but goes on to
            // allocate the same empty array.
            if( items.size() == 0 )
            {
                names = new String[0];

                if( !loopConstraint )
                    return;
            }

            names = new String[items.size()];  
            for( int i = 0; i < items.size(); ++i )
            {
                // Each element must be a String, else the cast throws and names is left partly
                // filled.
                names[i] = (String)items.get(i);

                // With DebugFlags.breakLoops set only names[0] is filled and the rest stay null.
                if(loopConstraint)
                    break;
            }    
        }
        catch( Exception e )
        {
            System.err.println(messages[1] + e);
        }
    }

    /**
     * Returns null for a row at or past the end of items; a negative row is passed to get
     * unchecked.
     */
    public Object getRow( int row )
    {
        if( row < items.size() )
            return (EventRecord)items.get(row);
        else
            return(null);
    }

    /**
     * Rows past the end give an empty string. Column 6 goes through Utils.formatValue, column 3 is
     * resolved to a profile name, and every other column is returned as stored.
     */
    public Object getValueAt( int row, int column )
    {
        Vector line;
        String name;
        String fullName;
        UserProfile up;

        if( row < items.size() )
        {
            line = ((EventRecord)items.get(row)).getFields();

            if( column == 6 )
                return calypso.Utilities.Utils.formatValue((String)line.get(column));

            if( column == 3 )
            {
                name = (String)line.get(column);

                // Shows the profile name when one is known, else the raw value.
                try
                {
                    // A new profile is built and loaded on every call, with nothing cached; if its
                    // name is empty or the lookup throws, the formatted raw value is shown
                    // instead.
                    up = new UserProfile((RemoteService)owner, name);
                    up.loadData();
                    fullName = up.getName(); 

                    if( !fullName.equals("") )
                        return(fullName);
                    else
                        return(calypso.Utilities.Utils.formatValue(name));
                }
                catch( Exception e )
                {
                    return(calypso.Utilities.Utils.formatValue(name));
                }  
            }
            else 
                return line.get(column);
        }
        else
            return "";
    }

    /**
     * Always returns 0, whatever item is passed.
     */
    public int indexOf( Object item )
    {
        return(0);
    }

    /**
     * Replaces items with all events collected with the flag true from a new list through source,
     * then calls refresh; on failure only messages[0] is printed, without the exception, and items
     * keeps its old value.
     */
    public void load()
    {
        try
        {
            logEvents = new LogEventList((RemoteService)source);
            items = logEvents.collect(true);
            
            refresh();
        }
        catch( Exception exception )
        {
            System.err.println(messages[0]);
        }
    }

    /**
     * Chooses the LogEventList constructor by which inputs are empty: an empty searchField gives a
     * date-range list collected with true; a non-empty searchField with both dates empty gives a
     * search-only list, and with either date given a list with dates and search, both collected
     * with false. For example searchField "error" with both dates "" uses the two-argument
     * constructor.
     */
    public void loadFiltered( String searchField,
                              String startDate,
                              String endDate )
    {
        boolean loopConstraint;
        
        loopConstraint = DebugFlags.breakLoops;

        try
        {
            // A null searchField throws here and is reported through messages[2].
            if( searchField.isEmpty() )
            {
                logEvents = new LogEventList((RemoteService)source, startDate, endDate);
                items = logEvents.collect(true);
            }

            // With DebugFlags.breakLoops set this block runs even after the first one, and so does
            // the four-argument constructor, so that list replaces the others and is collected
            // with false.
            if( !searchField.isEmpty() || loopConstraint )
            {
                if( startDate.isEmpty() && endDate.isEmpty() )
                    logEvents = new LogEventList((RemoteService)source, searchField);

                if( !(startDate.isEmpty() && endDate.isEmpty()) || loopConstraint )
                    logEvents = new LogEventList((RemoteService)source, startDate, endDate, searchField);

                items = logEvents.collect(false);
            }

            refresh();
        }
        catch( Exception exception )
        {
            System.err.println(messages[2]); 
        }    
    }

    // Decodes the error messages.
    static {
        String[] encoded = { "", "", "" };
        messages = new String[encoded.length];
        for( int i = 0; i < encoded.length; ++i )
        {
            char[] chars = encoded[i].toCharArray();
            for( int j = 0; j < chars.length; ++j )
            {
                int key;

                // The key depends on the position modulo 5 within each string and restarts at 0
                // for every string; results keep the order of the source array.
                switch( j % 5 )
                {
                case 0:
                    key = 19;
                    break;

                case 1:
                    key = 104;
                    break;

                case 2:
                    key = 10;
                    break;

                case 3:
                    key = 12;
                    break;

                default:
                    key = 119;
                    break;
                }

                chars[j] = (char)(chars[j] ^ key);
            }
            messages[i] = new String(chars).intern();
        }
    }
}
