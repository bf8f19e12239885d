/*
 * Animates a floating label for a text field when focus changes. Gaining focus shrinks the label
 * to 85% and fades it to 60% opacity. Losing focus restores the label only if the field is empty,
 * then clears the owner's error text and passes the current text to its afterTextChangedListener.
 */
package app.ui2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.melveTix.utils.widget.PbEditText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LabelFocusListener implements View.OnFocusChangeListener {
    public final TextView label;
    public final EditText input;
    public final PbEditText owner;

    public LabelFocusListener(TextView textView, EditText editText, PbEditText pbEditText) {
        this.label = textView;
        this.input = editText;
        this.owner = pbEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        TextView textView = this.label;
        EditText editText = this.input;
        PbEditText pbEditText = this.owner;
        // Each check throws if the stored label, field or owner is null, before any animation
        // starts.
        Intrinsics.checkNotNullParameter(textView, "$tvLabel");
        Intrinsics.checkNotNullParameter(editText, "$this_apply");
        Intrinsics.checkNotNullParameter(pbEditText, "this$0");
        if (z) {
            // Pivot type 1 is Animation.RELATIVE_TO_SELF with a pivot of 0,0, so the label shrinks
            // toward its own top-left corner; setFillAfter keeps the shrunken, faded state after
            // the 300 ms run.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, 1, 0.0f, 1, 0.0f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.6f);
            AnimationSet animSet = new AnimationSet(true);
            animSet.setFillAfter(true);
            animSet.setDuration(300);
            animSet.addAnimation(scaleAnimation);
            animSet.addAnimation(alphaAnimation);
            textView.startAnimation(animSet);
            // Returning here means that gaining focus neither clears the error nor calls the text
            // listener.
            return;
        }
        CharSequence text = editText.getText();
        // A field that still holds text leaves the label shrunken, because the end state of the
        // earlier fill-after animation persists.
        if (text == null || text.length() == 0) {
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.6f, 1.0f);
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.85f, 1.0f, 0.85f, 1.0f, 1, 0.0f, 1, 0.0f);
            AnimationSet animSet2 = new AnimationSet(true);
            animSet2.setFillAfter(true);
            animSet2.setDuration(300);
            animSet2.addAnimation(scaleAnimation2);
            animSet2.addAnimation(alphaAnimation2);
            textView.startAnimation(animSet2);
        }
        pbEditText.setErrorText((String) null);
        Function1<? super String, Unit> function1 = pbEditText.afterTextChangedListener;
        if (function1 != null) {
            function1.invoke(editText.getText().toString());
        }
    }
}
