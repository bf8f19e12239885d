/*
 * Holds references to nine views of a layout whose top view is a FrameLayout, for callers that
 * read the views through its fields. The constructor only stores its arguments, so nothing here
 * inflates, looks up or changes a view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

public final class ActionFooterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    public ActionFooterBinding(@NonNull FrameLayout rootFrame,
                               @NonNull AppCompatTextView titleText,
                               @NonNull MaterialButton actionButton,
                               @NonNull Group group,
                               @NonNull AppCompatImageView iconView,
                               @NonNull FrameLayout contentFrame,
                               @NonNull AppCompatTextView firstText,
                               @NonNull AppCompatTextView secondText,
                               @NonNull AppCompatTextView thirdText) {
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.group = group;
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first constructor argument, which is the view a caller hands to
        // setContentView or returns from a fragment's onCreateView.
        return rootFrame;
    }
}
