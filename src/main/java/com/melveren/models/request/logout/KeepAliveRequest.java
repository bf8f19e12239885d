package com.melveren.models.request.logout;

import com.melveren.helper.common.BaseRequest;

/** REFRESHSESSION: keeps the middleware session alive; the session travels in the request header. */
public class KeepAliveRequest extends BaseRequest {
}
