/*
 * Adds a public boolean response field to the shared API response base.
 */
package com.calralia.paisabazar.myaccount.model;

import com.calralia.base.model.ApiResponseBaseModel;

public class SupportMailApiResponse extends ApiResponseBaseModel {

    public boolean response;

}
