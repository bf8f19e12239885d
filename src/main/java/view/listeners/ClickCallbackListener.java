package view.listeners;

import android.view.View;

/**
 * The click listener a data binding attaches to a view whose onClick calls back into the binding:
 * a tap runs the binding's callback, which reads the binding's variables at that moment.
 */
public final class ClickCallbackListener implements View.OnClickListener {

  /** A binding that handles the click of its card in onClick(). */
  public interface ClickCallback {
    void onClick();
  }

  /** A binding that handles the click of its card in onCallback(). */
  public interface Listener {
    void onCallback();
  }

  private final ClickCallback callback;
  private final Listener listener;

  public ClickCallbackListener(ClickCallback callback) {
    this.callback = callback;
    this.listener = null;
  }

  public ClickCallbackListener(Listener listener) {
    this.callback = null;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (callback != null) {
      callback.onClick();
    } else {
      listener.onCallback();
    }
  }
}
