package calypso;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter2 extends KeyAdapter
	{
	private final PanelChooser	owner;

	EnterKeyAdapter2( PanelChooser owner )
		{
		this.owner = owner;
		}

	public void keyReleased(KeyEvent e)
		{
		owner.selectMatch();
		}

	public void keyPressed(KeyEvent e)
		{
		if ( e.getKeyCode() == KeyEvent.VK_ENTER )
			owner.confirm();
		}
	}
