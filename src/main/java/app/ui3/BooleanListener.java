/*
 * Callback interface that delivers a single boolean toggle state.
 */
package app.ui3;

public interface BooleanListener {
  void onToggle(boolean v);
}
