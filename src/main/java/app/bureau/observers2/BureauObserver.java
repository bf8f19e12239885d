/*
 * Routes each LiveData emission to one of five screen handlers, chosen by the integer kind given
 * at construction. Each handler casts target to the screen type it expects and casts the emitted
 * value to the matching payload type. Kind 0 stores a bureau detail on the home activity, 1 fills
 * the offers fragment's two pager areas, and 2 copies sync figures into the device view model.
 * Kind 3 enables or disables credit-report drawer entries for a chosen bureau index, and any other
 * value handles an alert-segment response on the score dashboard. A target of the wrong type fails
 * with ClassCastException on the first cast.
 */
package app.bureau.observers2;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pb.module.bureau.repository.BureauRepository;
import com.pb.module.home.view.activity.HomeActivity;
import com.melveTix.modules.bureau.models.response.AlertSegment;
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse;
import com.melveTix.modules.bureau.utils.ProductOffer;
import com.melveTix.modules.bureau.ui.fragments.BureauOffersFragment;
import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.ReportInformationV1;

import app.alerts.CreditScoreDashboardFragment;
import app.alerts.CreditScoreObserver;
import app.bureau.BureauOffers;
import app.creditline.SyncState;
import creditreport.CustomNavDrawerItem;
import app.livedata.LiveDataExtensionsKt;
import bureau3.BureauDetailViewModel;
import deviceconnect.DeviceConnectViewModel;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shared LiveData observer; {@code kind} selects which screen's handler runs for {@code target}.
 */
