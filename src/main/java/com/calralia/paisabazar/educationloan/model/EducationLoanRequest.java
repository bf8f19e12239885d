package com.calralia.paisabazar.educationloan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An education-loan quote request: filled by the education loan form (and the EMI calculator),
 * completed with the lead/UTM values by EducationLoanQuoteActivity and sent field by field by
 * EducationLoanPresenter.submitRequest. It travels between screens as a Parcelable
 * ("education_loan_request").
 */
public class EducationLoanRequest implements Parcelable {
    public String hostId = "";
    public String monthlyIncome = "";
    public String customerName = "";
    public String customerId = "";
    public String email = "";
    public String mobileNumber = "";
    public int cityId;
    public int productType;
    public int genderId;
    public String dateOfBirth = "";
    public String loanRequestedAmount = "";
    public String loanRequestedTenure = "";
    public String leadId = "";
    public int employmentTypeId;
    public int countryStudyId;
    public int courseId;
    public int coBorrowerRelationshipId;
    public String sessionId = "";
    /** 1 when the user declined to be called (the consent box left unchecked). */
    public int doNotCall;
    /** The UTM medium, sent as utm_medium/term/campaign/source. */
    public String utm = "";
    public String utmSource = "";
    public String productCode = "";
    /** Set by the EMI calculator from the kept PAN; not parcelled, the presenter does not send it. */
    public String panNumber = "";

    public EducationLoanRequest() {
    }

    protected EducationLoanRequest(Parcel in) {
        hostId = in.readString();
        monthlyIncome = in.readString();
        customerName = in.readString();
        customerId = in.readString();
        email = in.readString();
        mobileNumber = in.readString();
        cityId = in.readInt();
        productType = in.readInt();
        genderId = in.readInt();
        dateOfBirth = in.readString();
        loanRequestedAmount = in.readString();
        loanRequestedTenure = in.readString();
        leadId = in.readString();
        employmentTypeId = in.readInt();
        countryStudyId = in.readInt();
        courseId = in.readInt();
        coBorrowerRelationshipId = in.readInt();
        sessionId = in.readString();
        doNotCall = in.readInt();
        utm = in.readString();
        utmSource = in.readString();
        productCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostId);
        dest.writeString(monthlyIncome);
        dest.writeString(customerName);
        dest.writeString(customerId);
        dest.writeString(email);
        dest.writeString(mobileNumber);
        dest.writeInt(cityId);
        dest.writeInt(productType);
        dest.writeInt(genderId);
        dest.writeString(dateOfBirth);
        dest.writeString(loanRequestedAmount);
        dest.writeString(loanRequestedTenure);
        dest.writeString(leadId);
        dest.writeInt(employmentTypeId);
        dest.writeInt(countryStudyId);
        dest.writeInt(courseId);
        dest.writeInt(coBorrowerRelationshipId);
        dest.writeString(sessionId);
        dest.writeInt(doNotCall);
        dest.writeString(utm);
        dest.writeString(utmSource);
        dest.writeString(productCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EducationLoanRequest> CREATOR = new Creator<EducationLoanRequest>() {
        @Override
        public EducationLoanRequest createFromParcel(Parcel in) {
            return new EducationLoanRequest(in);
        }

        @Override
        public EducationLoanRequest[] newArray(int size) {
            return new EducationLoanRequest[size];
        }
    };
}
