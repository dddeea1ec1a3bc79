package calypso.Network.SoftwareUpgrades;

import calypso.Network.UpgradeJob;
import calypso.Network.UpgradeContext;
import calypso.Debug;

import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Aggregates and manages progress and the logging of messages from the SoftwareUpgradeTasks,
 *  kicks off and monitors the SoftwareUpgradeTasks.
  */
public class UpgradeListener extends UpgradeJob
{
  /**
   * Possible states
   */
  public static final int STATE_IDLE = 0;
  public static final int STATE_RUNNING = 1;
  public static final int STATE_WAITING = 2;
  public static final int STATE_DONE = 3;
  public static final int STATE_ERROR = 4;
  public static final int STATE_CANCELLED = 5;

  /**
   * Resource bundle holding the messages.
   */
  static ResourceBundle messages;

    private int headerShown = 0;
    MessageFormat messageFormat = new MessageFormat("");

    private boolean succeeded = false;
    private boolean concurrent = true;
    private int progressStep = 100;
    private float progress = 0.0f;
    private int startedIndex = (-1);

    private Hashtable progressValues = new Hashtable();
    private Hashtable tasks = new Hashtable();
    private Vector taskKeys = new Vector( 0 );

    private static String[] strings = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

  static
  {
    messages = ResourceBundle.getBundle(decode(toChars("")));
  }

  /**
   * Constructor requires the context and the list of files for this version.
     * If concurrent is set to true the tasks run one after the other,
     * otherwise all of them are started at once.
   */
  public UpgradeListener( UpgradeContext context,
                                         Vector fileList,
                                         File baseFile,
                                         int stateMask,
                                             boolean concurrent )
  {
        super( context, fileList, baseFile, stateMask);
        this.concurrent = concurrent;
  }

  /**
   * Prepares the upgrade, creates one task per device entry returned by the context,
   * starts the tasks and waits until all of them are done, then reports the result.
   * If an error occurs, the temporary files are deleted and the error is reported.
   */
  public void download()
  {
    boolean debugging = UpgradeDownloader.debug;

    File tempFile = null;
    File extraFile = null;

    try
    {
      succeeded = true;
            File destRoot = new File(strings[9]);
    logMessage( "", '#' + messages.getString(strings[4]) );
    Object[] messageArguments = new Object[1];
    messageArguments[0] = sourceFile;

      messageFormat.applyPattern( messages.getString(strings[8]) );
      String result = messageFormat.format( messageArguments );

    logMessage( "", result );

      if( succeeded = log() )
      {
          if( succeeded = checkLocalCopy( sourceFile ) )
        {
                prepareDirectory(destRoot);
                        int j = lookupIndex( cacheKey );
            Vector deviceArray = context.getDevices( fileList );

      logMessage( "","@" + messages.getString(strings[5]));
        logMessage("","#" + messages.getString(strings[3]));
            if (deviceArray.size() == 0)
            {
                succeeded = false;
                logMessage("","@" + messages.getString(strings[6]));
            }
        int i = 0;
        // Create one task per device entry.
        while (i < deviceArray.size())
        {
            succeeded = true;
            String deviceEntity = (String)((Vector)((Vector)((Vector)deviceArray.get(i)).get(0)).get(0)).get(1);
            long deviceId = (new Long((String)((Vector)((Vector)((Vector)deviceArray.get(i)).get(0)).get(0)).get(0))).longValue();
                        if (context.isCancelled())
                        {
                          deleteFile(tempFile);
                          deleteFile(extraFile);
                          deleteFile(sourceFile);

                            if (!debugging) break;
                        }
            Vector deviceInfo = (Vector)((Vector)deviceArray.get(i)).get(1);

            // Create the task for this device.
            Vector taskInfo = new Vector(2);
            taskInfo.add(sourceFile);
            taskInfo.add(new Integer(j));
            taskInfo.add(stagingFile);
            taskInfo.add(targetFile);
            taskInfo.add(deviceInfo);
                        if (context.isCancelled())
                        {
                          deleteFile(sourceFile);
                            if (!debugging) break;
                        }

            SoftwareUpgradeTask currentTask = new SoftwareUpgradeTask( context,
                                                                        this,
                                                                        deviceId,
                                                                        taskInfo,
                                                                        deviceEntity,
                                                                        concurrent );
                        Vector uiTask = new Vector(2);
                        uiTask.add(currentTask);
                        uiTask.add(new Float(0.0));
                        tasks.put("" + deviceId , uiTask );
                        progressValues.put( "" + deviceId, "0" );
                        taskKeys.add("" + deviceId);
                        i ++;
                        if (debugging) break;
        }

            updateStepSize();
            startTasks();
        }

      }

        // Wait until all tasks are complete.
        while( tasks.size() > 0 )
        {
          try
          {
            Thread.currentThread().sleep( 1000 );
          }
          catch ( InterruptedException ie )
          {
            if( Debug.isEnabled() )
            {
                          System.out.println(strings[2]);
            }
                        if (debugging) break;
          }
        }

        // Clean up the temporary files
        cleanup();

        // Report the result: cancelled, failed or succeeded.
          if (context.isCancelled())
          {
            context.finish( logLines,1 );
                if (!debugging) return;
          }
        if (!succeeded)
          {
            context.finish( logLines,2);
                if (!debugging) return;
          }
        context.finish( logLines,0);
            return;
     }
    catch( Exception e )
    {
      if( Debug.isEnabled() )
      {
                System.out.println(strings[7] + e.getMessage());
      }
      cleanup();
        context.reportError();
      if( Debug.isEnabled() )
      {
        System.out.println(e.toString());
      }
    }
  }

