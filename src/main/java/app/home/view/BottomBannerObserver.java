/*
 * Reacts to each new bottom-banner payload by storing it on the fragment, filling the banner
 * adapter and toggling the banner group, the terms panel and the second tab strip. When the terms
 * are enabled and due by the day stored in AppPrefs, it records a view, requests a contract
 * through the view model and builds the terms text from a string resource with three clickable
 * link spans. The fragment's binding must already be set, since every step reads it as a
 * HomeFragmentBinding2.
 */
package app.home.view;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBinding;

import app.dashboard.observers.ContractFetchObserver;
import app.databinding.HomeFragmentBinding2;
import app.home.adapter.HomeBottomBannerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pb.core.utils.ViewExtensionsKtKt;
import com.pb.module.home.view.fragment.HomeFragment;
import com.pb.module.home.view.model.HomeBottomBanners;
import com.pb.module.home.view.model.HomePageTnC;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.pb.util.prefs.AppPrefs;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collection;

import kotlin.text.StringsKt;


public final class BottomBannerObserver implements Observer {
    public final HomeBottomBannerAdapter offerBannerAdapter;

    public BottomBannerObserver(HomeFragment homeFragment, HomeBottomBannerAdapter offerBannerAdapter) {
        this.fragment = homeFragment;
        this.offerBannerAdapter = offerBannerAdapter;
    }

    public final HomeFragment fragment;

