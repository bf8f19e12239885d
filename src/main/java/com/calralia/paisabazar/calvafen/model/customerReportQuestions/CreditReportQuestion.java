/*
 * Holds the data for one step of a question-and-answer exchange about a credit report and carries
 * it between Android components as a Parcelable. The private string fields and the nested
 * QuestionToCustomer are set through setters or restored from a parcel. writeToParcel and the
 * Parcel constructor must handle them in the same order, and that order is the only contract
 * linking the two. The nested question is flattened by its own writeToParcel and rebuilt by its
 * own CREATOR.
 */
package com.calralia.paisabazar.calvafen.model.customerReportQuestions;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditReportQuestion implements Parcelable {

    /**
     * userId and maskedMobileNumber are public and are neither written by writeToParcel nor read
     * by the Parcel constructor, so an instance rebuilt from a parcel has both as null.
     */
    public String userId;
    public String maskedMobileNumber;

    public CreditReportQuestion() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side without
     * the other makes values land in the wrong fields. A null string written earlier comes back as
     * null.
     */
    public CreditReportQuestion(Parcel in) {
        showHtmlReportForCreditReport = in.readString();
        responseJson = in.readString();
        stgOneHitId = in.readString();
        applicationId = in.readString();
        stgTwoHitId = in.readString();
        stage2SessionId = in.readString();
        stg2Id = in.readString();
        // readParcelable reads the class name written by writeParcelable and loads it with
        // QuestionToCustomer's class loader; a null question written earlier comes back as null.
        questionToCustomer = in.readParcelable(QuestionToCustomer.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<CreditReportQuestion> CREATOR = new Creator<CreditReportQuestion>() {
        @Override
        public CreditReportQuestion createFromParcel(Parcel in) {
            return new CreditReportQuestion(in);
        }

        @Override
        public CreditReportQuestion[] newArray(int size) {
            return new CreditReportQuestion[size];
        }
    };

    public String getApplicationId() {
        return applicationId;
    }

    public QuestionToCustomer getQuestionToCustomer() {
        return questionToCustomer;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public String getShowHtmlReportForCreditReport() {
        return showHtmlReportForCreditReport;
    }

    public String getStage2SessionId() {
        return stage2SessionId;
    }

    public String getStg2Id() {
        return stg2Id;
    }

    public String getStgOneHitId() {
        return stgOneHitId;
    }

    public String getStgTwoHitId() {
        return stgTwoHitId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setQuestionToCustomer(QuestionToCustomer questionToCustomer) {
        this.questionToCustomer = questionToCustomer;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public void setShowHtmlReportForCreditReport(String showHtmlReportForCreditReport) {
        this.showHtmlReportForCreditReport = showHtmlReportForCreditReport;
    }

    public void setStage2SessionId(String stage2SessionId) {
        this.stage2SessionId = stage2SessionId;
    }

    public void setStg2Id(String stg2Id) {
        this.stg2Id = stg2Id;
    }

    public void setStgOneHitId(String stgOneHitId) {
        this.stgOneHitId = stgOneHitId;
    }

    public void setStgTwoHitId(String stgTwoHitId) {
        this.stgTwoHitId = stgTwoHitId;
    }

    private String showHtmlReportForCreditReport;

    private String responseJson;

    private String stgOneHitId;

    private String applicationId;

    private QuestionToCustomer questionToCustomer;

    private String stgTwoHitId;

    private String stage2SessionId;

    private String stg2Id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showHtmlReportForCreditReport);
        dest.writeString(responseJson);
        dest.writeString(stgOneHitId);
        dest.writeString(applicationId);
        dest.writeString(stgTwoHitId);
        dest.writeString(stage2SessionId);
        dest.writeString(stg2Id);
        dest.writeParcelable(questionToCustomer, flags);
    }
}
