package app.login;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import com.pb.core.network.ApiResult;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;
import com.pb.module.login.model.FbResult;
import com.melveTix.modules.login.mvvm.vm.PbLoginVM;
import com.melveTix.utils.loginManagers.FbLoginManager;

import app.helpers.AppHelpers;
import app.navigation.events.NavigateToFbPhoneVerify;

import java.util.Objects;

public final class FbLoginObserver implements y_2 {
  public final FbLoginManager.LoginResult loginData;

  public final v_2 liveData;

  public final PbLoginVM viewModel;

  public FbLoginObserver(FbLoginManager.LoginResult loginResult, v_2 liveData, PbLoginVM vm) {
    this.loginData = loginResult;
    this.liveData = liveData;
    this.viewModel = vm;
  }

  @Override
  public final void a(Object value) {
    FbLoginManager.LoginResult loginResult = this.loginData;
    x_2 liveData = this.liveData;
    PbLoginVM vm = this.viewModel;
    ApiResult apiResult = (ApiResult) value;

    // loginResult must be a Success; any other subtype throws ClassCastException before the API
    // result is examined.
    FbLoginManager.LoginResult.Success success = (FbLoginManager.LoginResult.Success) loginResult;
    FbResult fbResult = new FbResult(success.fbId, success.name, success.token, success.email);

    if (apiResult instanceof ApiResult.Error) {
      // Only this exact exception message changes the error message to that string and also sends
      // a navigation event carrying the Facebook profile.
      if (Objects.equals(((ApiResult.Error) apiResult).getEx().getMessage(), "customerNotExists")) {
        liveData.k(new ApiResult.Error("customerNotExists", ((ApiResult.Error) apiResult).getEx()));
        vm.sendEvent(new NavigateToFbPhoneVerify(fbResult));
      } else {
        // Any other error is passed on with its original message and exception.
        liveData.k(new ApiResult.Error(((ApiResult.Error) apiResult).getMessage(), ((ApiResult.Error) apiResult).getEx()));
      }
    } else if (apiResult instanceof ApiResult.Success) {
      // Only statusCode "success" saves the session; other statuses, and non-Error, non-Success
      // results, give liveData nothing.
      if (Objects.equals(((AuthResponse) ((ApiResult.Success) apiResult).getData()).statusCode, "success")) {
        String email = success.email;
        String name = success.name;
        Authorization authorization = ((AuthResponse) ((ApiResult.Success) apiResult).getData()).response;

        // The session is stored before liveData receives the success result.
        AppHelpers.saveLoginSession(email, name, authorization);
        // The payload is an empty string, not the auth response.
        liveData.k(new ApiResult.Success(""));
      }
    }
  }
}
