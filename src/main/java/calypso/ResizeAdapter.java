package calypso;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter
  {
  private final ScrollablePanelFrame owner;

  ResizeAdapter( ScrollablePanelFrame a )
    {
    owner = a;
    }

  public void componentResized( ComponentEvent e )
    {
    owner.onComponentResized( e );
    }
  }
