package calypso;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter
  {
  private final ResizableView owner;

  ResizeAdapter( ResizableView a )
    {
    owner = a;
    }

  public void componentResized( ComponentEvent e )
    {
    owner.onResized( e );
    }
  }
