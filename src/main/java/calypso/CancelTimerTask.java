package calypso;

import java.util.TimerTask;

class CancelTimerTask extends TimerTask
  {
  private final DeleteDialog owner;

  CancelTimerTask( DeleteDialog a )
    {
    owner = a;
    }

  public void run()
    {
    owner.timer.cancel();
    owner.deleting = false;
    }
  }
