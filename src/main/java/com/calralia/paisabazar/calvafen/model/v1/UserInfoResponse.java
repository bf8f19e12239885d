/*
 * Wraps PersonalInfoResponseV1, a list of UserInfo, as the response.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class UserInfoResponse extends CommonV1Data {
    public PersonalInfoResponseV1 response;
}
