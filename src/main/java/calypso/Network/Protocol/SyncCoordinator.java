package calypso.Network.Protocol;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import calypso.DataException;
import calypso.Database;
import calypso.Profile;
import calypso.RecordGroup;
import calypso.RecordItem;
import calypso.Network.Peer;

/**
 * Synchronises profiles with their hosts: one SyncTask per profile, each on its own thread,
 * kept in step (a task waits at each gate until every task has passed that stage), the
 * entries the hosts send kept in the local cache, and each status report handed on as
 * "code profile text".
 */
public class SyncCoordinator implements Peer {
    private final Database database;
    private final Consumer<String> listener;
    private final Vector tasks = new Vector();
    private final Hashtable reached = new Hashtable();
    private final Vector finished = new Vector();

    public SyncCoordinator(Database database, Consumer<String> listener) {
        this.database = database;
        this.listener = listener;
    }

    /** Starts one task per profile key. */
    public void start(Vector profileKeys) {
        for (int i = 0; i < profileKeys.size(); i++) {
            tasks.add(new SyncTask(this, profileKeys.get(i).toString(), database));
        }
        for (int i = 0; i < tasks.size(); i++) {
            new Thread((SyncTask) tasks.get(i), SyncTask.class.getSimpleName()).start();
        }
    }

    public synchronized boolean isFinished() {
        return finished.size() >= tasks.size();
    }

    private synchronized boolean allReached(int code) {
        for (int i = 0; i < tasks.size(); i++) {
            SyncTask task = (SyncTask) tasks.get(i);
            Vector codes = (Vector) reached.get(task.getProfileName());
            if (!finished.contains(task.getProfileId()) && (codes == null || !codes.contains(Integer.valueOf(code)))) {
                return false;
            }
        }
        return true;
    }

    public boolean canConnect() {
        return allReached(4);
    }

    public boolean canProceed() {
        return allReached(4);
    }

    public boolean canReceive() {
        return allReached(16);
    }

    public boolean canFinish() {
        return allReached(14);
    }

    public void taskFinished(String profileId) {
        synchronized (this) {
            finished.add(profileId);
        }
        listener.accept(profileId);
    }

    public void notifyStatus(int code, String profileName, String text) {
        synchronized (this) {
            Vector codes = (Vector) reached.get(profileName);
            if (codes == null) {
                codes = new Vector();
                reached.put(profileName, codes);
            }
            codes.add(Integer.valueOf(code));
        }
        listener.accept(code + " " + profileName + " " + text);
    }

    public boolean storeEntries(String profileId, Vector entries) {
        return new LocalCache(profileId).store(database, entries);
    }

    /** The names of the local groups, which the host is asked to confirm it holds. */
    public Vector getPendingItems() {
        Vector names = new Vector();
        try {
            Vector rows = new RecordGroup(database).listAll();
            for (int i = 0; i < rows.size(); i++) {
                names.add(((Vector) rows.get(i)).get(0));
            }
        } catch (DataException e) {
            listener.accept(e.getMessage());
        }
        return names;
    }

    /** The local groups as items, for a full replacement on the host. */
    public Vector getLocalItems() {
        Vector items = new Vector();
        try {
            Vector rows = new RecordGroup(database).listAll();
            for (int i = 0; i < rows.size(); i++) {
                Vector row = (Vector) rows.get(i);
                RecordGroup group = new RecordGroup(database, Integer.parseInt(row.get(1).toString()));
                if (group.load()) {
                    RecordItem item = new RecordItem(database, row.get(1).toString());
                    item.setName(group.getName());
                    item.setType(group.getKind());
                    item.setValue(group.getDescription());
                    items.add(item);
                }
            }
        } catch (DataException e) {
            listener.accept(e.getMessage());
        }
        return items;
    }

    /**
     * Lets the user pick one of the stored profiles and synchronises it, its reports listed in
     * a window of their own.
     */
    public static SyncCoordinator chooseAndRun(Frame owner, Database database) throws DataException {
        Vector rows = Profile.listAll(database);
        if (rows.isEmpty()) {
            return null;
        }
        Object[] names = new Object[rows.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((Vector) rows.get(i)).get(1);
        }
        Object chosen = names.length == 1 ? names[0] : JOptionPane.showInputDialog(owner, null,
                SyncTask.class.getSimpleName(), JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
        for (int i = 0; i < names.length; i++) {
            if (names[i] == chosen) {
                DefaultListModel lines = new DefaultListModel();
                JDialog window = new JDialog(owner, SyncTask.class.getSimpleName());
                window.getContentPane().add(new JScrollPane(new JList(lines)), BorderLayout.CENTER);
                window.setSize(480, 320);
                window.setLocationRelativeTo(owner);
                window.setVisible(true);
                SyncCoordinator coordinator = new SyncCoordinator(database,
                        line -> SwingUtilities.invokeLater(() -> lines.addElement(line)));
                Vector keys = new Vector();
                keys.add(((Vector) rows.get(i)).get(0));
                coordinator.start(keys);
                return coordinator;
            }
        }
        return null;
    }
}
