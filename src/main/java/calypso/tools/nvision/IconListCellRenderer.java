package calypso.tools.nvision;

import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Specialized ListCellRenderer
  * <li>Renders items of a RecordEditorPanel, optionally with an icon
  */
class IconListCellRenderer extends JLabel implements ListCellRenderer
{
	//local member data

	/** Font value */
	private Font cellFont;

	/** Internal data collection */
	private Vector items;

	/** Gap between icon and label */
	private int iconGap = 5;

	/** Owning panel */
	private final RecordEditorPanel panel;

	/** Constructor: sets data, opacity and alignment */
	public IconListCellRenderer(RecordEditorPanel panel, Vector data)
	{
		//store owning panel
		this.panel = panel;

		//set data to be rendered
		items = data;

		//set opaque so background is visible
		setOpaque(true);

		//set default label alignment
		setHorizontalAlignment(LEADING);
		setVerticalAlignment(CENTER);
	}

	/** <p>Configures the (reusable) Label Instance for a list cell
      * @param list JList being rendered
      * @param value Integer index into the item data
      * @param index Cell index
      * @param isSelected Boolean indicating whether selected
      * @param cellHasFocus Boolean indicating whether the cell has focus
      * @return Component Returned label component
      */
	public Component getListCellRendererComponent(JList list, Object value,
						    int index, boolean isSelected,
						      boolean cellHasFocus)
	{
		int flags = Flags.flagBits;

		//get item index
		if (value == null) { setIcon(null); setText(""); return this; }  // no parent item chosen
		int item = ((Integer)value).intValue();

		//based on selection, set background to current highlight color
		if (isSelected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());

			if ( flags != 0 )
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
		}
		else
		{
			//set standard background
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		//obtain string value
		String text = items.get(item).toString();

		//determine if supporting rendered icon
		if ( RecordEditorPanel.getIcon(panel) != null )
		{
			//fetch item record from the panel
			Vector record = (Vector)panel.items.get(item);

			//only records flagged "0" are rendered with an icon
			if (record.size() > 2 && record.get(2).equals("0"))
			{
				setIcon(RecordEditorPanel.getIcon(panel));
				setIconTextGap(iconGap);
				setText(text);
				setFont(list.getFont());
				setHorizontalTextPosition(LEFT);

				if ( flags != 0 )
				{
					setIcon(null);
					applyText(text, list.getFont());
				}
			}
			else
			{
				setIcon(null);
				applyText(text, list.getFont());
			}

			if ( flags == 0 )
			{
				//return and show icon loaded
				return this;
			}
		}

		//set text and font
		setIcon(null);
		applyText(text, list.getFont());

		return this;
	}

	/** <p>Sets the cell font and text
      * @param text String to be shown
      * @param font Font of the list (not applied)
      */
	protected void applyText(String text, Font font)
	{
		setFont(cellFont);

		setText(text);
	}
}
