/*
 * Runs a software upgrade across several hosts and reports its log and outcome through the client
 * context. run() checks prerequisites and the target, then builds one UpgradeTask per entry of the
 * context's update list. It keys each task by the decimal string of its map id in tasksByKey, keys
 * and progressByKey, starts them, and polls once a second until tasksByKey is empty. Tasks call
 * back reportStatus, which routes each status code to logging, progress updates, stopping a task
 * or onTaskDone. onTaskDone removes the task, notifies listeners once none remain and, when
 * parallel is set, starts the next one through startedIndex.
 */
package calypso.Network.SoftwareUpgrades;

import calypso.Network.ClientContext;
import calypso.Network.Dialogs.UpgradeDialog;
import calypso.Network.NetworkException;
import calypso.Network.NetworkTask;
import calypso.Network.ProgressListener;
import calypso.Network.Protocol.Packet;
import calypso.Network.Sockets.SocketClient;
import calypso.Settings;

import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.Vector;

/**
 * Manages the task of running an upgrade.
 */
public class SoftwareUpgrade extends NetworkTask implements UpgradeDownloader
{
     /**
      * Resource bundle holding the localized log texts, loaded once in the static block from a
      * decoded name.
      */
     static ResourceBundle messages;
     Timer                 progressTimer        = null;
     Timer                 retryTimer           = null;
     boolean               started              = true;
     boolean               finished             = true;
     public static final int   STATUS_PENDING           = 0;
     public static final int   STATUS_DONE              = 1;
     public static final int   STATUS_FAILED            = 2;
     public static final int   STATUS_SKIPPED           = 3;
     public static final int   STATUS_RETRY             = 4;
     public static final int   STATUS_CANCEL            = 5;
     public static final int   STATUS_TIMEOUT           = 6;
     public static final int   STATUS_ABORT             = 7;
     /**
      * Shared by run and updateProgress; every use applies a new pattern before formatting, so no
      * pattern carries over between calls.
      */
     MessageFormat         messageFormat        = new MessageFormat("");
     private boolean       allOk                = true;
     private boolean       parallel             = true;
     /**
      * Counts whether the retry header has been logged, so STATUS_RETRY writes it only before the
      * first retry line.
      */
     private int           headerShown          = 0;
     /**
      * Index into keys of the most recently started task; -1 means nothing has been started yet in
      * one-at-a-time mode.
      */
     private int           startedIndex         = -1;
     private Vector        keys                 = new Vector(0);
     private float         progress             = 0F;
     /**
      * Share of the overall 100 that one task contributes to progress, set by recalcWeights once
      * the tasks are known.
      */
     private int           weightPerItem        = 100;
     private UpgradeDialog dialog               = null;
     private Vector        failedKeys           = new Vector(0);
     private Hashtable     progressByKey        = new Hashtable();
     /**
      * Per task, a three-slot Vector: the UpgradeTask, its last reported progress as a Float, and
      * a display label from the update list.
      */
     private Hashtable     tasksByKey           = new Hashtable();

     public static boolean debug;

     /**
      * Strings built at class load by decodeString over xorChars output; the code refers to them
      * only by index for log text, resource keys and a path.
      */
     private static String[] encodedStrings = {
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
          decodeString(xorChars("")),
     };

     static {
          messages = ResourceBundle.getBundle(decodeString(xorChars("")));
     }

     /**
      * Creates a new upgrade task.
      *
      * @param context  The context of the client
      * @param keys     A vector of all the keys specific to this task
      * @param globalKey Construction parameter
      * @param priority Construction parameter
      * @param parallel  Whether the per-host tasks are started one after another
      * @param listener The upgrade dialog
      */
     public SoftwareUpgrade(ClientContext context, Vector keys, File globalKey, int priority, boolean parallel, ProgressListener listener)
     {
          super(context, keys, globalKey, priority);
          this.parallel = parallel;
          dialog = (UpgradeDialog) listener;
     }

