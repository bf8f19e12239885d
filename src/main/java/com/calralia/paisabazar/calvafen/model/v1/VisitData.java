/*
 * Holds a visit's identity, login and tracking data, together with the Authorization response, on
 * top of CommonV1Data. All tracking and data source fields start as app_android. Two methods
 * compare parts of two objects: metaDataEquals checks clientId and the utm fields, and
 * userDataEquals checks the mobile number and the visitor and customer ids.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import com.pb.core.sso.models.response.Authorization;

import androidx.core.util.ObjectsCompat;

public class VisitData extends CommonV1Data {
    public Authorization response;
    //TODO verify if customer is not required
    public String userId;
    public String visitId;
    public String visitorId;
    public String bureauType;
    public String mobileNumber;
    public String otp;
    public String clientId;
    public String customerId;
    public String pbCustomerId;
    public boolean proceedWithDocUpload;

    public String utm = "app_android";
    public String utmSource = "app_android";
    public String utmTerm = "app_android";
    public String utmTitle = "app_android";

    public String utmMedium = "app_android";
    public String utmContent = "app_android";
    public String utmCampaign = "app_android";
    public String utmName = "app_android";

    public String dataSource = "app_android";
    public String pbTitle = "app_android";
    public String pbMedium = "app_android";
    public String pbCampaign = "app_android";
    public String pbSource = "app_android";
    public String pbContent = "app_android";

    /**
     * Returns true only if the other object has the same runtime class and clientId plus all eight
     * utm fields are equal. dataSource and the pb fields are not compared. Because equals is
     * called on this object's values, clientId must be non-null.
     */
    public boolean metaDataEquals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VisitData visitData = (VisitData) obj;
        // The negated OR of negations is true exactly when all nine pairs match. For example,
        // equal clientIds but utmName "a" versus "b" gives false.
        return !(!clientId.equals(visitData.clientId) || !utm.equals(visitData.utm) || !utmSource.equals(visitData.utmSource) || !utmTerm.equals(visitData.utmTerm) || !utmTitle.equals(visitData.utmTitle)
                || !utmMedium.equals(visitData.utmMedium) || !utmContent.equals(visitData.utmContent) || !utmCampaign.equals(visitData.utmCampaign) || !utmName.equals(visitData.utmName));
    }

    /**
     * Uses ObjectsCompat.equals, so two nulls count as equal. For example, both mobileNumbers null
     * and the three ids equal gives true. userId, visitId and otp are not compared.
     */
    public boolean userDataEquals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VisitData visitData = (VisitData) obj;
        return !(!ObjectsCompat.equals(mobileNumber, visitData.mobileNumber) || !ObjectsCompat.equals(visitorId, visitData.visitorId) || !ObjectsCompat.equals(customerId, visitData.customerId) || !ObjectsCompat.equals(pbCustomerId, visitData.pbCustomerId));
        //utm params no use to differentiate userdata
    }
}
