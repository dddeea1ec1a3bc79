/*
 * Modal dialog that builds two OptionsPanel2 sections, each titled by text fetched through the
 * RemoteService, plus OK and cancel buttons. The constructor runs in a fixed order: logging,
 * components, a status query that may disable either panel's controls, packing, listeners,
 * positioning, then the auto-mode preference. setState with 0 or 1 opens a progress window on its
 * own thread and either starts that panel's submit or, in auto mode, reports success at once.
 * showResult closes the progress window and shows the outcome. UI text comes from two resource
 * bundles, with defaults from a static string table.
 */
package calypso.tools.multimedia;

import calypso.RemoteService;
import calypso.Configuration.Preferences;
import calypso.Utilities.Utils;
import calypso.Utilities.progress.ProgressWindow;

import com.Ostermiller.util.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Dialog holding two option panels, an OK button and a help button.
 */
public class ProgressDialog extends JDialog
{
  /**
   * Logger named by the first string-table entry; the constructor attaches the shared log file
   * handler and copies its level.
   */
  private Logger logger = Logger.getLogger(encodedStrings[0]);
  /**
   * bundle supplies button texts through getBundleText; fallbackBundle supplies titles, messages
   * and the help file name through getFallbackText.
   */
  static ResourceBundle bundle;
  static ResourceBundle fallbackBundle;
  /**
   * Read from Preferences at the end of the constructor; when true, setState reports success
   * immediately instead of starting a panel submit.
   */
  boolean autoMode = false;
  /**
   * Set only by markCancelled; nothing in this class clears it.
   */
  boolean cancelled = false;
  RemoteService controller;
  ProgressWindow progressWindow;
  OptionsPanel2 primaryPanel;
  OptionsPanel2 secondaryPanel;

  JPanel mainPanel = new JPanel();
  JPanel leftPanel = new JPanel();
  TitledBorder leftBorder;
  JPanel buttonPanel = new JPanel();
  FlowLayout buttonLayout = new FlowLayout();
  JButton okButton = new JButton();
  JPanel topPanel = new JPanel();
  Border emptyBorder;
  TitledBorder topBorder;
  TitledBorder blankBorder;
  JPanel bottomPanel = new JPanel();
  TitledBorder bottomBorder;
  BorderLayout topLayout = new BorderLayout();
  BorderLayout bottomLayout = new BorderLayout();
  BorderLayout mainLayout = new BorderLayout();
  BorderLayout contentLayout = new BorderLayout();
  GridLayout leftLayout = new GridLayout();
  JButton cancelButton = new JButton();

  /**
   * Last type passed to setState, -1 until the first call; showResult uses it to choose the text
   * substituted into error messages.
   */
  int state = -1;

  /**
   * Passes literal arguments rather than encodedStrings entries, because that table is declared
   * later and is still null while this block runs in textual order.
   */
  static
  {
    bundle = ResourceBundle.getBundle(
      decodeString(decodeChars("")));
    fallbackBundle =
        ResourceBundle.getBundle(decodeString(decodeChars("")));
  }

  /**
   *   Constructor for this dialog.
   */
  public ProgressDialog(JDialog parent, RemoteService srv)
    throws HeadlessException
  {
    // Passing true makes the dialog modal, so setVisible(true) blocks the caller until the dialog
    // is hidden.
    super(parent, true);

    // Order matters here: the panels must exist before loadStatus can disable them, and pack must
    // follow component creation so the size fits them.
    try
    {
      FileHandler handler = Utils.getLogFileHandler();
      logger.addHandler(handler);
      logger.setLevel(handler.getLevel());
      logEntering(encodedStrings[0], encodedStrings[2]);

      controller = srv;
      initComponents();
      loadStatus();
      pack();
      initListeners();
      (new Utils()).positionWindow(this);
      // Assigned last, so autoMode is still false while initComponents and loadStatus run.
      autoMode = (new Preferences()).isCompact();


    }
    catch (Exception e)
    {
      // Failures are only printed; the constructor still returns, possibly with null panels or
      // without listeners.
      e.printStackTrace();
    }
  }

