package calypso.Network.Dialogs;

import java.util.Calendar;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

// shows the time since the run started on the message label (cleared when the run ends)
class ElapsedTimerTask extends TimerTask {
    private final ProcessDialog owner;

    ElapsedTimerTask(ProcessDialog owner) {
        this.owner = owner;
    }

    public void run() {
        long seconds = (Calendar.getInstance().getTimeInMillis()
                - ProcessDialog.getStartTime(owner).getTimeInMillis()) / 1000;
        String elapsed = String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        SwingUtilities.invokeLater(() -> owner.messageLabel.setToolTipText(elapsed));
    }
}
