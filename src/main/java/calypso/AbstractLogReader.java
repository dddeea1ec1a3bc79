/*
 * Reads log entries for a RemoteService session and leaves availability, listing, completion and
 * the two ways of stepping to subclasses. advance() chooses the stepping method by calling
 * hasEntries() first, so each subclass's hasEntries must work before either advance variant is
 * called.
 */
package calypso;

import java.util.Vector;

public abstract class AbstractLogReader implements calypso.LogEvents.EventSink {
   static final int MODE_SINGLE = 0;
   static final int MODE_MULTI = 1;
   static final int MODE_ALL = 2;
   private int index;
   public boolean enabled = true;
   RemoteService session;

   public abstract boolean isAvailable() throws DataException;

   public abstract boolean hasEntries() throws DataException;

   public abstract Vector listEntries() throws DataException;

   public abstract boolean isComplete() throws DataException;

   public AbstractLogReader(RemoteService session) {
      this.session = session;
   }

   /**
    * Stores the index along with the session; the one-argument constructor leaves index at zero.
    */
   public AbstractLogReader(RemoteService session, int index) throws DataException {
      try {
         this.index = index;
         this.session = session;
      } catch (Exception exception) {
         throw new DataException(exception.toString());
      }
   }

   protected abstract boolean advanceEmpty() throws DataException;

   public boolean advance() throws DataException {
      return this.hasEntries() ? this.advanceWithEntries() : this.advanceEmpty();
   }

   protected abstract boolean advanceWithEntries() throws DataException;
}
