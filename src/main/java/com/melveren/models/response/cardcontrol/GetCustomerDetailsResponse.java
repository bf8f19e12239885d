package com.melveren.models.response.cardcontrol;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the middleware's GETCUSTOMERDETAIL service (kept by DataHelper): the customer's
 * demographics and card.
 */
public class GetCustomerDetailsResponse {
    @SerializedName("ResponseCustomerDetailBody")
    private Body responseCustomerDetailBody;

    public Body getResponseCustomerDetailBody() {
        return responseCustomerDetailBody;
    }

    public static class Body {
        @SerializedName("Result")
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        @SerializedName("CustomerDemographics")
        private CustomerDemographics customerDemographics;
        @SerializedName("CustomerCardList")
        private CustomerCard customerCardList;

        public CustomerDemographics getCustomerDemographics() {
            return customerDemographics;
        }

        public CustomerCard getCustomerCardList() {
            return customerCardList;
        }
    }

    public static class CustomerDemographics {
        @SerializedName("CustomerNumber")
        private String customerNumber;
        @SerializedName("CustomerMobileNumber")
        private String customerMobileNumber;
        @SerializedName("CustomerEmailID")
        private String customerEmailID;
        @SerializedName("DateofBirth")
        private String dateofBirth;

        public String getCustomerNumber() {
            return customerNumber;
        }

        public String getCustomerMobileNumber() {
            return customerMobileNumber;
        }

        public String getCustomerEmailID() {
            return customerEmailID;
        }

        public String getDateofBirth() {
            return dateofBirth;
        }
    }

    public static class CustomerCard {
        @SerializedName("CardNumber")
        private String cardNumber;

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