  /**
   *   Initialises gui components.
   */
  private void initComponents() throws Exception
  {
    // The three etched borders share the same highlight and shadow colours; their titles come from
    // fallbackBundle, with table entries as defaults.
    emptyBorder = BorderFactory.createEmptyBorder();
    topBorder = new TitledBorder(
      BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
      getFallbackText(encodedStrings[28],
                                     encodedStrings[20]));
    blankBorder = new TitledBorder("");
    bottomBorder = new TitledBorder(
      BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
      getFallbackText(encodedStrings[29],
                                     encodedStrings[21]));
    setTitle(getFallbackText(encodedStrings[31],
                                     encodedStrings[22]));
    // Unlike the other borders, this title is taken straight from the table, not from a bundle.
    leftBorder = new TitledBorder(
        BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
        encodedStrings[25]);

    getContentPane().setLayout(contentLayout);
    mainPanel.setLayout(mainLayout);
    leftPanel.setBorder(leftBorder);
    leftPanel.setLayout(leftLayout);
    buttonPanel.setLayout(buttonLayout);
    okButton.setText(getBundleText(encodedStrings[19],
                                  encodedStrings[24]));
    topPanel.setBorder(topBorder);
    topPanel.setLayout(topLayout);
    bottomPanel.setBorder(bottomBorder);
    bottomPanel.setLayout(bottomLayout);
    buttonLayout.setVgap(30);
    mainLayout.setVgap(5);
    contentLayout.setVgap(5);
    // Two rows stack topPanel above bottomPanel inside leftPanel.
    leftLayout.setRows(2);
    cancelButton.setText(getBundleText(encodedStrings[26],
                                       encodedStrings[30]));

    getContentPane().add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(leftPanel,        BorderLayout.CENTER);
    leftPanel.add(topPanel,         null);
    leftPanel.add(bottomPanel,      null);
    mainPanel.add(buttonPanel,      BorderLayout.SOUTH);

    // Each panel gets its title from lookupText: type 0 for the top panel, 1 for the bottom one.
    primaryPanel = new OptionsPanel2(this, lookupText(0), controller);
    topPanel.add(primaryPanel, null);

    secondaryPanel = new OptionsPanel2(this, lookupText(1), controller);
    bottomPanel.add(secondaryPanel, null);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
  }

  /**
   * OK only hides the dialog; the cancel button opens the help page through CancelListener.
   */
  private void initListeners()
  {
    okButton.addActionListener(new HideDialogListener(this));

    cancelButton.addActionListener(new CancelListener(this));
  }

  /**
   * Returns the first cell of the first row of a RemoteService query. Type 0 tries one query and,
   * if it yields no rows, a second query with the same parameter; any other type uses a single
   * query. Empty results or exceptions fall back to table entry 34, and exceptions are logged.
   */
  private String lookupText(int type)
  {
    Vector parms = new Vector(1);

    try
    {
      if (type == 0)
      {
        parms.add(encodedStrings[32]);

        Vector res =
          controller.query(encodedStrings[36], parms
          );
        if (res.size() != 0)
        {
          return ((Vector)res.get(0)).get(0).toString();
        }

        // The returned vector is cleared and reused as the parameter list of the second query.
        res.clear();
        res.add(encodedStrings[32]);

        res = controller.query(encodedStrings[38], res);

        if (res.size() != 0)
        {
          return ((Vector)res.get(0)).get(0).toString();
        }
      }
      else
      {
        parms.add(encodedStrings[35]);

        Vector res = controller.query(encodedStrings[37], parms);

        if (res.size() != 0)
        {
          return ((Vector)res.get(0)).get(0).toString();
        }
      }
    }
    catch (Exception e)
    {
      logMessage(encodedStrings[33]+e.getMessage(),false);
    }

    return encodedStrings[34];
  }

