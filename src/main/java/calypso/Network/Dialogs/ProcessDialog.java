/*
 * Runs one account operation over a list of account sources from a Swing dialog, and shows its
 * progress and log. Construction lays out the controls, then fills the source combo box with a
 * header entry followed by one entry per source row. Start builds an ordered processing list from
 * the radio choice and the combo selection, asks for confirmation, and passes the list to an
 * Account run method chosen by the action code, with this dialog as ProgressListener. The run
 * reports back through prefixed log messages, advanceProgress, completeProgress, onItems and
 * onResult; onResult ends in finishProcess, which restores the controls, sends a finish event and
 * shows summary dialogs. The inherited initialized flag decides whether Start begins a run or
 * stops one, and the error, warning and item flags collected during a run are read only at its
 * end.
 */
package calypso.Network.Dialogs;

import calypso.AccountRecord;
import calypso.CommonMessages;
import calypso.DataException;
import calypso.DebugSettings;
import calypso.MainFrame;
import calypso.OwnerWindow;
import calypso.ServerConnection;
import calypso.Configuration.Preferences;
import calypso.LogEvents.EventBuilder;
import calypso.LogEvents.Events.EventSender;
import calypso.Network.Account;
import calypso.Network.MessageBuffer;
import calypso.Network.ProgressListener;
import calypso.Utilities.Utils;

import com.Ostermiller.util.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Besides the fields below, the code reads initialized, active, debugFlag and connection from
 * QueryDialogBase; many branches return early when debugFlag is zero and fall through to extra
 * steps otherwise.
 */
public class ProcessDialog extends QueryDialogBase implements ProgressListener {


  /**
   * Named after the runtime class, so a subclass logs under its own name; it carries the CONFIG,
   * INFO and FINE messages and the entering and exiting trace in getStringOr.
   */
  private Logger logger = Logger.getLogger(this.getClass().getName());

  // source messages
  static ResourceBundle resources;


  JPanel mainPanel = new JPanel();
  JPanel optionsPanel = new JPanel();
  TitledBorder optionsBorder;
  JPanel progressPanel = new JPanel();
  TitledBorder progressBorder;
  JPanel logPanel = new JPanel();
  TitledBorder logBorder;
  JPanel buttonPanel = new JPanel();
  JComboBox sourceComboBox = new JComboBox();
  JButton startButton = new JButton();
  JProgressBar stepProgressBar = new JProgressBar();
  JProgressBar overallProgressBar = new JProgressBar();
  /**
   * Instance initializers run only after class initialization, so strings2 is already filled when
   * these labels read from it.
   */
  JLabel statusLabel = new JLabel(strings2[55]);
  JLabel messageLabel = new JLabel(strings2[55]);
  JButton cancelButton = new JButton();
  JScrollPane logScrollPane = new JScrollPane();
  JPanel centerPanel = new JPanel();
  FlowLayout buttonLayout = new FlowLayout();
  JPanel northPanel = new JPanel();
  BorderLayout mainLayout = new BorderLayout();
  BorderLayout logLayout = new BorderLayout();
  BorderLayout centerLayout = new BorderLayout();
  BorderLayout mainPanelLayout = new BorderLayout();


  /**
   * Single-character tags that appendMessage reads from position 0 of each message to choose how
   * it is shown; a message starting with any other character is logged unchanged.
   */
  private final char PREFIX_MESSAGE = '#';
  private final char PREFIX_STATUS = '@';
  private final char PREFIX_ITEMS = '$';
  private final char PREFIX_RESULT = '^';
  private final char PREFIX_RESUME = '`';
  private final char PREFIX_WARNING = '!';
  /**
   * Amount advanceProgress adds to the step bar; loadSources sets it from the source count, and it
   * stays 1 when no sources load.
   */
  private int progressStep = 1;
  /**
   * Amount each '#' message adds to the overall bar: 14 once sources load, otherwise 1.
   */
  private int progressIncrement = 1;
  /**
   * Result code from the last onResult call, reset to 0 by startProcess; finishProcess appends
   * formatted text only for 0 and shows the failure dialog only for 2.
   */
  private int resultMode = 0;
  /**
   * Set when a run starts; getStartTime exposes it to package code, and finishProcess prints it
   * when debugging is enabled.
   */
  private Calendar startTime;
  /**
   * Created anew for every run and fires an ElapsedTimerTask each second after a one-second delay;
   * setControlsEnabled(true) cancels it, and both finishProcess and showFailure make that call.
   */
  private Timer elapsedTimer;
  /**
   * Logged at CONFIG level each time setControlsEnabled runs.
   */
  String logText = "";
  /**
   * Account that performs the run; over one run the dialog calls setRunning, beginRun, a run
   * method, setFinished and cleanup on it, in that order.
   */
  private Account mainAccount = null;

  // pending operation input
  Vector sources = new Vector(0); // sources to process
  /**
   * Written to the log area by loadSources only when no source rows were loaded.
   */
  Vector pendingMessages = new Vector(0); // messages shown in the log area when there are no sources

  // state variables
  boolean hasSources = false; // must have at least 1 account source to execute
  int sourceCount = 0;
  int selectedCount = 0;
  MessageBuffer owner;
  /**
   * Cast to ServerConnection by loadSources and startProcess, so the OwnerWindow given to the
   * constructor must be a ServerConnection there.
   */
  OwnerWindow connection2 = null;
  boolean closing = false;
  /**
   * notifyOwner casts this to MainFrame, so results sent through onItems need a MainFrame parent.
   */
  JFrame parentFrame = null;

