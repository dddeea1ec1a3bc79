package calypso;

class TitleUpdateRunnable
    implements Runnable
{
    private final MainFrame owner;

    TitleUpdateRunnable(MainFrame mfr)
        {
            this.owner = mfr;
        }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p/>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    public void run()
        {
            owner.setTitle(owner.title);
        }
}
