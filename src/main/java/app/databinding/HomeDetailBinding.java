/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout: four
 * dividers, eight ConstraintLayout groups, ten separators and eight text views. The static bind
 * looks each view up under the given root by id and passes them all to the constructor, which only
 * stores them. getRoot returns that root for callers that work through the ViewBinding interface.
 * Nothing is inflated or changed here, so the caller inflates the layout first and then calls bind
 * once for each inflated view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Класс связывания макета.
 */
public final class HomeDetailBinding implements ViewBinding {
    /**
     * Корневой объект, к которому привязан макет.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The four dividers are looked up through findViewById without a cast, so they are typed only
     * as View, and callers that need a subclass must cast them themselves.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerStart;

    @NonNull
    public final View dividerEnd;

    /**
     * Each Group is a ConstraintLayout helper, so changing its visibility changes the visibility
     * of every view it references in the layout at once.
     */
    @NonNull
    public final Group groupTitle;

    @NonNull
    public final Group groupSubtitle;

    @NonNull
    public final Group groupButton;

    @NonNull
    public final Group groupIcon;

    @NonNull
    public final Group groupImage;

    @NonNull
    public final Group groupBadge;

    @NonNull
    public final Group groupFooter;

    @NonNull
    public final Group groupExtra;

    /**
     * Like the dividers, the ten separators are held as plain View references.
     */
    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorTwo;

    @NonNull
    public final View separatorThree;

    @NonNull
    public final View separatorFour;

    @NonNull
    public final View separatorFive;

    @NonNull
    public final View separatorSix;

    @NonNull
    public final View separatorSeven;

    @NonNull
    public final View separatorEight;

    @NonNull
    public final View separatorNine;

    @NonNull
    public final View separatorTen;

    /**
     * The eight text views are cast to AppCompatTextView in bind, so each of these ids must name
     * that widget type in the layout.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView buttonText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView statusText;

    public HomeDetailBinding(@NonNull FrameLayout rootView, @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull View dividerStart, @NonNull View dividerEnd, @NonNull Group groupTitle, @NonNull Group groupSubtitle, @NonNull Group groupButton, @NonNull Group groupIcon, @NonNull Group groupImage, @NonNull Group groupBadge, @NonNull Group groupFooter, @NonNull Group groupExtra, @NonNull View separatorOne, @NonNull View separatorTwo, @NonNull View separatorThree, @NonNull View separatorFour, @NonNull View separatorFive, @NonNull View separatorSix, @NonNull View separatorSeven, @NonNull View separatorEight, @NonNull View separatorNine, @NonNull View separatorTen, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView bodyText, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView buttonText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView statusText) {
        // Every field is final, so a binding keeps these references for its whole life, and a new
        // view tree needs a new instance.
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
        this.groupTitle = groupTitle;
        this.groupSubtitle = groupSubtitle;
        this.groupButton = groupButton;
        this.groupIcon = groupIcon;
        this.groupImage = groupImage;
        this.groupBadge = groupBadge;
        this.groupFooter = groupFooter;
        this.groupExtra = groupExtra;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.separatorFour = separatorFour;
        this.separatorFive = separatorFive;
        this.separatorSix = separatorSix;
        this.separatorSeven = separatorSeven;
        this.separatorEight = separatorEight;
        this.separatorNine = separatorNine;
        this.separatorTen = separatorTen;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.labelText = labelText;
        this.buttonText = buttonText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
    }

    /**
     * Возвращает корневой объект, к которому привязан макет.
     *
     * @return Корневой объект, к которому привязан макет.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same FrameLayout stored at construction, typed as View as ViewBinding
        // requires.
        return rootView;
    }

    /** Binds the views of an inflated R.layout.home_detail (the bureau tab strip). */
    @NonNull
    public static HomeDetailBinding bind(@NonNull View root) {
        // Casts root to FrameLayout, so a root of any other type fails with ClassCastException
        // before any lookup. findViewById returns null for an id that is absent under root, and
        // that null is passed on as is, so the layout must contain all thirty ids. The Group and
        // AppCompatTextView casts also throw if an id names a view of a different type. The
        // arguments follow the constructor's parameter order, so adding a view means changing both
        // in step.
        return new HomeDetailBinding((FrameLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.divider_top),
                root.findViewById(com.calralia.paisabazar.R.id.divider_bottom),
                root.findViewById(com.calralia.paisabazar.R.id.divider_start),
                root.findViewById(com.calralia.paisabazar.R.id.divider_end),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_title),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_subtitle),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_button),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_icon),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_image),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_badge),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_footer),
                (Group) root.findViewById(com.calralia.paisabazar.R.id.group_extra),
                root.findViewById(com.calralia.paisabazar.R.id.separator_one),
                root.findViewById(com.calralia.paisabazar.R.id.separator_two),
                root.findViewById(com.calralia.paisabazar.R.id.separator_three),
                root.findViewById(com.calralia.paisabazar.R.id.separator_four),
                root.findViewById(com.calralia.paisabazar.R.id.separator_five),
                root.findViewById(com.calralia.paisabazar.R.id.separator_six),
                root.findViewById(com.calralia.paisabazar.R.id.separator_seven),
                root.findViewById(com.calralia.paisabazar.R.id.separator_eight),
                root.findViewById(com.calralia.paisabazar.R.id.separator_nine),
                root.findViewById(com.calralia.paisabazar.R.id.separator_ten),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.title_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subtitle_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.body_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.label_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.button_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.price_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.count_text),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.status_text));
    }
}
