/*
 * Handles the ApiResult of an email login. On a Success whose AuthResponse status code equals
 * "success", it saves the login session from the stored email and mobile and the response's
 * authorization. It then forwards the result unchanged to the mediator LiveData.
 */
package app.login;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;

import app.helpers.AppHelpers;

import java.util.Objects;

public final class EmailLoginObserver implements Observer<Object> {
  public final MediatorLiveData mediatorLiveData;

  public final String email;

  public final String mobile;

  public EmailLoginObserver(String email, String mobile, MediatorLiveData mediatorLiveData) {
    this.email = email;
    this.mobile = mobile;
    this.mediatorLiveData = mediatorLiveData;
  }

  @Override
  public final void onChanged(Object value) {
    String email = this.email;
    String mobile = this.mobile;
    MutableLiveData mediatorLiveData = this.mediatorLiveData;
    ApiResult result = (ApiResult) value;

    if (result instanceof ApiResult.Success) {

      if (Objects.equals(((AuthResponse) ((ApiResult.Success) result).getData()).statusCode, "success")) {
        Authorization authorization = ((AuthResponse) ((ApiResult.Success) result).getData()).response;

        AppHelpers.saveLoginSession(email, mobile, authorization);
      }

    }

    // Runs for every result, and after any session save, so observers of the mediator always get
    // the original result object.
    mediatorLiveData.setValue(result);
  }
}
