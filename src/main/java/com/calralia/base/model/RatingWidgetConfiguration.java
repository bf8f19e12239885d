/*
 * Six public boolean flags, each false until set; code reads and writes them directly.
 */
package com.calralia.base.model;

public class RatingWidgetConfiguration {


    public boolean showOnFirstTimeReportFetch = false;

    public boolean cibilMoreThat750Download = false;

    public boolean allScoresMoreThan750 = false;

    public boolean allScoreMoreThan700Download = false;

    public boolean successfulTransaction = false;

    public boolean sbmApplied = false;

}
