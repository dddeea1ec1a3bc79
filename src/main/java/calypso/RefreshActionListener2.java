/*
 * Forwards each action event to the static SymbolPanel.refresh for the panel given at
 * construction.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener2 implements ActionListener {

    private final SymbolPanel symbolPanel;

    RefreshActionListener2(SymbolPanel panel) {
        this.symbolPanel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        SymbolPanel.refresh(this.symbolPanel);
    }
}