  /**
   * Chooses, in startProcess's switch, which Account run method is called; codes other than the
   * three handled start nothing and only update the Start button.
   */
  int actionType = 0;
  String title = "";
  GridLayout progressLayout = new GridLayout();
  JPanel sourcePanel = new JPanel();
  TitledBorder sourceBorder;
  GridBagLayout sourceLayout = new GridBagLayout();
  JRadioButton allRadio = new JRadioButton();
  JRadioButton selectedRadio = new JRadioButton();
  GridBagLayout bottomLayout = new GridBagLayout();
  JTextArea logArea = new JTextArea();
  ButtonGroup radioGroup = new ButtonGroup();
  

  // buffered failed account source list
  private Vector failedSources = new Vector(0);

  /**
   * Pixel width of the header text, set by measureComboWidth.
   */
  int comboWidth = 0;
  /**
   * Set when a '$' message logs item lines; with result code 0 and no error or warning flag, it
   * leads finishProcess to report item results.
   */
  private boolean hasItemResults = false;
  /**
   * Starts true each run and turns false as soon as any '$' line lacks both marker strings.
   */
  private boolean allItemsOk = false;
  /**
   * Read from Utils.isReady at each start; it lets appendMessage keep every marker line, and makes
   * finishProcess show the result dialog instead of only logging it.
   */
  private boolean allowMultiple = false;
  /**
   * Set by a '`' message; finishProcess then shows the error dialog and, unless debugFlag is
   * nonzero, suppresses the warning and item dialogs.
   */
  private boolean hasErrorFlag = false;
  /**
   * Set by a '!' message; its dialog appears at finish only when no error was flagged, unless
   * debugFlag is nonzero.
   */
  private boolean hasWarningFlag = false;

  JButton helpButton = new JButton();
  /**
   * Fallback help location; loadLabels replaces it from the resource bundle when the key exists.
   */
  private String helpPath = strings2[54];

