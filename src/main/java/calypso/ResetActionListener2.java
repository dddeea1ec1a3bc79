/*
 * Sets the selection dialog's result to 0 and hides it.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener2 implements ActionListener {

    private final SelectionDialog dialog;

    ResetActionListener2(SelectionDialog panel) {
        this.dialog = panel;
    }

    public void actionPerformed(ActionEvent event) {
        // result is set before hiding, so code that reads it once the dialog is hidden sees 0.
        this.dialog.result = 0;
        this.dialog.setVisible(false);
    }
}
