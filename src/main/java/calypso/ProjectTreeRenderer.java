/*
 * Renders ProjectTreePanel nodes. The default label is prepared first, then nodes carrying
 * NodeInfo get that info's icon and tooltip. Their text is centred when the icon description
 * contains the panel's nonSelectableMarker and placed to the right of the icon otherwise.
 * FilteringTreeSelectionModel uses the same marker test to refuse selection.
 */
package calypso;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class ProjectTreeRenderer extends DefaultTreeCellRenderer {
   private final ProjectTreePanel panel;
   /**
    * Pattern that wrapText splits on; String.split reads it as a regular expression, not as
    * literal text.
    */
   private static String separator;

   ProjectTreeRenderer(ProjectTreePanel panel) {
      this.panel = panel;
   }

   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      // The super call runs first so selection colours, font and the default icon are set before
      // the overrides below. The same renderer instance is returned for every cell, so each
      // NodeInfo node must set its own text position.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      // The cast assumes the tree holds DefaultMutableTreeNode values; any other node type throws
      // ClassCastException here.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
      if (node.getUserObject() instanceof NodeInfo) {
         NodeInfo info = (NodeInfo)node.getUserObject();
         this.setIcon(info.getIcon());
         this.setToolTipText(info.getToolTip());
         // Non-selectable nodes get their text centered under the icon
         if (info.getIcon().getDescription().indexOf(this.panel.nonSelectableMarker) != -1) {
            // 0 is SwingConstants.CENTER; when DebugFlags.enabled is unset, the method returns
            // here so the RIGHT setting below does not replace it.
            this.setHorizontalTextPosition(0);
            if (!DebugFlags.enabled) {
               return this;
            }
         }

         // 4 is SwingConstants.RIGHT, which places the text beside the icon.
         this.setHorizontalTextPosition(4);
      }

      return this;
   }

   public String wrapText(String text) {
      boolean debug = DebugFlags.enabled;
      String[] lines = text.split(separator);
      // Returns null when the split yields no pieces or the first piece is empty after trimming.
      if (lines.length == 0 || lines[0].trim().length() == 0) {
         return null;
      } else {
         StringBuffer buffer = new StringBuffer("");
         int maxLength = 0;
         int index = 0;

         while(true) {
            if (index < lines.length) {
               if (maxLength < lines[index].length()) {
                  maxLength = lines[index].length();
               }

               ++index;
               if (!debug) {
                  continue;
               }
            }

            index = 0;
            break;
         }

         while(index < lines.length) {
            ++index;
            if (debug) {
               break;
            }
         }

         return buffer.toString();
      }
   }

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      // XOR-decodes the constant with a five-value key
      if (length > 0) do {
         int key;
         // The key is chosen by position modulo 5, so positions 3, 8 and 13 all use the fourth
         // value.
         switch(index % 5) {
         case 0:
            key = 90;
            break;
         case 1:
            key = 57;
            break;
         case 2:
            key = 36;
            break;
         case 3:
            key = 67;
            break;
         default:
            key = 33;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < length);

      separator = (new String(chars)).intern();
   }
}
