package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of one offer card (layout offer_card_root), bound by hand in OfferCardFragment.onCreateView
 * in this constructor order; the root is passed twice, as rootView and as the clickable cardLayout.
 */
public final class OfferCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton applyButton;
    @NonNull
    public final TextView preApprovedAction;
    @NonNull
    public final AppCompatImageView heroTagIcon;
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final LinearLayout bulletContainer;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView productTypeImage;
    @NonNull
    public final ImageView cashbackImage;
    @NonNull
    public final LinearLayout heroTagLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final ImageView offerImage;
    @NonNull
    public final TextView bannerTitle;
    @NonNull
    public final TextView offerHeaderText;
    @NonNull
    public final AppCompatTextView productLabel;
    @NonNull
    public final TextView productTagText;
    @NonNull
    public final TextView offerTagText;
    @NonNull
    public final TextView heroTagTitle;
    @NonNull
    public final TextView disclaimerText;
    @NonNull
    public final TextView bankText;
    @NonNull
    public final TextView emiText;
    @NonNull
    public final TextView feesText;
    @NonNull
    public final TextView reasonText;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final View accentLine;
    @NonNull
    public final View tagBackground;

    public OfferCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton applyButton, @NonNull TextView preApprovedAction, @NonNull AppCompatImageView heroTagIcon, @NonNull Group detailsGroup, @NonNull LinearLayout bulletContainer, @NonNull ImageView backgroundImage, @NonNull ImageView productTypeImage, @NonNull ImageView cashbackImage, @NonNull LinearLayout heroTagLayout, @NonNull LinearLayout tagLayout, @NonNull ImageView offerImage, @NonNull TextView bannerTitle, @NonNull TextView offerHeaderText, @NonNull AppCompatTextView productLabel, @NonNull TextView productTagText, @NonNull TextView offerTagText, @NonNull TextView heroTagTitle, @NonNull TextView disclaimerText, @NonNull TextView bankText, @NonNull TextView emiText, @NonNull TextView feesText, @NonNull TextView reasonText, @NonNull ConstraintLayout cardLayout, @NonNull View accentLine, @NonNull View tagBackground) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.preApprovedAction = preApprovedAction;
        this.heroTagIcon = heroTagIcon;
        this.detailsGroup = detailsGroup;
        this.bulletContainer = bulletContainer;
        this.backgroundImage = backgroundImage;
        this.productTypeImage = productTypeImage;
        this.cashbackImage = cashbackImage;
        this.heroTagLayout = heroTagLayout;
        this.tagLayout = tagLayout;
        this.offerImage = offerImage;
        this.bannerTitle = bannerTitle;
        this.offerHeaderText = offerHeaderText;
        this.productLabel = productLabel;
        this.productTagText = productTagText;
        this.offerTagText = offerTagText;
        this.heroTagTitle = heroTagTitle;
        this.disclaimerText = disclaimerText;
        this.bankText = bankText;
        this.emiText = emiText;
        this.feesText = feesText;
        this.reasonText = reasonText;
        this.cardLayout = cardLayout;
        this.accentLine = accentLine;
        this.tagBackground = tagBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
