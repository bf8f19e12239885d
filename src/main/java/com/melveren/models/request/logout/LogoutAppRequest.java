package com.melveren.models.request.logout;

import com.melveren.helper.common.BaseRequest;

/** LOGOUT: ends the middleware session named in the request header. */
public class LogoutAppRequest extends BaseRequest {
}