  /**
   * The order matters: components and listeners must exist before loadLabels sets the help text,
   * pack gives the dialog a font for measureComboWidth, and loadSources runs last so it can
   * disable Start when there are no sources. Any exception is only printed, which leaves a partly
   * built dialog.
   */
  public ProcessDialog( Account account, JFrame parent, OwnerWindow connection1, boolean modal, String title, int action, MessageBuffer owner) {
    super( parent, connection1, new Dimension(600, 350), modal);
    try
    {
      this.owner = owner;
      this.connection2 = connection1;
      this.title = title;
      this.actionType = action;
      this.mainAccount = account;
      this.parentFrame = parent;
      initComponents();
      loadLabels();
      pack();
      measureComboWidth();
      loadSources();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  // generic dialog close
  private void hideDialog()
  {
    setVisible( false);
  }


  // general initialization method
  private void initComponents() throws Exception
  {
    // Every titled border uses the same etched look and takes its title from the bundle; a missing
    // key throws MissingResourceException out to the constructor's catch.
    sourceBorder = new TitledBorder(BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140)), resources.getString( strings2[16]));
    setTitle( title);
    optionsBorder = new TitledBorder(BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140)), resources.getString( strings2[9]));
    progressBorder = new TitledBorder(BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140)), resources.getString( strings2[10]));
    logBorder = new TitledBorder( BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140)), resources.getString( strings2[12]));
    mainPanel.setLayout( mainPanelLayout);
    optionsPanel.setLayout( bottomLayout);
    optionsPanel.setEnabled( true);
    optionsPanel.setBorder( optionsBorder);
    progressPanel.setBorder( progressBorder);
    progressPanel.setLayout( progressLayout);
    logPanel.setBorder( logBorder);
    logPanel.setLayout( logLayout);
    buttonPanel.setLayout( buttonLayout);
    // Action command and text are the same string; updateStartButton compares the command to tell
    // which of its two labels the button shows.
    startButton.setActionCommand( Messages.get( 11));
    startButton.setText( Messages.get( 11));
    statusLabel.setBackground( SystemColor.activeCaptionBorder);
    statusLabel.setAlignmentY( 0.5F);
    cancelButton.setText( Messages.get( 2));
    logScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
    logScrollPane.setPreferredSize(new Dimension(0, 250));
    centerPanel.setLayout( centerLayout);
    northPanel.setLayout( mainLayout);
    // Four rows holding, in add order, the message label, step bar, status label and overall bar.
    progressLayout.setRows( 4);
    sourcePanel.setLayout( sourceLayout);
    sourcePanel.setBorder( sourceBorder);
    allRadio.setBorderPainted( false);
    allRadio.setText( resources.getString( strings2[1]));
    selectedRadio.setText( resources.getString( strings2[14]));
    helpButton.setText( strings2[15]);
    helpButton.addActionListener( new SessionCDelegateListener(this));
    // The GridBag x positions place selectedRadio in column 0, allRadio in column 1 and the source
    // panel in column 2, whatever order they are added in.
    optionsPanel.add( sourcePanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 10), 67, -12));
    sourcePanel.add( sourceComboBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 7, 10, 10), 67, 0));
    optionsPanel.add( allRadio, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 15, 10), 20, -5));
    optionsPanel.add( selectedRadio, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(7, 16, 17, 0), 20, -2));
    northPanel.add( progressPanel, BorderLayout.SOUTH);
    northPanel.add( optionsPanel, BorderLayout.NORTH);
    mainPanel.add( centerPanel, BorderLayout.CENTER);
    progressPanel.add( messageLabel, null);
    progressPanel.add( stepProgressBar, null);
    progressPanel.add( statusLabel, null);
    progressPanel.add( overallProgressBar, null);
    buttonPanel.add( startButton, null);
    buttonPanel.add( cancelButton, null);
    buttonPanel.add( helpButton, null);
    mainPanel.add( northPanel, BorderLayout.NORTH);
    centerPanel.add( logPanel, BorderLayout.CENTER);
    logPanel.add( logScrollPane, BorderLayout.CENTER);
    logScrollPane.getViewport().add( logArea, null);
    logArea.setEditable( false);
    centerPanel.add( buttonPanel, BorderLayout.SOUTH);
    getContentPane().add( mainPanel, BorderLayout.CENTER);

    // group radio buttons
    radioGroup.add( selectedRadio);
    // Grouping makes the two radio buttons mutually exclusive, so setControlsEnabled and
    // startProcess can test either one alone.
    radioGroup.add( allRadio);

    // With debugFlag zero this disables the combo box; the setEnabled call below enables it again
    // after the listeners are attached and All is selected.
    setSourceComboEnabled( true); // disable susource combo box at first (while changing its contents)
    addListeners();
    // All starts selected, so a first Start processes the combo selection and then the other
    // sources.
    allRadio.setSelected( true);
    sourceComboBox.setEnabled( true);

    pack(); // resize to fit component's preferred sizes
  }

  // event processors
  void onCancel(ActionEvent actionEvent) {
    hideDialog();
  }

  // source combo box enable/disable; a true flag disables the combo box
  private void setSourceComboEnabled( boolean enabled)
  {
    // With debugFlag nonzero, a true flag falls through and the box ends up enabled.
    if( enabled)
    {
      sourceComboBox.setEnabled( false);
      if( debugFlag == 0)
        return;
    }
    sourceComboBox.setEnabled( true);
  }

  // start button handler
  void onStart(ActionEvent event) {

    // main start process
    if( !initialized)
    {
      // With no run active this starts one; with a run active, the button is disabled and
      // resumeProcess clears initialized, so the next click starts a fresh run.
      startProcess();
      if( debugFlag == 0)
        return;
    }

    // stop the running process
    startButton.setEnabled( false);
    resumeProcess();
  }

  // begin processing
  void startProcess()
  {
    // Start line with timestamp on standard output; showFailure and finishProcess print matching
    // lines.
    System.out.println( strings2[39] + Utils.timestamp());
    resultMode = 0;
    // Set before the confirmations; each refusal below resets it, so the next click starts over.
    initialized = true;
    Vector source = new Vector();
    Vector tempList = new Vector(0);

    // get selected operation data vector; index 0 is the header entry
    int selectedIndex = sourceComboBox.getSelectedIndex() - 1;

    // setup processing items list
    hasItemResults = false;
    allItemsOk = true;
    hasErrorFlag = false;
    hasWarningFlag = false;
    Vector procList = new Vector(0);
    Vector guiBasedSource = new Vector(0);
    boolean selectedOnly = false;
    // loadSources always adds the header entry, so a selected item exists; its text is compared
    // with the header below.
    String selText = sourceComboBox.getSelectedItem().toString();
    Vector fullList = sources;

    // With Selected chosen, procList holds every source row in order (only the first when
    // debugFlag is nonzero), and both confirmations are skipped.
    if( selectedRadio.isSelected())
    {
      selectedOnly = true;
      for( int z = 0; z < sources.size(); z++)
      {
        guiBasedSource = new Vector(0);
        guiBasedSource = (Vector)sources.get( z);
        procList.add( z, guiBasedSource);
    
        if( debugFlag != 0)
          break;
      }
    }

    // With All chosen, the combo choice goes first. Example: sources A, B, C with B picked give
    // selectedIndex 1 and procList B, A, C. Picking the header puts a one-item vector holding the
    // header text first, and since selectedIndex is then -1, every source follows it.
    if( !selectedOnly || debugFlag != 0)
    {
      if( selText.equals( CommonMessages.get( 0)))
      {
        guiBasedSource = new Vector(0);
        guiBasedSource.add( CommonMessages.get( 0));
        procList.add( guiBasedSource);
    
        if( debugFlag != 0)
          procList.add( (Vector)fullList.get( selectedIndex));
      }
      else
      {
        procList.add( (Vector)fullList.get( selectedIndex));
      }

      // Either refusal resets initialized and returns before any control, timer or account state
      // changes.
      if( !confirmSource( selText))
      {
        initialized = false;
        return;
      }

      if( !confirmAction( selText))
      {
        initialized = false;
        return;
      }

      // add the remaining sources after the chosen one
      for( int y = 0; y < fullList.size(); y++)
      {
        guiBasedSource = new Vector(0);
        if( y != selectedIndex)
          procList.add( (Vector)fullList.get( y));

        if( debugFlag != 0)
          break;
      }
    }

    // Cleared before beginRun; resumeProcess later sets it to true.
    mainAccount.setRunning( false);
    logArea.setText( "");
    logArea.setEditable( false);
    overallProgressBar.setMaximum( 100);
    overallProgressBar.setValue( 0);
    // The '@' makes this a status message, shown in the status label and the log.
    appendMessage( '@' + Messages.get( 73));
    // Runs before the controls are disabled and may show a modal message.
    showSourceCounts();
    startButton.setEnabled( false);
    // Only setControlsEnabled(true) cancels the elapsed timer, so disabling here leaves the new
    // timer created below alone.
    setControlsEnabled( false);
    mainAccount.beginRun();
    setBusyCursor( true);
    this.startTime = Calendar.getInstance();
    elapsedTimer = new Timer();
    // First tick after one second, then one every second until cancelled.
    elapsedTimer.schedule( new ElapsedTimerTask( this), 1000, 1000);

    // The cast requires connection2 to be a ServerConnection.
    allowMultiple = Utils.isReady( (ServerConnection)connection2);
    // The action code chooses the run method; with debugFlag nonzero, codes 7 and 22 also call
    // further run methods on the same list. Each case ends in updateStartButton, which switches
    // the label only while initialized is still true.
    switch( actionType)
    {
      case 7:
        mainAccount.runSelected( this, procList, selectedOnly);

        if( debugFlag == 0)
        {
          updateStartButton();
          break;
        }
        else
          mainAccount.runAll( this, procList, selectedOnly);
        updateStartButton();
        break;

      case 3:
        mainAccount.runAll( this, procList, selectedOnly);
        updateStartButton();
        break;

      case 22:
        mainAccount.runFiltered( this, procList, selectedOnly);

        if( debugFlag == 0)
        {
          updateStartButton();
          break;
        }
        mainAccount.runSelected( this, procList, selectedOnly);
        mainAccount.runAll( this, procList, selectedOnly);
        updateStartButton();
        break;

      default:
        updateStartButton();
        break;
    }

  }

  // displays when a session failure is detected
  public void showFailure()
  {
    // The modal error comes first, then the same cleanup as finishProcess without summary dialogs
    // or events: initialized cleared, account finished and cleaned up, controls enabled (which
    // cancels the timer), Start enabled.
    JOptionPane.showMessageDialog( this, Messages.get( 9), Messages.get( 8), JOptionPane.ERROR_MESSAGE);
    initialized = false;
    appendMessage( '@' + Messages.get( 9));
    setBusyCursor( false);
    mainAccount.setFinished( true);
    mainAccount.cleanup();
    setControlsEnabled( true); // re-enable controls, stop the elapsed timer
    updateStartButton();
    messageLabel.setToolTipText( "");
    startButton.setEnabled( true);
    // Garbage collection and finalization requests; the JVM treats them as hints.
    System.gc();
    System.runFinalization();
    System.gc();
    System.out.println( strings2[45] + Utils.timestamp());
  }

  // allows user operator the ability to cut short the transaction processing chain if there are problems or bottlenecks
  void onPause()
  {
    // With a run active, this sets active so finishProcess later hides the dialog, and calls
    // resumeProcess, which enables the cancel button again after this method disables it. With no
    // run, the dialog is hidden at once.
    if( initialized)
    {
      cancelButton.setEnabled( false);
      sourceComboBox.setEnabled( false);
      active = true;
      resumeProcess();
      if( debugFlag == 0)
        return;
    }

    setVisible( false); // allow post close attempts to follow through
  }

  // stop the running process
  void resumeProcess()
  {
    // Does nothing without a run. Clearing initialized makes the next Start begin a new run, and
    // makes updateStartButton treat the dialog as idle.
    if( initialized)
    {
      cancelButton.setEnabled( true);
      mainAccount.setRunning( true);
      appendMessage( Messages.get( 72));
      initialized = false;
    }
  }

  // called when operation results are displayed
  public void onResult(Vector errorList, int resultCode)
  {
    String message = "";

    // Stored before the switch so that finishProcess, called last, sees the code.
    resultMode = resultCode;
    // Codes 1 and 2 each have their own status text; 0 and any other code use the normal exit
    // text, and so does every code when debugFlag is nonzero.
    switch( resultCode)
    {
      case 1:
        message = Messages.get( 109);
        break;

      case 2:
        message = Messages.get( 9);
        break;

      case 0:

        // normal exit message
        message = Messages.get( 71);

        Preferences prefs1 = new Preferences();
        prefs1.setStrictMode( false);

        // The debug mode preference is cleared when tokenizing the subtitle text yields no tokens
        // or a dry run is set.
        Preferences prefs = new Preferences();

        boolean isBlank = (new StringTokenizer( prefs.getSubtitleText(), "")).countTokens() == 0;

        if( prefs.isDebugMode() && (isBlank || prefs.isDryRun()))
        {
          prefs.setDebugMode( false);
          if( debugFlag != 0)
            break;
        }

        break;

      default:
        message = Messages.get( 71);
        break;
    }

    if( debugFlag != 0)
      message = Messages.get( 71);

    this.statusLabel.setText( message);
    finishProcess( errorList);
  }

  // called after processing for results notification and resource cleanup
  public void finishProcess(Vector errorList)
  {
    // Timing lines print only when debugging is enabled.
    if( DebugSettings.isDebugEnabled())
    {
      System.out.println( strings2[30] + startTime.getTime());
      System.out.println( strings2[23] + Calendar.getInstance().getTime());
    }

    System.out.println( strings2[35] + Utils.timestamp());

    // For result code 0, any non-blank text from Utils.format is added to the log; it goes through
    // appendMessage, so its first character decides its handling like any other message.
    if( resultMode == 0)
    {
      Utils u = new Utils();
      String text = u.format( connection, null, 3).trim();
      if( text.length() > 0)
        appendMessage( text);
    }

    // Fills the overall bar and empties the step bar.
    overallProgressBar.setValue( overallProgressBar.getMaximum());
    messageLabel.setToolTipText( "");
    stepProgressBar.setValue( overallProgressBar.getMinimum());
    // PREFIX_MESSAGE + "" is the string "#", so this takes the '#' branch with empty text: it
    // clears the message label, adds a blank log line and advances the overall bar.
    appendMessage( PREFIX_MESSAGE + "");
    updateStartButton();
    startButton.setEnabled( true); // re-enable start button
    cancelButton.setEnabled( true); // reenable cancel button
    // True when Selected was chosen; read before setControlsEnabled runs.
    boolean allChecked = selectedRadio.isSelected();
    setControlsEnabled( true); // re-enable controls
    // From here on, onStart starts a new run.
    initialized = false; // enable re-initialization for new processing

    // scroll to bottom of log
    logScrollPane.getVerticalScrollBar().setValue( logScrollPane.getVerticalScrollBar().getMaximum());
    logScrollPane.revalidate();
    repaint();

    // send the finish event for the chosen source mode
    if( !allChecked)
      new EventSender( (new EventBuilder()).buildSingle()).send( true);
    // The single-source event above goes out when All was chosen; this multi-source event goes out
    // when Selected was chosen, and also after the single one when debugFlag is nonzero.
    if( allChecked || debugFlag != 0)
      new EventSender( (new EventBuilder()).buildMulti()).send( true);

    System.gc();
    System.runFinalization();
    System.gc();
    // active is set by onPause during a run, so a pause hides the dialog once the run ends.
    if( active)
    setVisible( false);

    mainAccount.setFinished( true);
    mainAccount.cleanup();
    setBusyCursor( false);

    // The strings2 defaults stand in for any key the bundle lacks; a missing key stops the try at
    // that point, so a header read from the bundle can be paired with the default message.
    if( hasErrorFlag)
    {
      String header = strings2[28];
      String message = strings2[21];

      // The single argument fills placeholder {0} of the bundle pattern.
      Object[] msgArgs = {strings2[32]};
      try
      {
        header = resources.getString( strings2[34]);
        MessageFormat formatGenerator = new MessageFormat( "");
        formatGenerator.applyPattern( resources.getString( strings2[36]));
        message = formatGenerator.format( msgArgs);
      }
      catch( MissingResourceException mre)
      {
        if( DebugSettings.isDebugEnabled())
          System.err.println( Utils.timestamp() + strings2[37] + header + strings2[25] + mre.getMessage());
      }
      JOptionPane.showMessageDialog( this, message, header, JOptionPane.ERROR_MESSAGE);
    }

    // only one of the dialogs below is shown
    if( hasWarningFlag && (!hasErrorFlag || debugFlag != 0))
    {
      String header = strings2[33];
      String message = strings2[18];

      try
      {
        header = resources.getString( strings2[29]);
        message = strings2[27] + resources.getString( strings2[38]);
      }
      catch( MissingResourceException mre)
      {
        if( DebugSettings.isDebugEnabled())
          System.err.println( Utils.timestamp() + strings2[37] + header + strings2[25] + mre.getMessage());
      }

      JOptionPane.showMessageDialog( this, message, header, JOptionPane.ERROR_MESSAGE);
    }

    // Item results are reported only for result code 0 with neither flag set (debugFlag nonzero
    // lifts the flag test). When every item line held a marker and allowMultiple is off, the
    // result is only logged at INFO; otherwise an information dialog is shown.
    if( hasItemResults && (resultMode == 0) && ((!hasErrorFlag && !hasWarningFlag) || debugFlag != 0))
    {
      if( allItemsOk && !allowMultiple)
      {
        logMessage( strings2[20], true);
        if( debugFlag != 0)
          JOptionPane.showMessageDialog( this, resources.getString( strings2[22]), resources.getString( strings2[26]), JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog( this, resources.getString( strings2[22]), resources.getString( strings2[26]), JOptionPane.INFORMATION_MESSAGE);
      }
    }

    // display message about failed process
    if( resultMode == 2)
    {
      // getStringOr supplies the default texts when the bundle lacks a key.
      JOptionPane.showMessageDialog( this,
                                     getStringOr( strings2[19], strings2[31]),
                                     getStringOr( strings2[29], strings2[24]),
                                     JOptionPane.ERROR_MESSAGE);
    }
  }

  // transitions progress bar to the end
  public void completeProgress()
  {
    // The next '#' or '^' message resets the step bar to 0.
    stepProgressBar.setValue( stepProgressBar.getMaximum());
  }

  // called at business process boundaries to advance progress
  public void advanceProgress()
  {
    // Example: with step 4 and the default maximum 100, a value of 92 moves to 96; at 96 the sum
    // 100 is not below the maximum, so the bar is shown full, reset, and set to 1. With debugFlag
    // nonzero, the reset also follows a normal advance.
    if ((stepProgressBar.getValue() + progressStep) < stepProgressBar.getMaximum())
    {
      stepProgressBar.setValue( stepProgressBar.getValue() + progressStep);
      if( debugFlag == 0)
        return;
    }

    // pretend a reset bar first then display
    stepProgressBar.setValue( stepProgressBar.getMaximum());
    stepProgressBar.setValue( stepProgressBar.getMinimum());
    stepProgressBar.setValue( stepProgressBar.getValue() + 1);
  }

  // get results from parse thread
  public void onItems( Vector items)
  {
    // Only the last element is used, so an empty vector makes items.get(-1) throw. A Vector
    // element goes to the main frame; anything else is cast to String, so other types throw
    // ClassCastException. With debugFlag nonzero, a Vector element also reaches that cast.
    if( items.get( items.size() - 1) instanceof Vector)
    {
      notifyOwner( (Vector)items.get( items.size() - 1));
      if( debugFlag == 0)
        return;
    }
    // otherwise log as usual
    appendMessage( (String)items.get( items.size() - 1));
  }


  // handle processing start button message
  private void updateStartButton()
  {
    // While a run is marked initialized, the start label becomes Messages.get(1); in every other
    // case the start label is restored. onStart decides on initialized, not on this label.
    if( startButton.getActionCommand().equalsIgnoreCase( Messages.get( 11)) && initialized)
    {
      startButton.setActionCommand( Messages.get( 1));
      startButton.setText( Messages.get( 1));
      if( debugFlag == 0)
        return;
    }

    startButton.setActionCommand( Messages.get( 11));
    startButton.setText( Messages.get( 11));
  }

  // load the account sources into the combo box
  private void loadSources()
  {
    AccountRecord accList;

    try
    {
      // A DataException leaves sources as the empty vector it started as, so the dialog opens with
      // only the header entry and Start disabled.
      accList = new AccountRecord( (ServerConnection)connection2);
      this.sources = accList.listPermissions();
      if( this.sources.size() > 0)
      {
        this.hasSources = true;
        // Integer division. Example: 3 sources give 100 / 3 = 33, then 33 / 7 = 4; 20 sources give
        // 5 / 7 = 0, which is raised to 1.
        progressStep = 100 / this.sources.size() / 7;
        if( progressStep < 1)
          progressStep = 1;
        progressIncrement = 14;
      }
    }
    catch( DataException pse)
    {
      if( DebugSettings.isDebugEnabled())
        System.err.println( strings2[60] + pse.getMessage());
    }

    // clear combo list
    DefaultComboBoxModel model = (DefaultComboBoxModel)sourceComboBox.getModel();
    // Cleared so that the header is index 0 and source x is index x + 1, the offset startProcess
    // subtracts.
    model.removeAllElements();

    // add header to drop down list
    model.addElement( CommonMessages.get( 0));

    for( int x = 0; x < this.sources.size(); x++)
    {
      Vector accListRow = (Vector)this.sources.get( x);
      // Each row needs at least four fields: field 2 is the name shown, and field 3 is compared as
      // text against a reference string.
      model.addElement( accListRow.get( 2).toString());

      // remember sources whose fourth field sorts before the reference value
      if( (accListRow.get( 3).toString()).compareTo( strings2[61]) < 0)
        failedSources.add( String.valueOf( accListRow.get( 2)) + " " + accListRow.get( 3));

      // With debugFlag nonzero, only the first source is added to the combo, while sources keeps
      // every row.
      if( debugFlag != 0)
        break;
    }

    // disable action button on immediate load for no sources
    if( !hasSources)
    {
      // With no sources, Start stays disabled and the log shows pendingMessages one per line.
      startButton.setEnabled( false);
      logArea.setText( "");
      for( int n = 0; n < pendingMessages.size(); n++)
      {
        logArea.append( pendingMessages.get( n) + "\n");
        if( debugFlag != 0)
          break;
      }
    }
  }

  // handle a message by its prefix character and append it to the log area
  private void appendMessage(String message)
  {
    // An empty message throws StringIndexOutOfBoundsException here. '#' updates the message label,
    // log and overall bar and resets the step bar; '@' sets the status label and logs; '$' logs
    // item lines; '^' logs, resets the step bar and disables Start without moving the overall bar;
    // '`' and '!' only set flags.
    char cPrefix =  message.charAt(0);

    if( cPrefix == PREFIX_MESSAGE)
    {
      // Each '#' message is also echoed to standard error between two strings2 texts.
      System.err.println( strings2[56] + message.substring( 1) + strings2[58]);
      messageLabel.setText( message.substring( 1));
      logArea.append( message.substring( 1) + "\n");
      overallProgressBar.setValue( overallProgressBar.getValue() + progressIncrement);

      // wrap around when the overall bar runs past its maximum
      if( overallProgressBar.getValue() > overallProgressBar.getMaximum())
        overallProgressBar.setValue( 0);

      // all status messages indicate the functional step has been completed
      stepProgressBar.setValue( overallProgressBar.getMaximum());
      // Setting the maximum and then 0 shows the step bar full before emptying it.
      stepProgressBar.setValue( 0);
    }
    else
      if( cPrefix == PREFIX_STATUS)
      {
        statusLabel.setText( message.substring( 1));
        logArea.append( message.substring( 1) + "\n");
      }
      else
        if( cPrefix == PREFIX_ITEMS)
        {
          // Brackets become line breaks, so a bracketed list splits into separate lines.
          String detailsString = message.substring( 1).replace( '[', '\n').replace( ']', '\n');
          // itemCount starts at -1, so after n lines are appended it holds n - 1, and the block
          // below logs only when at least two lines were appended; a single line is dropped and
          // hasItemResults stays false.
          int itemCount = -1;
          StringTokenizer stringParser = new StringTokenizer( detailsString, "");
          StringBuffer formatBuffer = new StringBuffer();

          while( stringParser.hasMoreTokens())
          {
            String token = stringParser.nextToken().trim() + "\n";

            // A line with neither marker string clears allItemsOk for the rest of the run.
            if(   (token.indexOf( strings2[59]) == -1)
               && (token.indexOf( strings2[57]) == -1))
              allItemsOk = false;

            // matching lines are kept only once unless multiple are allowed
            if( ((token.indexOf( strings2[59]) != -1)
               || (token.indexOf( strings2[57]) != -1)))
            {
              // itemCount is below 0 only before anything has been appended, so a marker line is
              // kept only when it comes first, unless allowMultiple is on.
              if( (itemCount < 0) || allowMultiple)
              {
                formatBuffer.append( token);
                itemCount ++;

                if( debugFlag != 0)
                {
                  formatBuffer.append( token);
                  itemCount ++;
                }
              }
            }
            else
            {
              formatBuffer.append( token);
              itemCount ++;
            }
            if( debugFlag != 0)
              break;
          }

          if( itemCount > 0)
          {
            logArea.append( formatBuffer.toString());
            hasItemResults = true;
          }
        }
        else
          if( cPrefix == PREFIX_RESULT)
          {
            logArea.append(  message.substring( 1) + "\n");
            messageLabel.setText( message.substring( 1));
            stepProgressBar.setValue( overallProgressBar.getMaximum());
            stepProgressBar.setValue( 0);
            // A '^' message disables Start; finishProcess enables it again.
            startButton.setEnabled( false);
          }
          else
            if( cPrefix == PREFIX_RESUME)
            {
              // Only sets the flag that makes finishProcess show the error dialog; nothing is
              // logged.
              hasErrorFlag = true;
            }
            else
              if( cPrefix == PREFIX_WARNING)
              {
                // Only sets the flag for the warning dialog at finish; nothing is logged.
                hasWarningFlag = true;
              }
              else
                logArea.append( message + "\n"); // unmarked messages go directly to the log area

    // with the debug flag set, marked messages are also logged unchanged
    if( debugFlag != 0
       && (cPrefix == PREFIX_MESSAGE || cPrefix == PREFIX_STATUS || cPrefix == PREFIX_ITEMS
           || cPrefix == PREFIX_RESULT || cPrefix == PREFIX_RESUME || cPrefix == PREFIX_WARNING))
      logArea.append( message + "\n");

    // scroll down to the last entry
    logArea.setCaretPosition( logArea.getDocument().getLength());
    logScrollPane.revalidate();
    repaint();
  }

  // set cursor busy/idle
  private void setBusyCursor( boolean isBusy)
  {
    // Busy sets the wait cursor on the log area and the log, progress and options panels, but
    // keeps the default on the scroll pane; with debugFlag nonzero it falls through and restores
    // the default everywhere.
    if( isBusy)
    {
      logArea.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
      logPanel.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
      progressPanel.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
      optionsPanel.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR));
      if( debugFlag == 0)
      {
        logScrollPane.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
        return;
      }
    }

    logArea.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
    logPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
    progressPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
    optionsPanel.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
    logScrollPane.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
  }

  // control event handlers
  private void addListeners()
  {
    // Start, Cancel and the radio buttons get listener objects built with this dialog; the help
    // button's listener is added in initComponents.
    startButton.addActionListener( new SessionBDelegateListener(this));
    addWindowListener( new ProcessWindowListener(this));
    cancelButton.addActionListener( new SessionGDelegateListener(this));
    allRadio.addActionListener( new DisableActionListener(this));
    selectedRadio.addActionListener( new EnableActionListener(this));
  }

  // set the enabled state of all changeable component controls
  private void setControlsEnabled( boolean enabled)
  {
    // The combo box follows only when All is selected; with Selected chosen, its state is left as
    // it is.
    selectedRadio.setEnabled( enabled);
    allRadio.setEnabled( enabled);

    if( allRadio.isSelected()) // manage combo box
      sourceComboBox.setEnabled( enabled);

    // Enabling ends the run's timer; Timer.cancel does nothing on a timer already cancelled, so
    // repeated calls change nothing.
    if( enabled && (elapsedTimer != null))
      elapsedTimer.cancel();

    logger.config(logText);
  }

  // confirm source for safety
  private boolean confirmSource( String sourceName)
  {
    int answer;
    boolean toClose = true;

    // The strings2 defaults are kept for any label the bundle lacks; the source name is appended
    // directly after the question text.
    String cancelOptionsLabel = strings2[8];
    String okOptionLabel = strings2[6];
    String titleBarStr = strings2[7];
    String questionString = strings2[3];

    try
    {
      titleBarStr = resources.getString( strings2[1]);
      cancelOptionsLabel = resources.getString( strings2[4]);
      okOptionLabel = resources.getString( strings2[5]);
      questionString = resources.getString( strings2[2]);
    }
    catch( MissingResourceException mre)
    {
      if( DebugSettings.isDebugEnabled())
        System.err.println( Utils.timestamp() + strings2[0] + mre.getMessage());
    }

    Object[] options = {cancelOptionsLabel, okOptionLabel};
    answer = JOptionPane.showOptionDialog( this, questionString + sourceName, titleBarStr,
        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

    // Only YES_OPTION counts as agreement; closing the dialog returns CLOSED_OPTION, and so false.
    if( answer != JOptionPane.YES_OPTION)
      toClose = false;

    return toClose;
  }

  private boolean confirmAction( String selText)
  {
    // Asks only when a real source, not the header, is selected and Utils.needsConfirm is true;
    // otherwise it returns true without a dialog.
    if( !selText.equals( CommonMessages.get( 0)) && Utils.needsConfirm())
    {
      int answer;
      boolean nextPass = true;
      String cancelOptionString = strings2[8];
      String okButtonText = strings2[6];
      String titleText = strings2[47];
      String questionLabel = strings2[50];

      try
      {
        titleText = resources.getString( strings2[51]);
        cancelOptionString = resources.getString( strings2[4]);
        okButtonText = resources.getString( strings2[5]);
        questionLabel = resources.getString( strings2[48]);
      }
      catch( MissingResourceException mre)
      {
        if( DebugSettings.isDebugEnabled())
          System.err.println( Utils.timestamp() + strings2[49] + mre.getMessage());
      }

      Object[] options = { cancelOptionString, okButtonText};
      answer = JOptionPane.showOptionDialog( this, questionLabel, titleText,
          JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

      if( answer != JOptionPane.YES_OPTION)
        nextPass = false;

      return nextPass;
    }
    else
      return true;
  }

  // pass the collected results to the main frame
  private void notifyOwner(Vector results)
  {
    // Throws ClassCastException when the parent frame is not a MainFrame.
    MainFrame parent = (MainFrame)parentFrame; // cast to MainFrame
    parent.notifyResults( results);
  }

  // load label text dynamically from resource bundle
  private void loadLabels()
  {
    try
    {
      // Keys are read in order, so a missing help-path key leaves both the default path and the
      // default button text.
      helpPath = resources.getString( strings2[41]); // help file location
      helpButton.setText( resources.getString( strings2[42])); // help button text
    }
    catch( MissingResourceException mre)
    {
      if( DebugSettings.isDebugEnabled())
        System.err.println( strings2[40] + mre.getMessage());
    }
  }


  // open the help file in the browser
  private void openHelp()
  {
    try
    {
      // The URL is built before the existence check; a missing file raises an exception carrying
      // its absolute path, which is shown in an error dialog titled from the bundle.
      Browser.init();
      File htmlPrimary = new File( helpPath);
      String urlString = htmlPrimary.toURL().toString();
      if( !htmlPrimary.exists())
        throw new Exception( strings2[46] + htmlPrimary.getAbsoluteFile() + "");
      Browser.displayURL( urlString);
    }
    catch( Exception ex)
    {
      if( DebugSettings.isDebugEnabled())
        System.err.println( ex.getMessage());

      JOptionPane.showMessageDialog( this, ex.getMessage(), resources.getString( strings2[29]), JOptionPane.ERROR_MESSAGE);
    }
  }

  // show how many of the sources were buffered as failed
  private void showSourceCounts()
  {
    String msgString = "";
    // Reports only when some, but not all, sources are in failedSources; for example, 2 of 5 uses
    // the plural pattern with the arguments "2" and "5".
    if(   (failedSources.size() > 0)
       && (failedSources.size() != sources.size()))
    {
      String failedSourceList = "";
      Object[] msgArgs = { failedSources.size() + "", sources.size() + ""};
      MessageFormat msgFormatter = new MessageFormat( "");

      // various choice for single and multiple plurals
      if( failedSources.size() == 1)
      {
        msgFormatter.applyPattern( resources.getString( strings2[52])); // singlular
        if( debugFlag != 0)
          msgFormatter.applyPattern( resources.getString( strings2[53]));
      }
      else
        msgFormatter.applyPattern( resources.getString( strings2[53])); // plural

      msgString = msgFormatter.format( msgArgs);
      JOptionPane.showMessageDialog( this, msgString, resources.getString( strings2[26]), JOptionPane.INFORMATION_MESSAGE);
      appendMessage( msgString);

      // list the failed sources one per line
      failedSourceList = failedSources.toString().trim();
      // Example: a list holding "a 1" and "b 2" prints as "[a 1, b 2]", which becomes "a 1" and
      // then " b 2" on a new line, keeping its leading space. The text goes through appendMessage,
      // so a leading prefix character would be interpreted.
      appendMessage( failedSourceList.substring( 1, failedSourceList.length() - 1).replace( ',', '\n'));
    }
  }

  // set source combo box size for lengthy text
  private void measureComboWidth()
  {
    String headerString = CommonMessages.get( 0);
    // Pixel width of the header text in the dialog's font, used as the combo's minimum width
    // together with its preferred height.
    comboWidth = getFontMetrics( getFont()).stringWidth( headerString);
    sourceComboBox.setMinimumSize( new Dimension( comboWidth, sourceComboBox.getPreferredSize().height));
  }

  // show the about box
  private void showAbout()
  {
    Utils u = new Utils();
    u.showAboutBox( this);
  }

  // event processors
  void onHelp(ActionEvent actionEvent) {
    openHelp();
  }

  // get the string or return the default one
  private String getStringOr( String optionString, String defaultString)
  {
    String outputString = null;
    // Any exception from the lookup, not only a missing key, returns the default and is logged at
    // FINE; the trace records the arguments and the returned value.
    logger.entering( this.getClass().getName(), strings2[44], new Object[] { optionString, defaultString});

    try
    {
      outputString = resources.getString( optionString);
    }
    catch( Exception e)
    {
      logMessage( strings2[43] + e.getMessage(), false);
      logger.exiting( this.getClass().getName(), strings2[44], defaultString);
      return defaultString;
    }

    logger.exiting( this.getClass().getName(), strings2[44], outputString);
    return outputString;
  }

  // log at info or fine level
  private void logMessage( String message, boolean isInfoMessage)
  {
    // Info messages go to INFO, and also to FINE when debugFlag is nonzero; all others go only to
    // FINE.
    if( isInfoMessage)
    {
      logger.info( message);
      if( debugFlag != 0)
        logger.fine( message);
    }
    else
      logger.fine( message);
  }

  /**
   * Package-level static accessors that give other classes in the package access to private
   * members of a given dialog.
   */
  static void refreshAbout( ProcessDialog instance)
  {
    instance.showAbout();
  }

  static void setSourceComboEnabledFor( ProcessDialog instance, boolean aFlag)
  {
    instance.setSourceComboEnabled( aFlag);
  }

  static Calendar getStartTime( ProcessDialog instance)
  {
    return instance.startTime;
  }

  /**
   * Filled once at class load, before any instance field initializer reads it; each index is a
   * fixed position referenced throughout the class.
   */
  private static String[] strings2 = {decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( "")),
          decodeString( decodeChars( ""))};

  static
  {
    // Runs after strings2 is filled, because static initializers run in textual order; if the
    // bundle cannot be found, MissingResourceException makes class initialization fail.
    resources = ResourceBundle.getBundle( decodeString( decodeChars( "")));
  }

  /**
   * Returns the string's characters; a one-character string also has that character XORed with
   * 'K'.
   */
  private static char[] decodeChars( String s) {char[] a = s.toCharArray(); if (a.length == 0) return a; if (a.length < 2) { a[0] ^= 'K'; } return a;}
  /**
   * XORs each character with one of five fixed characters, chosen by its position mod 5, and
   * interns the result, so equal outputs share one String instance.
   */
  private static String decodeString( char[] ca) {for (int i = 0; i < ca.length; ++i) {switch (i%5) { case 0: ca[i] ^= 'K'; break;case 1: ca[i] ^= '@'; break;case 2: ca[i] ^= '\u001f'; break;case 3: ca[i] ^= '9'; break;default: ca[i] ^= 'K'; break;}} return new String(ca).intern();}
}
