/*
 * Handles a login Result. When its status is SUCCESS, it posts a new SUCCESS Result that carries
 * only the CommonV1Data status, and it stores the remember-me choice as consent in AppPrefs. Null
 * results and every other status are ignored.
 */
package app.login;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.Result;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

public final class LoginResultObserver implements Observer<Object> {
  public final MediatorLiveData liveData;

  public final boolean rememberMe;

  public LoginResultObserver(boolean rememberMe, MediatorLiveData liveData) {
    this.rememberMe = rememberMe;
    this.liveData = liveData;
  }

  @Override
  public final void onChanged(Object value) {
    boolean rememberMe = this.rememberMe;
    MutableLiveData liveData = this.liveData;
    Result result = (Result) value;
    if (result != null) {
      switch (result.getStatus()) {
        case SUCCESS: {
          CommonV1Data commonV1Data = (CommonV1Data) result.getData();
          // A null payload skips the post, but the consent status below is still saved.
          if (commonV1Data != null) {
            liveData.setValue(
                    new Result(
                            Result.Status.SUCCESS,
                            commonV1Data.status,
                            null,
                            null));
          }
          AppPrefs companion = AppPrefs.INSTANCE;
          // Consent is stored as text, so rememberMe true saves "true".
          String consent = rememberMe ? "true" : "false";
          companion.setConsentStatus(consent);
          break;
        }
        default:
          break;
      }
    }
  }
}
