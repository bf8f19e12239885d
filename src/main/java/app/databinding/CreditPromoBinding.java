package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.credit_promo (CreditPromoFragment): the card's title and image, its
 * subtitle, special offer and highlights, and the fees and apply button that secondGroup shows to
 * non-cardholders.
 */
public final class CreditPromoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final AppCompatTextView cardTitle;
    @NonNull
    public final AppCompatImageView creditCardImage;
    @NonNull
    public final MaterialButton applyButton;
    @NonNull
    public final AppCompatTextView feesValue;
    @NonNull
    public final LinearLayout feesLayout;
    @NonNull
    public final AppCompatTextView feesDesc;
    @NonNull
    public final AppCompatTextView subTitleValue;
    @NonNull
    public final AppCompatTextView subTitleLabel;
    @NonNull
    public final AppCompatTextView specialOffer;
    @NonNull
    public final AppCompatTextView specialOfferLabel;
    @NonNull
    public final LinearLayout highlightsLayout;
    @NonNull
    public final LinearLayout highlightsContainer;

    public CreditPromoBinding(@NonNull ConstraintLayout rootView, @NonNull Group secondGroup, @NonNull AppCompatTextView cardTitle,
                              @NonNull AppCompatImageView creditCardImage, @NonNull MaterialButton applyButton,
                              @NonNull AppCompatTextView feesValue, @NonNull LinearLayout feesLayout, @NonNull AppCompatTextView feesDesc,
                              @NonNull AppCompatTextView subTitleValue, @NonNull AppCompatTextView subTitleLabel,
                              @NonNull AppCompatTextView specialOffer, @NonNull AppCompatTextView specialOfferLabel,
                              @NonNull LinearLayout highlightsLayout, @NonNull LinearLayout highlightsContainer) {
        this.rootView = rootView;
        this.secondGroup = secondGroup;
        this.cardTitle = cardTitle;
        this.creditCardImage = creditCardImage;
        this.applyButton = applyButton;
        this.feesValue = feesValue;
        this.feesLayout = feesLayout;
        this.feesDesc = feesDesc;
        this.subTitleValue = subTitleValue;
        this.subTitleLabel = subTitleLabel;
        this.specialOffer = specialOffer;
        this.specialOfferLabel = specialOfferLabel;
        this.highlightsLayout = highlightsLayout;
        this.highlightsContainer = highlightsContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.credit_promo; attachToParent adds the root to parent. */
    @NonNull
    public static CreditPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.credit_promo, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated R.layout.credit_promo. */
    @NonNull
    public static CreditPromoBinding bind(@NonNull View root) {
        return new CreditPromoBinding((ConstraintLayout) root,
                (Group) root.findViewById(com.calralia.paisabazar.R.id.second_group),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.card_title),
                (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.credit_card_image),
                (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.apply_button),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.fees_value),
                (LinearLayout) root.findViewById(com.calralia.paisabazar.R.id.fees_layout),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.fees_desc),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.sub_title_value),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.sub_title_label),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.special_offer),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.special_offer_label),
                (LinearLayout) root.findViewById(com.calralia.paisabazar.R.id.highlights_layout),
                (LinearLayout) root.findViewById(com.calralia.paisabazar.R.id.highlights_container));
    }
}