  /**
   * Starts the first task when the tasks run one after the other, otherwise all tasks.
   */
  private void startTasks()
  {
        boolean debugging = UpgradeDownloader.debug;
        int index = 0;
        while (index < taskKeys.size())
        {
            if (concurrent)
            {
                if (startedIndex == -1)
                {
            SoftwareUpgradeTask currentTask = (SoftwareUpgradeTask)((Vector)tasks.get(taskKeys.get( index ) ) ).get(0);
            new Thread( currentTask ).start();
                    startedIndex = index;
                    if (!debugging) return;
            currentTask = (SoftwareUpgradeTask)((Vector)tasks.get(taskKeys.get( index ) ) ).get(0);
            new Thread( currentTask ).start();
                }
            }
            else
            {
            SoftwareUpgradeTask currentTask = (SoftwareUpgradeTask)((Vector)tasks.get(taskKeys.get( index ) ) ).get(0);
            new Thread( currentTask ).start();
            }
            ++ index;
            if (debugging) break;
        }
  }

    private void startTask(int index)
  {
        if (index < taskKeys.size())
        {
            SoftwareUpgradeTask currentTask = (SoftwareUpgradeTask)((Vector)tasks.get(taskKeys.get( index ) ) ).get(0);
            new Thread( currentTask ).start();
            ++ startedIndex;
        }
  }

  /**
   * onTaskUpdate
   * State of a single background task.  Allow to update the progress status.
   *
   */
  public synchronized void onTaskUpdate( long deviceId, int type, String text )
  {
        boolean debugging = UpgradeDownloader.debug;
      switch ( type )
      {
        case 1:
            // Task finished.
            onTaskDone("" + deviceId);
            if (!debugging) return;
        case 3:
            // Plain log message.
            logMessage("" + deviceId, text);
            if (!debugging) return;
        case 0:
            // Task finished.
            onTaskDone("" + deviceId);
            if (!debugging) return;
        case 2:
            // Task failed.
            logMessage("" + deviceId, text);
            succeeded = false;
            onTaskDone("" + deviceId);
            if (!debugging) return;
        case 5:
            // Log message, preceded once by a header line.
            if (headerShown == 0)
            {
                headerShown++;
                logMessage("", '#' + getBundleString(strings[10], strings[11]));
            }
            logMessage("" + deviceId, text);
            if (!debugging) return;
        case 4:
            // Progress update.
            updateProgress("" + deviceId, text);
            if (!debugging) return;
        default:
            logMessage("" + deviceId, text);
      }
  }

  /**
   * getTaskCount
   *
   * Get the total number of tasks.
   *
   */
  public int getTaskCount()
  {
      return fileList.size();
  }

  /**
   * onTaskDone
   * Removes the finished task; once no task is left the wait loop ends.
   * When the tasks run one after the other, starts the next one, or, if cancelled,
   * logs the parts of the tasks not started and drops them.
   *
   */
  private void onTaskDone( String deviceId )
  {
        tasks.remove( deviceId );

        if (tasks.size() < 1)
        {
            return;
        }

        if (concurrent)
        {
            if (context.isCancelled() )
            {
                reportPendingFiles();
                tasks.clear();
                if (!UpgradeDownloader.debug) return;
            }
            startTask(startedIndex + 1);
        }
  }

  /**
   * Logs the part names of the tasks that were not started.
   */
  private void reportPendingFiles()
  {
        boolean debugging = UpgradeDownloader.debug;
        if (startedIndex + 1 < taskKeys.size())
        {
            for (int i = startedIndex + 1; i < taskKeys.size(); i++)
            {
                Vector files = ((SoftwareUpgradeTask)((Vector)tasks.get(taskKeys.get( i ) ) ).get(0)).getPartNames();
                for (int j = 0; j < files.size(); j++)
                {
                    logMessage(null, getBundleStringOr(strings[15], strings[14]) + " " + files.get(j).toString());
                    if (debugging) break;
                }
                if (debugging) break;
            }
        }
    }

