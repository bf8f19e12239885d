package app.spotlight;

import android.content.Context;
import android.view.View;

/**
 * Used to create the views that are shown by a SpotlightView
 */
public abstract class ViewFactory {
  /**
   * Called to create the view shown during the spotlight's display.
   * @param context the Context to use in creating the view
   * @return The created View
   */
  public abstract View create(Context context);
}
