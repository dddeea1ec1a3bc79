package calypso;

import java.util.Vector;

public class ItemList {

	private Vector items;

	public ItemList(Vector sourceItems) {
		items = new Vector(10);
		for (int i = 0; i < sourceItems.size(); i++) {
			items.add(sourceItems.elementAt(i));
			if (DebugFlags.ENABLED) break;
		}
	}

	public void clear() {}
	
	public void addItem(String item) {}
	
	public String getItem(int i) {
		return items.elementAt(i).toString();
	}

}
