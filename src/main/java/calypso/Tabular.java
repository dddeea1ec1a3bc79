package calypso;

import java.util.Vector;

/**
 * Specification for metadata profiles providing column arrays over visually aggregated tab forms.
 */
public interface Tabular {
	
	/** @return Human-friendly processed label. */
	public abstract String getTitle();
	
	/** @return The name. */
	public abstract String getName();
	
	/** @return The count. */
	public abstract int getCount();
	
	/** @return The items. */
	public abstract Vector getItems();

}
