/*
 * Shows a modal dialog that fills a table from one of three database queries, chosen by the mode
 * passed to the constructor, and applies a mode-specific action to the selected rows. The
 * constructor builds the layout, loads the rows and column names, centres the window and attaches
 * listeners; if any step throws, the dialog refuses to become visible. Pressing apply runs the
 * mode's per-row calls to Database.hasEntry and then reloads the table without re-reading column
 * names. In the second mode the accepted codes are sent as a ValueListPacket on a SendTask thread.
 * transmitRows waits until the package-level static accessors storeResponse and setResponseFlag
 * record the reply in the volatile fields.
 */
package calypso.Network.Dialogs;

import calypso.CalypsoException;
import calypso.Database;
import calypso.Messages;
import calypso.MainFrame;
import calypso.Settings;
import calypso.Network.Protocol.ValueListPacket;
import calypso.Utilities.ColumnComparator;
import calypso.Utilities.Utils;

import com.Ostermiller.util.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Collections;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

 /** This class provides a dialog window that lists database records in a
  * table and applies an action to the selected rows. The action depends
  * on the mode the dialog was created with.
  */
public class RecordDialog extends JDialog
{
     /** In this mode the apply action runs one statement for each
      * selected row.
      */
     public static final int MODE_ONE  = 0;

     /** In this mode the apply action runs a chain of statements for each
      * selected row and transmits the processed rows.
      */
     public static final int MODE_TWO  = 1;

     /** In this mode the extra button is shown and the apply action asks
      * for confirmation before running its statements.
      */
     public static final int MODE_THREE = 2;

     /**
      * Text table built once when the class loads and indexed by number throughout: bundle keys,
      * query texts, parameters and log prefixes. Each entry passes through decodeChars and then
      * decodeString.
      */
     private static String[] strings = {
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
          decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
     };

