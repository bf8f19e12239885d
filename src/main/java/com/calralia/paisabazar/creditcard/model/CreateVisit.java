package com.calralia.paisabazar.creditcard.model;

/**
 * Every tracking field starts as app_android, so a caller only sets the ones that differ.
 */
public class CreateVisit extends PbResponseModel{
    public String visitId;

    /**
     * utm
     * utm content
     * utm medium
     * utm source
     * utm title
     * utm name
     * utm term
     * data source
     */

    public String utm = "app_android";
    public String utmContent = "app_android";
    public String utmMedium = "app_android";
    public String utmSource = "app_android";
    public String utmName = "app_android";
    public String utmTerm = "app_android";
    public String utmTitle = "app_android";
    public String dataSource = "app_android";
}
