/*
 * Wraps one response token string, exposed only through a getter.
 */
package com.jalsania.main.MutualFund.Authentication.models.LoginModel;

@Deprecated
public class EncryptedResponseModel {
    private String ResponseToken;

    public String getResponseToken() {
        return ResponseToken;
    }
}
