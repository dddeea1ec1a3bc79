package calypso.Network.Dialogs;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ReDragListenerA extends MouseMotionAdapter {
  private final ButtonTarget target;

    ReDragListenerA(ButtonTarget target)
    {
        this.target = target;
    }

    public void mouseDragged(MouseEvent e)
    {
      ButtonTarget.dragTo(this.target, 1);
    }
}
