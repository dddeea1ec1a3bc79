package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener
  {
  private final SearchPanel owner;

  CloseAction( SearchPanel a )
    {
    owner = a;
    }

  public void actionPerformed( ActionEvent e )
    {
    if (SearchPanel.isModified(owner))
      SearchPanel.saveChanges(owner);

    owner.setVisible( false );
    }
  }
