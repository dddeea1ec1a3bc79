package calypso.Utilities;

import javax.swing.JRadioButton;

/**
 * An on/off option that remembers whether it was changed: every change of its selection
 * records the new choice as its state, until the state is set back to {@link #UNCHANGED}.
 */
public class OptionRadioButton extends JRadioButton {
    public static final int UNCHANGED = 0;
    public static final int DEFAULT_STATE = UNCHANGED;
    public static final int SELECTED = 1;
    public static final int DESELECTED = 2;

    private int state;

    public OptionRadioButton(String text, int state) {
        super(text);
        this.state = state;
        addItemListener(e -> this.state = isSelected() ? SELECTED : DESELECTED);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
