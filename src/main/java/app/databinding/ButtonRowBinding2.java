/*
 * Holds ten view references for a three-button row rooted in a ConstraintLayout. The static
 * inflate creates the layout, optionally attaches it, then looks up each child by id and hands all
 * of them to the constructor, which only stores them. No listeners or text are set here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    public ButtonRowBinding2(@NonNull ConstraintLayout rootLayout,
                             @NonNull MaterialButton firstButton,
                             @NonNull MaterialButton secondButton,
                             @NonNull MaterialButton thirdButton,
                             @NonNull ConstraintLayout leftLayout,
                             @NonNull ConstraintLayout rightLayout,
                             @NonNull LinearLayout buttonContainer,
                             @NonNull AppCompatTextView firstText,
                             @NonNull AppCompatTextView secondText,
                             @NonNull AppCompatTextView thirdText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.buttonContainer = buttonContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout passed as rootLayout, which is the view that inflate
        // created.
        return rootLayout;
    }

    /** Inflates layout button_row2 (EvreRoReportFragment's plan card). */
    @NonNull
    public static ButtonRowBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false, so parent supplies only layout params.
        // Attaching is done by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.button_row2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root cast requires the layout's top view to be a ConstraintLayout. Each findViewById
        // result is passed straight through with no presence check, so an absent id leaves that
        // field null, and a child of another type throws ClassCastException at the call.
        return new ButtonRowBinding2((ConstraintLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.first_button),
                root.findViewById(com.calralia.paisabazar.R.id.second_button),
                root.findViewById(com.calralia.paisabazar.R.id.third_button),
                root.findViewById(com.calralia.paisabazar.R.id.left_layout),
                root.findViewById(com.calralia.paisabazar.R.id.right_layout),
                root.findViewById(com.calralia.paisabazar.R.id.button_container),
                root.findViewById(com.calralia.paisabazar.R.id.first_text),
                root.findViewById(com.calralia.paisabazar.R.id.second_text),
                root.findViewById(com.calralia.paisabazar.R.id.third_text));
    }
}
