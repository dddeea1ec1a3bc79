/*
 * List model of log events loaded through EventLoader from the ServerConnection held in source.
 * load and loadFiltered replace items with the fetched events and fire a data change so views
 * refresh. getRow and getValueAt read from items and return null or an empty string when the index
 * is past the end. loadNames fills items with event names instead and copies them into labels.
 * Exceptions from any loader are caught and printed to standard error with one of three message
 * strings.
 */
package calypso;

import calypso.LogEvents.EventLoader;
import calypso.LogEvents.Events.EventRecord;

public class LogEventList3 extends BaseList {

  public LogEventList3(Lifecycle model) {
    super(model);
  }

  /**
   * Holds the loader from the latest load or loadFiltered call; each call replaces it.
   */
  EventLoader  logEvents;

  protected void loadNames() {
    boolean breakNow = DebugFlags.active;
    try {
      items = new EventLoader().getEventNames();

      // With no names, labels becomes an empty array instead of staying unset.
      if (items.size() == 0) {
        labels = new String[0];
        if (breakNow) {
          return;
        }
      } else {
        labels = new String[items.size()];
        for (int i=0; i<items.size(); i++) {
          // Each name is cast to String, so items returned by getEventNames must hold strings.
          labels[i] = (String)items.get(i);
          if (breakNow) {
            return;
          }
        }
      }
    } catch (Exception e) {
      // The exception text is appended to messages[2].
      System.err.println(messages[2]+e);
    }
  }

  public Object getRow(int index) {
    if (index < items.size()) {
      return (EventRecord)items.get(index);
    }
    return null;
  }

  public Object getValueAt(int index, int field) {
    if (index < items.size()) {
      // field is a position in the record's getFields list.
      return ((EventRecord)items.get(index)).getFields().get(field);
    }
    return "";
  }

  public void load() {
    try {
      logEvents = new EventLoader((ServerConnection)source);
      items = logEvents.getEvents();
      // Fired only after items is replaced, so listeners read the new events.
      fireDataChanged();
    } catch (Exception e) {
      System.err.println(messages[1]);
    }
  }

  public void loadFiltered(String sqlLike,
                           String startTime,
                           String endTime) {
    try {
      // The start and end times go to the loader, which limits the events fetched.
      logEvents = new EventLoader((ServerConnection)source,
                          startTime, endTime);
      items = logEvents.getEvents();
      fireDataChanged();
    } catch (Exception e) {
      System.err.println(messages[0]);
    }
  }

  public int indexOf(Object object) {
    return 0;
  }

  // Strings are stored XOR-encoded with a five-value key.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int i=0; i<chars.length; i++) {
      int key;
      switch (i % 5) {
        // Each character is XORed with one of five keys chosen by its index modulo 5.
        case 0: key = 57; break;
        case 1: key = 7; break;
        case 2: key = 90; break;
        case 3: key = 105; break;
        default: key = 72; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static String[] messages = new String[]{
      decode(""),
      decode(""),
      decode("")
  };
}
