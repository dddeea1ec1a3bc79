package calypso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenAdapter extends WindowAdapter
  {
  private final SearchPanel owner;

  WindowOpenAdapter( SearchPanel a )
    {
    owner = a;
    }

  public void windowOpened( WindowEvent e )
    {
    owner.inputField.requestFocus();

    if (!owner.inputField.getText().trim().equals( "" ))
      owner.inputField.setCaretPosition( 0 );

    SearchPanel.handleOpened(owner);
    }
  }
