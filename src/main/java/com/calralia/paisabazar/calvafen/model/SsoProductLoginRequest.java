/*
 * Carries one public authorization code string, with no methods or validation.
 */
package com.calralia.paisabazar.calvafen.model;

public class SsoProductLoginRequest {
    public String authorizationCode;
}
