/*
 * Extends CommonV1Data with a response payload holding an access token, its expiry string, and
 * visitor, customer and mobile identifiers.
 */
package com.calralia.paisabazar.calvafen.model;

import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

public class SsoProductLoginResponse extends CommonV1Data {

    public SSOProductLogin response;

    public class SSOProductLogin {

        public String accessToken;
        public String accessTokenExpiresAt;
        public String visitorId;
        public String customerId;
        public String mobileNo;

    }
}
