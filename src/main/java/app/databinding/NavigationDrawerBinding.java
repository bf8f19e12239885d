package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Binding for the navigation drawer. The header is held as its own nested binding, and getRoot
 * returns the NavigationView itself.
 */
public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  public final NavigationView rootView;

  @NonNull
  public final TitleImageBinding headerBinding;

  public NavigationDrawerBinding(@NonNull NavigationView rootView,
      @NonNull TitleImageBinding headerBinding, @NonNull RecyclerView navigationList) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
