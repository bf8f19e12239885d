package com.melveren.models.response.logout;

/** Answer of the middleware's REFRESHSESSION service (only its success status is read). */
public class KeepAliveResponse {
}
