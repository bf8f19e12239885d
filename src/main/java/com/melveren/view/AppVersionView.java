package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;
import com.melveren.models.response.appupdate.AppVersionCheckResponse;

/** The screen told of the app update check's answer (AppVersionPresenter). */
public interface AppVersionView extends BaseMVPView {
    void appUpdateSuccess(AppVersionCheckResponse response);
}
