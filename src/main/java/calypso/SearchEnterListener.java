package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchEnterListener extends KeyAdapter
{

    SearchEnterListener(PanelChooser pc)
    {
        super();
        panelChooser = pc;
    }

    public void keyPressed(KeyEvent keyEvent)
    {
      if (keyEvent.getKeyCode() == 10)
        PanelChooser.callConfirm(panelChooser);
    }

    private final PanelChooser panelChooser;
}
