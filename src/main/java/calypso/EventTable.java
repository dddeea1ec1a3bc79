/*
 * Event table that uses a 22-pixel preferred row height. updateModel swaps in a fresh
 * RecordTableModel and prints any failure after a decoded message prefix.
 */
package calypso;

public class EventTable extends BaseTable {
   private static String strings = decodeString("".toCharArray());

   public EventTable(SelectionChangeListener3 listener,
           MouseHandler2 mouse, Lifecycle adapter,
           Preferences preferences) {
      super(listener, mouse, adapter, preferences);
      this.preferredRowHeight = 22;
   }

   public void updateModel(Lifecycle adapter) {
      try {
         this.setModel(new RecordTableModel(adapter));
      } catch (Exception e) {
         System.err.println(strings + e);
      }

   }

   // The message is stored XOR-masked and decoded once when the class loads.
   private static String decodeString(char[] chars) {
      if (chars.length == 0) return "";
      int index = 0;
      do {
         // The key cycles over five values by index mod 5, so indices 0 and 5 share a key; the
         // result is interned.
         int slot = index % 5;
         chars[index] = (char) (chars[index] ^ (slot != 0 ? (slot != 1 ? (slot != 2 ? (slot != 3 ? 95 : 67) : 34) : 15) : 22));
         ++index;
      } while (index < chars.length);
      return new String(chars).intern();
   }
}
