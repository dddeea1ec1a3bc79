/*
 * Table-style list of log event records filled through calypso.LogEvents.EventLoader, either for
 * the whole owner session or for a pair of files. load and loadFiltered each build a new loader,
 * replace entries with its events and refresh the view. getRow and getValueAt then read the
 * EventRecord at a row and return null or an empty string past the end. loadNames instead fills
 * entries with name strings and copies them into labels. Failures in all three loaders are caught
 * and written to System.err with one of the messages strings.
 */
package calypso;

public class LogListPanel2 extends BaseList {
   /**
    * Loader from the latest load or loadFiltered call; each call replaces it.
    */
   calypso.LogEvents.EventLoader logReader;
   /**
    * Three texts fixed at class load: index 0 for load failures, index 1 for loadFiltered
    * failures, and index 2 as the prefix for loadNames failures.
    */
   private static String[] messages;

   static {
      String[] decoded = new String[3];

      // Each constant is XOR-decoded with the same five-value key
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      if (length > 0) do {
         int key;
         // The key depends on the position modulo 5: position 7 gives 7 % 5 = 2 and uses the third
         // value, so positions 2, 7 and 12 share a key.
         switch(index % 5) {
         case 0:
            key = 73;
            break;
         case 1:
            key = 90;
            break;
         case 2:
            key = 5;
            break;
         case 3:
            key = 36;
            break;
         default:
            key = 60;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < length);

      decoded[0] = (new String(chars)).intern();

      chars = "".toCharArray();
      length = chars.length;
      index = 0;

      if (length > 0) do {
         int key;
         switch(index % 5) {
         case 0:
            key = 73;
            break;
         case 1:
            key = 90;
            break;
         case 2:
            key = 5;
            break;
         case 3:
            key = 36;
            break;
         default:
            key = 60;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < length);

      decoded[1] = (new String(chars)).intern();

      chars = "".toCharArray();
      length = chars.length;
      index = 0;

      if (length > 0) do {
         int key;
         switch(index % 5) {
         case 0:
            key = 73;
            break;
         case 1:
            key = 90;
            break;
         case 2:
            key = 5;
            break;
         case 3:
            key = 36;
            break;
         default:
            key = 60;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < length);

      decoded[2] = (new String(chars)).intern();
      // The array is assigned to messages only after all three slots are filled.
      messages = decoded;
   }

   public LogListPanel2(Lifecycle lifecycle) {
      super(lifecycle);
   }

   /**
    * Returns the EventRecord at row, or null when row is at or past the end of entries.
    */
   public Object getRow(int row) {
      return row < this.entries.size() ? (calypso.LogEvents.Events.EventRecord)this.entries.get(row) : null;
   }

   /**
    * Replaces entries with the names from a new EventLoader that has no session, then copies each
    * name into labels.
    */
   protected void loadNames() {
      boolean debug = DebugFlags.enabled;

      try {
         this.entries = (new calypso.LogEvents.EventLoader()).loadNames();
         // With no names, labels becomes an empty array and, unless DebugFlags.enabled is set, the
         // method returns here.
         if (this.entries.size() == 0) {
            this.labels = new String[0];
            if (!debug) {
               return;
            }
         }

         // Each entry is cast to String; an entry of any other type ends in the catch below.
         this.labels = new String[this.entries.size()];
         int index = 0;

         while(index < this.entries.size()) {
            this.labels[index] = (String)this.entries.get(index);
            ++index;
            if (debug) {
               break;
            }
         }

      } catch (Exception exception) {
         System.err.println(messages[2] + exception);
      }
   }

   /**
    * Builds a loader bound to the owner, which must be a RemoteService or the cast fails into the
    * catch, then reloads entries and redraws the view.
    */
   public void load() {
      try {
         this.logReader = new calypso.LogEvents.EventLoader((RemoteService)this.owner);
         this.entries = this.logReader.loadEvents();
         this.refreshView();
      } catch (Exception exception) {
         // Only the fixed message is printed, without the exception; entries keeps its earlier
         // contents if the loader or loadEvents threw.
         System.err.println(messages[0]);
      }

   }

   public void loadFiltered(String label, String firstFile, String secondFile) {
      try {
         // Works like load, except that the loader is also given the two file arguments.
         this.logReader = new calypso.LogEvents.EventLoader((RemoteService)this.owner, firstFile, secondFile);
         this.entries = this.logReader.loadEvents();
         this.refreshView();
      } catch (Exception exception) {
         System.err.println(messages[1]);
      }

   }

   public int indexOf(Object value) {
      return 0;
   }

   /**
    * Reads the value at the given column of the row's EventRecord; rows at or past entries.size()
    * return an empty string instead of throwing.
    */
   public Object getValueAt(int row, int column) {
      return row < this.entries.size() ? ((calypso.LogEvents.Events.EventRecord)this.entries.get(row)).getValues().get(column) : "";
   }
}
