package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class SelectionActionListener2 implements ActionListener {
   private final AccountRegistrationDialog owner;
   private static String[] decodedStrings;

   SelectionActionListener2(AccountRegistrationDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      int selectedCount = this.owner.blockedList.getSelectedValues().length;
      if(AccountRegistrationDialog.isSelectionCountInvalid(this.owner, selectedCount)) {
         String first = AccountRegistrationDialog.bundle.getString(decodedStrings[1]);
         String second = AccountRegistrationDialog.bundle.getString(decodedStrings[0]);
         AccountRegistrationDialog.showMessage(this.owner, first, second);
      } else {
         AccountRegistrationDialog.setProcessing(this.owner, true);
         Vector collected = new Vector(0);
         if(ListTransfer2.moveSelectedAndCollect(this.owner.firstTransferControl, this.owner.secondTransferControl, this.owner.thirdTransferControl, this.owner.fourthTransferControl, this.owner.blockedList, collected)) {
            ListTransfer.transferSelected(this.owner.blockedList, this.owner.mutedList);
            SettingsPanel panel = this.owner.progressPanel;
            SettingsPanel samePanel = this.owner.progressPanel;
            panel.addEntries(collected, true, 0);
         }

         AccountRegistrationDialog.setProcessing(this.owner, false);
      }
   }

   // Decodes the string constants.
   static {
      String[] decoded = new String[2];
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int state;
      if(length > 0 && length <= 1) {
         state = 0;
      } else {
         state = 1;
      }

      while(true) {
         if(state == 0) {
            char[] target = buffer;
            int position = index;

            while(true) {
               char current = target[position];
               int key;
               switch(index % 5) {
               case 0:
                  key = 62;
                  break;
               case 1:
                  key = 67;
                  break;
               case 2:
                  key = 35;
                  break;
               case 3:
                  key = 56;
                  break;
               default:
                  key = 6;
               }

               target[position] = (char)(current ^ key);
               ++index;
               if(limit != 0) {
                  break;
               }
               target = buffer;
               position = limit;
            }

            state = 1;
         } else {
            if(limit <= index) {
               String first = (new String(buffer)).intern();
               decoded[0] = first;
               char[] secondChars = "".toCharArray();
               int secondLength = secondChars.length;
               int secondIndex = 0;
               int secondLimit = secondLength;
               char[] secondBuffer = secondChars;
               int secondState;
               if(secondLength > 0 && secondLength <= 1) {
                  secondState = 0;
               } else {
                  secondState = 1;
               }

               while(true) {
                  if(secondState == 0) {
                     char[] secondTarget = secondBuffer;
                     int secondPosition = secondIndex;

                     while(true) {
                        char current = secondTarget[secondPosition];
                        int key;
                        switch(secondIndex % 5) {
                        case 0:
                           key = 62;
                           break;
                        case 1:
                           key = 67;
                           break;
                        case 2:
                           key = 35;
                           break;
                        case 3:
                           key = 56;
                           break;
                        default:
                           key = 6;
                        }

                        secondTarget[secondPosition] = (char)(current ^ key);
                        ++secondIndex;
                        if(secondLimit != 0) {
                           break;
                        }
                        secondTarget = secondBuffer;
                        secondPosition = secondLimit;
                     }

                     secondState = 1;
                  } else {
                     if(secondLimit <= secondIndex) {
                        String second = (new String(secondBuffer)).intern();
                        decoded[1] = second;
                        decodedStrings = decoded;
                        break;
                     }

                     secondState = 0;
                  }
               }
               break;
            }

            state = 0;
         }
      }
   }
}
