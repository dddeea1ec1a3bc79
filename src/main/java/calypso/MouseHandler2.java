package calypso;

import java.awt.event.MouseListener;

/** The mouse handler that a {@link BaseTable}'s owner hands to it. */
public interface MouseHandler2 extends MouseListener {
}
