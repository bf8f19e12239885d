/*
 * Binds a fragment layout rooted in a ConstraintLayout: inflate builds the view tree, optionally
 * adds it to the parent, then resolves nine children by id and passes them to the constructor,
 * which only stores them. The included collapsing section is wrapped in its own
 * ConstraintRootBinding, so its inner views are reached through includedCollapsing rather than
 * directly. getRoot returns the ConstraintLayout for the caller to place or return.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final AppCompatImageView iconCollapsing;

  @NonNull
  public final ConstraintRootBinding includedCollapsing;

  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView valuesSubtitle;

  @NonNull
  public final AppCompatTextView valuesText;

  @NonNull
  public final AppCompatTextView valuesTitle;

  public HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull AppCompatImageView iconCollapsing,
      @NonNull ConstraintRootBinding includedCollapsing, @NonNull ConstraintLayout listRoot,
      @NonNull RecyclerView listView,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView valuesSubtitle,
      @NonNull AppCompatTextView valuesText, @NonNull AppCompatTextView valuesTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.iconCollapsing = iconCollapsing;
    this.includedCollapsing = includedCollapsing;
    this.listRoot = listRoot;
    this.listView = listView;
    this.textTitle = textTitle;
    this.valuesSubtitle = valuesSubtitle;
    this.valuesText = valuesText;
    this.valuesTitle = valuesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates layout home_fragment (BureauAdvisoryFragment's advisor card). */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which the cast below and getRoot rely on.
    View root = inflater.inflate(com.calralia.paisabazar.R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Lookups run in the constructor's parameter order; each searches the whole tree under root,
    // and the cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new HomeFragmentBinding((ConstraintLayout) root,
        root.findViewById(com.calralia.paisabazar.R.id.button_action),
        root.findViewById(com.calralia.paisabazar.R.id.icon_collapsing),
        new ConstraintRootBinding(root.findViewById(com.calralia.paisabazar.R.id.included_collapsing)),
        root.findViewById(com.calralia.paisabazar.R.id.list_root),
        root.findViewById(com.calralia.paisabazar.R.id.list_view),
        root.findViewById(com.calralia.paisabazar.R.id.text_title),
        root.findViewById(com.calralia.paisabazar.R.id.values_subtitle),
        root.findViewById(com.calralia.paisabazar.R.id.values_text),
        root.findViewById(com.calralia.paisabazar.R.id.values_title));
  }
}
