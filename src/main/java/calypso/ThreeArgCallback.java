/*
 * Callback pair reporting success or failure, each with three untyped values.
 */
package calypso;

public interface ThreeArgCallback {
   void onSuccess(Object first, Object second, Object third);

   void onFailure(Object first, Object second, Object third);
}
