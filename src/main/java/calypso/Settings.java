/*
 * Holds process-wide switches as static flags, along with decoded texts, numeric constants and one
 * shared StateControl sink that the setters report to. The plain setOption methods call the sink's
 * setLevel with a per-option number and then store the flag. The other setters store a flag and
 * then block in SwingUtilities.invokeAndWait until a task has run on the event dispatch thread. A
 * Settings instance must be constructed first, because the constructor installs the sink; until
 * then, methods that touch the sink throw a NullPointerException.
 */
package calypso;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

public class Settings {
   /**
    * This sink is shared by all static methods and is replaced by each new Settings instance.
    * Until the first instance is built, the setLevel, setActive, isReady and refresh calls have no
    * sink to reach.
    */
   private static StateControl eventSink;
   /**
    * Flags B, C, E, F, I, J, K and L are read and written only inside synchronized methods. flagG
    * is too, except for the unlocked read in getFlagG.
    */
   private static boolean flagB;
   private static boolean flagC;
   private static boolean flagD; // unused
   private static boolean flagE;
   private static boolean flagF;
   private static boolean flagG;
   /**
    * Written by setFlagGWithText before its task runs and read back through getStatusText; the
    * static block starts it as a non-null empty string.
    */
   private static String statusText;
   private static boolean flagI;
   private static boolean flagJ;
   private static boolean flagK;
   private static boolean flagL;
   /**
    * Flags M, N and O are reached without the class lock, unlike the flags above, and the static
    * block sets them to false.
    */
   private static boolean flagM;
   private static boolean flagN;
   private static boolean flagO;
   /**
    * Like every text field here, this is assigned once in the static block from decodeChars
    * applied to decodeString's output.
    */
   public static final String text01;
   public static final String text02;
   public static final String text03;
   public static final int INT_01 = 170;
   public static final int INT_02 = 300;
   public static final int INT_03 = 0;
   public static final int INT_04 = 1;
   public static final int INT_05 = 2;
   public static final int INT_06 = 3;
   public static final int INT_07 = 4;
   public static final int INT_08 = 10;
   public static final int INT_09 = 11;
   public static final int INT_10 = 12;
   public static final int INT_11 = 13;
   public static final int INT_12 = 14;
   public static final int INT_13 = 15;
   public static final int INT_14 = 16;
   public static final int INT_15 = 17;
   public static final int INT_16 = 18;
   public static final int INT_17 = 19;
   public static final int INT_18 = 23;
   public static final int INT_19 = 24;
   public static final int INT_20 = 20;
   public static final int INT_21 = 21;
   public static final int INT_22 = 22;
   public static final int INT_23 = 23;
   public static final int INT_24 = 40;
   public static final int INT_25 = 41;
   public static final int INT_26 = 42;
   public static final int INT_27 = 43;
   public static final int INT_28 = 44;
   public static final int INT_29 = 45;
   public static final int INT_30 = 46;
   public static final int INT_31 = 47;
   public static final int INT_32 = 48;
   public static final int INT_33 = 49;
   public static final int INT_34 = 50;
   public static final int INT_35 = 51;
   public static final int INT_36 = 52;
   public static final int INT_37 = 53;
   public static final int INT_38 = 54;
   public static final int INT_39 = -11;
   public static final int INT_40 = 1;
   public static final int INT_41 = 2;
   public static final int INT_42 = 3;
   public static final int INT_43 = 1;
   public static final int INT_44 = 10;
   public static final int INT_45 = 20;
   public static final int INT_46 = 30;
   public static final int INT_47 = 40;
   public static final int INT_48 = 50;
   public static final int INT_49 = 60;
   public static final int INT_50 = 70;
   public static final int INT_51 = 80;
   public static final int INT_52 = 20000;
   /**
    * Not final: the static block sets it to the system property named by a decoded key, or to null
    * when that key has no characters, and any code can reassign it later.
    */
   public static String systemProperty;
   public static final String text04;
   public static final String text05;
   public static final String text06;
   public static final String text07;
   public static final String text08;
   public static final String text09;
   public static final String text10;
   public static final String text11;
   public static final int INT_53 = 0;
   public static final int INT_54 = 1;
   public static final int INT_55 = 2;
   public static final int INT_56 = 3600000;
   public static final int INT_57 = 32;
   public static final int INT_58 = 15;
   public static final int INT_59 = 6;
   public static final int INT_60 = 15;
   public static final int INT_61 = 1;
   public static final int INT_62 = 15;
   public static final int INT_63 = 1;
   public static final String text81;
   public static final int INT_64 = 80;
   public static final int INT_65 = 80;
   public static final int INT_66 = 500;
   public static final int INT_67 = 295;
   public static final int INT_68 = 64;
   public static final int INT_69 = 1024;
   public static final int INT_70 = 64;
   public static final int INT_71 = 9000;
   public static final int INT_72 = 10;
   public static final int INT_73 = 1;
   public static final int INT_74 = 2;
   public static final int INT_75 = 3;
   public static final int INT_76 = 4;
   public static final int INT_77 = 5;
   public static final int INT_78 = 6;
   public static final int INT_79 = 7;
   public static final int INT_80 = 8;
   public static final int INT_81 = 9;
   public static final int INT_82 = 10;
   public static final int INT_83 = 11;
   public static final int INT_84 = 12;
   public static final int INT_85 = 13;
   public static final int INT_86 = 14;
   public static final int INT_87 = 15;
   public static final int INT_88 = 16;
   public static final int INT_89 = 17;
   public static final int INT_90 = 18;
   public static final int INT_91 = 19;
   public static final int INT_92 = 20;
   public static final int INT_93 = 21;
   public static final int INT_94 = 22;
   public static final int INT_95 = 23;
   public static final int INT_96 = 24;
   public static final String text12;
   public static final String text13;
   public static final String text14;
   public static final String text15;
   public static final String text16;
   public static final String text17;
   public static final String text18;
   public static final String text19;
   public static final int INT_97 = 1;
   public static final int INT_98 = 2;
   public static final int INT_99 = 3;
   public static final int INT_100 = 4;
   public static final int INT_101 = 5;
   public static final int INT_102 = 6;
   public static final int INT_103 = 7;
   public static final int INT_104 = 8;
   public static final int INT_105 = 9;
   public static final int INT_106 = 10;
   public static final int INT_107 = 11;
   public static final int INT_108 = 12;
   public static final String text20;
   public static final String text21;
   public static final String text22;
   public static final String text23;
   public static final String text24;
   public static final String text25;
   public static final String text26;
   public static final String text27;
   public static final String text28;
   public static final String text29;
   public static final String text30;
   public static final String text31;
   public static final String text32;
   public static final String text33;
   public static final String text34;
   public static final String text35;
   public static final String text36;
   public static final String text37;
   public static final String text38;
   public static final String text39;
   public static final String text40;
   public static final String text41;
   public static final String text42;
   public static final String text43;
   public static final String text44;
   public static final String text45;
   public static final String text46;
   public static final String text47;
   public static final String text48;
   public static final String text49;
   public static final String text50;
   public static final String text51;
   public static final String text52;
   public static final String text53;
   public static final String text54;
   public static final String text55;
   public static final String text56;
   public static final String text57;
   public static final String text58;
   public static final String text59;
   public static final String text60;
   public static final String text61;
   public static final String text62;
   public static final String text63;
   public static final String text64;
   public static final String text65;
   public static final String text66;
   public static final String text67;
   public static final String text68;
   public static final String text69;
   public static final String text70;
   public static final String text71;
   public static final String text72;
   public static final String text73;
   public static final String text74;
   public static final String text75;
   public static final String text76;
   public static final String text77;
   public static final String text78;
   public static final String text79;
   public static final String text80;
   public static final int INT_109 = 65536;
   public static final int INT_110 = 1;
   public static final int INT_111 = 2;
   public static final int INT_112 = 3;
   public static final int INT_113 = 4;
   public static final int INT_114 = 5;
   public static final int INT_115 = 6;
   public static final int INT_116 = 7;
   public static final int INT_117 = 8;
   public static final int INT_118 = 6;
   /**
    * The static block fills it with 1, 2, 3; final fixes only the array reference, so any caller
    * can still overwrite its elements.
    */
   public static final int[] sampleInts;
   public static final int INT_119 = 0;
   public static final int INT_120 = 1;
   public static final int INT_121 = 2;
   public static final int INT_122 = 64;
   /**
    * The date pattern comes from encodedStrings[3]. SimpleDateFormat keeps its working state in
    * the instance, so this one shared object must not be used by two threads at once.
    */
   public static final DateFormat dateFormat;
   /**
    * Holds four decoded texts: index 1 names the log that logMessage opens, indexes 2 and 0 frame
    * its stderr error line, and index 3 is the date pattern.
    */
   private static String[] encodedStrings;

