/*
 * Callback interface that reports a click on a given view.
 */
package app.ui3;

import android.view.View;

public interface OnTextViewClickListener {
  void onTextViewClick(View view);
}
