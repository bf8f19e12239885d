package view.listeners;

import android.view.View;

/**
 * Generic on click listener that allows us to pass a callback
 * that is triggered when clicked.
 */
public final class ActionClickListener implements View.OnClickListener {

  public interface Action {

    void onAction();
  }

  public final Action callback;

  public ActionClickListener(Action callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    // The callback is never null-checked, so it must be non-null before the first click.
    callback.onAction();
  }
}
