/*
 * Holds the views of the group_button layout under a ConstraintLayout root: an action button, a
 * Group, a LinearLayoutCompat, two divider views and two text views. inflate creates the tree and
 * attaches it only when asked and a parent exists. It then hands the root to bind, which looks up
 * each child by id. The Group is a ConstraintLayout helper, so changing its visibility changes the
 * visibility of every view it references.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

public final class GroupButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Group group;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    /**
     * Both dividers are plain Views with no cast, so any view type in the layout fits these
     * fields.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    public GroupButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton actionButton, @NonNull Group group, @NonNull LinearLayoutCompat linearLayout, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.group = group;
        this.linearLayout = linearLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates R.layout.group_button; attachToParent adds the root to parent. */
    @NonNull
    public static GroupButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false lets parent set the root's layout params without adding
        // the root to it.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.group_button, parent, false);
        // A null parent is tolerated: with attachToParent true, the root is simply left
        // unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated R.layout.group_button. */
    @NonNull
    public static GroupButtonBinding bind(@NonNull View root) {
        // The root must be a ConstraintLayout. Each child is cast to its field type, so a view of
        // another type in the layout throws ClassCastException here, and a missing id gives a null
        // field.
        return new GroupButtonBinding((ConstraintLayout) root,
                (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.action_button),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group),
                (LinearLayoutCompat) root.findViewById(com.calralia.paisabazar.R.id.linear_layout),
                root.findViewById(com.calralia.paisabazar.R.id.first_divider),
                root.findViewById(com.calralia.paisabazar.R.id.second_divider),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.primary_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.secondary_text));
    }
}
