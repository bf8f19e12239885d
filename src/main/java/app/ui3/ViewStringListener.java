/*
 * Callback that reports a string together with the view it concerns.
 */
package app.ui3;

import android.view.View;

public interface ViewStringListener {
  void onStringViewEvent(String str, View view);
}
