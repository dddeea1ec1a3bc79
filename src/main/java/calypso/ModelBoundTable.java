/*
 * RecordTable whose loadData replaces the table model with a SuggestionList built from the given
 * lifecycle. Any exception from building or installing that model is printed to System.err after
 * errorPrefix, and the previous model stays in place.
 */
package calypso;

public class ModelBoundTable extends RecordTable {
   /**
    * Set once by the static block below and used only as the prefix of loadData's error line.
    */
   private static String errorPrefix;

   public ModelBoundTable(Lifecycle lifecycle, int mode) {
      super(lifecycle, mode);
   }

   public void loadData(Lifecycle lifecycle, int mode) {
      try {
         this.setModel(new SuggestionList(lifecycle));
      } catch (Exception exception) {
         System.err.println(errorPrefix + exception);
      }

   }

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      // XOR-decodes the constant with a five-value key
      if (length > 0) do {
         int key;
         // The key repeats every five characters: position 6 gives 6 % 5 = 1 and uses the second
         // value.
         switch(index % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 53;
            break;
         case 2:
            key = 80;
            break;
         case 3:
            key = 69;
            break;
         default:
            key = 124;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < length);

      errorPrefix = (new String(chars)).intern();
   }
}
