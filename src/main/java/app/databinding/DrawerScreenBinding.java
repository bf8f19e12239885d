/*
 * Inflates the drawer screen with no parent and exposes the navigation drawer frame, bottom bar
 * and toolbar found inside it. getRoot returns the DrawerLayout at the top of the tree.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pb.module.navdrawer.NavDrawerFrame;
import com.melveTix.modules.app.ui.widgets.BottomBarView;

import androidx.viewbinding.ViewBinding;

public final class DrawerScreenBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final NavDrawerFrame navDrawer;

  @NonNull
  public final DrawerLayout contentDrawer;

  @NonNull
  public final BottomBarView bottomBar;

  @NonNull
  public final Toolbar toolbar;

  public DrawerScreenBinding(@NonNull DrawerLayout rootView, @NonNull NavDrawerFrame navDrawer,
      @NonNull DrawerLayout contentDrawer, @NonNull BottomBarView bottomBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navDrawer = navDrawer;
    this.contentDrawer = contentDrawer;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the home screen layout (R.layout.drawer_screen) and binds its views. */
  @NonNull
  public static DrawerScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from any container and is never attached
    // here.
    View root = inflater.inflate(com.calralia.paisabazar.R.layout.drawer_screen, null, false);
    // The layout's root must be a DrawerLayout, or this cast throws ClassCastException.
    DrawerLayout drawer = (DrawerLayout) root;
    // The same DrawerLayout instance is passed for both rootView and contentDrawer, so those two
    // fields always refer to one view.
    return new DrawerScreenBinding(drawer,
        (NavDrawerFrame) root.findViewById(com.calralia.paisabazar.R.id.drawer_frame_layout), drawer,
        (BottomBarView) root.findViewById(com.calralia.paisabazar.R.id.bottom_bar),
        (Toolbar) root.findViewById(com.calralia.paisabazar.R.id.toolbar));
  }
}
