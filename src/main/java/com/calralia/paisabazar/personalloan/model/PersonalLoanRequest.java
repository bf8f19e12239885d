/*
 * Carries the data for one personal loan application, and as a Parcelable it can be passed in a
 * Bundle or Intent. Callers fill it through setters and public fields. The Parcel constructor and
 * writeToParcel must name the same fields in the same order with the same types, because a Parcel
 * stores values without names. Field initializers supply the defaults, and they also run before
 * the Parcel constructor body. isPrime() works out a yes or no from monthly_income and
 * employment_type_id.
 */
package com.calralia.paisabazar.personalloan.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util4.CommonUtils;

public class PersonalLoanRequest implements Parcelable {
    /**
     * utmTitle, utmCampaign and utm are never written to the Parcel. A copy rebuilt from a Parcel
     * therefore has utmTitle back at "" and the other two at null.
     */
    public String utmTitle = "", utmCampaign;
    public boolean isFromBureau = false;
    public boolean isAfterBureauApply = false;

    /**
     * Leaves every field at its declared default: host_id 5, employment_type_id 1, city_id 551,
     * product_type 4, gender 1, loan_requested_tenure "3", isBureauExist -1.
     */
    public PersonalLoanRequest() {
    }

    public int getHost_id() {
        return host_id;
    }

    public void setHost_id(int host_id) {
        this.host_id = host_id;
    }

    public int getEmployment_type_id() {
        return employment_type_id;
    }