    /**
     * Expects a HomeBottomBanners value, so any other type fails at the cast below. A null or
     * empty banner list with showTnC false hides the whole group; otherwise the group is shown and
     * the terms check decides the rest.
     */
    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        ListAdapter adapter = this.offerBannerAdapter;
        HomeBottomBanners homeBottomBanners = (HomeBottomBanners) obj;
        HomeFragment.Companion companion = HomeFragment.Companion;
        homeFragment.setBottomBanners(homeBottomBanners);
        ViewBinding vb2 = homeFragment.binding;
        ((HomeFragmentBinding2) vb2).subtitleView.setText(homeBottomBanners.getBannerTitle());
        Collection bannerList = homeBottomBanners.getBannerList();
        boolean isNullOrEmpty = bannerList == null || bannerList.isEmpty();
        HomePageTnC homePageTnC = homeBottomBanners.getHomePageTnC();
        boolean showTnC = homePageTnC != null ? homePageTnC.getShowTnC() : false;
        if (!isNullOrEmpty || showTnC) {
            ViewBinding vb3 = homeFragment.binding;
            Group group = ((HomeFragmentBinding2) vb3).group;
            ViewExtensionsKtKt.show(group);
            // Also runs when only the terms flag led here, so a null or empty list is passed to
            // the adapter as well.
            adapter.submitList(homeBottomBanners.getBannerList());
            LocalDate now = LocalDate.now();
            AppPrefs instance = AppPrefs.instance;
            // An epoch day of 0 is read as never stored. With a stored day of 100 and a dateDiff
            // of 3, day 102 must be before today, so the terms show again from day 103.
            LocalDate ofEpochDay = LocalDate.ofEpochDay(instance.getHomeTnCDay());
            HomePageTnC homePageTnC2 = homeBottomBanners.getHomePageTnC();
            // Terms are shown when never stored before or once the configured day gap has passed
            if ((homePageTnC2 != null ? homePageTnC2.getShowTnC() : false) && (instance.getHomeTnCDay() == 0L || ofEpochDay.plusDays(homeBottomBanners.getHomePageTnC().getDateDiff() - 1L).isBefore(now))) {
                homeFragment.getViewModel().trackButtonClick("viewed", "viewed");
                DashboardHomeViewModel viewModel = homeFragment.getViewModel();
                JsonObject buildContractPayload = viewModel.buildContractPayload("App Dashboard Post Login");
                LiveData contractLiveData = viewModel.getPuckarRepository().gePuckarContract(buildContractPayload);
                viewModel.trackButtonClick("PuckarGetAPI", "Triggered");
                // observeForever ties ContractFetchObserver to no lifecycle, so it stays attached
                // after this fragment's view is gone.
                contractLiveData.observeForever(new ContractFetchObserver(viewModel));
                ViewBinding vb4 = homeFragment.binding;
                ConstraintLayout constraintLayout = ((HomeFragmentBinding2) vb4).contentLayout;
                ViewExtensionsKtKt.show(constraintLayout);
                ViewBinding vb5 = homeFragment.binding;
                ((HomeFragmentBinding2) vb5).closeIcon.setOnClickListener(new HomeClickListener(homeBottomBanners, homeFragment, 0));
                // R.string.home_term_condition
                String string = homeFragment.getString(2131887563);
                ViewBinding vb6 = homeFragment.binding;
                ((HomeFragmentBinding2) vb6).titleText.setText(string);
                CreditReportTermsSpan creditReportTermsSpan = new CreditReportTermsSpan(homeFragment);
                TermsOfUseSpan termsOfUseSpan = new TermsOfUseSpan(homeFragment);
                PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(homeFragment);
                // Turns each "||" into "-" and splits on "-", so a plain hyphen in the resource
                // also starts a new part; "A||B" gives the parts "A" and "B".
                String[] strArr = StringsKt.split(string.replace("||", "-"), new String[]{"-"}, false, 0).toArray(new String[0]);
                String str = "";
                for (String str2 : strArr) {
                    // Appends each part followed by a blank line, so the example gives
                    // "A\n\nB\n\n".
                    str = String.format("%s%s\n\n", Arrays.copyOf(new Object[]{str, str2}, 2));
                }
                try {
                    String str3 = str;
                    SpannableString spannableString = new SpannableString(str3);
                    // R.string.credit_report_terms_use
                    String string2 = homeFragment.getString(2131886827);
                    // Each link range starts at the first occurrence of its phrase; an absent
                    // phrase gives -1, which setSpan rejects.
                    int w2 = str3.indexOf(string2);
                    String string3 = homeFragment.getString(2131886827);
                    spannableString.setSpan(creditReportTermsSpan, w2, str3.indexOf(string3) + 26, 33);
                    // 14 is the length of "Terms of Use &", so the span covers exactly that
                    // literal; "Privacy Policy" is also 14 characters.
                    spannableString.setSpan(termsOfUseSpan, str.indexOf("Terms of Use &"), str.indexOf("Terms of Use &") + 14, 33);
                    spannableString.setSpan(privacyPolicySpan, str.indexOf("Privacy Policy"), str.indexOf("Privacy Policy") + 14, 33);
                    ViewBinding vb7 = homeFragment.binding;
                    ((HomeFragmentBinding2) vb7).titleText.setText(spannableString);
                    ViewBinding vb8 = homeFragment.binding;
                    ((HomeFragmentBinding2) vb8).titleText.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (IndexOutOfBoundsException unused) {
                }
            } else {
                // Terms are not enabled or not yet due: with no banners the group is hidden,
                // otherwise only the terms panel is hidden and the banners stay.
                Collection bannerList1 = homeBottomBanners.getBannerList();
                if (bannerList1 == null || bannerList1.isEmpty()) {
                    ViewBinding vb9 = homeFragment.binding;
                    Group group2 = ((HomeFragmentBinding2) vb9).group;
                    ViewExtensionsKtKt.gone(group2, false);
                } else {
                    ViewBinding vb10 = homeFragment.binding;
                    ConstraintLayout constraintLayout2 = ((HomeFragmentBinding2) vb10).contentLayout;
                    ViewExtensionsKtKt.gone(constraintLayout2, false);
                }
            }
        } else {
            ViewBinding vb11 = homeFragment.binding;
            Group group3 = ((HomeFragmentBinding2) vb11).group;
            ViewExtensionsKtKt.gone(group3, false);
        }
        Collection bannerList2 = homeBottomBanners.getBannerList();
        // Runs for every payload whatever branch ran above; the tab strip shows only for two or
        // more banners.
        if (!(bannerList2 == null || bannerList2.isEmpty()) && homeBottomBanners.getBannerList().size() > 1) {
            ViewBinding vb12 = homeFragment.binding;
            TabLayout tabLayout = ((HomeFragmentBinding2) vb12).secondTabLayout;
            ViewExtensionsKtKt.show(tabLayout);
            return;
        }
        ViewBinding vb13 = homeFragment.binding;
        TabLayout tabLayout2 = ((HomeFragmentBinding2) vb13).secondTabLayout;
        ViewExtensionsKtKt.gone(tabLayout2, false);
    }
}
