package com.melveren.models.response.security;

/** Answer of WESBAPPRISE (the bank is told whether the device was bound); nothing of it is read. */
public class AppriseStatusResponse {
}
