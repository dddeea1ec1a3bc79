package calypso;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener for tab changes
 *
 */
class TabChangeListener implements ChangeListener {

	/**
	 * tabbed panel 
	 */
	private final ExtendedSettingsRecord tabbedPanel;

	/**
	 * create listener
	 * @param panel
	 */
	TabChangeListener(ExtendedSettingsRecord panel) {
		this.tabbedPanel = panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		// get newly selected tab
		tabbedPanel.tabs.getSelectedComponent();

		// check completion when the settings tab is selected
		if (tabbedPanel.tabs.getSelectedComponent() instanceof SettingsPanel) {

			if (tabbedPanel.isComplete()) {
			}

		}
	}

}
