/*
 * Renders one offer card from a ProductModel passed in through newInstance's arguments, taking the
 * sub-product at offerIndex and filling labels, tags, bullets, call-to-action text and images from
 * it. onCreate copies the arguments into fields, onCreateView inflates and binds the layout, and
 * onViewCreated wires clicks, observers and content. The binding must therefore exist before
 * onViewCreated, and it is nulled in onDestroyView. itemType chooses between a tinted
 * product-label style (1) and a tagged style with a random background (0). Clicks reach
 * OffersClickManager, whose loading state drives BooleanObserver's dialog.
 */
package app.offers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.material.button.MaterialButton;
import com.jalsania.R;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.utils.UtilExtensionsKt;
import com.melveTix.modules.bureau.OffersClickManager;
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;
import com.calralia.paisabazar.myaccount.model.offers.CardivalOffer;
import com.calralia.paisabazar.myaccount.model.offers.Disclaimer;
import com.calralia.paisabazar.myaccount.model.offers.FeaturesModel;
import com.calralia.paisabazar.myaccount.model.offers.ImageUrlModel;
import com.calralia.paisabazar.myaccount.model.offers.PayloadModel;
import com.calralia.paisabazar.myaccount.model.offers.ProductModel;
import com.calralia.paisabazar.myaccount.model.offers.StatementModel;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;
import com.calralia.paisabazar.myaccount.model.offers.TagModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.bureau.BureauDataManager;
import app.bureau.callbacks.BureauCallbackDispatcher;
import databinding.OfferCardBinding;
import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsEvent;
import app.fragments.BaseScreenFragment;
import app.image.ImageLoader;
import app.premium.ui.EvreRoClickListener;
import firestore.support.FirestoreSupport;
import app.analytics.AnalyticsParams;

public class OfferCardFragment extends BaseScreenFragment {

    /**
     * Captured in onCreate from getContext(); used as the context for the asynchronous font
     * request in onViewCreated.
     */
    public Context context;

    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that can run after the view is
     * gone, such as FontLoadCallback, must check it for null.
     */
    public OfferCardBinding binding;

    /**
     * Taken from the binding in onViewCreated; the banner image loads into it, and its layout size
     * is reset except for pre-approved CC cards.
     */
    public ImageView offerImage;
    /**
     * Holds the bullet rows; addBulletPoints clears it before each fill, so rows never pile up
     * across calls.
     */
    public LinearLayout bulletContainer;

    /**
     * Created in onViewCreated; onDestroyView clears its callback, so it has to exist by the time
     * the view is destroyed.
     */
    public CustomTabHelper loader;

    /**
     * Read from the ITEM_TYPE argument; 1 and 0 select the two card styles in onViewCreated, and
     * any other value skips both style blocks while the shared steps still run.
     */
    public int itemType;
    /**
     * Passed unchanged to OffersClickManager.handleOfferClick by OfferClickListener.
     */
    public int order;
    /**
     * The offer group; its sub-product at offerIndex supplies the card content and the click
     * target.
     */
    public ProductModel product;

    /**
     * Index into product's sub-product list; it must be below the list's size, because both
     * onViewCreated and OfferClickListener call get with it.
     */
    public int offerIndex;
    public int fragmentIndex;
    /**
     * Not assigned from the arguments, so it stays false unless set before onViewCreated; when
     * true, the tag, header and type image go into the included title layout.
     */
    public boolean isCompactLayout;
    /**
     * Passed to OffersClickManager together with the product type.
     */
    public String moduleName;

    /**
     * This flag is static, so all instances share it. Each newInstance call overwrites it, so
     * handleErrorMessage reads the per-card copy kept in the arguments instead.
     */
    public static boolean isMyAccount = false;

    /**
     * Per-card copy of the flag read from the arguments, so later newInstance calls and recreation
     * from saved arguments do not change it.
     */
    private boolean myAccountCard;