     /**
      * Runs the run task for this object.
      */
     public void run()
     {
          // With the debug flag set, cancellation no longer stops task creation or clears
          // remaining tasks.
          boolean doAll = SoftwareUpgrade.debug;

          failedKeys.clear();
          dialog.setDownloader(this);

          int mostRecentBuild = 0;


          try //to update the software
          {
               allOk = true;
               mostRecentBuild = 0;

               // Directory taken from a decoded entry and handed to prepareDirectory before any
               // task is created.
               File path = new File(encodedStrings[8]);
               log("", new StringBuffer().append('#').append(messages.getString(encodedStrings[3])).toString());

               Object messageArgs[] = {
                    upgradeTarget,
               };

               messageFormat.applyPattern(messages.getString(encodedStrings[5]));
               log("", messageFormat.format(messageArgs));

               allOk = checkPrerequisites();

               if(allOk)
               {
                    allOk = checkTarget(upgradeTarget);

                    if(allOk)
                    {
                         prepareDirectory(path);


                         mostRecentBuild =findMostRecentBuild(buildList);
                         if(Settings.isFlagO())
                         {
                              System.out.println(encodedStrings[7]+mostRecentBuild);
                         }


                         // One progress item holding target, build number, source and options is
                         // built once, and the same Vector instance is passed to every task.
                         Vector vUpdateList=context.getUpdateList(items);
                         Vector progressItem = new Vector(2);
                         progressItem.add(upgradeTarget);
                         progressItem.add(new Integer(mostRecentBuild));
                         progressItem.add(upgradeSource);
                         progressItem.add(upgradeOptions);

                         log("", new StringBuffer().append('@').append(messages.getString(encodedStrings[6])).toString());
                         log("", new StringBuffer().append('#').append(messages.getString(encodedStrings[4])).toString());

                         // Each update-list entry becomes one task; allOk is reset per entry, so
                         // only failures reported later through reportStatus can leave it false.
                         for(int i=0;i<vUpdateList.size();i++)
                         {
                              allOk = true;
                              // Each entry nests two Vectors deep down to a Vector of [map id as a
                              // String, host, label]; the id must parse as a long or the outer
                              // catch reports failure.
                              Vector manItem = (Vector)((Vector) ((Vector)vUpdateList.get(i)).get(0)).get(0);
                              String strHost = (String)manItem.get(1);
                              long ulMapID = new Long((String)manItem.get(0)).longValue();

                              // A cancel stops creating further tasks, but tasks already
                              // registered still run and are waited for below.
                              if (context.isCancelled() && !doAll)
                              {
                                   break;
                              }

                              // create update task
                              UpgradeTask task = new UpgradeTask(context, this, ulMapID, progressItem, strHost, parallel);
                              Vector ut2 = new Vector(2);
                              ut2.add(task);
                              ut2.add(new Float(0F));
                              ut2.add(manItem.get(2));
                              // The same decimal string of the map id keys all three collections,
                              // matching the String that reportStatus builds from its long key.
                              tasksByKey.put(new StringBuffer().append("").append(ulMapID).toString(), ut2);
                              keys.add(new StringBuffer().append("").append(ulMapID).toString());
                              progressByKey.put(new StringBuffer().append("").append(ulMapID).toString(), "");
                         }

                         // Weights are computed before any thread starts, so the first progress
                         // report already uses the right share; for example, 3 tasks give 100/3 =
                         // 33 each.
                         recalcWeights();
                         startThreads();

                    }
               }
          // The wait ends only when onTaskDone has removed every task, or cleared them all on
          // cancel; if the checks failed, no tasks exist and the loop is skipped.
          while (tasksByKey.size() > 0) // waiting for all our tasks to finish
          {
               context.isCancelled();
               try
               {
                    Thread.currentThread().sleep(1000);
               }
               catch (InterruptedException ex1)
               {
                    if(Settings.isFlagO())
                    {
                         System.out.println(encodedStrings[1]);
                    }
               }
          }

          // Failed hosts are listed by display name only when some but not all tasks failed.
          if (!allOk && (failedKeys.size() > 0 ))
          {
               if (failedKeys.size() < keys.size())
               {
                    log("", new StringBuffer().append('`').append(messages.getString(encodedStrings[0])).toString());
                    for (int i = 0; i < failedKeys.size(); i++)
                    {
                         log("", calypso.Utilities.Utils.getDisplayName((String) failedKeys.get(i)));
                    }
               }
          }
          // Result codes passed to reportResult: 1 when cancelled, 2 when any task failed, 0 on
          // success. An exception skips these and calls reportFailure instead.
          if (context.isCancelled())
          {
               context.reportResult(logLines, 1);
               return;
          }
          if (!allOk)
          {
               context.reportResult(logLines, 2);
               return;
          }
          context.reportResult(logLines, 0);

          } catch (Exception ex)
          {
               if(Settings.isFlagO())
               {
                    System.out.println(new StringBuffer().append(encodedStrings[2]).append(ex.toString()).toString());
               }

               context.reportFailure();
          }
  }

