/*
 * Reuses CommonV1Data unchanged, giving the logout response a type of its own.
 */
package com.calralia.paisabazar.login.model;

import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

public class LogoutResponseModal extends CommonV1Data {
}
