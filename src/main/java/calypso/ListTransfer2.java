package calypso;

import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Moves the labels and keys that stand behind a list's items from one pair of vectors to
 * another, for the items the list moves (see {@link ListTransfer}).
 */
public class ListTransfer2 {
    public static boolean moveSelected(Vector srcLabels, Vector srcKeys, Vector dstLabels, Vector dstKeys, JList src) {
        return move(srcLabels, srcKeys, dstLabels, dstKeys, src.getSelectedValuesList(), null);
    }

    public static boolean moveAll(Vector srcLabels, Vector srcKeys, Vector dstLabels, Vector dstKeys, JList src) {
        return move(srcLabels, srcKeys, dstLabels, dstKeys, items(src), null);
    }

    public static boolean moveSelectedAndCollect(Vector srcLabels, Vector srcKeys, Vector dstLabels, Vector dstKeys,
            JList src, Vector collected) {
        return move(srcLabels, srcKeys, dstLabels, dstKeys, src.getSelectedValuesList(), collected);
    }

    public static boolean moveAllAndCollect(Vector srcLabels, Vector srcKeys, Vector dstLabels, Vector dstKeys,
            JList src, Vector collected) {
        return move(srcLabels, srcKeys, dstLabels, dstKeys, items(src), collected);
    }

    private static List items(JList list) {
        ListModel model = list.getModel();
        Vector all = new Vector(model.getSize());
        for (int i = 0; i < model.getSize(); i++) {
            all.add(model.getElementAt(i));
        }
        return all;
    }

    private static boolean move(Vector srcLabels, Vector srcKeys, Vector dstLabels, Vector dstKeys, List moved,
            Vector collected) {
        for (Object label : moved) {
            int at = srcLabels.indexOf(label);
            if (at >= 0) {
                Object key = srcKeys.remove(at);
                dstLabels.add(srcLabels.remove(at));
                dstKeys.add(key);
                if (collected != null) {
                    collected.add(key);
                }
            }
        }
        return moved.size() > 0;
    }
}
