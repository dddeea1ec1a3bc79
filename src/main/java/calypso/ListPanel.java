/*
 * Panel that shows a titled list of entries from a DeleteRequest. loadItem builds and loads a
 * request for a given number through owner, while setItem takes a request built elsewhere; both
 * end in displayItem, which puts the title in the status label and the first column of each entry
 * row in the list. The Swing layout is built once in the constructor. Errors while loading or
 * displaying are written to standard error behind a prefix set up in the static block.
 */
package calypso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ListPanel extends ItemPanel
{
    /**
     * Used by loadItem as the RemoteService for the request; it is set only through setOwner,
     * since the constructor passes its argument to the superclass and leaves this field unset.
     */
    Connectable owner;

    JScrollPane scrollPane = new JScrollPane();
    JLabel label = new JLabel();
    JPanel contentPanel = new JPanel();
    JList list = new JList(new DefaultListModel());
    JLabel statusLabel = new JLabel();
    GridLayout gridLayout = new GridLayout();
    GridBagLayout gridBagLayout = new GridBagLayout();

    /**
     * Prepended to every error printed by loadItem and displayItem; it is filled once by the
     * static block when the class loads.
     */
    private static String errorPrefix;

    public ListPanel( Connectable owner )
    {
        super(owner);

        try
        {
            // A layout failure is printed and swallowed, so construction still completes, possibly
            // without all of the panel's contents.
            buildLayout();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * The panel's GridLayout holds one white content panel fixed at 299 by 476, whose
     * GridBagLayout stacks the status label in row 0, the caption label in row 1 and the scrolling
     * list in row 2.
     */
    void buildLayout() throws Exception
    {
        scrollPane.setBorder( BorderFactory.createEtchedBorder() );
        
        setLayout(gridLayout);
        setBackground( Color.white );
        setPreferredSize( new Dimension( 100, 100 ));
        
        label.setBackground( Color.white );
        label.setText(Messages.get(52));
        contentPanel.setBackground( Color.white );
        contentPanel.setMaximumSize( new Dimension( 299, 476 ));
        contentPanel.setMinimumSize( new Dimension( 299, 476 ));
        contentPanel.setPreferredSize( new Dimension( 299, 476 ));
        contentPanel.setLayout(gridBagLayout);
        list.setBounds(new Rectangle(8, 34, 260, 132));
        statusLabel.setBackground( Color.white );
        statusLabel.setHorizontalAlignment(0);
        statusLabel.setHorizontalTextPosition(0);

        add(contentPanel, null );
        contentPanel.add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 0, 36), 260, 17));
        contentPanel.add(label, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
10, 6, 0, 36), 152, 0));
        // Only the scroll pane has weights of 1.0 and fills both ways, so it takes all spare
        // space; the internal height padding of 291 makes it far taller than its preferred height.
        contentPanel.add(scrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 14, 36), 0, 291));
        scrollPane.getViewport().add(list, null);
    }

    /**
     * Builds a DeleteRequest for the given number through owner, loads it and displays it; any
     * failure while building or loading is printed to standard error and leaves the list as it
     * was.
     */
    public void loadItem( int account )
    {
        DeleteRequest movedItem;

        try
        {
            movedItem = new DeleteRequest((RemoteService)owner, account);
            movedItem.load();

            displayItem(movedItem);
        }
        catch( Exception exception )
        {
            System.err.println(errorPrefix + exception);
        }
    }

    /**
     * Shows a DeleteRequest built elsewhere without loading it; any other object throws
     * ClassCastException, which this method does not catch.
     */
    public void setItem( Object data )
    {
        displayItem((DeleteRequest)data);
    }

    private void displayItem( DeleteRequest copiedItem )
    {
        // When DebugFlags.breakLoops is set, only the first entry is added to the list.
        boolean loopConstraint = DebugFlags.breakLoops;

        Vector addedItem;
        Vector removedItem;
        DefaultListModel model;

        try
        {
            statusLabel.setText(copiedItem.getTitle());

            addedItem = new Vector(0);

            model = (DefaultListModel)list.getModel();
            removedItem = copiedItem.getEntries();
            // The old rows are cleared only after getEntries succeeds, so a failure there leaves
            // them in place even though the status label has already changed.
            model.removeAllElements();

            // Each entry is a row whose first column is shown in the list.
            for( int i = 0; i < removedItem.size(); ++i )
            { 
                // For example an entry row ["name", 5] adds "name"; a row that is not a Vector, or
                // is empty, throws and ends the fill with only the rows added so far.
                model.addElement( ((Vector)removedItem.get(i)).get(0) );

                if( loopConstraint )
                    break;
            }     
        }
        catch( Exception e )
        {
            System.err.println(errorPrefix + e);
        } 
    }

    public void setOwner( Connectable owner )
    {
        this.owner = owner;
    }

    // Decodes the error message prefix.
    static {
        char[] chars = "".toCharArray();
        for( int i = 0; i < chars.length; ++i )
        {
            int key;

            // The key repeats every five characters, chosen by the character's position modulo 5,
            // and each character is XORed with it.
            switch( i % 5 )
            {
            case 0:
                key = 42;
                break;

            case 1:
                key = 109;
                break;

            case 2:
                key = 19;
                break;

            case 3:
                key = 14;
                break;

            default:
                key = 107;
                break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }
        // Interned so that every use shares one String instance.
        errorPrefix = new String(chars).intern();
    }
}
