/*
 * Provides four shared observer instances, each running one body chosen by its variant. The bodies
 * store a credit profile, ignore an advisory result, save a customer id from a fetch result, and
 * log errors from a bureau step-two result. The instances hold no state beyond the variant, so one
 * instance can be registered on several LiveData.
 */
package app.dashboard.observers;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.network.Result;
import com.pb.core.utils.Logger;
import com.pb.module.bureau.BureauUtils;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.pelravex.models.response.PelravexCustomerIdResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

public final class MultiTaskObserver implements Observer {

    public static final MultiTaskObserver CREDIT_PROFILE;

    public static final MultiTaskObserver ADVISORY_RESULT;

    public static final MultiTaskObserver PELRAVEX_CUSTOMER_ID;

    public static final MultiTaskObserver BUREAU_STEP2_RESULT;

    // Selects which observer body runs.
    public final int variant;

    static {
        // Variants 0 to 3 go to the four constants in declaration order.
        MultiTaskObserver multiTaskObserver = new MultiTaskObserver(0);
        CREDIT_PROFILE = multiTaskObserver;
        MultiTaskObserver multiTaskObserver2 = new MultiTaskObserver(1);
        ADVISORY_RESULT = multiTaskObserver2;
        MultiTaskObserver multiTaskObserver3 = new MultiTaskObserver(2);
        PELRAVEX_CUSTOMER_ID = multiTaskObserver3;
        MultiTaskObserver multiTaskObserver4 = new MultiTaskObserver(3);
        BUREAU_STEP2_RESULT = multiTaskObserver4;
    }

    public MultiTaskObserver(int i11) {
        this.variant = i11;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Variant 3 and any value above it run the default body.
        switch (this.variant) {
            case 0:
                CreditProfileResponse creditProfileResponse = (CreditProfileResponse) obj;
                BureauUtils.Companion companion = BureauUtils.Companion;
                // The credit profile is stored with the application-wide context, so the observer
                // needs no caller context.
                companion.storeCreditProfile(com.melveTix.MainApplication.appContext, creditProfileResponse);
                return;
            case 1:
                // The result is not used.
                ApiResult apiResult = (ApiResult) obj;
                return;
            case 2:
                ApiResult apiResult2 = (ApiResult) obj;
                if (apiResult2 instanceof ApiResult.Success) {
                    AppPrefs appPrefs = AppPrefs.INSTANCE;
                    BaseResponse baseResponse = (BaseResponse) ((ApiResult.Success) apiResult2).getData();
                    PelravexCustomerIdResponse pelravexCustomerIdResponse = baseResponse != null ? (PelravexCustomerIdResponse) baseResponse.getResponse() : null;
                    // customerId is read as an Object and turned into text with String.valueOf, so
                    // a numeric id such as 42 is saved as 42. A missing id leaves the saved value
                    // as it was.
                    Object customerId = pelravexCustomerIdResponse != null ? pelravexCustomerIdResponse.getCustomerId() : null;
                    if (customerId != null) {
                        appPrefs.setCustomerIdPelravex(String.valueOf(customerId));
                    }
                } else {
                    // Any result that is not a Success, not only an error, logs this failure and
                    // leaves the saved id unchanged.
                    Logger.INSTANCE.getLogTreeBroadcaster().error("fetch Pelravex Customer ID failed");
                }
                return;
            default:
                Result result = (Result) obj;
                // Only the ERROR status logs its message under the BureauStep2 tag; every other
                // status is ignored.
                switch (result.getStatus()) {
                    case ERROR:
                        Log.e("BureauStep2", new StringBuilder("Error - ").append(result.getMessage()).toString());
                        break;
                    default:
                        break;
                }
                return;
        }
    }
}
