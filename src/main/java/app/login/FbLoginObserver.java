/*
 * Handles the server response to a Facebook-based login. The stored login result is treated as a
 * Success and copied into an FbResult. An error whose exception message is customerNotExists posts
 * an error with that message and tells the view model to navigate to phone verification with the
 * FbResult. Other errors are reposted with their own message and exception. A Success with status
 * "success" saves the session and posts an empty Success.
 */
package app.login;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;
import com.pb.module.login.model.FbResult;
import com.melveTix.modules.login.mvvm.vm.PbLoginVM;
import com.melveTix.utils.loginManagers.FbLoginManager;

import app.helpers.AppHelpers;
import app.navigation.events.NavigateToFbPhoneVerify;

import java.util.Objects;

public final class FbLoginObserver implements Observer<Object> {
  public final FbLoginManager.LoginResult loginData;

  public final MediatorLiveData liveData;

  public final PbLoginVM viewModel;

  public FbLoginObserver(FbLoginManager.LoginResult loginResult, MediatorLiveData liveData, PbLoginVM vm) {
    this.loginData = loginResult;
    this.liveData = liveData;
    this.viewModel = vm;
  }

  @Override
  public final void onChanged(Object value) {
    FbLoginManager.LoginResult loginResult = this.loginData;
    MutableLiveData liveData = this.liveData;
    PbLoginVM vm = this.viewModel;
    ApiResult apiResult = (ApiResult) value;

    // The cast throws ClassCastException if the stored login result is not a Success, before the
    // API result is even examined.
    FbLoginManager.LoginResult.Success success = (FbLoginManager.LoginResult.Success) loginResult;
    FbResult fbResult = new FbResult(success.getFbId(), success.getName(), success.getToken(), success.getEmail());

    if (apiResult instanceof ApiResult.Error) {
      if (Objects.equals(((ApiResult.Error) apiResult).getEx().getMessage(), "customerNotExists")) {
        liveData.setValue(new ApiResult.Error("customerNotExists", ((ApiResult.Error) apiResult).getEx()));
        vm.emitCommand(new NavigateToFbPhoneVerify(fbResult));
      } else {
        liveData.setValue(new ApiResult.Error(((ApiResult.Error) apiResult).getMessage(), ((ApiResult.Error) apiResult).getEx()));
      }
    } else if (apiResult instanceof ApiResult.Success) {
      if (Objects.equals(((AuthResponse) ((ApiResult.Success) apiResult).getData()).statusCode, "success")) {
        String email = success.getEmail();
        String name = success.getName();
        Authorization authorization = ((AuthResponse) ((ApiResult.Success) apiResult).getData()).response;

        AppHelpers.saveLoginSession(email, name, authorization);
        // Posts an empty-string Success rather than the AuthResponse, so observers learn only that
        // login succeeded.
        liveData.setValue(new ApiResult.Success(""));
      }
    }
  }
}
