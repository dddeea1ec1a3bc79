package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * An ActionListener that asks for confirmation before clearing an OptionPanel.
 */
class DeleteConfirmListener2 implements ActionListener {

	/** The panel to clear. */
	private final OptionPanel owner;
	
	/**
	 * Associates the listener with its panel.
	 *
	 * @param panel owner scope containing the delete datasets
	 */
	DeleteConfirmListener2(OptionPanel panel) {
		owner = panel;
	}
	
	/**
	 * Shows a yes/no dialog and clears the panel if the user answers yes.
	 *
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {

		int result = JOptionPane.showConfirmDialog(owner.parent, 
                SymbolStrings.get(238), 
                SymbolStrings.get(237), 
                JOptionPane.YES_NO_OPTION, 
                JOptionPane.QUESTION_MESSAGE);

		if (result == JOptionPane.YES_OPTION){
			OptionPanel.clearAll(owner);
		}
	}
}