    /**
     * Packs every parameter into the arguments bundle under the keys onCreate reads back, so the
     * values survive recreation; creditScore is stored as text, so 750 becomes "750".
     */
    public static OfferCardFragment newInstance(int itemType, String userId, int creditScore, ProductModel values, String bureauList, int order, boolean isMyAccount, int offerIndex, int fragmentIndex, String userType, String moduleName) {
        OfferCardFragment.isMyAccount = isMyAccount;
        OfferCardFragment fragmentFirst = new OfferCardFragment();
        Bundle args = new Bundle();
        args.putParcelable("VALUE", values);
        args.putString("userId", userId);
        args.putString("creditScore", creditScore + "");
        args.putString("bureauList", bureauList);
        args.putInt("order", order);
        args.putInt("ITEM_TYPE", itemType);
        args.putInt("offerIndex", offerIndex);
        args.putInt("fragmentIndex", fragmentIndex);
        args.putString("userType", userType);
        args.putString("moduleName", moduleName);
        args.putBoolean("isMyAccount", isMyAccount);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public final void handleResponse(Object requestType, Object response, String className) {
        if (!isAdded()) {
            return;
        }
    }

    /**
     * Logs an analytics failure event only for the offer/fetchQuotes request, then shows a long
     * snackbar for any error. The isAdded guard comes first because requireContext and getString
     * need an attached fragment.
     */
    @Override
    public final void handleErrorMessage(Object requestType, Object error, String className) {
        if (!isAdded()) {
            return;
        }
        if ("offer/fetchQuotes".equals(className)) {
            HashMap fireInfo = FirestoreSupport.mapOfPairs("category", "bu_CuratedOffer_Reponse", "action", "apiResponse");
            fireInfo.put("label", "failure");
            // previousScreen is read from the shared AnalyticsParams.ownerId at the moment the
            // error arrives.
            fireInfo.put("previousScreen", AnalyticsParams.ownerId);
            // Replaces the category set by mapOfPairs when the screen is opened from my account.
            // The same per-card flag also selects the analytics product below.
            fireInfo.put("category", myAccountCard ? "myAccounts_CuratedOffer_Reponse" : "bu_CuratedOffer_Reponse");
            AnalyticsEvent trackEvent = AnalyticsEventFactory.create(myAccountCard ? Product.MY_ACCOUNT.getProduct() : Product.BUREAU.getProduct(), "buttonClick", fireInfo);
            // requireContext() cannot throw here because isAdded was checked at the top.
            AnalyticsManager.INSTANCE.routeEvent(trackEvent, requireContext());
        }
        // Shown for every error while attached, including errors not logged above.
        MessageUtils.showSnackbarLong(getContext(), getString(2131887069));
    }

    /**
     * Copies the arguments into fields before any view exists, so onViewCreated can rely on
     * product, offerIndex and itemType; without arguments they keep their defaults (null product,
     * index 0).
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product = getArguments().getParcelable("VALUE");
            getArguments().getString("userId");
            getArguments().getString("creditScore");
            getArguments().getString("bureauList");
            order = getArguments().getInt("order");
            itemType = getArguments().getInt("ITEM_TYPE");
            offerIndex = getArguments().getInt("offerIndex");
            fragmentIndex = getArguments().getInt("fragmentIndex");
            getArguments().getString("userType");
            moduleName = getArguments().getString("moduleName");
            myAccountCard = getArguments().getBoolean("isMyAccount");
            context = getContext();
        }
    }

    /**
     * Inflates the card layout and looks up each required view in a fixed order. The id being
     * looked up is recorded in id for root views or in id2 for the included title's views, so the
     * thrown NullPointerException names the first missing view. The binding is built and the root
     * returned only when every view is found.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558717, container, false);
        int id = R.id.btnApply;
        MaterialButton btnApply = (MaterialButton) root.findViewById(R.id.btnApply);
        if (btnApply != null) {
            id = R.id.btnEligibility;
            TextView btnEligibility = (TextView) root.findViewById(R.id.btnEligibility);
            if (btnEligibility != null) {
                id = R.id.btnEligible;
                AppCompatImageView btnEligible = (AppCompatImageView) root.findViewById(R.id.btnEligible);
                if (btnEligible != null) {
                    id = R.id.cardA;
                    Group cardA = (Group) root.findViewById(R.id.cardA);
                    if (cardA != null) {
                        id = R.id.containerApplyButton;
                        LinearLayout containerApplyButton = (LinearLayout) root.findViewById(R.id.containerApplyButton);
                        if (containerApplyButton != null) {
                            id = R.id.guideline;
                            Guideline guideline = (Guideline) root.findViewById(R.id.guideline);
                            if (guideline != null) {
                                id = R.id.imageBanner;
                                ImageView imageBanner = (ImageView) root.findViewById(R.id.imageBanner);
                                if (imageBanner != null) {
                                    id = R.id.imageCartWoVector;
                                    ImageView imageCartWoVector = (ImageView) root.findViewById(R.id.imageCartWoVector);
                                    if (imageCartWoVector != null) {
                                        id = R.id.imageCashBack;
                                        ImageView imageCashBack = (ImageView) root.findViewById(R.id.imageCashBack);
                                        if (imageCashBack != null) {
                                            id = R.id.imageCashbackTag;
                                            LinearLayout imageCashbackTag = (LinearLayout) root.findViewById(R.id.imageCashbackTag);
                                            if (imageCashbackTag != null) {
                                                id = R.id.includedViewLayoutTitle;
                                                View includedViewLayoutTitle = root.findViewById(R.id.includedViewLayoutTitle);
                                                if (includedViewLayoutTitle != null) {
                                                    // The included title's root must itself be a
                                                    // ConstraintLayout, or this cast throws.
                                                    ConstraintLayout includedViewLayoutTitleBinding = (ConstraintLayout) includedViewLayoutTitle;
                                                    int id2 = R.id.imageInclude;
                                                    ImageView imageInclude = (ImageView) includedViewLayoutTitle.findViewById(R.id.imageInclude);
                                                    if (imageInclude != null) {
                                                        id2 = R.id.labelInclude1;
                                                        TextView labelInclude1 = (TextView) includedViewLayoutTitle.findViewById(R.id.labelInclude1);
                                                        if (labelInclude1 != null) {
                                                            id2 = R.id.labelInclude2;
                                                            TextView labelInclude2 = (TextView) includedViewLayoutTitle.findViewById(R.id.labelInclude2);
                                                            if (labelInclude2 != null) {
                                                                id2 = R.id.viewTitle;
                                                                View viewTitle = includedViewLayoutTitle.findViewById(R.id.viewTitle);
                                                                if (viewTitle != null) {
                                                                    // Once the included title's four views are found,
                                                                    // the lookups return to the root layout and id again
                                                                    // tracks root ids.
                                                                    id = R.id.layoutCurics;
                                                                    LinearLayout layoutCurics = (LinearLayout) root.findViewById(R.id.layoutCurics);
                                                                    if (layoutCurics != null) {
                                                                        id = R.id.layoutReason;
                                                                        LinearLayout layoutReason = (LinearLayout) root.findViewById(R.id.layoutReason);
                                                                        if (layoutReason != null) {
                                                                            id = R.id.logoBanner;
                                                                            ImageView logoBanner = (ImageView) root.findViewById(R.id.logoBanner);
                                                                            if (logoBanner != null) {
                                                                                id = R.id.mTitleTv;
                                                                                TextView mTitleTv = (TextView) root.findViewById(R.id.mTitleTv);
                                                                                if (mTitleTv != null) {
                                                                                    id = R.id.mTitleTv1;
                                                                                    TextView mTitleTv1 = (TextView) root.findViewById(R.id.mTitleTv1);
                                                                                    if (mTitleTv1 != null) {
                                                                                        id = R.id.offerAmountLabel;
                                                                                        AppCompatTextView offerAmountLabel = (AppCompatTextView) root.findViewById(R.id.offerAmountLabel);
                                                                                        if (offerAmountLabel != null) {
                                                                                            id = R.id.textBL_3Y_10_percent_spend;
                                                                                            TextView textInc = (TextView) root.findViewById(R.id.textBL_3Y_10_percent_spend);
                                                                                            if (textInc != null) {
                                                                                            id = R.id.textBL_cash_flow_30_per_year;
                                                                                            TextView textHealth = (TextView) root.findViewById(R.id.textBL_cash_flow_30_per_year);
                                                                                            if (textHealth != null) {
                                                                                            id = R.id.textBL_monthlyIncome;
                                                                                            TextView textAmount = (TextView) root.findViewById(R.id.textBL_monthlyIncome);
                                                                                            if (textAmount != null) {
                                                                                            id = R.id.textBL_minimumBusinessVintage;
                                                                                            TextView textVintage = (TextView) root.findViewById(R.id.textBL_minimumBusinessVintage);
                                                                                            if (textVintage != null) {
                                                                                            id = R.id.textBank;
                                                                                            TextView textBank = (TextView) root.findViewById(R.id.textBank);
                                                                                            if (textBank != null) {
                                                                                            id = R.id.textEMI;
                                                                                            TextView textEMI = (TextView) root.findViewById(R.id.textEMI);
                                                                                            if (textEMI != null) {
                                                                                            id = R.id.textFees;
                                                                                            TextView textFees = (TextView) root.findViewById(R.id.textFees);
                                                                                            if (textFees != null) {
                                                                                            id = R.id.textReason;
                                                                                            TextView textReason = (TextView) root.findViewById(R.id.textReason);
                                                                                            if (textReason != null) {
                                                                                            // The root must be a ConstraintLayout; any other
                                                                                            // type fails here with ClassCastException before the
                                                                                            // remaining lookups.
                                                                                            ConstraintLayout root2 = (ConstraintLayout) root;
                                                                                            id = R.id.view2;
                                                                                            View view2 = root.findViewById(R.id.view2);
                                                                                            if (view2 != null) {
                                                                                            id = R.id.viewInclude;
                                                                                            View viewInclude = root.findViewById(R.id.viewInclude);
                                                                                            if (viewInclude != null) {
                                                                                                // The ConstraintLayout root is passed both as the
                                                                                                // binding's root and as one of its views.
                                                                                                binding = new OfferCardBinding(root2, btnApply, btnEligibility, btnEligible, cardA, containerApplyButton, imageBanner, imageCartWoVector, imageCashBack, imageCashbackTag, layoutCurics, logoBanner, mTitleTv, mTitleTv1, offerAmountLabel, textInc, textHealth, textAmount, textVintage, textBank, textEMI, textFees, textReason, root2, view2, viewInclude);
                                                                                                return root2;
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // the included layout is complete, so the missing view is in the root layout
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when one of the included title's views is
                                                    // missing; id2 holds that view's id, resolved
                                                    // through the included view's resources.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(includedViewLayoutTitle.getResources().getResourceName(id2)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a root-level view before the included title is missing; id holds the last
        // id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Clears the helper's callback before the view goes, then drops the binding after super so
     * that late callbacks find it null instead of touching views that are gone.
     */
    @Override
    public final void onDestroyView() {
        loader.callback = null;
        super.onDestroyView();
        binding = null;
    }

    /**
     * Wires click handlers and observers, then fills the card from the sub-product at offerIndex.
     * Content steps run only when product has a non-empty sub-product list and that entry is
     * non-null. The credit-profile observer at the end is registered whether or not content was
     * filled.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cached so addBulletPoints and the banner load can reach these views directly.
        offerImage = binding.offerImage;

        bulletContainer = binding.bulletContainer;

        // A fresh helper for each view, so onDestroyView clears the callback of this view's helper
        // only.
        loader = new CustomTabHelper();

        // One click manager per view, built from the product type and moduleName; the three
        // listeners below share it, and its loading state is observed next.
        OffersClickManager clickManager = new OffersClickManager(requireContext(), product.getProductType(), this.moduleName);

        // The apply button goes through EvreRoClickListener with 1, while the card body and the
        // pre-approved action both call handleOfferClick through OfferClickListener.
        binding.applyButton.setOnClickListener(new EvreRoClickListener(this, clickManager, 1));
        binding.cardLayout.setOnClickListener(new OfferClickListener(this, clickManager));
        binding.preApprovedAction.setOnClickListener(new OfferClickListener(this, clickManager));

        // Registered against the view's lifecycle owner, so the observer's lifetime follows the
        // view rather than the fragment.
        clickManager.getLoadingState().observe(getViewLifecycleOwner(), new BooleanObserver(this));

        if (product != null) {
            List<SubProductModel> productsModelList = product.getSubProductList();
            // A null or empty list leaves every view as laid out, apart from the listeners set
            // above.
            if (productsModelList != null && productsModelList.size() > 0) {
                // offerIndex must be below the list size, or get throws.
                SubProductModel recommendedOffersModel = productsModelList.get(offerIndex);
                if (recommendedOffersModel != null) {
                    // Only pre-approved sub-products of type CC show the pre-approved action; the
                    // null check keeps the equals call from failing on a missing type.
                    if (recommendedOffersModel.getProductType() != null && recommendedOffersModel.getProductType().equals("CC") && recommendedOffersModel.isPreApprovedOffer()) {
                        binding.preApprovedAction.setVisibility(View.VISIBLE);
                    }

                    // Style 1 gives a label tinted by product type, an accent line, a disclaimer
                    // and a custom banner font.
                    if (itemType == 1) {
                        final Context context1 = requireContext();
                        // The colour comes from the parent product's type, not the sub-product's;
                        // a switch on a String needs it non-null. Unlisted types and the three
                        // insurance cases keep the default colour set just before.
                        String subProductType = product.getProductType();
                        int labelColor = 2131099755;
                        switch (subProductType) {
                            case "PL":
                                labelColor = 2131100044;
                                break;
                            case "ULIP":
                                labelColor = 2131100046;
                                break;
                            case "BL":
                                labelColor = 2131100303;
                                break;
                            case "LAP":
                                labelColor = 2131099756;
                                break;
                            case "CC":
                                labelColor = 2131100045;
                                break;
                            case "FIXEDDEPOSIT":
                                labelColor = 2131099855;
                                break;
                            case "HL":
                                labelColor = 2131100239;
                                break;
                            case "CREDITADVISOR":
                                labelColor = 2131100286;
                                break;
                            case "STEPUPCARD":
                                labelColor = 2131099781;
                                break;
                            case "TERMINSURANCE":
                                break;
                            case "HEALTHINSURANCE":
                                break;
                            case "LIFEINSURANCE":
                                break;
                            case "BROKERING":
                                // BROKERING reuses the FIXEDDEPOSIT colour.
                                labelColor = 2131099855;
                                break;
                            default:
                                break;
                        }
                        // The resolved colour is used three ways: full strength for the label
                        // text, alpha 25 of 255 (about 10%) for the label fill, and alpha 154
                        // (about 60%) for the accent line.
                        @ColorInt int colorFromResource = androidx.core.content.ContextCompat.getColor(context1, labelColor);
                        @ColorInt int color = androidx.core.graphics.ColorUtils.setAlphaComponent(colorFromResource, 25);
                        // All four corners of the fill take this single dimension as their radius.
                        float radius = getResources().getDimension(2131165819);
                        com.google.android.material.shape.ShapeAppearanceModel.Builder shapeBuilder = com.google.android.material.shape.ShapeAppearanceModel.builder();
                        shapeBuilder.setAllCornerSizes(radius);
                        com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel = shapeBuilder.build();
                        com.google.android.material.shape.MaterialShapeDrawable shapeDrawable = new com.google.android.material.shape.MaterialShapeDrawable(shapeAppearanceModel);
                        shapeDrawable.setFillColor(ColorStateList.valueOf(color));
                        // Replaces whatever background the label had with the rounded, tinted
                        // shape.
                        androidx.core.view.ViewCompat.setBackground(binding.productLabel, shapeDrawable);
                        binding.productLabel.setTextColor(colorFromResource);
                        binding.accentLine.setVisibility(View.VISIBLE);
                        @ColorInt int color1 = androidx.core.graphics.ColorUtils.setAlphaComponent(colorFromResource, 154);
                        binding.accentLine.setBackgroundColor(color1);
                        // The disclaimer view is shown even without a visible disclaimer, in which
                        // case it keeps its layout text.
                        binding.disclaimerText.setVisibility(View.VISIBLE);
                        if (recommendedOffersModel.getDisclaimer() != null) {
                            Disclaimer disclaimerModel = recommendedOffersModel.getDisclaimer();
                            if (disclaimerModel.isVisible()) {
                                binding.disclaimerText.setText(disclaimerModel.getTitle());
                            }
                        }
                        // Loads the font asynchronously; with a null handler the callback runs on
                        // the main thread, and FontLoadCallback applies the font only if the
                        // binding still exists.
                        androidx.core.content.res.ResourcesCompat.getFont(this.context,
                                2131296258,
                                new FontLoadCallback(this), null);
                        // tag text
                        if (recommendedOffersModel.getTag() != null && recommendedOffersModel.getTag().isVisible()) {
                            // The tag layout appears only for a non-null, visible tag; otherwise
                            // it keeps its layout visibility.
                            binding.tagLayout.setVisibility(View.VISIBLE);
                            binding.productTagText.setText(recommendedOffersModel.getTag().getText());
                        }
                        // The label shows the sub-product's name, while its colour came from the
                        // parent product's type.
                        binding.productLabel.setText(recommendedOffersModel.getProductName());

                    } else if (itemType == 0) {
                        // Compact cards put the tag text in the included title's first label; full
                        // cards use the tag background and text views.
                        if (isCompactLayout) {
                            View itemViewTitle = binding.rootView.findViewById(R.id.includedViewLayoutTitle);
                            // An offer without a tag leaves the title's label empty.
                            itemViewTitle.setVisibility(View.VISIBLE);
                            if (recommendedOffersModel.getTag() != null) {
                                ((TextView) itemViewTitle.findViewById(R.id.labelInclude1)).setText(recommendedOffersModel.getTag().getText());
                            }
                        } else {
                            // An offer without a tag leaves the tag views as laid out; a tag's text
                            // must be non-null.
                            TagModel tagModel = recommendedOffersModel.getTag();
                            if (tagModel != null) {
                                // A tag whose text contains the exact, case-sensitive substring
                                // Pre-Approved gets one background drawable, and any other tag
                                // gets the other.
                                if (tagModel.getText().contains("Pre-Approved")) {
                                    binding.tagBackground.setBackgroundResource(2131232146);
                                } else {
                                    binding.tagBackground.setBackgroundResource(2131232145);
                                }
                                binding.tagBackground.setVisibility(View.VISIBLE);
                                binding.offerTagText.setVisibility(View.VISIBLE);
                                binding.offerTagText.setText(tagModel.getText());
                            }
                        }
                        // Style 0 hides the product label that style 1 tints.
                        binding.productLabel.setVisibility(View.GONE);
                        // Picks one drawable at random from a typed array resource. Math.random()
                        // is below 1, so the index runs from 0 to length - 1: with length 4 and a
                        // draw of 0.9, 3.6 truncates to 3. An empty array gives index 0 and the
                        // default resource 0. The array is recycled right after use.
                        TypedArray typedArray = getResources().obtainTypedArray(2130903099);
                        int index = (int) (Math.random() * typedArray.length());
                        binding.backgroundImage.setImageResource(typedArray.getResourceId(index, 0));
                        typedArray.recycle();
                        FeaturesModel featuresModel = recommendedOffersModel.getFeatures();
                        // The hero tag appears only when its title is non-empty; the title is
                        // parsed as HTML, and the icon is loaded by Glide into its view.
                        if (featuresModel != null && !TextUtils.isEmpty(featuresModel.getHeroTagTitle())) {
                            binding.heroTagLayout.setVisibility(View.VISIBLE);
                            binding.heroTagTitle.setText(Html.fromHtml(featuresModel.getHeroTagTitle(), 0));
                            com.bumptech.glide.Glide.with(binding.heroTagIcon).load(featuresModel.getHeroTagIcon()).into(binding.heroTagIcon);
                        }
                    }

                    // Takes the first non-null action list in the order carousel, form submit,
                    // quote apply, app journey. getAction() must be non-null here, since it is
                    // called without a check.
                    List<ActionItemModel> actionModel = null;
                    if (recommendedOffersModel.getAction().getCarouselAction() != null) {
                        actionModel = recommendedOffersModel.getAction().getCarouselAction();
                    } else if (recommendedOffersModel.getAction().getFormSubmitAction() != null) {
                        actionModel = recommendedOffersModel.getAction().getFormSubmitAction();
                    } else if (recommendedOffersModel.getAction().getQuoteApplyAction() != null) {
                        actionModel = recommendedOffersModel.getAction().getQuoteApplyAction();
                    } else if (recommendedOffersModel.getAction().getAppJourney() != null) {
                        actionModel = recommendedOffersModel.getAction().getAppJourney();
                    }

                    // Starts from a default string resource; within the chosen list, the last item
                    // with at least one supported site and non-empty payload text wins. For
                    // example, item A (no sites, text Go) and item B (sites [web], text Apply)
                    // give Apply.
                    String ctaText = getString(2131886357);
                    if (actionModel != null && !actionModel.isEmpty()) {
                        for (ActionItemModel actionBaseModel1 : actionModel) {
                            List<String> sites = actionBaseModel1.getSupportedSites();
                            if (sites != null && !sites.isEmpty()) {
                                PayloadModel payload = actionBaseModel1.getPayload();
                                if (payload != null) {
                                    if (!TextUtils.isEmpty(payload.getText())) {
                                        ctaText = payload.getText();
                                    }
                                }
                            }
                        }
                    }

                    binding.applyButton.setText(ctaText);
                    // Pre-approved offers show the header and product-type image. Compact cards
                    // show them in the included title and hide the card's own copies with
                    // INVISIBLE, so those keep their space; full cards use the card's own views.
                    // Other offers remove both with GONE.
                    if (recommendedOffersModel.isPreApprovedOffer()) {
                        if (isCompactLayout) {
                            View itemViewTitle = binding.rootView.findViewById(R.id.includedViewLayoutTitle);
                            ((TextView) itemViewTitle.findViewById(R.id.labelInclude2)).setText(recommendedOffersModel.getProductOfferHeader());
                            loadProductTypeImage(recommendedOffersModel, itemViewTitle.findViewById(R.id.imageInclude));
                            binding.offerHeaderText.setVisibility(View.INVISIBLE);
                            binding.productTypeImage.setVisibility(View.INVISIBLE);
                        } else {
                            binding.offerHeaderText.setText(recommendedOffersModel.getProductOfferHeader());
                            loadProductTypeImage(recommendedOffersModel, binding.productTypeImage);
                        }
                    } else {
                        binding.offerHeaderText.setVisibility(View.GONE);
                        binding.productTypeImage.setVisibility(View.GONE);
                    }
                    // The details group is hidden for every card that reaches this point.
                    binding.detailsGroup.setVisibility(View.GONE);

                    //features.shortDescriptionApp
                    if (recommendedOffersModel.getFeatures() != null && recommendedOffersModel.getFeatures().getShortDescriptionApp() != null) {
                        // shortDescriptionApp takes priority, and the statement is used only when
                        // features or that list is null; an empty list still wins and leaves the
                        // bullet container empty.
                        addBulletPoints(recommendedOffersModel.getFeatures().getShortDescriptionApp());
                    } else {
                        // Statement bullets are drawn only for statement type BULLET; other types
                        // and empty text leave the container as it was.
                        StatementModel statementModel = recommendedOffersModel.getStatement();
                        if (statementModel != null) {
                            String statement;
                            // Pre-approved offers use description, split on commas, and fall back
                            // to statementText only when description is null; a non-null but empty
                            // description shows nothing rather than falling back.
                            if (recommendedOffersModel.isPreApprovedOffer()) {
                                if (statementModel.getDescription() != null) {
                                    statement = statementModel.getDescription();
                                    if (!TextUtils.isEmpty(statement)) {
                                        if ("BULLET".equals(statementModel.getStatementType())) {
                                            // Commas split the items, so "x, y" gives "x" and "
                                            // y", with the space kept.
                                            String[] elements = statement.split("\\,");
                                            addBulletPoints(Arrays.asList(elements.clone()));
                                        }
                                    }
                                } else {
                                    statement = statementModel.getStatementText();
                                    if (!TextUtils.isEmpty(statement)) {
                                        if ("BULLET".equals(statementModel.getStatementType())) {
                                            // statementText is split on the literal two-character
                                            // separator ^^, so "a^^b^^c" gives [a, b, c];
                                            // String.split drops trailing empty pieces.
                                            String[] elements = statement.split("\\^\\^");
                                            addBulletPoints(Arrays.asList(elements.clone()));
                                        }
                                    }
                                }
                            } else {
                                statement = statementModel.getStatementText();
                                if (!TextUtils.isEmpty(statement)) {
                                    if ("BULLET".equals(statementModel.getStatementType())) {
                                        String[] elements = statement.split("\\^\\^");
                                        addBulletPoints(Arrays.asList(elements.clone()));
                                    }
                                }
                            }
                        }
                    }

                    //set Offer Banner Text
                    String bannerTitle = recommendedOffersModel.getBannerTitle();
                    // Replaces the HTML numeric reference &#8377; with the character U+20B9 it
                    // encodes; a null title is passed through and shows as empty text.
                    binding.bannerTitle.setText(bannerTitle != null ? bannerTitle.replace("&#8377;", "\u20B9") : bannerTitle);

                    //set Offer Banner Image
                    ImageUrlModel imageUrlModel = recommendedOffersModel.getImageUrl();
                    // The banner URL is chosen in up to three steps, each later one overriding the
                    // earlier: a non-empty action image, then the render image for pre-approved
                    // offers, then the partner image for pre-approved CC offers.
                    String url = null;
                    if (imageUrlModel != null) {
                        if (!TextUtils.isEmpty(imageUrlModel.getActionImage())) {
                            url = imageUrlModel.getActionImage();
                        }
                    }

                    if (recommendedOffersModel.isPreApprovedOffer()) {
                        // A missing image model or a null render image also clears any action
                        // image URL chosen above.
                        url = imageUrlModel != null ? imageUrlModel.getRenderImage() : null;
                    }

                    // This check uses the parent product's type, whereas the pre-approved action
                    // above checks the sub-product's type.
                    if (product.getProductType().equals("CC") && recommendedOffersModel.isPreApprovedOffer()) {
                        // A missing image model or a null partner image clears the URL, so no
                        // banner is loaded.
                        url = imageUrlModel != null ? imageUrlModel.getPartnerImage() : null;
                    } else {
                        // All other offers force the image view to two fixed dimension resources;
                        // pre-approved CC cards keep the layout's size for the partner image.
                        offerImage.getLayoutParams().width = getResources().getDimensionPixelSize(2131165184);
                        offerImage.getLayoutParams().height = getResources().getDimensionPixelSize(2131165190);
                    }

                    // With no URL nothing is loaded, and the cashback image is never shown, even
                    // for an active cashback offer.
                    if (url != null) {
                        // Glide requests the image at 120 by 32 dp converted to pixels, with a
                        // placeholder shown until the image arrives.
                        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = ImageLoader.with(getContext()).load(url).override(UtilExtensionsKt.dipToPxInt(120), UtilExtensionsKt.dipToPxInt(32));
                        // Fit-centre, scaling only (the decompiled optionalTransform(DownsampleStrategy, scale) with scaleOnly).
                        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> scaledRequest = request.optionalFitCenter();
                        // Loading into offerImage replaces any earlier Glide request on the same
                        // view.
                        scaledRequest.placeholder(2131232804).into(offerImage);
                        CardivalOffer cashbackOffer = recommendedOffersModel.getCashbackOffer();
                        if (cashbackOffer != null) {
                            // The cashback image appears only for an active cashback offer.
                            if (cashbackOffer.getActive()) {
                                ImageLoader.with(getContext()).load(cashbackOffer.getImage()).into(binding.cashbackImage);
                                binding.cashbackImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }

        // Registered after the content is filled, with a BureauCallbackDispatcher built from this
        // fragment and 9, for the lifetime of the view.
        BureauDataManager.instance.getCreditProfile().observe(getViewLifecycleOwner(), new BureauCallbackDispatcher(this, 9));
    }

    /**
     * Shows at most three items: lists of three or more are cut to the first three (5 gives 3),
     * shorter lists show all (2 gives 2), and an empty list only clears the container. Old rows
     * are removed before new ones are inflated, so repeated calls replace rows rather than append
     * them. A null list throws on size().
     */
    public final void addBulletPoints(List<String> list) {
        int noOfItems = 0;
        if (list.size() > 2) {
            noOfItems = 3;
        } else if (list.size() <= 2) {
            noOfItems = list.size();
        }

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 0, 0, 0);
        layoutParams1.gravity = Gravity.TOP;
        // Resets the container to wrap content, no margins and top gravity before each fill.
        bulletContainer.setLayoutParams(layoutParams1);
        bulletContainer.removeAllViews();

        for (int i = 0; i < noOfItems; i++) {
            LayoutInflater linf = LayoutInflater.from(getActivity());
            // Each row is inflated without a parent, so its root layout_ attributes from XML are
            // not applied; the row must contain a view with id text.
            LinearLayoutCompat item = (LinearLayoutCompat) linf.inflate(2131558558, null);
            TextView textView = item.findViewById(R.id.text);
            String featureText = list.get(i);
            // A null item gives an empty row; other items get &#8377; replaced as in the banner
            // title.
            if (featureText != null) {
                featureText = featureText.replace("&#8377;", "\u20B9");
            }
            textView.setText(featureText);
            bulletContainer.addView(item);
        }
    }

    /**
     * Loads the product-type image at 24 by 24 dp with the shared placeholder, but only when the
     * image model exists and its URL is non-empty; otherwise the view keeps what it shows.
     */
    public final void loadProductTypeImage(SubProductModel subProductModel, ImageView imageView) {
        ImageUrlModel imageUrlModel = subProductModel.getImageUrl();
        if (imageUrlModel != null) {
            if (!TextUtils.isEmpty(imageUrlModel.getProductTypeImage())) {
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = ImageLoader.with(getContext()).load(imageUrlModel.getProductTypeImage()).override(UtilExtensionsKt.dipToPxInt(24), UtilExtensionsKt.dipToPxInt(24));
                // Fit-centre, scaling only (the decompiled optionalTransform(DownsampleStrategy, scale) with scaleOnly).
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> scaledRequest = request.optionalFitCenter();
                scaledRequest.placeholder(2131232804).into(imageView);
            }
        }
    }
}
