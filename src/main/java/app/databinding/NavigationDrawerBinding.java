/*
 * Binds a drawer layout rooted in a NavigationView: bind first builds a TitleImageBinding from
 * three header views, then pairs it with the list RecyclerView, which the constructor stores in
 * recyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  public final NavigationView rootView;

  @NonNull
  public final TitleImageBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  public NavigationDrawerBinding(@NonNull NavigationView rootView,
      @NonNull TitleImageBinding headerBinding, @NonNull RecyclerView navigationList) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = navigationList;
  }

  /** Binds the views of layout navigation_drawer. */
  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View root) {
    // All three lookups start from the drawer root, so each id resolves to the first matching view
    // anywhere beneath it.
    TitleImageBinding header = new TitleImageBinding(
        root.findViewById(com.calralia.paisabazar.R.id.nav_header),
        root.findViewById(com.calralia.paisabazar.R.id.titleView),
        root.findViewById(com.calralia.paisabazar.R.id.icon_view));
    // Throws ClassCastException when root is not a NavigationView.
    return new NavigationDrawerBinding((NavigationView) root, header,
        root.findViewById(com.calralia.paisabazar.R.id.navigation_list));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
