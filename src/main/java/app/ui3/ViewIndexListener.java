/*
 * Callback that reports a view together with an integer position.
 */
package app.ui3;

import android.view.View;

public interface ViewIndexListener {
  void onViewIndex(View view, int position);
}