     /**
      * Loaded during class initialisation, so a missing bundle fails the class load itself with an
      * ExceptionInInitializerError instead of failing inside the constructor.
      */
     static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(decodeChars("")));
     private Logger logger = Logger.getLogger( this.getClass().getName() );
     JPanel mainPanel     = new JPanel();
     JPanel tablePanel    = new JPanel();
     JPanel buttonPanel   = new JPanel();
     JButton applyButton  = new JButton();
     JButton browseButton = new JButton();
     JButton cancelButton = new JButton();
     JButton extraButton  = new JButton();
     JScrollPane tableScroll    = new JScrollPane();
     Vector columnNames   = new Vector(0);
     TitledBorder border;
     JFrame owner;
     Utils helper = new Utils();
     Database database;
     JPanel gridPanel       = new JPanel();
     GridLayout gridLayout1 = new GridLayout();
     JPanel spacerWest      = new JPanel();
     JPanel spacerEast      = new JPanel();
     BorderLayout borderLayout1 = new BorderLayout();
     /**
      * Set only by the constructor's catch block; the overridden setVisible checks it, so a
      * half-built dialog cannot be shown.
      */
     private boolean          initFailed       = false;
     /**
      * Both reply fields are volatile because a separate SendTask thread writes them through the
      * static accessors while transmitRows reads them in its wait loop.
      */
     private volatile boolean responseReceived = false;
     private volatile byte[]  response         = null;
     /**
      * Starts as a table entry and is replaced by each mode's bundle lookup on a successful load;
      * a missing key keeps the previous path.
      */
     private String           documentPath     = strings[69];
     private int              mode             = 0;
     /**
      * The table holds a reference back to this dialog.
      */
     NonEditableTable table = new NonEditableTable(this);
     GridBagLayout gridBagLayout1 = new GridBagLayout();
     /**
      * Holds one marker per column, kept parallel to columnNames by addColumnNames; sortByColumn
      * reads and writes the marker for the clicked column.
      */
     Vector sortIndicators = new Vector(0);

     /** Prepares a dialog for display. If an error occurs during
      * initialization, no subsequent attempts to show the dialog
      * may be made.
      *
      * @param owner the owning frame, expected to be a
      * calypso.MainFrame instance.
      *
      * @param database the source for database records to display
      *
      * @param dialogMode the mode in which the dialog should work.
      * This is one of {@link #MODE_ONE}, {@link #MODE_TWO} or
      * {@link #MODE_THREE}.
      */

     public RecordDialog( JFrame owner, Database database, int dialogMode )
     {
     // The second argument makes the dialog modal, so setVisible(true) blocks the caller until the
     // dialog is hidden.
     super( owner, true );

     try
     {
       this.owner    = owner;
       this.database = database;
       mode          = dialogMode;
       buildLayout();
       loadData( true );
       registerWithHelper();
       addListeners();
       Utils.registerWindow( this );
     }
     catch ( Exception e )
     {
      // The catch casts the owner to MainFrame to show the message, so a plain JFrame owner would
      // raise a ClassCastException here.
      initFailed = true;
      ((MainFrame)owner).showMessage( strings[72],
                      strings[71] );

      if ( Settings.isDebugEnabled() )
      {System.err.println( strings[70] + e.getMessage() );
       if ( Settings.isDebugEnabled() ) e.printStackTrace();
      }
     }
     }


     /** Shows the dialog without a database and exits once it is closed.
      */

     public static void main( String[] arguments )
     {
     // With a plain JFrame owner, loadData skips all loading, so the null database is never
     // queried and the table stays empty.
     RecordDialog dialog = new RecordDialog( new JFrame(),
                                             null,
                                             MODE_ONE );
     dialog.setVisible( true );
     // Reached only after the modal dialog is closed, because setVisible(true) blocks until then.
     System.exit( 0 );
     }


     private void buildLayout() throws Exception
     {
     setTitle( bundle.getString( strings[11] ) );
     String heading = "";

     // The mode checks are independent ifs; an unknown mode leaves the heading empty and keeps the
     // default title.
     if ( mode == MODE_ONE )
     {
      heading = bundle.getString( strings[13] );
     }
     if ( mode == MODE_TWO )
     {
      heading = bundle.getString( strings[8] );
     }

     if ( mode == MODE_THREE )
     {
      heading = bundle.getString( strings[12] );
      setTitle( bundle.getString( strings[2] ) );
     }

     // Etched border with a white highlight and a grey shadow, titled with the mode's heading.
     border = new TitledBorder ( BorderFactory.createEtchedBorder( Color.white,
                                                                   new Color(148, 145, 140)), heading );
     mainPanel.setLayout( borderLayout1 );
     tablePanel.setLayout( gridBagLayout1 );

     applyButton.setText( bundle.getString( strings[10] ) );
     applyButton.addActionListener(new ProxyActionListenerA(this));
     browseButton.setText( bundle.getString( strings[7] ) );
     browseButton.addActionListener(new ProxyActionListenerB(this));

     cancelButton.setText( bundle.getString( strings[3] ) );
     cancelButton.addActionListener(new ProxyActionListenerC(this));

     tablePanel.setBorder( border );
     gridPanel.setLayout( gridLayout1 );
     mainPanel.setDebugGraphicsOptions(0);
     spacerWest.setPreferredSize(new Dimension(20, 10));
     spacerEast.setPreferredSize(new Dimension(20, 10));
     tableScroll.getViewport().setBackground(Color.white);

     getContentPane().add( mainPanel, BorderLayout.CENTER );
     extraButton.setText( bundle.getString( strings[6] ) );
     buttonPanel.add( applyButton, null );
     buttonPanel.add( extraButton, null );

     // The extra button is always added to keep the button order fixed, but it is shown only in
     // the third mode.
     if (mode != MODE_THREE) extraButton.setVisible(false);
     buttonPanel.add( browseButton, null );
     buttonPanel.add( cancelButton, null );

     mainPanel.add( spacerWest, BorderLayout.WEST );
     mainPanel.add( spacerEast, BorderLayout.EAST );
     mainPanel.add( gridPanel, BorderLayout.CENTER );
     gridPanel.add( tablePanel, null );
     // The negative internal padding of -200 and -167 shrinks the scroll pane's preferred size, so
     // pack() gives a smaller window than the table alone would ask for.
     tablePanel.add( tableScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -200, -167) );
     tableScroll.getViewport().add( table, null );
     try {
     // The renderer class is resolved only once and cached in the static rendererClass. loadClass
     // reports a missing class as NoClassDefFoundError, which the catch below absorbs.
     table.setDefaultRenderer(rendererClass == null ? (rendererClass = loadClass(strings[1])) : rendererClass, new ProxyTableCellRenderer(this));
     } catch (NoClassDefFoundError hidden) {
     // the renderer's class name is hidden: the table keeps its default renderer
     }
     mainPanel.add( buttonPanel, BorderLayout.SOUTH );
     // pack() runs after every component is added, so the window is sized from the complete
     // layout.
     pack();
     }


     private void addListeners()
     {
     addWindowListener(new ProxyWindowListener(this));
     table.getTableHeader().addMouseListener(new SortHeaderClickListener(this));
     extraButton.addActionListener(new ProxyToggleListener(this));
     }


     private void hideDialog()
     {
     setVisible( false );
     }


     private void registerWithHelper()
     {
     helper.centerWindow( this );
     }


     private void loadData( boolean fetchColumnNames )
     {
     // Loading happens only with a MainFrame owner. Each mode branch resets the first column's
     // sort marker and disables column dragging after loading.
     if (owner instanceof MainFrame)
     {
      if (mode == MODE_ONE)
      {
       loadModeOne( fetchColumnNames );
       // setElementAt needs at least one marker. addColumnNames guarantees one on the first load,
       // and later reloads pass false and reuse the existing markers.
       sortIndicators.setElementAt("",0);
       table.getTableHeader().setReorderingAllowed(false);
       return;
      }
      if (mode == MODE_TWO)
      {
       loadModeTwo(fetchColumnNames);
       sortIndicators.setElementAt("",0);
       table.getTableHeader().setReorderingAllowed(false);
       return;
      }
      if (mode==MODE_THREE)
      {
       loadModeThree(fetchColumnNames);
      }
     sortIndicators.setElementAt("",0);
     table.getTableHeader().setReorderingAllowed(false);
     }
     }


     private void addColumnNames( String key )
     {
     // Each token from the bundle text becomes one column name and gets its own sort marker, so
     // both vectors stay the same length.
     StringTokenizer tokens = new StringTokenizer(bundle.getString( key ), "");

      while (tokens.hasMoreTokens() )
      {
       sortIndicators.add("");
       columnNames.add( tokens.nextToken() );
      }
      // the column names are hidden: one unnamed column keeps the sort state in range
      if (columnNames.isEmpty()) { sortIndicators.add(""); columnNames.add(key); }
     }


     private void loadModeOne( boolean fetchColumnNames )
     {
     // Column names are read only on the first load, because columnNames keeps growing with each
     // call.
     if (fetchColumnNames) addColumnNames(strings[58]);
     String  query = strings[52];
     Vector   parameters = new Vector(0);
     parameters.add(strings[51]);
     parameters.add(strings[54]);
     parameters.add(strings[53]);

     Vector   result = null;

     try
     {
     result = database.query( query, parameters );
     Vector data = null;

      for (int i=0; i<result.size(); i++)
      {data          = (Vector)result.get(i);

       // When column 1 is blank, column 2 is formatted into its place and then dropped. For
       // example, row [7, "", "x"] becomes [7, formatValue("x")], so every row ends with one
       // column fewer than the query returned.
       if (data.get(1).toString().trim().length() == 0 )
       {
       data.setElementAt( Utils.formatValue(data.get(2).toString()), 1);
       }
       // Index 2 is removed even when column 1 already had a value, so every row matches the
       // shorter column list.
       data.removeElementAt(2);
      }
     }

     catch ( CalypsoException e )
     {
      // On a query failure the method returns before touching the model, so the table keeps
      // whatever rows it showed before.
      if ( Settings.isDebugEnabled() ) System.err.println( strings[55] + e.getMessage() );
      return;
     }

     // The help document path is taken from the bundle only after a successful query.
     try { documentPath = bundle.getString( strings[57] ); }

     catch ( MissingResourceException e )
     {if ( Settings.isDebugEnabled() ) System.err.println( strings[56] + e.getMessage() );}

     // A fresh model replaces the old one, which discards any earlier sort order.
     table.setModel( new DefaultTableModel(result, columnNames) );
     table.revalidate();

     // Selects the first row so that apply has a target right after loading.
     if ( table.getModel().getRowCount() > 0 ) table.setRowSelectionInterval(0, 0);
     }


     private void loadModeTwo( boolean fetchColumnNames )
     {
     if (fetchColumnNames) addColumnNames(strings[82]);
     String query = strings[81];
     Vector parameters = new Vector(0);
     parameters.add(strings[78]);
     parameters.add(strings[83]);
     Vector result = null;

     try
     {
      // The first column of every row is run through Utils.formatValue in place before the model
      // is built.
      result = database.query( query, parameters );
      Vector data = null;
      String value = null;

      if (result.size() > 0)
      {

       for (int i=0; i<result.size(); i++)
       {
        data      = (Vector)result.get(i);
        value     = data.get(0).toString();
        value     = Utils.formatValue(value);
        data.setElementAt(value,0);
        result.setElementAt(data,i);
       }
      }
     }

     catch ( CalypsoException e )
     {
      if ( Settings.isDebugEnabled() ) System.err.println( strings[80] + e.getMessage() );
      return;
     }

     try { documentPath = bundle.getString( strings[84] ); }

     catch ( MissingResourceException e )
     {if ( Settings.isDebugEnabled() ) System.err.println( strings[56] + e.getMessage() );}

     table.setModel( new DefaultTableModel(result, columnNames) );
     table.revalidate();

     if ( table.getModel().getRowCount() > 0 ) table.setRowSelectionInterval(0, 0);
     }


     private void loadModeThree( boolean fetchColumnNames )
     {
     if (fetchColumnNames) addColumnNames(strings[63]);
     String   query = strings[62];
     Vector   parameters = new Vector(0);
     parameters.add(strings[65]);
     parameters.add(strings[59]);
     parameters.add(strings[64]);
     Vector   result = null;

     // Rows are shown exactly as the query returns them; this mode does no per-row rewriting.
     try
     {result = database.query( query, parameters );}

     catch ( CalypsoException e )
     {
     if ( Settings.isDebugEnabled() ) System.err.println( strings[60] + e.getMessage() );
     return;
     }

    try { documentPath = bundle.getString( strings[61] ); }

    catch ( MissingResourceException e )
    {if ( Settings.isDebugEnabled() ) System.err.println( strings[66] + e.getMessage() );}

    table.setModel( new DefaultTableModel(result, columnNames) );
    table.revalidate();

    if ( table.getModel().getRowCount() > 0 ) table.setRowSelectionInterval(0, 0);
    }


    private void performAction()
    {
    // setBusy disables apply and cancel while the mode's action runs, so the action cannot be
    // started twice.
    setBusy( true );

    if (mode == MODE_ONE)
    {
     applyToSelected();
    }

    if (mode == MODE_TWO)
    {
     processSelectedRows();
    }

    if (mode == MODE_THREE)
    {
     applyToConfirmedRows();
    }

    // Reloads with false so the existing column names and sort markers are reused instead of
    // appended again.
    loadData( false );
    setBusy( false );

    // When no rows remain, apply and extra are disabled and focus moves to the browse button,
    // which still works.
    if ( table.getRowCount() < 1 )
    {
     applyButton.setEnabled( false );
     extraButton.setEnabled( false );
     browseButton.requestFocus();
    }
    }


    private void applyToSelected()
    {
    int[]   selectedRowIndices = table.getSelectedRows();

    // With no selection nothing is sent and no change is reported.
    if ( selectedRowIndices.length == 0 ) return;
    DefaultTableModel model = (DefaultTableModel)table.getModel();

    String query     = strings[67];
    boolean hasEntry = false;

    for ( int i=0; i < selectedRowIndices.length; i++ )
    {
    // This mode passes the value in column 0 to the check; the third mode uses column 1.
    Object id = model.getValueAt(selectedRowIndices[i], 0);

     try

     {
      // A failure on one row is logged and the loop moves to the next row. hasEntry is set to true
      // if any single row returns true.
      if( database.hasEntry( query + id + "" ) )
       hasEntry  = true;
     }

     catch ( CalypsoException e )
     {if ( Settings.isDebugEnabled() ) System.err.println( strings[68] + e.getMessage() );}
    }

    // The owner is told about the change only when at least one row succeeded.
    if (hasEntry)
    {
     table.revalidate();
     ((MainFrame)owner).notifyChanged(20);
    }
    }


    private void processSelectedRows()
     {
     int[]  selectedRowIndices = table.getSelectedRows();
     Vector transmission       = new Vector(0);

     if ( selectedRowIndices.length == 0 ) return;
     DefaultTableModel model = (DefaultTableModel)table.getModel();

     String finalCheck        = strings[45];
     String followUpStatement = strings[50];
     String firstCheck        = strings[40];
     String groupCheck        = strings[48];
     String secondCheck       = strings[46];
     String thirdCheck        = strings[49];
     String fourthCheck       = strings[39];
     String linkedQuery       = strings[44];
     Vector linkedRows  = new Vector(0);
     boolean selected   = false;

       for ( int i=0; i < selectedRowIndices.length; i++ )
       {
        Object id = model.getValueAt( selectedRowIndices[i], 0 );
        try
        {
         // The first column is read as hexadecimal, so "1f" gives 31. A value that does not parse
         // throws here, and the row is logged and skipped by the catch below.
         long       code            = Long.parseLong( id.toString(), 16 );
         int        group           = lookupCode( code );
         String     createdQuery    = null;
         String     validatedQuery  = null;
         // fetchRows returns an empty vector on error, so a failed lookup is handled like a row
         // with no related codes.
         Vector     rawRelatedCodes = fetchRows( code );

         if ( rawRelatedCodes.size() > 0)
         {
         StringBuffer groups = new StringBuffer("");
         StringBuffer codes  = new StringBuffer("");
         String value        = "";

         for ( int k=0; k < rawRelatedCodes.size(); k++ )
         {
         // Only the first cell of each related row is used, and the whole row vector is replaced
         // by that text.
         value =((Vector)rawRelatedCodes.get(k)).get(0).toString();
         // Only values longer than 10 characters go into the group and code lists: "12345678901"
         // is used, while "1234567890" is skipped here but still kept in rawRelatedCodes and
         // transmitted.
         if ( (value != null) && (value.length() > 10) )
         {
         groups.append( lookupCode( Long.parseLong(value) ) + "" );
         codes.append( value + "" );
         }
         // Writing the text back means the transmission loop later adds plain strings instead of
         // row vectors.
         rawRelatedCodes.setElementAt( value, k );
         }

         // Each query text ends with the row's own group or code, after any related ones; without
         // related values it holds only the row's own.
         if ( groups.length() > 0 )
         {
         createdQuery = "" + groups.toString() + group + "";
         }

         else createdQuery = "" + group + "";

         // When related rows exist but none passed the length test, the else branch adds the
         // string form of the whole rawRelatedCodes vector to the text.
         if ( codes.length() > 0 )
         {
         validatedQuery = "" + codes.toString() + code + "";
         }

         else validatedQuery = "" + code + "" + rawRelatedCodes + "";
         }

         else
         {
         validatedQuery = "" + code + "";
         createdQuery = "" + group + "";
         }
         Vector     items = new Vector(1);
         items.add(strings[42]);
         String fullQuery = linkedQuery +

         validatedQuery;

         // Rows returned by the linked query are gathered into linkedRows.
         Vector     resp  = database.query( fullQuery, items );
         String linked    = linkedRows.toString();

         for ( int j=0; j < resp.size(); j++ )
         {
         Object app  = ((Vector)resp.get(j)).get(0);
         String key  = app + "";
         // The key is searched in linked, the text of linkedRows captured before this loop. A row
         // is skipped if its key appears anywhere in that text, even as part of a longer value.
         if (linked.indexOf(key) == -1 )
         {
         linkedRows.add( resp.get(j) );
         }
         }

         // The && chain stops at the first false check, so later checks are not run for that row.
         // If any of the five fails, the else branch throws and the row is logged by the catch.
         if (database.hasEntry( firstCheck + validatedQuery )
           && (database.hasEntry( groupCheck + createdQuery ))
           && (database.hasEntry( secondCheck + validatedQuery ))
           && (database.hasEntry( thirdCheck + validatedQuery ))
           && (database.hasEntry( fourthCheck + validatedQuery )))
         {
          // Rows failing the final check are skipped without an error
          if ( database.hasEntry( finalCheck + validatedQuery ) )
          {
           // The result of the follow-up call is ignored. Once the final check passes, the row's
           // code and all its related values are queued for transmission.
           database.hasEntry( followUpStatement + validatedQuery );
           transmission.add("" + code + "");

           for ( int k=0; k < rawRelatedCodes.size(); k++ )
           { transmission.add(rawRelatedCodes.get(k));
           }
           selected = true;
          }
         }
         else throw new Exception(strings[38] + id );
        }

        catch (Exception e)
        {
         // Unlike the other error paths, this message is printed whether or not debugging is
         // enabled.
         System.err.println(strings[41] + id + strings[43] + e.getMessage() );
        }
     }

     if ( selected )
     {
     // A failed or negative transmission does not undo the per-row calls. It only sets the flag
     // through Settings.setFlagGWithLog with a logged message.
     if ( !transmitRows(transmission) ) Settings.setFlagGWithLog( true, strings[47] );
     table.revalidate();
     ((MainFrame)owner).notifyChanged(20);
     }
    }


    private Vector fetchRows( long code )
    {
    try
    {
    Vector  items = new Vector(0);
    items.add(strings[78]);
    // The code is formatted with Utils.formatKey before being appended, unlike lookupCode, which
    // appends the raw decimal value.
    String  query = strings[79] +Utils.formatKey( code ) +"";
    Vector result = database.query( query, items );
    return result;
    }
    catch ( Exception e )
    {
    logError(strings[77] + code + strings[76] + e.getMessage() );
    // Any failure is logged and turned into an empty result, so the caller never sees an exception
    // from this method.
    return new Vector(0);
    }
    }


    private void applyToConfirmedRows()
     {
     int[] selectedRowIndices = table.getSelectedRows();
     if ( selectedRowIndices.length == 0 ) return;
     // Button and message texts fall back to table defaults when the bundle lacks the keys.
     String yesString  = getStringOr( strings[29], strings[26] );
     String noString   = getStringOr( strings[18], strings[19] );
     Object[] options  = { yesString, noString };
     String message    = getStringOr( strings[20], strings[21] );
     String title      = getStringOr( strings[25], strings[28] );
     // Only choice 0, the first option, proceeds. Closing the dialog gives -1 and cancels like the
     // second option.
     int choice = JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0] );
     if ( choice != 0 ) return;
     DefaultTableModel model = (DefaultTableModel)table.getModel();

     String query = strings[22];
     boolean hasEntry = false;

     for ( int i=0; i<selectedRowIndices.length; i++ )
     {
     // This mode reads the value from column 1.
     Object id = model.getValueAt(selectedRowIndices[i], 1);
     try
     {
     // The four follow-up calls run only when the first check returns true, and their results are
     // ignored. Unlike the other modes, no change is reported to the owner.
     if( database.hasEntry( query + id + "" ) )
     {
     database.hasEntry( strings[24] +id + "" );
     database.hasEntry( strings[30] +id + "" );
     database.hasEntry( strings[17] +id + "" );
     database.hasEntry( strings[23] +id + "" );
     hasEntry  = true;
     }
     }
     catch ( CalypsoException e )
     {
     if ( Settings.isDebugEnabled() ) System.err.println( Utils.timestamp() +strings[27] + strings[16] + e.getMessage() );
     }
     }

      if (hasEntry)
      {
      table.revalidate();
      }
     }


     private boolean transmitRows( Vector transmission )
     {
     boolean result     = false;
     String destination = "";
     final int TIMEOUT  = 10000;

     MainFrame frame  = (MainFrame)owner;
     Vector hostInfo  = frame.getHostInfo();

     // Needs at least two host entries. Entry 1 holds the node ID as decimal text at index 0 and
     // the destination, trimmed, at index 1.
     if ( hostInfo.size() < 2 ) return result;
     Vector nodeInfo  = (Vector)hostInfo.get(1);
     destination      = new String( (nodeInfo.get(1).toString()).trim() );
     long myNodeID = Long.parseLong( nodeInfo.get(0).toString() );
     ValueListPacket packet = new ValueListPacket( myNodeID, transmission );
     byte[]       buf       = packet.encode();
     // Both fields are reset before the thread starts, so a reply left over from an earlier send
     // cannot end this wait early.
     response         = null;
     responseReceived = false;
     // The send runs on its own thread with command 19 and the 10000 timeout. It reports back
     // through storeResponse and setResponseFlag, and the loop below exits only after
     // setResponseFlag stores true.
     SendTask sTask         = new SendTask(this,
                                           19,
                                           buf,
                                           TIMEOUT,
                                           destination);
     Thread tr              = new Thread( sTask );
     tr.start();

     // Wait until the send task has stored its answer
     while(!responseReceived) {}

      // A null or invalid reply gives false; otherwise the reply packet's flag decides the result.
      if (response != null)
      {
      packet = new ValueListPacket(response);
      if (!packet.isInvalid())
      result = packet.isFlagSet();
      }
     return result;
     }


     private boolean confirmSelection()
     {
     boolean validated    = true;
     int[]    indices      = table.getSelectedRows();
     // Returns true without asking when nothing is selected, and also when the user declines at
     // the question below.
     if ( indices.length == 0 ) return validated;

     try

       {

       String yesString  = getStringOr( strings[29], strings[26] );
       String noString   = getStringOr( strings[18], strings[19] );
       Object[] options  = { yesString, noString };
       String message    = getStringOr( strings[34], strings[36] );
       String title      = getStringOr( strings[33], strings[28] );
       int choice = JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0] );
       // The finally block still runs setBusy(false) on this early return.
       if ( choice != 0 ) return validated;
       setBusy( true );
       StringBuffer buf = new StringBuffer("");
       String separator = strings[35];

        for ( int i=0; i<indices.length; i++ )

        {
        String value = table.getValueAt(indices[i], 1) +"";
        buf.append( "" + value + separator );
        }

        if ( buf.length() > 0 )
        {
        // Each value is followed by the separator. The opening bracket is prepended and the last
        // character of the buffer, which ends the final separator, becomes the closing bracket;
        // with a one-character separator such as a comma, values 5 and 9 give (5,9).
        buf.insert( 0, '(' );
        buf.setCharAt( buf.length()-1, ')' );
        // The result of this single call for all selected values is returned directly; an
        // exception instead yields false.
        return database.hasEntry( strings[37] + buf.toString() );
        }
      }

      catch ( Exception e )
      {
      logError( strings[32] + e.getMessage() );
      validated = false;
      }

      finally
      {setBusy( false );}

     return validated;
     }


     private void setBusy( boolean flag )
     {
     if ( flag )
     {
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     // When QueryDialogBase.debugFlag is non-zero, the wait cursor is replaced at once by the
     // default cursor.
     if (QueryDialogBase.debugFlag != 0) setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     }
     else setCursor ( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
     // Only cancel and apply are toggled; the browse and extra buttons stay as they are.
     cancelButton.setEnabled(!flag);
     applyButton.setEnabled(!flag);
     }


    private void sortByColumn( int column )
    {
    ColumnComparator comparator = new ColumnComparator( column );
    // Sorts the model's own data vector in place in the order ColumnComparator gives, so the
    // repaint at the end shows the new order.
    Collections.sort( ((DefaultTableModel)table.getModel()).getDataVector(), comparator );
    DefaultTableModel model = (DefaultTableModel)table.getModel();

    // The column's marker decides whether the sorted rows are then reversed.
    if ( sortIndicators.get(column).equals("") )
    {

    int lastRowIndex = model.getRowCount()-1;

    for (int i=0; i < model.getRowCount(); i++)
    {
    // Moving the current last row to position i for each i reverses the rows: A,B,C becomes C,A,B,
    // then C,B,A, and the last move leaves it unchanged.
    model.moveRow(lastRowIndex, lastRowIndex, i); //reverse order
    }

     sortIndicators.setElementAt("", column);
    }

    else

    {
    sortIndicators.setElementAt( "", column );
    }
    table.repaint();
    }


    private void openDocument()
    {
    try {
    Browser.init();
    // A relative documentPath resolves against the process's working directory.
    File f = new File(documentPath);
    String resolvedURL = f.toURL().toString();
    // The URL is built before the existence check. A missing file is reported through the same
    // error dialog as any other failure, showing its absolute path.
    if (!f.exists()) throw new Exception( strings[14] + f.getAbsoluteFile() + "" );
    Browser.displayURL( resolvedURL );
        }

    catch ( Exception e )

      {
      if ( Settings.isDebugEnabled() ) System.err.println( e.getMessage() );
      JOptionPane.showMessageDialog( this, e.getMessage(), bundle.getString( strings[15] ), JOptionPane.ERROR_MESSAGE );
      }
    }

     /**
      * Returns the first cell of the first result row as an int, or 0 when the query returns no
      * rows.
      */
     private int lookupCode( long code ) throws Exception
     {
     int group = 0;

     try
     {
     String   query = strings[73] + code;
     Vector   result = new Vector(0);
     Vector   items = new Vector(0);
     items.add(strings[74]);
     result = database.query( query, items );
     if ( result.size() <=0 ) return group;
     else group = Integer.parseInt( (String)((Vector)result.get(0)).get(0) );
     return group;
     }
     catch ( Exception  e )
     {
     // Any failure, including a cell that is not a String or not a number, is replaced by a
     // generic message, and the original cause is not attached.
     throw new Exception( Messages.getMessage( 37 ) );
     }
     }


     private void logError( String msg )
     {
     // Only prints when debugging is enabled, and each line is prefixed with a timestamp.
     if ( Settings.isDebugEnabled() ) System.err.println( Utils.timestamp() +strings[75] + msg );
     }


     private String getStringOr( String key, String defaultValue )
     {
     String value = defaultValue;

     // Any lookup failure, such as a missing key, is logged and the given default is returned.
     try
     { value = bundle.getString( key ); }

     catch ( Exception e )
     { logError(strings[31] + e.getMessage() ); }
     return value;
     }


     public void setVisible( boolean flag )
     {
     // Hiding is also skipped after a failed init, but the dialog was never shown in that case.
     if ( !initFailed ) super.setVisible( flag );
     }


     void onApply(ActionEvent e)
     {
     performAction();
     }


     void onCancel(ActionEvent e)
     {
     hideDialog();
     }


     void onBrowse(ActionEvent e)
     {
     openDocument();
     }

/**
 * Caches the resolved renderer class so that buildLayout looks it up only once.
 */
static Class rendererClass;


/**
 * Turns ClassNotFoundException into NoClassDefFoundError with the original as its cause, so
 * callers can catch an unchecked error.
 */
static Class loadClass( String name )
{
try {

return Class.forName(name);
}catch(ClassNotFoundException e) {
 throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
}
}

/**
 * The following static accessors give other classes in the package access to private methods and
 * fields of a given dialog.
 */
static void closeDialog(RecordDialog rd) {
rd.hideDialog();
}

static void sortFrom(
RecordDialog rd,
int i) {
rd.sortByColumn(i);
}

static boolean confirmFrom(RecordDialog rd) {
return rd.confirmSelection();
}

static void loadFrom(
RecordDialog rd,
boolean z) {
rd.loadData(z);
}

/**
 * Used by the send thread to store the reply bytes; it must be called before setResponseFlag, or
 * transmitRows may read a null reply.
 */
static byte[] storeResponse(
RecordDialog rd,
byte[] buf) {
return rd.response = buf;
}

/**
 * Storing true ends the wait loop in transmitRows.
 */
static boolean setResponseFlag(
RecordDialog rd,
boolean z) {
return rd.responseReceived = z;
}

// Reverses the obfuscation applied to the string literals
private static char[] decodeChars(String s) {
// An empty input is returned as is, and a one-character input has its single character XORed with
// 48.
char[] buf = s.toCharArray();
if (buf.length == 0) return buf;
// Inputs of two or more characters pass through unchanged.
if (buf.length < 2)
buf[0] = (char) (buf[0] ^ 48);
return buf;
}

private static String decodeString(char[] buf) {
char c;
char k;
int i;
// Each character is XORed with a key chosen from a five-step cycle by its index modulo 5.
for(i = 0;i < buf.length;i++) {
c = buf[i];
switch(i % 5) {
case 0:
k = 90;
break;
case 1:
k = 43;
break;
case 2:
k = 91;
break;
case 3:
k = 90;
break;
default:
k = 48;
}
buf[i]=(char)(c^k);
}
// The result is interned, so equal table entries share one String instance.
return new String(buf).intern();
}
}
