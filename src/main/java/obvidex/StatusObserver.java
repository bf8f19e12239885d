/*
 * Observer that forwards a successful status result to the given MediatorLiveData and records the
 * consent preference from the flag chosen at construction.
 */
package obvidex;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.Result;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

import kotlin.jvm.internal.Intrinsics;

public final class StatusObserver
        implements Observer {
    public final MediatorLiveData liveData;

    /**
     * Stored as the consent preference after a successful result, whatever status value the result
     * carries.
     */
    public final boolean enabled;

    public StatusObserver(MediatorLiveData liveData, boolean enabled) {
        this.liveData = liveData;
        this.enabled = enabled;
    }

    @Override
    public final void onChanged(Object o) {
        MutableLiveData it = liveData;
        boolean isEnabled = enabled;
        Result result = (Result) o;
        Intrinsics.checkNotNullParameter(it, "$apiResult");
        // Null results, other statuses and missing data post nothing and leave the preference
        // unchanged; on success the value is posted before the preference is written.
        if (result != null) {
            switch (result.getStatus()) {
                case SUCCESS:
                    Object data = result.getData();
                    if (data != null) {
                        CommonV1Data object = (CommonV1Data) data;
                        Boolean status =
                                object.status;
                        it.setValue(new Result(Result.Status.SUCCESS, status, null, null));
                        AppPrefs.INSTANCE.setConsentStatus(
                                isEnabled ? "true" : "false"
                        );
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
