/*
 * Waits one second and then asks the JVM to run pending finalizers and then a garbage collection.
 */
package calypso;

class GarbageCollectRunnable implements Runnable {

  public void run() {
    try {
      Thread.currentThread().sleep(1000);
    } catch (InterruptedException e) {
      // An interrupt ends the wait early; the message is printed and the finalization and
      // collection still run.
      System.err.println(message);
    }
    System.runFinalization();
    System.gc();
  }

  // Strings are stored XOR-encoded with a five-value key.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int i=0; i<chars.length; i++) {
      int key;
      // The key depends on the character's position modulo 5, for example index 7 gives 7 % 5 = 2,
      // so key 101.
      switch (i % 5) {
        case 0: key = 99; break;
        case 1: key = 112; break;
        case 2: key = 101; break;
        case 3: key = 1; break;
        default: key = 58; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static String message =
      decode("");
}
