/*
 * Generic callback that receives a Firebase Provider for the result type.
 */
package callback2;

public interface Callbacks<T> {
  interface ResultCallback<T> {
    void onResult(com.google.firebase.inject.Provider<T> provider);
  }
}
