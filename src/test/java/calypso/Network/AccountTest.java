package calypso.Network;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The account's runs pick their sources, stop on request, resume with what is left; queries list what ran. */
public class AccountTest {
    final BlockingQueue<Object[]> outcomes = new ArrayBlockingQueue<>(10);
    final Vector<Object> items = new Vector<>();
    final ProgressListener listener = new ProgressListener() {
        public void onItems(Vector v) { items.add(v.lastElement()); }
        public void onResult(Vector results, int code) { outcomes.add(new Object[] {results, code}); }
        public void finishProcess(Vector results) { }
        public void showFailure() { outcomes.add(new Object[] {null, -1}); }
        public void advanceProgress() { }
        public void completeProgress() { }
    };

    static Vector source(String name) {
        return new Vector(Arrays.asList("1", "", name, ""));
    }

    Object[] outcome() throws InterruptedException {
        Object[] o = outcomes.poll(5, TimeUnit.SECONDS);
        assertNotNull(o);
        return o;
    }

    @Test
    public void runsTheChosenThenWhatIsLeft() throws Exception {
        Account account = new Account();
        Vector sources = new Vector(Arrays.asList(source("b"), source("a"), source("c")));
        account.beginRun();
        account.runSelected(listener, sources, false);
        Object[] first = outcome();
        assertEquals(Arrays.asList(source("b")), first[0]);
        assertEquals(0, first[1]);
        assertEquals(first[0], items.lastElement());
        account.beginRun();
        account.runFiltered(listener, sources, true);
        assertEquals(Arrays.asList(source("a"), source("c")), outcome()[0]);
        account.startWaitingQuery(listener);
        assertEquals(Arrays.asList("b", "a", "c"), outcome()[0]);
    }

    @Test
    public void stopAndCancelEndEarly() throws Exception {
        Account account = new Account();
        Vector header = new Vector(Arrays.asList(""));
        account.beginRun();
        account.setRunning(true);
        account.runAll(listener, new Vector(Arrays.asList(header, source("a"))), false);
        Object[] stopped = outcome();
        assertEquals(0, ((Vector) stopped[0]).size());
        assertEquals(1, stopped[1]);
        account.setCancelled(true);
        account.startQuery(listener);
        assertEquals(1, outcome()[1]);
    }
}
