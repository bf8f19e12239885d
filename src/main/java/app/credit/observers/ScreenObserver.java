/*
 * One Observer class serves several screens: the kind passed at construction picks the branch of
 * onChanged that runs and the types the target and each emitted value are cast to. Kind 0 sorts
 * personal-detail entries into two lists on a fragment and refreshes its adapter. Kind 1 switches
 * a balance card between two display states from a saved preference. Kind 2 handles a user alert
 * segment result for the credit report activity, and any other kind treats the value as a URL to
 * open from an offer sheet. A kind paired with the wrong target type fails with a
 * ClassCastException on the first emission.
 */
package app.credit.observers;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.bureau.BureauUtils;
import com.pb.module.bureau.repository.BureauRepository;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse;
import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.personalDetail.UserInfo;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1;
import com.calralia.paisabazar.calvafen.offer.fragment.OfferBottomSheetFragment;

import calvafen.alerts.UserAlertsViewModel;
import balance.BalanceCardFragment;
import app.credit.ui.AlertResultObserver;
import app.databinding.CoordinatorTabsBinding;
import app.databinding.PagerListBinding;
import app.bureau.rectify2.UserInfoAdapter;
import kotlin.text.StringsKt;
import ui.helpers2.UtmTracker;
import app.util4.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenObserver implements Observer {
    /**
     * Chooses the branch in onChanged and stays fixed for the observer's lifetime.
     */
    public final int kind;
    /**
     * Screen object the chosen branch acts on; its runtime type must match kind.
     */
    public final Object target;

    public ScreenObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                UserPersonalDetailsFragment userPersonalDetailsFragment = (UserPersonalDetailsFragment) this.target;
                PersonalInfoResponseV1 personalInfoResponseV1 = (PersonalInfoResponseV1) value;
                Intrinsics.checkNotNullParameter(userPersonalDetailsFragment, "this$0");
                // A null response or a null entry list ends the call with the lists, footer and
                // adapter left untouched.
                if (personalInfoResponseV1 != null) {
                    ArrayList<UserInfo> arrayList = personalInfoResponseV1.userInfo;
                    if (arrayList != null) {
                        Iterator<UserInfo> it = arrayList.iterator();
                        while (it.hasNext()) {
                            UserInfo next = it.next();
                            // The match ignores case, so "credit card" or "CREDIT CARD" also go to
                            // getAllUsers, and every other account type goes to getSelectedUsers.
                            if (StringsKt.equals(next.getAccountType(), "Credit Card", true)) {
                                ArrayList<UserInfo> cardUsers = userPersonalDetailsFragment.getAllUsers();
                                cardUsers.add(next);
                            } else {
                                ArrayList<UserInfo> otherUsers = userPersonalDetailsFragment.getSelectedUsers();
                                otherUsers.add(next);
                            }
                        }
                        // The footer is hidden only when no non-credit-card entry exists in
                        // getSelectedUsers; checkNotNull throws if the view binding is null at
                        // that point.
                        if (userPersonalDetailsFragment.getSelectedUsers().isEmpty()) {
                            PagerListBinding pagerListBinding = userPersonalDetailsFragment.binding;
                            Intrinsics.checkNotNull(pagerListBinding);
                            pagerListBinding.footerItem.root.setVisibility(View.GONE);
                        }
                        UserInfoAdapter userInfoAdapter = userPersonalDetailsFragment.getUserInfoAdapter();
                        if (userInfoAdapter != null) {
                            // The adapter receives only the credit-card list; with no adapter yet,
                            // the two lists are still filled.
                            userInfoAdapter.setUserInfoList(userPersonalDetailsFragment.getAllUsers());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BalanceCardFragment balanceCardFragment = (BalanceCardFragment) this.target;
                String status = (String) value;
                Intrinsics.checkNotNullParameter(balanceCardFragment, "this$0");
                // The emitted status string is not read; the stored preference alone decides: true
                // shows the no-SMS state, false shows the masked balance.
                if (AppPrefs.instance.getPelravexBankBalanceVisibility()) {
                    balanceCardFragment.showNoSmsState();
                    return;
                } else {
                    balanceCardFragment.showMaskedBalance();
                    return;
                }
            case 2:
                CreditReportActivity creditReportActivity = (CreditReportActivity) this.target;
                ApiResult apiResult = (ApiResult) value;
                CustomNavDrawer customNavDrawer = CreditReportActivity.navDrawer;
                Objects.requireNonNull(creditReportActivity);
                // Any result other than a Success with non-null data returns early and leaves the
                // alert segment LiveData unchanged.
                if (!(apiResult instanceof ApiResult.Success) || ((ApiResult.Success) apiResult).getData() == null) {
                    return;
                }
                // Unwraps the BaseResponse to its segment payload, which may itself be null.
                UserAlertSegmentResponse userAlertSegmentResponse = (UserAlertSegmentResponse) ((BaseResponse) ((ApiResult.Success) apiResult).getData()).getResponse();
                // Only the segment "RA_NO_CIBIL", compared without regard to case, is sent back to
                // the repository as the new alert state.
                if (userAlertSegmentResponse != null && userAlertSegmentResponse.getAlertSegment() != null && userAlertSegmentResponse.getAlertSegment().getSegment().equalsIgnoreCase("RA_NO_CIBIL")) {
                    BureauRepository repository = BureauRepository.instance;
                    // The returned LiveData is observed with the activity as lifecycle owner, so
                    // the shared AlertResultObserver stops receiving once the activity is
                    // destroyed.
                    repository.updateUserAlertState(userAlertSegmentResponse.getAlertSegment().getSegment()).observe(creditReportActivity, AlertResultObserver.INSTANCE);
                }
                // Set even when the payload is null, so observers of the alert segment LiveData
                // must accept null.
                creditReportActivity.viewModel.getAlertSegmentLiveData().setValue(userAlertSegmentResponse);
                return;
            // Kind 3 (CalvaFenFragment's bureau tabs from the profile) is registered by nothing: the
            // fragment is hosted nowhere and its pager adapter/tab strategy classes exist nowhere.
            default:
                // Handles kind 3 and every other kind above 2: the emitted string is opened as a
                // URL in the host activity, then the sheet is dismissed.
                OfferBottomSheetFragment offerBottomSheetFragment = (OfferBottomSheetFragment) this.target;
                String url = (String) value;
                Intrinsics.checkNotNullParameter(offerBottomSheetFragment, "this$0");
                CommonUtils.openUrl(url, offerBottomSheetFragment.requireActivity());
                offerBottomSheetFragment.dismiss();
                return;
        }
    }
}
