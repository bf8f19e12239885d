package app.login;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import com.pb.core.network.ApiResult;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;

import app.helpers.AppHelpers;

import java.util.Objects;

/**
 * Saves the session when the status is "success", then passes every result to mediatorLiveData
 * unchanged.
 */
public final class EmailLoginObserver implements y_2 {
  public final v_2 mediatorLiveData;

  public final String email;

  public final String mobile;

  public EmailLoginObserver(String email, String mobile, v_2 mediatorLiveData) {
    this.email = email;
    this.mobile = mobile;
    this.mediatorLiveData = mediatorLiveData;
  }

  @Override
  public final void a(Object value) {
    String email = this.email;
    String mobile = this.mobile;
    x_2 mediatorLiveData = this.mediatorLiveData;
    ApiResult result = (ApiResult) value;

    if (result instanceof ApiResult.Success) {

      // The payload must be an AuthResponse, or the cast throws.
      if (Objects.equals(((AuthResponse) ((ApiResult.Success) result).getData()).statusCode, "success")) {
        Authorization authorization = ((AuthResponse) ((ApiResult.Success) result).getData()).response;

        // The second argument is the mobile number.
        AppHelpers.saveLoginSession(email, mobile, authorization);
      }

    }

    // Errors and non-success statuses are forwarded too; any session is saved before this.
    mediatorLiveData.k(result);
  }
}