  /**
   * Looks up key in bundle and returns def on any lookup failure, such as a missing key; entry,
   * exit and the error are all logged.
   */
  private String getBundleText(String key, String def)
  {
    String resVal;

    logEntering(encodedStrings[39],
                new Object[] {key, def});
    try
    {
      resVal = bundle.getString(key);
    }
    catch (Exception e)
    {
      logMessage(encodedStrings[17]+e.getMessage(),false);
      logExiting(encodedStrings[39], def);
      return def;
    }

    logExiting(encodedStrings[39], resVal);
    return resVal;
  }

  /**
   * Same steps as getBundleText, but reads fallbackBundle.
   */
  private String getFallbackText(String key, String def)
  {
    String resVal;

    logEntering(encodedStrings[18],
                new Object[] {key, def});

    try
    {
      resVal = fallbackBundle.getString(key);
    }
    catch (Exception e)
    {
      logMessage(encodedStrings[17]+e.getMessage(),false);
      logExiting(encodedStrings[18], def);
      return def;
    }

    logExiting(encodedStrings[18], resVal);
    return resVal;
  }

  /**
   * Looks up the help file name in fallbackBundle, checks that the file exists and asks Browser to
   * display its file URL. Any failure, including a missing file, is logged and shown in an error
   * dialog.
   */
  private void openHelp()
  {
    try
    {
      Browser.init();

      String fileName = encodedStrings[50];

      fileName = getFallbackText(fileName, encodedStrings[48]);

      File hFile = new File(fileName);

      String url = hFile.toURL().toString();

      if (!hFile.exists())
      {
        // The message carries the absolute path, so the user sees where the file was expected.
        throw new Exception(encodedStrings[49]+hFile.getAbsoluteFile());
      }

      Browser.displayURL(url);
    }
    catch (Exception e)
    {
      logMessage(encodedStrings[51] +
                          e.getMessage(),false);
      JOptionPane.showMessageDialog(this, e.getMessage(),
                                    getBundleText(encodedStrings[46],
                                    encodedStrings[47]),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Debug messages go to finest and stop there unless OptionsPanel2.debug is set, in which case
   * they are also logged at info; non-debug messages always go to info.
   */
  void logMessage(String str, boolean isDebug)
  {
    if (isDebug)
    {
      logger.finest(str);
      if (!OptionsPanel2.debug)
      {
        return;
      }
    }

    logger.info(str);
  }

  void logEntering(String method, Object param)
  {
    logger.entering(encodedStrings[0],
                    method +
                    encodedStrings[1],param);
  }

  void logEntering(String method)
  {
    logger.entering(encodedStrings[0],
                    method +
                    encodedStrings[1]);
  }

  /**
   * Unlike the other helpers, this one uses the runtime class name, so a subclass would log under
   * its own name.
   */
  void logExiting(String method, Object param)
  {
    logger.exiting(getClass().getName(),
                   method +
                   encodedStrings[1],param);
  }

  void logExiting(String method)
  {
    logger.exiting(encodedStrings[0],
                   method +
                   encodedStrings[1]);
  }

  void logThrowing(String method, Throwable th)
  {
    logger.throwing(encodedStrings[0],
                    method +
                    encodedStrings[1],th);
  }

  /**
   * The message key is entry 40 with the type appended; for example, type 1 appends "1". The
   * window has no owner and runs on a new thread.
   */
  private void showProgress(int type)
  {
    progressWindow = new ProgressWindow(
        null, getFallbackText(encodedStrings[41],
                              encodedStrings[22]), false,
        getFallbackText(encodedStrings[40] + type,
                        encodedStrings[42]), 1000L);
    progressWindow.setVisible(true);
    new Thread(progressWindow).start();
  }

  /**
   *   Closes the progress window.
   */
  public void closeProgress()
  {
    // Nulling the field makes a second call do nothing.
    if (progressWindow != null)
    {
      progressWindow.close();
      progressWindow = null;
    }
  }

  /**
   *   Changes the cursor.
   *
   *  @param isWaiting  flag indicating if the cursor should be
   *                    changed or not.
   */
  public void setBusyCursor(boolean isWaiting)
  {
    // With isWaiting true, the wait cursor is set and the method returns, unless
    // OptionsPanel2.debug is on; then it falls through and restores the default cursor.
    if (isWaiting)
    {
      setCursor(
        java.awt.Cursor.getPredefinedCursor(
          java.awt.Cursor.WAIT_CURSOR));
      if (!OptionsPanel2.debug)
      {
        return;
      }
    }

    setCursor(
      java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
  }

  /**
   * Sets the process state for this dialog.
   * @param type 0 for the first panel, 1 for the second.
   */
  public void setState(int type)
  {
    // Stores type; for 0 or 1 it clears busy on both panels, disables this dialog and opens the
    // progress window. Without autoMode the matching panel's startSubmit runs and the method
    // returns; with autoMode, showResult(true, 0) is called at once. When debug is on, the return
    // after startSubmit is skipped, so showResult also runs. Any other value only updates state.
    boolean debug = OptionsPanel2.debug;

    state = type;
    if (state == 0)
    {
          primaryPanel.setBusy(false);
          secondaryPanel.setBusy(false);
          setEnabled(false);

          showProgress(type);

          if (!autoMode)
          {
            primaryPanel.startSubmit();
            if (!debug)
              return;
          }

          showResult(true, 0);
          if (!debug)
          {
            return;
          }
      }
      if (state == 1)
      {
        primaryPanel.setBusy(false);
        secondaryPanel.setBusy(false);

        showProgress(type);

        // Here the dialog is disabled after the progress window appears, the reverse of the order
        // in the state 0 branch.
        setEnabled(false);

        if (!autoMode)
        {
          secondaryPanel.startSubmit();
          if (!debug)
            return;
        }

        showResult(true, 0);
      }
    }

  /**
   * Displays a summary of the results for this process.
   * @param success boolean
   * @param error error code
   */
  public void showResult(boolean success, int error)
  {
    // Re-enables the dialog, closes the progress window and sets both panels busy before any
    // message is shown.
    boolean debug = OptionsPanel2.debug;

    setEnabled(true);
    closeProgress();

    secondaryPanel.setBusy(true);
    primaryPanel.setBusy(true);

    if (!success)
    {
      String msg = getFallbackText(encodedStrings[7],
                                   encodedStrings[10]);

      // Error codes 0 to 3 each select a message key; other codes keep the entry-7 text set above.
      // With OptionsPanel2.debug on, the cases fall through, so the case 3 text wins for codes 0
      // to 3.
      switch (error)
      {
        case 0:
          msg = getFallbackText(encodedStrings[13],
                                encodedStrings[4]);
          if (!debug)
            break;
        case 1:
          msg = getFallbackText(encodedStrings[7],
                                encodedStrings[10]);
          if (!debug)
            break;
        case 2:
          msg = getFallbackText(encodedStrings[11],
                                encodedStrings[15]);
          if (!debug)
            break;
        case 3:
          msg = getFallbackText(encodedStrings[5],
                                encodedStrings[14]);
          break;
      }

      // The replacement text depends on the last state: entry 12 for state 1, entry 16 otherwise.
      msg = msg.replaceAll("",
                           (state == 1) ? encodedStrings[12] : encodedStrings[16]);

      JOptionPane.showMessageDialog(this, msg,
                                    getFallbackText(encodedStrings[6],
          encodedStrings[8]),
                                    JOptionPane.ERROR_MESSAGE);

      // Without debug, a failure shows only the error dialog; with debug, the information dialog
      // follows it.
      if (!debug)
      {
        return;
      }
    }

    JOptionPane.showMessageDialog(this, encodedStrings[3],
                                  encodedStrings[9],
                                  JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Marks this dialog as cancelled.
   */
  public void markCancelled()
  {
    cancelled = true;
  }

  /**
   * Returns true if this dialog was marked as cancelled. Otherwise,
   * false.
   * @return boolean
   */
  public boolean isCancelled()
  {
    return cancelled;
  }

  /**
   * Queries status once the panels exist. A first numeric flag of 0 disables the primary panel.
   * The secondary panel is disabled unless some row of a second query has bit 6 set according to
   * Utils.getBit. With debug on, only the first row is checked. Any exception, such as an empty
   * first result or a non-numeric cell, silently ends the method and skips the remaining steps.
   */
  private void loadStatus()
  {
    boolean debug = OptionsPanel2.debug;
    try
    {
      Vector parms = new Vector(0);

      parms.add(encodedStrings[32]);
      Vector res = controller.query(encodedStrings[43], parms);

      int vFlag = Integer.parseInt(((Vector)res.get(0)).get(0).toString());

      if (vFlag == 0)
      {
        primaryPanel.disableControls();
      }

      // The first result vector is cleared and reused as the parameter list.
      res.clear();
      res.add(encodedStrings[45]);

      res = controller.query(encodedStrings[44], res);

      boolean isServerPresent = false;
      if (res.size() != 0)
      {
        Vector props = new Vector(0);

        for (int row = 0; row < res.size(); row++)
        {
          // The cast keeps only the low eight bits, so 200 becomes -56 before the bit test.
          byte flags = (byte)Integer.parseInt(((Vector)res.get(row)).get(0).toString());
          if (Utils.getBit(flags, 6) == 1)
          {
            isServerPresent = true;
          }

          if (debug)
          {
            break;
          }
        }
      }

      if (!isServerPresent)
      {
        secondaryPanel.disableControls();
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Opens the help page only; it does not call markCancelled.
   */
  static void cancelAndOpenHelp(ProgressDialog parent)
  {
    parent.openHelp();
  }

/************** String Decoder Utility Methods  ****************/
 private static char[] decodeChars(String str)
 {
   // Returns arrays of length 0, or of 2 or more, unchanged; for a single char it XORs that char
   // in place with 0x24. The loop body runs at most once.
   char[] sChars = str.toCharArray();
   if (sChars.length == 0) return sChars;
   int sLen;

   // strings of two or more chars are passed on unchanged
   do
   {
     sLen = sChars.length;
     if (sLen >= 2)
       return sChars;
   }
   while (sLen == 0);

   sChars[0] ^= 0x24;
   return sChars;
 }

 /**
  * XORs each char in place with one of five keys chosen by index mod 5 (22, 85, 106, 9, 36); for
  * example, index 7 uses 106. It returns the interned result. The start flag alternates, but both
  * branches stop once every char has been processed.
  */
 private static String decodeString(char[] str)
 {
   if (str.length == 0) return "";
   int prev = 0;
   char[] mArray = str;
   int start = 1;

   while (true)
   {

     int dIndex = prev % 5;
     int key = (dIndex == 0) ? 22
               : ((dIndex == 1) ? 85
               : ((dIndex == 2) ? 106
               : ((dIndex == 3) ?  9
               : 36)));
     mArray[prev] = (char)(mArray[prev] ^ key);
     ++prev;
     int len = mArray.length;

     if (start != 0)
     {
       if (!(prev < len))
       {
         return new String(mArray).intern();
       }

       start = 0;
       continue;
     }

     if (!(prev < len))
     {
       return new String(mArray).intern();
     }

     start = 1;
   }
 }

  /**
   * Decoded once at class load; code refers to entries only by index, so reordering them changes
   * every text and query that uses them.
   */
  private static String[] encodedStrings = {
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))
  };

}