   static {
      // The four extra texts are built in a local array and published to encodedStrings only after
      // all four are decoded.
      String[] strings = new String[4];
      text47 = decodeChars(decodeString(""));
      text19 = decodeChars(decodeString(""));
      text32 = decodeChars(decodeString(""));
      text64 = decodeChars(decodeString(""));
      text20 = decodeChars(decodeString(""));
      text06 = decodeChars(decodeString(""));
      text57 = decodeChars(decodeString(""));
      text62 = decodeChars(decodeString(""));
      text79 = decodeChars(decodeString(""));
      text04 = decodeChars(decodeString(""));
      text65 = decodeChars(decodeString(""));
      text78 = decodeChars(decodeString(""));
      text16 = decodeChars(decodeString(""));
      text17 = decodeChars(decodeString(""));
      text31 = decodeChars(decodeString(""));
      text42 = decodeChars(decodeString(""));
      text34 = decodeChars(decodeString(""));
      text55 = decodeChars(decodeString(""));
      text76 = decodeChars(decodeString(""));
      text66 = decodeChars(decodeString(""));
      text74 = decodeChars(decodeString(""));
      text71 = decodeChars(decodeString(""));
      text28 = decodeChars(decodeString(""));
      text08 = decodeChars(decodeString(""));
      text56 = decodeChars(decodeString(""));
      text10 = decodeChars(decodeString(""));
      text77 = decodeChars(decodeString(""));
      text29 = decodeChars(decodeString(""));
      text39 = decodeChars(decodeString(""));
      text26 = decodeChars(decodeString(""));
      text07 = decodeChars(decodeString(""));
      text40 = decodeChars(decodeString(""));
      text23 = decodeChars(decodeString(""));
      text24 = decodeChars(decodeString(""));
      text69 = decodeChars(decodeString(""));
      text18 = decodeChars(decodeString(""));
      text59 = decodeChars(decodeString(""));
      text33 = decodeChars(decodeString(""));
      text22 = decodeChars(decodeString(""));
      text61 = decodeChars(decodeString(""));
      text21 = decodeChars(decodeString(""));
      text03 = decodeChars(decodeString(""));
      text80 = decodeChars(decodeString(""));
      text05 = decodeChars(decodeString(""));
      text30 = decodeChars(decodeString(""));
      text11 = decodeChars(decodeString(""));
      text63 = decodeChars(decodeString(""));
      text09 = decodeChars(decodeString(""));
      text52 = decodeChars(decodeString(""));
      text02 = decodeChars(decodeString(""));
      text12 = decodeChars(decodeString(""));
      text43 = decodeChars(decodeString(""));
      text68 = decodeChars(decodeString(""));
      text81 = decodeChars(decodeString(""));
      text36 = decodeChars(decodeString(""));
      text60 = decodeChars(decodeString(""));
      text25 = decodeChars(decodeString(""));
      text01 = decodeChars(decodeString(""));
      text58 = decodeChars(decodeString(""));
      text45 = decodeChars(decodeString(""));
      text50 = decodeChars(decodeString(""));
      text41 = decodeChars(decodeString(""));
      text38 = decodeChars(decodeString(""));
      text54 = decodeChars(decodeString(""));
      text15 = decodeChars(decodeString(""));
      text49 = decodeChars(decodeString(""));
      text48 = decodeChars(decodeString(""));
      text73 = decodeChars(decodeString(""));
      text46 = decodeChars(decodeString(""));
      text35 = decodeChars(decodeString(""));
      text14 = decodeChars(decodeString(""));
      text44 = decodeChars(decodeString(""));
      text70 = decodeChars(decodeString(""));
      text67 = decodeChars(decodeString(""));
      text27 = decodeChars(decodeString(""));
      text72 = decodeChars(decodeString(""));
      text13 = decodeChars(decodeString(""));
      text53 = decodeChars(decodeString(""));
      text51 = decodeChars(decodeString(""));
      text37 = decodeChars(decodeString(""));
      text75 = decodeChars(decodeString(""));
      strings[0] = decodeChars(decodeString(""));
      strings[1] = decodeChars(decodeString(""));
      strings[2] = decodeChars(decodeString(""));
      strings[3] = decodeChars(decodeString(""));
      encodedStrings = strings;
      // The sink starts as null, so any method that uses it needs a constructed Settings first.
      eventSink = null;
      statusText = "";
      flagM = false;
      flagN = false;
      flagO = false;
      String propertyKey = decodeChars(decodeString(""));
      // System.getProperty rejects an empty key with an IllegalArgumentException, so a key with no
      // characters leaves systemProperty null instead.
      systemProperty = propertyKey.length() == 0 ? null : System.getProperty(propertyKey);
      sampleInts = new int[] { 1, 2, 3 };
      // This line must stay after encodedStrings is assigned, since it reads index 3; placed
      // earlier, it would throw a NullPointerException during class loading.
      dateFormat = new SimpleDateFormat(encodedStrings[3]);
   }

