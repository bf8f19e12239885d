package com.calralia.paisabazar.calvafen.model.v1;

public class PaymentUpdateRequestModel {
    /**
     * @Note: Use the same name for object variable and key. for key value "gender", variable name should be gender only
     */

    public String userId;
    public String sessionId;
    public String visitId;
    public String productType = "CREDITADVISOR"; //payment response, Step 1
    /**
     * Primitive flag, so it is false whenever the caller leaves it unset.
     */
    public boolean isPaymentMadeByPbPaytm;//true : payment already made true : next step false
    public String customerProfileId; // add customerId->customerProfileId
    public String leadId;

    //Below params are required only in case of pb paytm
    public String monthlyIncome;
    public String cityId;
    public String employmentTypeId; //payment response, Step 2
    public String employmentSubTypeId;//payment response, Step 3
    public String transactionResponse; //payment response, Step 4
    public String mobileNumber; //payment response, Step 5
    public String transactionAmount; //payment response, Step 6
    /**
     * Preset to "1" and sent as text; overwrite it when another residence type applies.
     */
    public String residenceTypeId = "1";
    public String address; //Required in case of new user
    public String pincode; // Required in case of new user
    /**
     * Separate from customerProfileId above; the two must be set independently.
     */
    public String customerId;
    public String planName;

    public String companyName;
    public String employerId;

    public String leadTime;
    public String visitorId;
    public String dob;
    public String panCard;
    public String emailId;

    public String isActive = "1"; //value = 1
    public String reportStatus = "";

    //utm related fields
    public String utmCampaign; //payment response, Step 7
    public String annualTurnover; //Required in case of new user
    /**
     * These UTM defaults differ from PaymentInfoModel, whose utmSource preset is app_android.
     */
    public String utmSource = "bureau_crosssell_app_android";
    public String utmMedium = "my-account-new";
    public String utmTerm = "PAISABAZAR_CREDIT_ADVISOR";
    public String firstName;
    public String lastName;
    public String email;
    public String genderId;
    public String collectionsOrderId;
}