  /**
   * updateStepSize
   *
   * Compute the progress share of each task.
   */
  private void updateStepSize()
  {
    if( tasks.size() > 0 )
    {
      progressStep = 100 / tasks.size();
    }
  }

    /**
     * updateProgress
     * Update the progress bar to show status of running tasks.
     *
     * @param text The text contains the percentage complete.
     */
    private void updateProgress(String deviceId, String text)
    {
        boolean debugging = UpgradeDownloader.debug;
        String deviceEntity = deviceId;
        int deviceEntityEndIndex = text.indexOf("");
        float percentDone = 0;
        int retryCount = 0;

        if (deviceEntityEndIndex != -1)
        {
            percentDone =  Float.parseFloat(text.substring(0, deviceEntityEndIndex));
            deviceEntity = text.substring(deviceEntityEndIndex + 1, text.lastIndexOf(""));
            retryCount = (new Float(text.substring(text.lastIndexOf("") + 1))).intValue();
            if (debugging) percentDone =  Float.parseFloat(text);
        }
        else
        {
            percentDone =  Float.parseFloat(text);
        }

        if( concurrent )
        {
            progressValues.put(deviceId, "" + percentDone);
            progress = computeProgressValue();
            if (retryCount != 0)
            {
                logMessage("","" + retryCount + messages.getString(strings[13]) + deviceEntity);
                logMessage("","" + retryCount);
            }
            logMessage("","" + ( int )progress);
            if (!debugging) return;
        }

        progressValues.put( deviceEntity, "" + percentDone );
        progress = computeProgressValue();

        Object[] messageArguments = new Object[1];
        messageArguments[0] = new Float( progress );

    messageFormat.applyPattern( messages.getString(strings[12]) );
    String result = messageFormat.format( messageArguments );

    // Update the UI.
    logMessage("","#" + result );
        logMessage("","" + ( int )progress);
        logMessage("","" + ( int )progress);
    }

  /**
   * computeProgressValue
   * Compute the progress value based on the retrieved values
   * in the progress hashtable, truncated to a whole number.
   *
   */
    private float computeProgressValue()
    {
        boolean debugging = UpgradeDownloader.debug;
        float retval = 0;

        Enumeration e = progressValues.keys();
        while( e.hasMoreElements() )
        {
            Object key = e.nextElement();
            retval += Float.parseFloat( progressValues.get( key ).toString() );
            if (debugging) break;
        }
        retval = new Float(new Float(retval).intValue() + "").floatValue();

        return retval;
    }

  /**
   * logMessage
   * Log a message.
   *
   */
    private void logMessage(String deviceId, String text)
    {
        logLines.add( text );
        context.updateLog( logLines );
        if (deviceId != null && concurrent)
        {
            context.refresh();
        }
    }

  /**
   * cleanup
   * Remove any temporary files.
   *
   */
  private void cleanup()
  {
    deleteFile( sourceFile );
    deleteFile( stagingFile );
    deleteFile( targetFile );
  }

  /**
   * getBundleString
   * Get a string from the resource bundle, or the default if it is missing.
   *
   */
  private String getBundleString( String bundleKey, String defaultString )
  {
    String retval = defaultString;

    try
    {
      retval = messages.getString( bundleKey );
    }
    catch( Exception e )
    {
      System.err.println(strings[0] + e.getMessage());
    }

    return retval;
  }

  /**
   * getBundleStringOr
   * Get a string from the resource bundle, or the default if it is missing.
   *
   */
  private String getBundleStringOr( String bundleKey, String defaultString )
  {
    String retval = defaultString;

    try
    {
      retval = messages.getString( bundleKey );
    }
    catch( Exception e )
    {
     System.err.println(strings[1] + e.getMessage());
    }

    return retval;
  }

  /**
   * Turns an encoded string into characters; a single character gets an extra mask.
   */
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length == 0) return chars;
    int length;
    do
    {
      length = chars.length;
      if (length >= 2)
      {
        return chars;
      }
    }
    while (length == 0);
    chars[0] ^= 0x4a;
    return chars;
  }

  /**
   * Decodes the characters with a repeating five-value key.
   */
  private static String decode(char[] chars)
  {
    if (chars.length == 0) return "";
    int i = 0;
    do
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 38;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 104;
          break;
        case 3:
          key = 56;
          break;
        default:
          key = 74;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    while (i < chars.length);
    return new String(chars).intern();
  }

}    // End UpgradeListener
