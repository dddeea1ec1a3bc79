/*
 * Table model for event records fetched through EventLog. load fetches every event, and
 * loadFiltered picks an EventLog query based on which search fields are filled; both store the
 * result in items and then refresh the view. getRow and getValueAt read rows from items, giving
 * null or an empty string past its end. Failures are printed to standard error after a decoded
 * message prefix.
 */
package calypso;

import calypso.LogEvents.EventLog;
import calypso.LogEvents.Events.EventRecord;

public class EventListModel extends BaseList {
   EventLog eventsSource;
   // Messages are stored XOR-masked and decoded once when the class loads.
   private static String[] strings = new String[]{
           decodeString("".toCharArray()),
           decodeString("".toCharArray()),
           decodeString("".toCharArray())};

   public EventListModel(Lifecycle adapter) {
      super(adapter);
   }

   protected void loadNames() {
      try {
         // Names come from a fresh EventLog, not from eventsSource; an empty result leaves names
         // as an empty array rather than null.
         this.items = new EventLog().getNames();
         if (this.items.size() == 0) {
            this.names = new String[0];
            return;
         }

         this.names = new String[this.items.size()];

         for (int i = 0; i < this.items.size(); ++i) {
            this.names[i] = (String) this.items.get(i);
         }
      } catch (Exception e) {
         System.err.println(strings[0] + e);
      }

   }

   /**
    * An index at or past the end of items yields null instead of throwing.
    */
   public Object getRow(int index) {
      if (index < this.items.size()) {
         return (EventRecord) this.items.get(index);
      } else {
         return null;
      }
   }

   public Object getValueAt(int row, int column) {
      return row < this.items.size()
              ? ((EventRecord) this.items.get(row)).getValues().get(column)
              : "";
   }

   public void load() {
      try {
         this.eventsSource = new EventLog((RemoteService) this.source,
                 true);
         this.items = this.eventsSource.getEvents();
         this.refreshView();
      } catch (Exception e) {
         System.err.println(strings[2] + e);
      }

   }

   public void loadFiltered(String accountNumber, String accountName,
           String lastName) {
      try {
         // All three arguments must be non-null. An empty number with any name filled takes this
         // branch. A number with at least one name takes the next branch. A number with both names
         // empty, for example number 42 and names "" and "", queries by number alone.
         if (accountNumber.isEmpty()) {
            this.eventsSource = new EventLog(
                    (RemoteService) this.source, true, accountName, lastName);
         } else if (!accountName.isEmpty() || !lastName.isEmpty()) {
            this.eventsSource = new EventLog(
                    (RemoteService) this.source, accountNumber, accountName,
                    lastName);
         } else {
            this.eventsSource = new EventLog(
                    (RemoteService) this.source, accountNumber);
         }

         this.items = this.eventsSource.getEvents();
         this.refreshView();
      } catch (Exception e) {
         // Unlike load, only the prefix is printed and the exception itself is dropped.
         System.err.println(strings[1]);
      }
   }

   public int indexOf(Object object) {
      return 0;
   }

   private static String decodeString(char[] chars) {
      if (chars.length == 0) return "";
      int index = 0;
      do {
         // Each char is XORed in place with one of five keys chosen by index mod 5; index 7 gives
         // slot 2, and index 5 wraps back to slot 0.
         int slot = index % 5;
         chars[index] = (char) (chars[index] ^ (slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 56 : 62) : 89) : 10) : 5));
         ++index;
      } while (index < chars.length);
      return new String(chars).intern();
   }
}
