package app.login;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import com.pb.core.network.Result;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

/**
 * On a successful result, passes its status to liveData and stores the remember-me choice as
 * consent.
 */
public final class LoginResultObserver implements y_2 {
  public final v_2 liveData;

  public final boolean rememberMe;

  public LoginResultObserver(boolean rememberMe, v_2 liveData) {
    this.rememberMe = rememberMe;
    this.liveData = liveData;
  }

  @Override
  public final void a(Object value) {
    boolean rememberMe = this.rememberMe;
    x_2 liveData = this.liveData;
    Result result = (Result) value;
    // Null results and non-success statuses are ignored, and nothing is stored.
    if (result != null) {
      switch (result.status) {
        case SUCCESS: {
          CommonV1Data commonV1Data = (CommonV1Data) result.data;
          // Consent is stored even when data is null and nothing goes to liveData.
          if (commonV1Data != null) {
            liveData.k(
                    new Result(
                            Result.Status.SUCCESS,
                            commonV1Data.status,
                            null));
          }
          AppPrefs.Companion companion = AppPrefs.instance;
          // Stored as the string "true" or "false", not as a boolean.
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