     /**
      * Starts the threads of the upgrade tasks.
      */
     private void startThreads()
     {
          // When parallel is true, only the first task is started here and the rest follow one by
          // one from onTaskDone. Otherwise every task is started at once.
          int i = 0;

          for(i=0;i<keys.size(); i++)
          {
               if(parallel)
               {
                    if(startedIndex == -1) //nothing started yet
                    {
                         new Thread((UpgradeTask) ((Vector) tasksByKey.get(keys.get(i))).get(0)).start();
                         startedIndex = i;
                         break;
                    }
                    else
                         break;
               }
               else
               {
                    new Thread((UpgradeTask) ((Vector) tasksByKey.get(keys.get(i))).get(0)).start();
               }
          }
     }

     /**
      * Runs a new thread for a task given by its index in the keys Vector.
      *
      * @param index
      */
     private void startTask(int index)
     {
          // The bound check makes the call after the last task finishes a no-op; startedIndex
          // advances only when a thread is actually started.
          if(index < keys.size())
          {
               new Thread((UpgradeTask) ((Vector) tasksByKey.get(keys.get(index))).get(0)).start();
               startedIndex += 1;
          }
     }

     /**
      * Checks whether the given host answers a ping for the given map event id.
      *
      * @param host
      * @param mapEventID
      * @return boolean
      */
     private boolean checkReachable(String host, long mapEventID)
     {
          // Sends a packet carrying the map event id and expects the same id echoed back. A
          // network error, a null reply or an error reply all give false.
          Packet ping = new Packet(mapEventID);
          Packet reply = null;

          try
          {
               if(Settings.isFlagO())
               {
                    System.out.println(new StringBuffer().append(encodedStrings[13]).append(host).toString());
                    System.out.println(new StringBuffer().append(encodedStrings[16]).append(mapEventID).toString());
               }

               byte[] bytes = ping.toBytes();
               SocketClient conn = new SocketClient();

               bytes = conn.sendAndReceive(10,
                         bytes,
                         2000,
                         host,
                         9734);

               if (bytes != null)
               {
                    reply= new Packet(bytes);
               }
          }
          catch (NetworkException ex)
          {
               return false;
          }

          if ((reply != null) && (!reply.isError()))
          {
               long remotePort = reply.getMapEventId();
               if(Settings.isFlagO())
               {
                    System.out.println(new StringBuffer().append(encodedStrings[14]).append(remotePort).toString());
               }

               // A reply from the host counts as reachable only if its echoed id equals the one
               // sent.
               if (mapEventID == remotePort)
               {
                    return true;
               }
          }

          if(Settings.isFlagO())
          {
               System.out.println(new StringBuffer().append(encodedStrings[12]).append(host).append("").append(mapEventID).append(encodedStrings[15]).toString());
          }

          return false;
     }

