/*
 * Gives typed access to a scrolling layout whose root is a ConstraintLayout: frames, linear
 * containers, two cards, an image, a nested scroll view, a nested header binding and three card
 * containers. inflate creates the view tree and delegates to bind. bind looks every view up by id,
 * binds the included header through CardPairBinding, passes fifteen values to the constructor and
 * then assigns the three container fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Класс связывания макета.
 */
public final class HomeScrollBinding implements ViewBinding {
    /**
     * Корневой объект, к которому привязан макет.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final LinearLayout linearTop;

    @NonNull
    public final LinearLayout linearBottom;

    @NonNull
    public final MaterialCardView cardLeft;

    @NonNull
    public final MaterialCardView cardRight;

    /**
     * A binding of its own rather than a view, built by CardPairBinding.bind on the included
     * header, so the header's children are reached through it.
     */
    @NonNull
    public final CardPairBinding headerLayout;

    @NonNull
    public final LinearLayout linearStart;

    @NonNull
    public final LinearLayout linearEnd;

    @NonNull
    public final FrameLayout frameStart;

    @NonNull
    public final FrameLayout frameMiddle;

    @NonNull
    public final FrameLayout frameEnd;

    @NonNull
    public final NestedScrollView scrollView;

    /** Container of the balance card (set by bind). */
    public FrameLayout balanceCardContainer;

    /** Container of the credit health report card (set by bind). */
    public FrameLayout evreRoContainer;

    /** Container of the credit advisory card (set by bind). */
    public FrameLayout advisoryContainer;

    /** Inflates the home_scroll layout and binds its views. */
    @NonNull
    public static HomeScrollBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent still supplies the
        // layout parameters; parent must not be null when attachToParent is true, or addView fails
        // with NullPointerException.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.home_scroll, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Binds the home_scroll views under root. */
    @NonNull
    public static HomeScrollBinding bind(@NonNull View root) {
        // Casts root to ConstraintLayout. Each untyped findViewById takes its type from the
        // matching constructor parameter, so a view of the wrong type throws ClassCastException
        // here. An absent id yields null, which is passed on unchecked.
        HomeScrollBinding binding = new HomeScrollBinding((ConstraintLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.image_view),
                root.findViewById(com.calralia.paisabazar.R.id.frame_top),
                root.findViewById(com.calralia.paisabazar.R.id.frame_bottom),
                root.findViewById(com.calralia.paisabazar.R.id.linearTop),
                root.findViewById(com.calralia.paisabazar.R.id.linear_bottom),
                root.findViewById(com.calralia.paisabazar.R.id.card_left),
                root.findViewById(com.calralia.paisabazar.R.id.card_right),
                CardPairBinding.bind(root.findViewById(com.calralia.paisabazar.R.id.header_layout)),
                root.findViewById(com.calralia.paisabazar.R.id.linearStart),
                root.findViewById(com.calralia.paisabazar.R.id.linearEnd),
                root.findViewById(com.calralia.paisabazar.R.id.frame_start),
                root.findViewById(com.calralia.paisabazar.R.id.frame_middle),
                root.findViewById(com.calralia.paisabazar.R.id.frame_end),
                root.findViewById(com.calralia.paisabazar.R.id.scrollView));
        // These three fields are assigned after construction and are not final, so they are null
        // until bind sets them, and they stay null when the layout lacks the id.
        binding.balanceCardContainer = root.findViewById(com.calralia.paisabazar.R.id.balance_card_container);
        binding.evreRoContainer = root.findViewById(com.calralia.paisabazar.R.id.evreRoContainer);
        binding.advisoryContainer = root.findViewById(com.calralia.paisabazar.R.id.advisory_container);
        return binding;
    }

    /**
     * Stores references only and does not set the three container fields, so instances built
     * directly leave those fields null.
     */
    public HomeScrollBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull FrameLayout frameTop, @NonNull FrameLayout frameBottom, @NonNull LinearLayout linearTop, @NonNull LinearLayout linearBottom, @NonNull MaterialCardView cardLeft, @NonNull MaterialCardView cardRight, @NonNull CardPairBinding headerLayout, @NonNull LinearLayout linearStart, @NonNull LinearLayout linearEnd, @NonNull FrameLayout frameStart, @NonNull FrameLayout frameMiddle, @NonNull FrameLayout frameEnd, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.linearTop = linearTop;
        this.linearBottom = linearBottom;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.headerLayout = headerLayout;
        this.linearStart = linearStart;
        this.linearEnd = linearEnd;
        this.frameStart = frameStart;
        this.frameMiddle = frameMiddle;
        this.frameEnd = frameEnd;
        this.scrollView = scrollView;
    }

    /**
     * Возвращает корневой объект, к которому привязан макет.
     *
     * @return Корневой объект, к которому привязан макет.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root as a View for callers that use ViewBinding.
        return rootView;
    }
}
