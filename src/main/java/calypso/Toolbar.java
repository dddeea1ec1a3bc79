package calypso;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The main window's command buttons: each hands its fixed command number to the target.
 */
public class Toolbar extends JToolBar {
    CommandTarget actionHandler, handler, commandHandler, eventSink, owner;

    public Toolbar(CommandTarget target) {
        actionHandler = handler = commandHandler = eventSink = owner = target;
        setFloatable(false);
        add(new ControlActionListener(this));
        add(new DispatchListener(this));
        add(new OwnerActionListener(this));
        add(new EventForwardListener(this));
        add(new ForwardActionListener(this));
        add(new EnterKeyAction(this));
        add(new ForwardEventListener(this));
    }

    private void add(ActionListener listener) {
        JButton button = new JButton();
        button.setName(listener.getClass().getSimpleName());
        button.addActionListener(listener);
        add(button);
    }
}