    public void setEmployment_type_id(int employment_type_id) {
        this.employment_type_id = employment_type_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getMonthly_income() {
        return monthly_income;
    }

    public void setMonthly_income(String monthly_income) {
        this.monthly_income = monthly_income;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The accessor name is City_Id, but it reads and writes the field city_id.
     */
    public int getCity_Id() {
        return city_id;
    }

    public void setCity_Id(int city_Id) {
        this.city_id = city_Id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getTurnover() {
        return turnover;
    }

    /**
     * setTurnOver and setTurnover both write the same turnover field, so either spelling works.
     */
    public void setTurnOver(String turnover) {
        this.turnover = turnover;
    }

    public void setTurnover(String turnOver) {
        this.turnover = turnOver;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    // Inner Parcel Constructor; reads fields in the order writeToParcel writes them
    public PersonalLoanRequest(Parcel in) {
        host_id = in.readInt();
        employment_type_id = in.readInt();
        company_name = in.readString();
        monthly_income = in.readString();
        customer_name = in.readString();
        email = in.readString();
        mobile_number = in.readString();
        sessionId = in.readString();
        city_id = in.readInt();
        product_type = in.readInt();
        turnover = in.readString();
        employement_type_sub_degree_id = in.readInt();
        quote_id = in.readString();
        gender = in.readInt();
        date = in.readString();
        lead_id = in.readString();
        loan_requested_tenure = in.readString();
        currentEmi = in.readString();
        loan_requested_amount = in.readString();
        profession_date = in.readString();
        residence_type_id = in.readString();
        office_residence_type_id = in.readString();
        nature_of_business = in.readString();
        salaryBankId = in.readString();
        hasPreviousLoan = in.readString();
        hasCreditCard = in.readString();
        do_not_call = in.readInt();
        employment_type_sub_id = in.readInt();
        utmSource = in.readString();
        utmMedium = in.readString();
        utmTerm = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isFromBureau = in.readByte() != 0;
        isAfterBureauApply = in.readByte() != 0;
        split_validation_criteria = in.readByte() != 0;
        pl_step = in.readInt();
        current_work_experience = in.readString();
        total_work_experience = in.readString();
        pan_number = in.readString();
        pincode = in.readString();
        visitId = in.readString();
        visitorId = in.readString();
        customerId = in.readString();
        // isBureauExist is read as an int here, so the writer must also write it with writeInt at
        // this same position.
        isBureauExist = in.readInt();
        // This restores the private isPrime field. It is separate from the isPrime() method, which
        // recomputes its answer and never reads the field.
        isPrime = in.readByte() != 0;
        purpose_of_loan = in.readString();
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. To add a field, put it
     * at the same position in both methods with matching read and write types. Otherwise every
     * later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(host_id);
        dest.writeInt(employment_type_id);
        dest.writeString(company_name);
        dest.writeString(monthly_income);
        dest.writeString(customer_name);
        dest.writeString(email);
        dest.writeString(mobile_number);
        dest.writeString(sessionId);
        dest.writeInt(city_id);
        dest.writeInt(product_type);
        dest.writeString(turnover);
        dest.writeInt(employement_type_sub_degree_id);
        dest.writeString(quote_id);
        dest.writeInt(gender);
        dest.writeString(date);
        dest.writeString(lead_id);
        dest.writeString(loan_requested_tenure);
        dest.writeString(currentEmi);
        dest.writeString(loan_requested_amount);
        dest.writeString(profession_date);
        dest.writeString(residence_type_id);
        dest.writeString(office_residence_type_id);
        dest.writeString(nature_of_business);
        dest.writeString(salaryBankId);
        dest.writeString(hasPreviousLoan);
        dest.writeString(hasCreditCard);
        dest.writeInt(do_not_call);
        dest.writeInt(employment_type_sub_id);
        dest.writeString(utmSource);
        dest.writeString(utmMedium);
        dest.writeString(utmTerm);
        // true is written as 1 and false as 0, matching the nonzero test in the constructor.
        dest.writeByte((byte) (isFromBureau ? 1 : 0));
        dest.writeByte((byte) (isAfterBureauApply ? 1 : 0));
        dest.writeByte((byte) (split_validation_criteria ? 1 : 0));
        dest.writeInt(pl_step);
        dest.writeString(current_work_experience);
        dest.writeString(total_work_experience);
        dest.writeString(pan_number);
        dest.writeString(pincode);
        dest.writeString(visitId);
        dest.writeString(visitorId);
        dest.writeString(customerId);
        dest.writeInt(isBureauExist);
        dest.writeByte((byte) (isPrime ? 1 : 0));
        // purpose_of_loan is the last value written. It must stay last in the constructor too, or
        // the order above must be shifted to match.
        dest.writeString(purpose_of_loan);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getLead_id() {
        return lead_id;
    }

    public void setLead_id(String lead_id) {
        this.lead_id = lead_id;
    }

    public String getLoan_requested_tenure() {
        return loan_requested_tenure;
    }

    public void setLoan_requested_tenure(String loan_requested_tenure) {
        this.loan_requested_tenure = loan_requested_tenure;
    }

    public String getCurrentEmi() {
        return currentEmi;
    }

    public void setCurrentEmi(String currentEmi) {
        this.currentEmi = currentEmi;
    }

    public String getLoan_requested_amount() {
        return loan_requested_amount;
    }

    public void setLoan_requested_amount(String loan_requested_amount) {
        this.loan_requested_amount = loan_requested_amount;
    }

    public String getProfession_date() {
        return profession_date;
    }

    public void setProfession_date(String profession_date) {
        this.profession_date = profession_date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResidence_type_id() {
        return residence_type_id;
    }

    public void setResidence_type_id(String residence_type_id) {
        this.residence_type_id = residence_type_id;
    }

    public String getOffice_residence_type_id() {
        return office_residence_type_id;
    }

    public void setOffice_residence_type_id(String office_residence_type_id) {
        this.office_residence_type_id = office_residence_type_id;
    }

    /**
     * Despite the is prefix, this returns the raw String that was stored, not a boolean. It is
     * null unless a value was set.
     */
    public String isHasPreviousLoan() {
        return hasPreviousLoan;
    }

    public void setHasPreviousLoan(String hasPreviousLoan) {
        this.hasPreviousLoan = hasPreviousLoan;
    }

    /**
     * Like isHasPreviousLoan, this returns the stored String as is.
     */
    public String isHasCreditCard() {
        return hasCreditCard;
    }

    public void setHasCreditCard(String hasCreditCard) {
        this.hasCreditCard = hasCreditCard;
    }

    public int getDo_not_call() {
        return do_not_call;
    }

    public void setDo_not_call(int do_not_call) {
        this.do_not_call = do_not_call;
    }

    public String getNature_of_business() {
        return nature_of_business;
    }

    public void setNature_of_business(String nature_of_business) {
        this.nature_of_business = nature_of_business;
    }

    public String getSalaryBankId() {
        return salaryBankId;
    }

    public void setSalaryBankId(String salaryBankId) {
        this.salaryBankId = salaryBankId;
    }

    public int getEmployment_type_sub_id() {
        return employment_type_sub_id;
    }

    public void setEmployment_type_sub_id(int employment_type_sub_id) {
        this.employment_type_sub_id = employment_type_sub_id;
    }

    public int getIsBureauExist() {
        return isBureauExist;
    }

    public void setIsBureauExist(int isBureauExist) {
        this.isBureauExist = isBureauExist;
    }

    /**
     * Android looks up this CREATOR field by name when it unparcels the object. createFromParcel
     * hands the Parcel to the Parcel constructor, and newArray supplies arrays of the requested
     * size.
     */
    public static final Parcelable.Creator<PersonalLoanRequest> CREATOR
            = new Parcelable.Creator<PersonalLoanRequest>() {
        public PersonalLoanRequest createFromParcel(Parcel in) {
            return new PersonalLoanRequest(in);
        }

        public PersonalLoanRequest[] newArray(int size) {
            return new PersonalLoanRequest[size];
        }
    };

    public int getEmployement_type_sub_degree_id() {
        return employement_type_sub_degree_id;
    }

    public void setEmployement_type_sub_degree_id(int employement_type_sub_degree_id) {
        this.employement_type_sub_degree_id = employement_type_sub_degree_id;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }


    public String getUtmTerm() {
        return utmTerm;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }


    /**
     * These defaults are declared after the methods but still run before any constructor body. A
     * default constructor and the Parcel constructor both start from them, and the Parcel
     * constructor then overwrites each value it reads.
     */
    private int host_id = 5;
    private int employment_type_id = 1;
    private String company_name = "", monthly_income = "";
    private String customer_name = "", email = "", mobile_number = "";
    private String sessionId = "";
    private int city_id = 551;
    private int product_type = 4;
    private String turnover = "";
    private int gender = 1;
    /**
     * quote_id has no default, so it stays null until assigned, and it is parceled as a possibly
     * null String.
     */
    public String quote_id;

    private int employement_type_sub_degree_id;
    private String date = "";
    private String lead_id = "";
    private String loan_requested_tenure = "3";
    /**
     * These Strings have no default and stay null until set; writeString and readString carry null
     * through the Parcel.
     */
    private String currentEmi;
    private String loan_requested_amount;
    private String profession_date;
    private String residence_type_id;
    private String office_residence_type_id;
    private String nature_of_business;
    private String salaryBankId;
    private String hasPreviousLoan;
    private String hasCreditCard;
    private int do_not_call = 0;
    private int employment_type_sub_id = 0;
    /**
     * Starts at -1 rather than 0, so a fresh object is distinct from one explicitly set to 0.
     */
    private int isBureauExist = -1;
    public String utmSource;
    public String utmMedium;
    public String utmTerm;
    public boolean split_validation_criteria;
    /**
     * pl_step defaults to 0 and is parceled as an int.
     */
    public int pl_step;
    public String current_work_experience;
    public String total_work_experience;

    public String pan_number;

    public String pincode;
    /**
     * Returns false unless CommonUtils.isNumeric accepts monthly_income. For example, with the
     * default empty monthly_income on a fresh object, the result depends only on what isNumeric
     * says about "".
     */
    public boolean isPrime() {
        if(CommonUtils.isNumeric(monthly_income) ){
            // Parsing through Double and intValue drops the fraction. So "25000.9" becomes 25000,
            // which fails the strict test below for type 1.
            int m_income=Double.valueOf(this.monthly_income).intValue();
            // Type 1 needs income strictly above 25000: "30000" gives true, while "25000" falls to
            // the else branch. There, type 1 matches neither 2 nor 3, so the result is false.
            if(employment_type_id==1 && m_income>25000){
                return true;
            }else {
                // Types 2 and 3 need income strictly above 50000 (the forms send the yearly
                // income divided by 12). Any other type returns false.
                return employment_type_id ==2 || employment_type_id ==3 ? m_income > 50000 : false;
            }
        }
        return false;
    }

    /**
     * These three ids are parceled in the order visitId, visitorId, customerId.
     */
    public String visitId,visitorId,customerId;

    /**
     * Only the Parcel constructor and writeToParcel touch this field. It has no getter or setter,
     * so it keeps whatever value arrived in the Parcel, or false on a new object.
     */
    private boolean isPrime;

    public String utm;

    /**
     * purpose_of_loan is the last field in the Parcel order and is null until assigned.
     */
    public String purpose_of_loan;


}