     /**
      * This method is called by each task to report its progress and upon
      * completing or failing upgrade from a particular node.
      *
      * @param key
      * @param status
      * @param logText
      */
     public synchronized void reportStatus(long key, int status, String logText)
     {
          // Every report is appended to logLines first, whatever its status; synchronized because
          // each task thread calls in.
          logLines.add(logText);

          switch(status)
          {
               // A failure counts as completion for scheduling, clears allOk and records the key
               // in failedKeys at most once, even on repeated reports.
               case(STATUS_FAILED):
               log(new StringBuffer().append("").append(key).toString(), logText);
               allOk = false;
               onTaskDone(new StringBuffer().append("").append(key).toString());

               if (failedKeys.contains(new StringBuffer().append("").append(key).toString()))
               {
                    break;
               }
               failedKeys.add(new StringBuffer().append("").append(key).toString());
               break;

               case(STATUS_DONE):
               onTaskDone(new StringBuffer().append("").append(key).toString());
               break;

               // ABORT and CANCEL both feed updateProgress: ABORT takes the loggable text path,
               // CANCEL the numeric progress path, where logText must be digits.
               case(STATUS_ABORT):
               updateProgress(new StringBuffer().append("").append(key).toString(), logText, true);
               break;

               case(STATUS_SKIPPED):
               log(new StringBuffer().append("").append(key).toString(), logText);
               break;

               case(STATUS_CANCEL):
               updateProgress(new StringBuffer().append("").append(key).toString(), logText, false);
               break;

               // A timeout only asks the task to stop; the task stays in tasksByKey until it
               // reports a finishing status.
               case(STATUS_TIMEOUT):
               stopTask(new StringBuffer().append("").append(key).toString());
               break;

               case(STATUS_RETRY):
               if (headerShown == 0)
               {
                    headerShown += 1;
                    log("", new StringBuffer().append('#').append(messages.getString(encodedStrings[9])).toString());
               }
               log(new StringBuffer().append("").append(key).toString(), logText);
               break;

               // PENDING is handled like DONE and removes the task.
               case(STATUS_PENDING):
               onTaskDone(new StringBuffer().append("").append(key).toString());
               break;

               default:
               log(new StringBuffer().append("").append(key).toString(), logText);
               break;
          }
     }

     /**
      * Set progress values all parties concerned.
      *
      * @param key
      * @param progString
      * @param isLoggable
      */
      private void updateProgress(String key, String progString, boolean isLoggable)
      {
           // May be null if the task was already removed; the loggable parallel branch reads it
           // without a check, while the numeric branch falls back to the key's display name.
           Vector task=(Vector) tasksByKey.get(key);

           if(isLoggable)
           {
                if (parallel)
                {
                     log(null, new StringBuffer().append("").append(task.get(1)).append(messages.getString(encodedStrings[11])).append(task.get(2)).append(progString).toString());
                     return;
                }
                Object messageArgs[] = {
                     new Float(progress),
                };

                messageFormat.applyPattern(messages.getString(encodedStrings[10]));
                log("", new StringBuffer().append('#').append(messageFormat.format(messageArgs)).toString());
           }
           else
           {
                // Prepending "0" makes an empty string parse as 0; a value such as "70" still
                // parses as 70.
                float progVal = Integer.parseInt("0" + progString);

                if (parallel)
                {
                     String s = calypso.Utilities.Utils.getDisplayName(key);
                     if (task!=null)
                     {
                          // Adds only the change since the last report, scaled by weight. With
                          // weight 33, moving a task from 20 to 70 adds 50/100*33 = 16.5.
                          float localProgress = Math.abs(progVal - Float.parseFloat(task.get(1).toString())) / 100F * weightPerItem;
                          task.setElementAt(new Float(progVal),1);
                          progress+= localProgress;
                          s = task.get(2).toString();
                     }

                     log("", new StringBuffer().append("").append(progVal).append(messages.getString(encodedStrings[11])).append(s).toString());
                     log("", new StringBuffer().append("").append((int) progVal).toString());
                     log("", new StringBuffer().append("").append((int) progress).toString());
                     return;
                }
                // In one-at-a-time mode each task stores its weighted share, e.g. 70 with weight
                // 33 stores "23.1", and the total is recomputed from all shares.
                progressByKey.put(key,new StringBuffer().append("").append((progVal/100F) * weightPerItem).toString());
                progress = computeProgress();
                Object messageArgs[] = {
                     new Float(progress),
                };

                messageFormat.applyPattern(messages.getString(encodedStrings[10]));
                log("", new StringBuffer().append('#').append(messageFormat.format(messageArgs)).toString());
                log("", new StringBuffer().append("").append((int) progress).toString());
                log("", new StringBuffer().append("").append((int) progress).toString());
           }
     }

