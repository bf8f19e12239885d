/*
 * Holds two observer bodies, chosen by variant. Variant 0 follows a Boolean credit alert flag for
 * one home product. On a change it updates the product's visibility, may add a Recommended
 * subtitle based on the cached credit profile, re-emits the dashboard products, and tracks a view
 * when the flag turns on. Any other variant fills the active logins screen from a list of
 * sessions: the current device's name goes to the title, and the other sessions go to the adapter
 * and the log-out button.
 */
package app.dashboard.observers;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.analytics.AnalyticsParams;
import app.bureau.BureauDataManager;
import app.databinding.ScrollContentBinding;
import app.devices.logout.ActiveLoginsFragment;
import app.devices.logout.LogoutOtherDevicesListener;
import session.SessionAdapter;
import analytics2.BureauAnalytics;

import com.pb.core.utils.Logger;
import com.pb.core.utils.ViewExtensionsKtKt;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.view.model.SubtitleConfig;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.melveTix.modules.myAccount.model.SessionDetails;
import com.calralia.paisabazar.calvafen.model.v1.CreditAdvisorResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditRectification;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProductAlertSessionObserver implements Observer {
    // Selects which observer body runs.
    public final int variant;

    /**
     * For variant 0, the HomeProduct to show or hide; for other variants, the
     * ActiveLoginsFragment.
     */
    public final Object first;

    /**
     * For variant 0, the DashboardHomeViewModel; for other variants, the SessionAdapter that lists
     * the other devices.
     */
    public final Object second;

    public ProductAlertSessionObserver(Object obj, Object obj2, int i11) {
        this.variant = i11;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i11 = this.variant;
        Object obj2 = null;
        switch (i11) {
            case 0:
                HomeProduct homeProduct = (HomeProduct) this.first;
                DashboardHomeViewModel this$0 = (DashboardHomeViewModel) this.second;
                Boolean it = (Boolean) obj;
                Logger.INSTANCE.getLogTreeBroadcaster().debug("is credit alert enabled " + it);
                // A repeated value does nothing, so the view event below is tracked only when the
                // flag changes to true.
                if (!Intrinsics.areEqual(homeProduct.getShow(), it)) {
                    homeProduct.setShow(it);
                    LiveData<CreditProfileResponse> creditAlertData = BureauDataManager.instance.getCreditProfile();
                    // booleanValue needs a non-null emission here.
                    if (it.booleanValue()) {
                        CreditProfileResponse value = creditAlertData.getValue();
                        if (value != null) {
                            CreditAdvisorResponse creditAdvisor = value.getCreditAdvisor();
                            // The subtitle is set only when both an advisor entry and a
                            // rectification entry are present and neither is eligible. A missing
                            // entry leaves the subtitle as it was, and turning the flag off never
                            // clears it.
                            if (creditAdvisor != null && !creditAdvisor.getEligible()) {
                                CreditProfileResponse value2 = creditAlertData.getValue();
                                if (value2 != null) {
                                    CreditRectification creditRectificationEligibilty = value2.getCreditRectificationEligibilty();
                                    if (creditRectificationEligibilty != null && !creditRectificationEligibilty.getEligible()) {
                                        homeProduct.setSubtitleConfig(new SubtitleConfig("Recommended", "#19B24D", 10, "#FFFFFF", 9, null));
                                    }
                                }
                            }
                        }
                    }
                    MutableLiveData mutableLiveData = this$0.getHomeProductsLiveData();
                    // Posting the current list again makes observers redraw the changed product.
                    mutableLiveData.setValue(mutableLiveData.getValue());
                    if (it.booleanValue()) {
                        Context applicationContext = this$0.getApp().getApplicationContext();
                        String str = AnalyticsParams.sessionId;
                        String str2 = AnalyticsParams.ownerId;
                        BureauAnalytics.BureauTracker.trackEvent(applicationContext, str, str2, "Homepage_Alert", "viewed", "CREDIT_ALERT", "screenView", null);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActiveLoginsFragment this$02 = (ActiveLoginsFragment) this.first;
                SessionAdapter loggedinDeviceAdapter = (SessionAdapter) this.second;
                ArrayList list = (ArrayList) obj;
                // Finds the first session of this device.
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((SessionDetails) next).getCurrentSession()) {
                        obj2 = next;
                        break;
                    }
                }
                SessionDetails sessionDetails = (SessionDetails) obj2;
                // With no current session in the list, the title text is left as it was.
                if (sessionDetails != null) {
                    ViewBinding viewBinding = this$02.binding;
                    // The binding must still be set, so this body relies on the fragment's view
                    // existing; checkNotNull throws otherwise.
                    Intrinsics.checkNotNull(viewBinding);
                    ((ScrollContentBinding) viewBinding).titleText.setText(sessionDetails.getDetails().getHardwareDetails().getDevice().getName());
                }
                // Every session not marked current is kept, in list order; for example, three
                // sessions with one current give two rows.
                ArrayList arrayList = new ArrayList();
                for (Object obj3 : list) {
                    if (!((SessionDetails) obj3).getCurrentSession()) {
                        arrayList.add(obj3);
                    }
                }
                // When only the current session remains, or the list is empty, the content layout
                // is hidden and the adapter keeps its old rows.
                if (arrayList.isEmpty()) {
                    ViewBinding viewBinding2 = this$02.binding;
                    Intrinsics.checkNotNull(viewBinding2);
                    ConstraintLayout constraintLayout = ((ScrollContentBinding) viewBinding2).contentLayout;
                    ViewExtensionsKtKt.gone(constraintLayout, true);
                    return;
                }
                ViewBinding viewBinding3 = this$02.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ConstraintLayout constraintLayout2 = ((ScrollContentBinding) viewBinding3).contentLayout;
                ViewExtensionsKtKt.show(constraintLayout2);
                // The adapter and the button listener get the same filtered list, so the log-out
                // button acts on exactly the rows shown.
                loggedinDeviceAdapter.submitList(arrayList);
                ViewBinding viewBinding4 = this$02.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((ScrollContentBinding) viewBinding4).primaryButton.setOnClickListener(new LogoutOtherDevicesListener(arrayList, this$02));
                return;
        }
    }
}
