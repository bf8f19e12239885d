/*
 * Request body with a user id, a device type and a list of ActivitiesModel entries.
 */
package com.calralia.paisabazar.myaccount.model.offers;

import java.util.ArrayList;

public class SaveUserRequestModel {

    public String userid;

    public String devicetype;

    public ArrayList<ActivitiesModel> activities;
}
