/*
 * Campaign tracking values. Only utmSource has a default, app_android; the other fields start
 * null.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class UtmData {
    public String utmName;
    public String utmTitle;
    public String utmContent;
    public String utmMedium;
    public String utmTerm;
    public String utmCampaign;
    public String utmSource = "app_android";
}
