/*
 * Moves focus between single-character input fields. When the field holds exactly one character,
 * focus jumps to forwardView, and when it is emptied, focus returns to backView.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public final class AutoFocusTextWatcher implements TextWatcher {
  public View backView;

  public View forwardView;

  public AutoFocusTextWatcher(View forwardView, View backView) {
    this.forwardView = forwardView;
    this.backView = backView;
  }

  public void afterTextChanged(Editable editable) {
    // Text longer than one character leaves the focus where it is.
    if (editable.length() == 1) {
      forwardView.requestFocus();
      return;
    }
    if (TextUtils.isEmpty(editable)) {
      backView.requestFocus();
      return;
    }
  }

  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }
}
