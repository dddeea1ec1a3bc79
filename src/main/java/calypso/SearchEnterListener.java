/*
 * Calls PickerDialog.accept on its dialog when Enter (key code 10, KeyEvent.VK_ENTER) is pressed;
 * other keys are ignored.
 */
package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchEnterListener extends KeyAdapter
{

    SearchEnterListener(PickerDialog pc)
    {
        super();
        panelChooser = pc;
    }

    public void keyPressed(KeyEvent keyEvent)
    {
      if (keyEvent.getKeyCode() == 10)
        PickerDialog.accept(panelChooser);
    }

    private final PickerDialog panelChooser;
}
