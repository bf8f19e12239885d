/*
 * Adds an AccountResponseV1 payload to the status, code and message fields inherited from
 * CommonV1Data.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class AccountDetailResponseV1 extends CommonV1Data {

    public AccountResponseV1 response;

}