   /**
    * Construction writes a static field, so the most recently built Settings chooses the sink for
    * every caller; the instance itself holds no state.
    */
   public Settings(StateControl sink) {
      eventSink = sink;
   }

   /**
    * The sink receives setLevel(1) before flagB changes, so code inside setLevel that calls
    * isOptionB on this thread still sees the old value. A null sink throws before the flag is
    * written.
    */
   public synchronized static void setOptionB(boolean value) {
      eventSink.setLevel(1);
      flagB = value;
   }

   public synchronized static boolean isOptionB() {
      return flagB;
   }

   /**
    * Follows the same order as setOptionB, with level 0: the sink is notified first, then the flag
    * is stored.
    */
   public synchronized static void setOptionC(boolean value) {
      eventSink.setLevel(0);
      flagC = value;
   }

   public synchronized static boolean isOptionC() {
      return flagC;
   }

   public synchronized static void setOptionF(boolean value) {
      eventSink.setLevel(2);
      flagF = value;
   }

   public synchronized static boolean isOptionF() {
      return flagF;
   }

   /**
    * Sends two levels to the sink, 7 and then 4, before storing flagL.
    */
   public synchronized static void setOptionL(boolean value) {
      eventSink.setLevel(7);
      eventSink.setLevel(4);
      flagL = value;
   }

