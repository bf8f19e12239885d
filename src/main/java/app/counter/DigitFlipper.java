/*
 * Drives one flip-digit display made of four ImageViews and moves the shown digit up by one per
 * flip. Each flip chains two animations: outAnimation on frontTensView, then inAnimation on
 * frontOnesView. The listener callbacks swap images and visibility at each start and end. Each
 * view's tag holds its digit, and updateValue reads that tag back to decide whether to flip again,
 * so with previousValue at 0 flips keep chaining up to 9 and stop once the digit wraps to 0.
 */
package app.counter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calralia.paisabazar.R;

public final class DigitFlipper implements Animation.AnimationListener {

    public ImageView hiddenTensView = null, hiddenOnesView = null, frontTensView = null, frontOnesView = null;
    /**
     * value is the digit being counted; previousValue is only read, in updateValue, as the digit
     * at which flipping stops.
     */
    public int previousValue = 0, value = 0;
    public Animation outAnimation, inAnimation;
    public Context context;

    /**
     * Finds the four views inside the given view and gives them one size. It also tags each view
     * with 0, so the first tag read in updateValue finds a digit.
     */
    public DigitFlipper(Context context, int value, View view, int width, int height) {

        this.context = context;
        this.hiddenTensView = (ImageView) view.findViewById(R.id.HiddenTensView);
        this.hiddenOnesView = (ImageView) view.findViewById(R.id.HiddenOnesView);
        this.frontTensView = (ImageView) view.findViewById(R.id.FrontTensView);
        this.frontOnesView = (ImageView) view.findViewById(R.id.FrontOnesView);

        hiddenTensView.getLayoutParams().width = width;
        hiddenTensView.getLayoutParams().height = height;
        hiddenOnesView.getLayoutParams().width = width;
        hiddenOnesView.getLayoutParams().height = height;
        frontTensView.getLayoutParams().width = width;
        frontTensView.getLayoutParams().height = height;
        frontOnesView.getLayoutParams().width = width;
        frontOnesView.getLayoutParams().height = height;

        hiddenTensView.setTag(0);
        hiddenOnesView.setTag(0);
        frontTensView.setTag(0);
        frontOnesView.setTag(0);

        outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.out_animation);
        outAnimation.setAnimationListener(this);

        inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_animation);
        inAnimation.setAnimationListener(this);

    }

    public final void updateValue(boolean tensChanged) {
        int updateValue = 0;
        try {
            if (tensChanged)
                updateValue = (int) frontTensView.getTag();
            else
                updateValue = (int) frontOnesView.getTag();
        } catch (Exception e) {
            // A missing or non-integer tag makes the unboxing cast throw, and the digit then falls
            // back to 0.
            e.printStackTrace();
            updateValue = 0;
        }

        // Tags above 9 count as 0. After the in half at digit 9 the ones tag holds 0, so value
        // becomes 0, equals previousValue 0, and no flip starts.
        value = updateValue > 9 ? 0 : updateValue;
        if (previousValue != value)
            startFlip(true);
    }

    /**
     * Writes the digit into the tag before choosing a drawable; isFront picks the front image,
     * otherwise the back top image. Digits outside 0..9 leave the resource at 0.
     */
    public final void setDigitImage(int srcNumber, boolean isFront, ImageView view) {
        view.setTag(srcNumber);
        int resourceForNumber = 0;
        switch (srcNumber) {
            case 0:
                resourceForNumber = isFront ? R.drawable.num_front_0 : R.drawable.num_back_top_0;
                break;
            case 1:
                resourceForNumber = isFront ? R.drawable.num_front_1 : R.drawable.num_back_top_1;
                break;
            case 2:
                resourceForNumber = isFront ? R.drawable.num_front_2 : R.drawable.num_back_top_2;
                break;
            case 3:
                resourceForNumber = isFront ? R.drawable.num_front_3 : R.drawable.num_back_top_3;
                break;
            case 4:
                resourceForNumber = isFront ? R.drawable.num_front_4 : R.drawable.num_back_top_4;
                break;
            case 5:
                resourceForNumber = isFront ? R.drawable.num_front_5 : R.drawable.num_back_top_5;
                break;
            case 6:
                resourceForNumber = isFront ? R.drawable.num_front_6 : R.drawable.num_back_top_6;
                break;
            case 7:
                resourceForNumber = isFront ? R.drawable.num_front_7 : R.drawable.num_back_top_7;
                break;
            case 8:
                resourceForNumber = isFront ? R.drawable.num_front_8 : R.drawable.num_back_top_8;
                break;
            case 9:
                resourceForNumber = isFront ? R.drawable.num_front_9 : R.drawable.num_back_top_9;
                break;
        }
        view.setImageResource(resourceForNumber);
    }

    public final void startFlip(boolean flipTens) {
        if (flipTens) {
            frontTensView.clearAnimation();
            frontTensView.setAnimation(outAnimation);
            frontTensView.startAnimation(outAnimation);
        } else {
            frontOnesView.clearAnimation();
            frontOnesView.setAnimation(inAnimation);
            frontOnesView.startAnimation(inAnimation);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The out half hides the ones view and loads the next digit early: at value 3 both
        // frontOnesView (back top image) and hiddenTensView (front image) get 4.
        if (animation == outAnimation) {
            frontOnesView.setVisibility(View.INVISIBLE);
            frontTensView.setVisibility(View.VISIBLE);
            setDigitImage(nextValue(), false, frontOnesView);
            setDigitImage(nextValue(), true, hiddenTensView);
        } else if (animation == inAnimation) {
            frontOnesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hiding the tens view and starting the in half here chains the two animations.
        if (animation == outAnimation) {
            frontTensView.setVisibility(View.INVISIBLE);
            startFlip(false);
        } else if (animation == inAnimation) {
            // nextValue still works from the old value here, because value only advances two lines
            // below.
            frontTensView.setVisibility(View.VISIBLE);
            setDigitImage(nextValue(), true, frontTensView);
            setDigitImage(nextValue(), false, hiddenOnesView);
            // Steps value and clamps it to 0..9, so 9 gives 10 and then 9; updateValue then
            // replaces it with frontOnesView's tag.
            value = value + 1 < 0 ? 0 : value + 1;
            value = value > 9 ? 9 : value;
            updateValue(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Wraps 9 to 0, so 9 gives 0 and 4 gives 5.
     */
    public final int nextValue() {
        int nextValue = value + 1;
        if (nextValue > 9)
            nextValue = 0;
        return nextValue;
    }

}
