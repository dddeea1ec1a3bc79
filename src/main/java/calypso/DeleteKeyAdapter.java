package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DeleteKeyAdapter extends KeyAdapter
  {
  private final SettingsPanel owner;

  DeleteKeyAdapter( SettingsPanel a )
    {
    owner = a;
    }

  public void keyTyped( KeyEvent e )
    {
    }

  public void keyReleased( KeyEvent e )
    {
    }

  public void keyPressed( KeyEvent e )
    {
    // swallow the Delete key
    if (e.getKeyCode() == KeyEvent.VK_DELETE)
      e.consume();
    }
  }
