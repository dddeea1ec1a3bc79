/*
 * Hides the owning window on any action it is attached to, without disposing it, so it can be
 * shown again.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHideListener
    implements ActionListener
{
    private final MainWindow2 owner;

    DialogHideListener(MainWindow2 mywin)
        {
            this.owner = mywin;
        }

    public void actionPerformed(ActionEvent evt)
        {
            owner.setVisible(false);
        }
}
