/*
 * A title and its values text, used as one entry in SaveUserRequestModel's activities list.
 */
package com.calralia.paisabazar.myaccount.model.offers;

public class ActivitiesModel {

    public String title;

    public String values;
}