public final class BureauObserver implements Observer<Object> {
    /**
     * Set once in the constructor. Values 0 to 3 each have their own case, and every other value,
     * negative ones included, falls to the alert-segment handler.
     */
    public final int kind;
    /**
     * The screen object the handler writes to. Its runtime type must match kind, since each case
     * casts it without a check.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Only case 3 uses this, to hold the selected bureau's report while its score is checked.
        ReportInformationV1 response;
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                BureauDetail bureauDetail = (BureauDetail) obj;
                // A null emission leaves the previously stored detail in place rather than
                // clearing it.
                if (bureauDetail != null) {
                    homeActivity.bureauDetail = bureauDetail;
                    return;
                }
                return;
            case 1:
                BureauOffersFragment bureauOffersFragment = (BureauOffersFragment) this.target;
                BureauOffers bureauOffers = (BureauOffers) obj;
                // If the profile has no bureaus, nothing changes and both containers keep their
                // current visibility. Otherwise both are hidden first, and only the branches that
                // fill them make them visible again.
                if (!bureauOffersFragment.getViewModel().getCreditProfile().getBureauList().isEmpty()) {
                    bureauOffersFragment.binding.footerContainer.setVisibility(View.GONE);
                    bureauOffersFragment.binding.tabContainer.setVisibility(View.GONE);
                    // When pre-approved offers exist, they go in the top (secondary) pager and any
                    // curated offers go in the bottom one; insurance offers are then not shown.
                    // Example: 2 pre-approved, 0 curated and 3 insurance gives a visible footer
                    // and a hidden tab container.
                    if (!(bureauOffers.getPreApprovedOffers() == null || bureauOffers.getPreApprovedOffers().isEmpty())) {
                        bureauOffersFragment.binding.footerContainer.setVisibility(View.VISIBLE);
                        ArrayList<ProductOffer> preApprovedOffers = bureauOffers.getPreApprovedOffers();
                        bureauOffersFragment.binding.footerText.setText(bureauOffersFragment.getString(2131888210));
                        bureauOffersFragment.binding.headerText.setText(bureauOffersFragment.getString(2131886555));
                        ViewPager2 topPager = bureauOffersFragment.binding.secondaryPager;
                        TabLayout topTabs = bureauOffersFragment.binding.secondaryTabs;
                        bureauOffersFragment.setupOffersPager(topPager, topTabs, preApprovedOffers);
                        if (!(bureauOffers.getCuratedOffers() == null || bureauOffers.getCuratedOffers().isEmpty())) {
                            bureauOffersFragment.binding.tabContainer.setVisibility(View.VISIBLE);
                            ArrayList<ProductOffer> curatedOffers = bureauOffers.getCuratedOffers();
                            bureauOffersFragment.binding.subtitleText.setText(bureauOffersFragment.getString(2131887998));
                            bureauOffersFragment.binding.titleText.setText(bureauOffersFragment.getString(2131887997));
                            ViewPager2 bottomPager = bureauOffersFragment.binding.pager;
                            TabLayout bottomTabs = bureauOffersFragment.binding.tabs;
                            bureauOffersFragment.setupOffersPager(bottomPager, bottomTabs, curatedOffers);
                            return;
                        }
                        return;
                    }
                    // With no pre-approved offers, curated offers move up into the top pager. They
                    // use the same two strings that label the bottom pager in the branch above.
                    if (!(bureauOffers.getCuratedOffers() == null || bureauOffers.getCuratedOffers().isEmpty())) {
                        bureauOffersFragment.binding.footerContainer.setVisibility(View.VISIBLE);
                        ArrayList<ProductOffer> curatedOffers = bureauOffers.getCuratedOffers();
                        bureauOffersFragment.binding.footerText.setText(bureauOffersFragment.getString(2131887998));
                        bureauOffersFragment.binding.headerText.setText(bureauOffersFragment.getString(2131887997));
                        ViewPager2 topPager = bureauOffersFragment.binding.secondaryPager;
                        TabLayout topTabs = bureauOffersFragment.binding.secondaryTabs;
                        bureauOffersFragment.setupOffersPager(topPager, topTabs, curatedOffers);
                    }
                    // This is checked independently of the curated branch, so with neither
                    // pre-approved nor curated offers, only the bottom container shows.
                    if (!(bureauOffers.getInsuranceOffers() == null || bureauOffers.getInsuranceOffers().isEmpty())) {
                        bureauOffersFragment.binding.tabContainer.setVisibility(View.VISIBLE);
                        ArrayList<ProductOffer> insuranceOffers = bureauOffers.getInsuranceOffers();
                        bureauOffersFragment.binding.subtitleText.setText(bureauOffersFragment.getString(2131887996));
                        bureauOffersFragment.binding.titleText.setText(bureauOffersFragment.getString(2131887995));
                        ViewPager2 bottomPager = bureauOffersFragment.binding.pager;
                        TabLayout bottomTabs = bureauOffersFragment.binding.tabs;
                        bureauOffersFragment.setupOffersPager(bottomPager, bottomTabs, insuranceOffers);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                DeviceConnectViewModel deviceConnectViewModel = (DeviceConnectViewModel) this.target;
                SyncState syncState = (SyncState) obj;
                // Syncing and ShowBalance carry the same three fields and are copied the same way;
                // the bank-account count is written to the score value.
                if (syncState instanceof SyncState.Syncing) {
                    deviceConnectViewModel.getSubtitle().setValue(((SyncState.Syncing) syncState).getTotalAccountBalance());
                    deviceConnectViewModel.getDescription().setValue(((SyncState.Syncing) syncState).getLastUpdated());
                    deviceConnectViewModel.getScore().setValue(((SyncState.Syncing) syncState).getTotalBankAccounts());
                    return;
                } else if (syncState instanceof SyncState.ShowBalance) {
                    deviceConnectViewModel.getSubtitle().setValue(((SyncState.ShowBalance) syncState).getTotalAccountBalance());
                    deviceConnectViewModel.getDescription().setValue(((SyncState.ShowBalance) syncState).getLastUpdated());
                    deviceConnectViewModel.getScore().setValue(((SyncState.ShowBalance) syncState).getTotalBankAccounts());
                    return;
                } else {
                    // Any other state, including null, reaches this branch because instanceof is
                    // false for null. It resets both texts to empty and the count to "0".
                    deviceConnectViewModel.getSubtitle().setValue("");
                    deviceConnectViewModel.getDescription().setValue("");
                    deviceConnectViewModel.getScore().setValue("0");
                    return;
                }
            case 3:
                CreditReportActivity creditReportActivity = (CreditReportActivity) this.target;
                Integer num = (Integer) obj;
                // The status map is keyed by bureau index, and an index with no entry is treated
                // as enabled.
                Boolean scoreTrendEnabled = creditReportActivity.viewModel.getBureauStatusMap().get(num);
                if (scoreTrendEnabled == null) {
                    scoreTrendEnabled = Boolean.TRUE;
                }
                // navDrawer is a static field of the activity, so the drawer is reached through
                // the class rather than the instance.
                CreditReportActivity.navDrawer.updateMenu(creditReportActivity.viewModel.getSegmentList(), "SCORE TREND", scoreTrendEnabled);
                int intValue = num.intValue();
                // This is stored before the checks below, which read bureauIndex back when looking
                // up the bureau.
                creditReportActivity.bureauIndex = intValue;
                // An index past the end of the view model's bureau list counts as a received
                // report, so the entries stay enabled; with a list of size 2 and index 2, this
                // branch runs. An in-range bureau with any other status disables both entries
                // instead. This condition reads the view model's LiveData profile, while the score
                // check below reads the activity's creditProfile field.
                if (creditReportActivity.viewModel.getCreditProfileLiveData().getValue().getBureauList().size() <= intValue || creditReportActivity.viewModel.getCreditProfileLiveData().getValue().getBureauList().get(intValue).getStatus().equals("REPORT_RECEIVED")) {
                    CustomNavDrawer customNavDrawer = CreditReportActivity.navDrawer;
                    ArrayList<CustomNavDrawerItem> items = creditReportActivity.viewModel.getSegmentList();
                    // Starts false, so a missing list, an out-of-range index, a null detail or any
                    // null link in the response chain leaves credit factors disabled.
                    boolean hasScore = false;
                    if (creditReportActivity.creditProfile.getBureauList() != null && creditReportActivity.creditProfile.getBureauList().size() > creditReportActivity.bureauIndex) {
                        BureauDetail detail = creditReportActivity.creditProfile.getBureauList().get(creditReportActivity.bureauIndex);
                        response = detail != null ? detail.getResponse() : null;
                        // Only an integer score above 19 enables the factors entry: a score of 19
                        // keeps it disabled and 20 enables it.
                        if (response != null && response.getCreditReportInformation() != null && response.getCreditReportInformation().getScore() != null && response.getCreditReportInformation().getScore().getCurrent() != null && response.getCreditReportInformation().getScore().getCurrent().getIntScore() > 19) {
                            hasScore = true;
                        }
                    }
                    customNavDrawer.updateMenu(items, "CREDIT FACTORS", Boolean.valueOf(hasScore));
                    // On this path the credit score entry is always enabled, and it is set after
                    // the factors entry.
                    CreditReportActivity.navDrawer.updateMenu(creditReportActivity.viewModel.getSegmentList(), "CREDIT SCORE", Boolean.TRUE);
                    return;
                }
                // Both score entries are disabled when the in-range bureau has not received its
                // report.
                CreditReportActivity.navDrawer.updateMenu(creditReportActivity.viewModel.getSegmentList(), "CREDIT SCORE", Boolean.FALSE);
                CreditReportActivity.navDrawer.updateMenu(creditReportActivity.viewModel.getSegmentList(), "CREDIT FACTORS", Boolean.FALSE);
                return;
            default:
                CreditScoreDashboardFragment creditScoreDashboardFragment = (CreditScoreDashboardFragment) this.target;
                UserAlertSegmentResponse userAlertSegmentResponse = (UserAlertSegmentResponse) obj;
                // A null response, a missing segment or an empty segment name ends the handler
                // without changing anything.
                if (userAlertSegmentResponse != null) {
                    AlertSegment alertSegment = userAlertSegmentResponse.getAlertSegment();
                    String segment = alertSegment != null ? alertSegment.getSegment() : null;
                    if (!(segment == null || segment.length() == 0)) {
                        AlertSegment currentSegment = userAlertSegmentResponse.getAlertSegment();
                        String segmentName;
                        // Every segment except RA_NO_CIBIL is shown, once per view model
                        if ((currentSegment != null && (segmentName = currentSegment.getSegment()) != null && !segmentName.equalsIgnoreCase("RA_NO_CIBIL")) && !creditScoreDashboardFragment.getViewModel().getShowScoreChange()) {
                            // This flag is set before any view work. A later emission on the same
                            // view model therefore skips this whole block, even if the segment
                            // type matched neither branch below.
                            creditScoreDashboardFragment.getViewModel().setShowScoreChange(true);
                            AlertSegment nudgeSegment = userAlertSegmentResponse.getAlertSegment();
                            // Objects.equals means a null flag matches neither TRUE nor FALSE. In
                            // that case no text is set and no refresh is scheduled, but the state
                            // update and listeners below still run.
                            if (nudgeSegment != null ? Objects.equals(nudgeSegment.isSegmentTypeNudge(), Boolean.TRUE) : false) {
                                TextView textView = creditScoreDashboardFragment.binding.labelText;
                                AlertSegment messageSegment = userAlertSegmentResponse.getAlertSegment();
                                String segmentMessage;
                                // A missing message falls back to a string resource, and the text
                                // is parsed as HTML in legacy mode 0.
                                if (messageSegment == null || (segmentMessage = messageSegment.getSegmentMessage()) == null) {
                                    segmentMessage = creditScoreDashboardFragment.getString(2131886782);
                                }
                                textView.setText(HtmlCompat.fromHtml(segmentMessage, 0));
                                // Nudge segments write to labelText and pass false to
                                // scheduleRefresh; plain segments below write to valueText and
                                // pass true.
                                creditScoreDashboardFragment.scheduleRefresh(false);
                            } else {
                                AlertSegment plainSegment = userAlertSegmentResponse.getAlertSegment();
                                if (plainSegment != null ? Objects.equals(plainSegment.isSegmentTypeNudge(), Boolean.FALSE) : false) {
                                    TextView textView = creditScoreDashboardFragment.binding.valueText;
                                    AlertSegment messageSegment = userAlertSegmentResponse.getAlertSegment();
                                    String segmentMessage;
                                    if (messageSegment == null || (segmentMessage = messageSegment.getSegmentMessage()) == null) {
                                        segmentMessage = creditScoreDashboardFragment.getString(2131886782);
                                    }
                                    textView.setText(HtmlCompat.fromHtml(segmentMessage, 0));
                                    creditScoreDashboardFragment.scheduleRefresh(true);
                                }
                            }
                            BureauDetailViewModel viewModel = creditScoreDashboardFragment.getViewModel();
                            AlertSegment stateSegment = userAlertSegmentResponse.getAlertSegment();
                            // Defaults to an empty string, so updateUserAlertState always receives
                            // a non-null segment name.
                            String segmentValue = "";
                            if (stateSegment != null) {
                                String stateSegmentName = stateSegment.getSegment();
                                if (stateSegmentName != null) {
                                    segmentValue = stateSegmentName;
                                }
                            }
                            // Throws NullPointerException if getViewModel returned null, before
                            // the alert state is sent.
                            Objects.requireNonNull(viewModel);
                            // The LiveData returned by the repository is observed with the
                            // fragment as lifecycle owner and the shared CreditScoreObserver
                            // instance as handler.
                            LiveDataExtensionsKt.observeOnce(BureauRepository.instance.updateUserAlertState(segmentValue), creditScoreDashboardFragment, CreditScoreObserver.INSTANCE);
                            // The fragment itself handles clicks on both views. These listeners
                            // are attached only after a segment has been accepted.
                            creditScoreDashboardFragment.binding.cardView.setOnClickListener(creditScoreDashboardFragment);
                            creditScoreDashboardFragment.binding.topLayout.setOnClickListener(creditScoreDashboardFragment);
                            // Marking the segment as handled in the shared view model is the last
                            // step of the accepted path.
                            creditScoreDashboardFragment.sharedCreditScoreViewModel.getAlertSegmentHandled().setValue(Boolean.TRUE);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Arguments arrive in target-then-kind order, the reverse of the field declarations.
     */
    public BureauObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
