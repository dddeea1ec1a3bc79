package calypso;

/** Deletes the dialog's selected entries (run on its own thread after the confirmation). */
class DeleteTask implements Runnable {
    private final DeleteDialog dialog;

    DeleteTask(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        DeleteDialog.runDelete(dialog);
    }
}
