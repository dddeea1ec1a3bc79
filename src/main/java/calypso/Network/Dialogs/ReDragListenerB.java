package calypso.Network.Dialogs;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ReDragListenerB extends MouseMotionAdapter {
  private final ButtonTarget target;

    ReDragListenerB(ButtonTarget target) {
        this.target=target;
    }
    public void mouseDragged(MouseEvent e)
    {
      ButtonTarget.dragTo(this.target, 2);
    }
}
