/*
 * Receives the outcome of an SSO request: onResponse on success, onFailure otherwise.
 */
package app.sso;

import com.pb.core.sso.models.response.SSOResponse;

public interface SsoCallback {

    void onResponse(SSOResponse response);

    void onFailure(SSOResponse response);
}
