/*
 * Collects a user's account-creation input and moves it between Android components as a
 * Parcelable. That input covers name, birth date, gender, city, pincode, employment and salary,
 * contact details, bureau id, two consent flags, a session id and campaign tags. Callers fill it
 * through setters after the empty constructor, or restore it from a Parcel. A Parcel carries no
 * field names, so the Parcel constructor and writeToParcel must handle all 24 instance fields in
 * one identical order. Most fields travel as strings, the two consent booleans as single bytes,
 * and the employment sub-type as an int.
 */
package com.calralia.paisabazar.calvafen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateAccountRequestModel implements Parcelable {

    private boolean pbTerm;
    private String userName;
    /**
     * All five fields on this line start null; the explicit null on employmentTypeId changes
     * nothing.
     */
    private String dob, cityId, gender, pincode, employmentTypeId = null;
    private String bureauId;
    private String monthlySalary = null;
    private String penNumber, mobileNumber, mailId;
    private String employerName=null;
    /**
     * Six utm fields default to "app_android" for objects built with the empty constructor, while
     * session_id and utm_source stay null until set. A Parcel-built object takes whatever was
     * written, so these defaults do not reapply there.
     */
    private String session_id, utm_content = "app_android", utm_medium = "app_android", utm_campaign_name = "app_android", utm_campaign = "app_android", utm_term = "app_android", utm_title = "app_android";
    private boolean thirdPartyTerms;

    /**
     * Reads 0 when never set, since an int has no null state, and writeToParcel sends it
     * unconditionally.
     */
    private int employmentTypeSubId;
    private String utm_source;
    private String cityName;


    public static final Creator<CreateAccountRequestModel> CREATOR = new Creator<CreateAccountRequestModel>() {
        @Override
        public CreateAccountRequestModel createFromParcel(Parcel in) {
            return new CreateAccountRequestModel(in);
        }

        @Override
        public CreateAccountRequestModel[] newArray(int size) {
            return new CreateAccountRequestModel[size];
        }
    };

    public CreateAccountRequestModel() {

    }

    /**
     * Reads follow writeToParcel's order, not declaration order. For example, gender is read
     * before cityId although cityId is declared first. Reordering either list alone would corrupt
     * every field after the change.
     */
    public CreateAccountRequestModel(Parcel in) {
        userName = in.readString();
        dob = in.readString();
        gender = in.readString();
        cityId = in.readString();
        pincode = in.readString();
        employmentTypeId = in.readString();
        monthlySalary = in.readString();
        penNumber = in.readString();
        mobileNumber = in.readString();
        mailId = in.readString();
        bureauId = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever sends 1 for true and 0 for
        // false.
        pbTerm = in.readByte() != 0;
        thirdPartyTerms = in.readByte() != 0;
        utm_source = in.readString();
        session_id = in.readString();
        utm_content = in.readString();
        utm_medium = in.readString();
        utm_campaign_name = in.readString();
        utm_campaign = in.readString();
        utm_term = in.readString();
        utm_title = in.readString();
        employerName = in.readString();
        employmentTypeSubId = in.readInt();
        cityName = in.readString();
    }

    public String getBureauId() {
        return bureauId;
    }

    public void setBureauId(String bureauId) {
        this.bureauId = bureauId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getEmploymentTypeId() {
        return employmentTypeId;
    }

    public void setEmploymentTypeId(String employmentTypeId) {
        this.employmentTypeId = employmentTypeId;
    }

    public int getEmploymentTypeSubId() {
        return employmentTypeSubId;
    }

    public void setEmploymentTypeSubId(int employmentTypeSubId) {
        this.employmentTypeSubId = employmentTypeSubId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isPbTerm() {
        return pbTerm;
    }
    public void setPbTerm(boolean pbTerm) {
        this.pbTerm = pbTerm;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMonthlySalary() {
        return monthlySalary;
    }

    public void setMonthlySalary(String monthlySalary) {
        this.monthlySalary = monthlySalary;
    }

    public String getPenNumber() {
        return penNumber;
    }

    public void setPenNumber(String penNumber) {
        this.penNumber = penNumber;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * thirdPartyTerms can be assigned through this method, getThridPartyTerm and
     * setThridPartyTerm, and all three write the same field.
     */
    public void setThirdPartyTerms(boolean thirdPartyTerms) {
        this.thirdPartyTerms = thirdPartyTerms;
    }

    public boolean isThirdPartyTerms() {
        return thirdPartyTerms;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUtm_campaign() {
        return utm_campaign;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public String getUtm_campaign_name() {
        return utm_campaign_name;
    }

    public void setUtm_campaign_name(String utm_campaign_name) {
        this.utm_campaign_name = utm_campaign_name;
    }

    public String getUtm_content() {
        return utm_content;
    }

    public void setUtm_content(String utm_content) {
        this.utm_content = utm_content;
    }

    public String getUtm_medium() {
        return utm_medium;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public String getUtm_term() {
        return utm_term;
    }

    public void setUtm_term(String utm_term) {
        this.utm_term = utm_term;
    }

    public String getUtm_title() {
        return utm_title;
    }

    public void setUtm_title(String utm_title) {
        this.utm_title = utm_title;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Assigns thirdPartyTerms from its argument and returns nothing.
     */
    public void getThridPartyTerm(boolean thridPartyTerm) {
        this.thirdPartyTerms=thridPartyTerm;
    }

    /**
     * Assigns thirdPartyTerms and returns the argument unchanged, so passing true stores true and
     * returns true.
     */
    public boolean setThridPartyTerm(boolean thridPartyTerm) {
        this.thirdPartyTerms = thridPartyTerm;
        return thridPartyTerm;
    }



    /**
     * Zero says the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 24 fields in the exact order the Parcel constructor reads them. The flags
     * argument goes unused because every value is a string, a byte or an int.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(userName);
            parcel.writeString(dob);
            parcel.writeString(gender);
            parcel.writeString(cityId);
            parcel.writeString(pincode);
            parcel.writeString(employmentTypeId);
            parcel.writeString(monthlySalary);
            parcel.writeString(penNumber);
            parcel.writeString(mobileNumber);
            parcel.writeString(mailId);
            parcel.writeString(bureauId);
            // Each boolean becomes a single byte, 1 or 0, which the constructor turns back into a
            // boolean by comparing it with zero.
            parcel.writeByte((byte) (pbTerm ? 1 : 0));
            parcel.writeByte((byte) (thirdPartyTerms ? 1 : 0));
            parcel.writeString(utm_source);
            parcel.writeString(session_id);
            parcel.writeString(utm_content);
            parcel.writeString(utm_medium);
            parcel.writeString(utm_campaign_name);
            parcel.writeString(utm_campaign);
            parcel.writeString(utm_term);
            parcel.writeString(utm_title);
            parcel.writeString(employerName);
            // The only int in the stream sits between employerName and cityName, so the writeInt
            // here and the readInt there must stay at matching positions.
            parcel.writeInt(employmentTypeSubId);
            parcel.writeString(cityName);
    }
}