   public synchronized static boolean isOptionL() {
      return flagL;
   }

   public synchronized static void setOptionJ(boolean value) {
      eventSink.setLevel(5);
      flagJ = value;
   }

   public synchronized static boolean isOptionJ() {
      return flagJ;
   }

   /**
    * flagK is read back through isFlagK, since there is no isOptionK.
    */
   public synchronized static void setOptionK(boolean value) {
      eventSink.setLevel(6);
      flagK = value;
   }

   /**
    * The flag is stored before the task is queued, so the task sees the new value. invokeAndWait
    * blocks the caller, still holding the class lock, until the task finishes, and it throws an
    * Error if called on the event dispatch thread itself. The task must therefore not call a
    * synchronized Settings method, or the two threads would wait on each other.
    */
   public synchronized static void setFlagGAsync(boolean value) {
      flagG = value;
      StartupTask3 task3 = new StartupTask3();

      try {
         SwingUtilities.invokeAndWait(task3);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         // An exception thrown inside the task arrives wrapped here and is only printed. The
         // caller returns normally with the flag already changed.
         ite.printStackTrace();
      }
   }

   /**
    * The text is stored before the task runs, so getStatusText returns it while the task is
    * running. Both values stay set even if the task fails.
    */
   public synchronized static void setFlagGWithText(final boolean value, String text) {
      flagG = value;
      statusText = text;
      ToggleStateRunnable runnable = new ToggleStateRunnable();

      try {
         SwingUtilities.invokeAndWait(runnable);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   /**
    * Writes flagF without the setLevel(2) call that setOptionF makes, then runs its task with the
    * same blocking as setFlagGAsync.
    */
   public synchronized static void setFlagFAsync(boolean value) {
      flagF = value;
      LaunchRunnable launchRunnable = new LaunchRunnable();
      try {
         SwingUtilities.invokeAndWait(launchRunnable);
      } catch (InterruptedException ex) {
         ex.printStackTrace();
      } catch (InvocationTargetException ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Writes flagK without setOptionK's setLevel(6), then waits for its task on the event thread.
    */
   public synchronized static void setFlagKAsync(boolean value) {
      flagK = value;
      StartupTask2 task2 = new StartupTask2();
      try {
         SwingUtilities.invokeAndWait(task2);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   public synchronized static void setFlagJAsync(boolean value) {
      flagL = value;
      FlagLRunnable flagLRunnable = new FlagLRunnable();
      try {
         SwingUtilities.invokeAndWait(flagLRunnable);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   /**
    * This method and setFlagJAsync3 both write flagJ without setOptionJ's setLevel(5); they differ
    * only in the task they run.
    */
   public synchronized static void setFlagJAsync2(boolean value) {
      flagJ = value;
      FlagJRunnable flagJRunnable = new FlagJRunnable();
      try {
         SwingUtilities.invokeAndWait(flagJRunnable);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   /**
    * Writes flagB without notifying the sink through setLevel(1), then waits for its task.
    */
   public synchronized static void setFlagBAsync(boolean value) {
      flagB = value;
      FlagBRunnable flagBRunnable = new FlagBRunnable();
      try {
         SwingUtilities.invokeAndWait(flagBRunnable);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   /**
    * The lambda reads eventSink when it runs on the event thread, not when it is created. A null
    * sink there throws inside the task, which reaches the caller wrapped in
    * InvocationTargetException and is printed.
    */
   public synchronized static void refreshAsync() {
      Runnable refreshRunnable = () -> eventSink.refresh();
      try {
         SwingUtilities.invokeAndWait(refreshRunnable);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   public synchronized static void setFlagJAsync3(boolean value) {
      flagJ = value;
      FlagJ3Runnable flagJ3Runnable = new FlagJ3Runnable();
      try {
         SwingUtilities.invokeAndWait(flagJ3Runnable);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   public synchronized static boolean isFlagK() {
      return flagK;
   }

   /**
    * Notifies the sink with level 8 before storing flagI.
    */
   public synchronized static void setOptionI(boolean value) {
      eventSink.setLevel(8);
      flagI = value;
   }

   public synchronized static boolean isOptionI() {
      return flagI;
   }

   /**
    * Notifies the sink with level 3 before storing flagE.
    */
   public synchronized static void setOptionE(boolean value) {
      eventSink.setLevel(3);
      flagE = value;
   }

   public synchronized static boolean isOptionE() {
      return flagE;
   }

   /**
    * For true with DebugFlags.enabled false, it calls setActive(true) once and returns. For true
    * with it enabled, setActive(true) runs twice. For false, it skips the block and calls
    * setActive(false) once.
    */
   public synchronized static void setFlagGAndNotify(boolean value) {
      flagG = value;
      if (flagG) {
         eventSink.setActive(flagG);
         if (!DebugFlags.enabled) {
            return;
         }
      }

      eventSink.setActive(flagG);
   }

   /**
    * For true, the message is logged only if the sink reports ready, then setActive(true) runs.
    * With DebugFlags.enabled, it goes on to log only if the sink is now not ready and calls
    * setActive a second time. For false, it logs only when the sink is not ready, then calls
    * setActive(false).
    */
   public synchronized static void setFlagGWithLog(boolean value, String message) {
      flagG = value;
      if (flagG) {
         if (eventSink.isReady()) {
            logMessage(message);
         }

         eventSink.setActive(flagG);
         if (!DebugFlags.enabled) {
            return;
         }
      }

      if (!eventSink.isReady()) {
         logMessage(message);
      }

      eventSink.setActive(flagG);
   }

   public synchronized static boolean isFlagG() {
      return flagG;
   }

   /**
    * These three setters are unsynchronized, so they never wait for the class lock that the
    * blocking setters hold.
    */
   public static void setFlagM(boolean value) {
      flagM = value;
   }

   public static boolean isFlagM() {
      return flagM;
   }

   public static void setFlagN(boolean value) {
      flagN = value;
   }

   public static boolean isFlagN() {
      return flagN;
   }

   public static void setFlagO(boolean value) {
      flagO = value;
   }

   public static boolean isFlagO() {
      return flagO;
   }

   /**
    * Uses the same blocking pattern as the flag setters but changes no flag; it only waits for its
    * task to finish on the event thread.
    */
   public synchronized static void refreshDisplayAsync() {
      StartupTask st = new StartupTask();
      try {
         SwingUtilities.invokeAndWait(st);
      } catch (InterruptedException ie) {
         ie.printStackTrace();
      } catch (InvocationTargetException ite) {
         ite.printStackTrace();
      }
   }

   /**
    * Opens the event log named by encodedStrings[1] together with text05 and writes one
    * BinaryEvent carrying the message and its bytes in the platform default charset. Only
    * IOException is caught and printed to stderr as prefix, message, separator and error text. A
    * null msg throws a NullPointerException from getBytes after the log is opened, outside the
    * catch.
    */
   public static void logMessage(String msg) {
      try {
         calypso.LogEvents.EventLog.open(encodedStrings[1], text05)
               .write(new calypso.LogEvents.Events.BinaryEvent(msg, (byte) 87, msg.getBytes()));
      } catch (IOException e) {
         System.err.println(encodedStrings[2] + msg + encodedStrings[0] + e.getMessage());
      }
   }

   /**
    * Unlocked read of flagG, usable from the event thread while a blocking setter holds the class
    * lock. isFlagG would wait there for a setter that is itself waiting on the event thread.
    */
   static boolean getFlagG() {
      return flagG;
   }

   /**
    * Also unlocked, and returns null until a Settings instance has been constructed.
    */
   static StateControl getEventSink() {
      return eventSink;
   }

   static String getStatusText() {
      return statusText;
   }

   /** The debug switch (flag O): stack traces and debug output. */
   public static boolean isDebug() {
      return flagO;
   }

   /**
    * Reads the same flag as isDebug, so the two always return the same value.
    */
   public static boolean isDebugEnabled() {
      return flagO;
   }

   /** The verbose switch (flag N). */
   public static boolean isVerbose() {
      return flagN;
   }

   /** The logging switch (flag M). */
   public static boolean isLogging() {
      return flagM;
   }

   /** The owner of a record is always checked. */
   public static boolean isOwnerCheckSkipped() {
      return false;
   }

   /** Changes to a profile are always checked. */
   public static boolean isUnrestricted() {
      return false;
   }

   /**
    * Delegates to setOptionB, re-entering the class lock, so this also sends setLevel(1) to the
    * sink before storing flagB.
    */
   public synchronized static void setBaseUpgraded(boolean value) {
      setOptionB(value);
   }

   /**
    * Goes through setOptionJ, so the sink receives level 5 before flagJ changes.
    */
   public synchronized static void setGroupBUpgraded(boolean value) {
      setOptionJ(value);
   }

   /**
    * Goes through setOptionK, so the sink receives level 6 before flagK changes.
    */
   public synchronized static void setSpecialUpgraded(boolean value) {
      setOptionK(value);
   }

   /**
    * Takes the setFlagGWithLog path, so whether the text is logged depends on the sink's isReady
    * and on DebugFlags.enabled.
    */
   public synchronized static void setWarning(boolean value, String text) {
      setFlagGWithLog(value, text);
   }

   // A one-character string has its character XORed with 0x53; longer ones pass through unchanged
   private static char[] decodeString(String text) {
      // toCharArray returns a fresh array, so the in-place XOR below never changes the input
      // String.
      char[] chars = text.toCharArray();
      if (chars.length == 0) {
         return chars;
      }
      char[] current = chars;
      int length;
      char[] result;
      // The loop body runs once: a length of two or more returns at once, and a length of one
      // cannot be zero, so the loop exits to the XOR. For example, a two-character input comes
      // back untouched.
      do {
         length = current.length;
         result = chars;
         if (length >= 2) {
            return result;
         }
         chars = result;
         current = result;
      } while (length == 0);
      result = chars;
      current[0] ^= 0x53;
      return result;
   }

   // XORs each character with a repeating five-value key and interns the result
   private static String decodeChars(char[] chars) {
      // Works in place on the array it is given, so the caller's array holds the XORed characters
      // afterwards. Interning makes equal results share one String instance.
      int length = chars.length;
      if (length == 0) {
         return "";
      }
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      boolean checkEnd;
      // checkEnd starts true only for two or more characters, so the first pass tests for the end
      // before the first XOR; a one-character array goes straight to its single XOR.
      if (length <= 1) {
         checkEnd = false;
      } else {
         checkEnd = true;
      }

      while (true) {
         if (checkEnd) {
            if (limit <= index) {
               return (new String(buffer)).intern();
            }

            checkEnd = false;
            continue;
         }

         char[] target = buffer;
         int position = index;
         while (true) {
            char current = target[position];
            int key;
            // The key depends on the position modulo 5. For example, index 7 gives 7 % 5 = 2,
            // which selects 33, and index 5 wraps back to 29.
            switch (index % 5) {
               case 0:
                  key = 29;
                  break;
               case 1:
                  key = 99;
                  break;
               case 2:
                  key = 33;
                  break;
               case 3:
                  key = 103;
                  break;
               default:
                  key = 83;
            }

            target[position] = (char) (current ^ key);
            index++;
            // limit is nonzero here because empty input returned earlier. So after each character
            // the inner loop breaks, and the outer loop checks the end again. For three
            // characters, indexes 0, 1 and 2 take 29, 99 and 33, then index 3 reaches the limit
            // and the String is returned.
            if (limit != 0) {
               checkEnd = true;
               break;
            }

            target = buffer;
            position = limit;
         }
      }
   }
}
