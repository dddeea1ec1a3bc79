/*
 * Sorts the events table when its header is clicked once: the click's x position picks a view
 * column, which is mapped to a model column and handed to the panel's sort routine. Each click is
 * also logged to standard output, using two strings that a static initializer builds once.
 */
package calypso;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class ColumnHeaderClickListener
extends MouseAdapter
{
    private final EventsPanel tablePane;

    ColumnHeaderClickListener(EventsPanel tabpan)
    {
        this.tablePane = tabpan;
    }

    public void mouseClicked(MouseEvent evt)
    {
        TableColumnModel colModel = tablePane.eventTable.getColumnModel();
        int viewColumn = colModel.getColumnIndexAtX(evt.getX());
        // Converting to the model index keeps the sort on the right data after columns have been
        // dragged into a new order.
        int column = tablePane.eventTable.convertColumnIndexToModel(viewColumn);
        System.out.println(strings[1] + column + strings[0] + evt.getClickCount());
        // getColumnIndexAtX gives -1 when no column lies under the pointer; a double click adds no
        // sort, because only a click count of exactly 1 passes.
        if (column != -1 && evt.getClickCount() == 1)
        {
            EventsPanel.sortPanelByColumn(tablePane, column);
        }
    }


    private static String[] strings;

    static
        {
            String[] xxx = new String[2];
            String[] encoded = { "", "" };
            // each character is XORed with a repeating five-value key
            for (int n = 0; n < encoded.length; n++)
                {
                    char[] chars = encoded[n].toCharArray();
                    for (int i = 0; i < chars.length; i++)
                        {
                            int key;
                            switch (i % 5)
                                {
                                case 0:
                                    key = 76;
                                    break;
                                case 1:
                                    key = 6;
                                    break;
                                case 2:
                                    key = 108;
                                    break;
                                case 3:
                                    key = 67;
                                    break;
                                default:
                                    key = 108;
                                    break;
                                }
                            // The key depends on the position modulo 5, so the character at index
                            // 7 uses the case-2 key.
                            chars[i] = (char) (chars[i] ^ key);
                        }
                    xxx[n] = new String(chars).intern();
                }

            strings = xxx;
        }
}