     /**
      * Recalculates the weight of each item in computing the overall progress of
      * the task.
      */
     private void recalcWeights() {
          // Integer division, so shares can sum to less than 100 (3 tasks give 99). With no tasks
          // the default of 100 stays.
          if(tasksByKey.size() > 0)
               weightPerItem = 100/tasksByKey.size();
     }

     /**
      * Adds the line to the list of loglines and passes the list to the context.
      *
      * @param command_key
      * @param text
      */
     private void log(String command_key, String text) {
          logLines.add(text);

          // The context receives the whole accumulated list each time, not just the new line.
          context.showLog(logLines);

          // Only a null key skips the refresh; any other key, including the empty ones run passes,
          // refreshes in parallel mode.
          if ((null != command_key) && parallel)
          {
               context.refresh();
          }
     }

     /**
      * Removes a finished task and starts the next one when running one after another.
      *
      * @param command_key
      */
     private void onTaskDone(String command_key)
     {
          boolean doAll = SoftwareUpgrade.debug;
          tasksByKey.remove(command_key); //remove from the list of tasks

          // Listeners are notified when the last task is removed, before any cancel handling.
          if(tasksByKey.size() < 1) { //we are done
               notifyResults();
          }

          if(parallel) {
               // On cancel, the tasks not yet started are dropped, which also ends the wait loop
               // in run.
               if(context.isCancelled() && !doAll) { //we have been told to quit
                    tasksByKey.clear();
                    return;
               }
               startTask(startedIndex + 1);
          }
     }

     /**
      * Finds the running task with the given global key and tells it to stop.
      *
      * @param globalKey
      */
     private void stopTask(String globalKey) {
          if(tasksByKey.containsKey(globalKey))
          {
               Vector task = (Vector)tasksByKey.get(globalKey);
               ((UpgradeTask) task.get(0)).stop();
          }
     }

     /**
      * Overall status of this task to task completion listeners.
      */
     private void notifyResults() { //to listeners
          // Each of target, source and options is passed to the listeners in turn.
          notifyListeners(upgradeTarget);
          notifyListeners(upgradeSource);
          notifyListeners(upgradeOptions);
     }

     /**
      * Sums and returns the current progress of the task so that it can be
      * reported.
      *
      * @return float
      */
     private float computeProgress() {
          float prog = 0F;

          // Entries start as empty strings and parse as 0 through the "0" prefix until a task
          // reports progress.
          Enumeration keys = progressByKey.keys();

          while (keys.hasMoreElements()) {
               Object key = keys.nextElement();
               float p = Float.parseFloat("0" + progressByKey.get(key));
               prog +=p ;
          }

          // Truncates the sum to a whole number, e.g. 56.1 becomes 56.0.
          return new Float(new Float(prog).intValue()+"").floatValue();
     }

     /**
      * Changes only a one-character array, XORing that single char with a constant; longer and
      * empty arrays come back unchanged.
      */
     private static char[] xorChars(String raw)
     {
          char[] ca = raw.toCharArray();
          if (ca.length == 0) return ca;

          if (ca.length < 2)
          {
               ca[0] = (char) (ca[0] ^ 14);
          }
          return ca;
     }

    /**
     * XORs each char in place with a key cycling through five constants by position modulo 5, then
     * interns the resulting String.
     */
    private static String decodeString(char[] ca) {
     for (int i = 0; i < ca.length; i++)
     {
      int key;
      switch (i % 5)
      {
       case 0:
        key = 82;
        break;
       case 1:
        key = 56;
        break;
       case 2:
        key = 44;
        break;
       case 3:
        key = 52;
        break;
       default:
        key = 14;
        break;
      }
      ca[i] = (char) (ca[i] ^ key);
     }
  return new String(ca).intern();
    }
}
