package com.melveren.models.response.logout;

/** Answer of the middleware's LOGOUT service (only its success status is read). */
public class LogoutResponse {
}
