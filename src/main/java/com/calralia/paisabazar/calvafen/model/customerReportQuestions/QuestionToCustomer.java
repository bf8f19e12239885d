/*
 * Models one question shown to a customer, with two option lists, a tooltip and several related
 * strings, and makes it a Parcelable so CreditReportQuestion can nest it. Values arrive through
 * setters or the Parcel constructor and are read back through getters; no field is validated or
 * derived. The Parcel constructor and writeToParcel share one fixed field order that mixes single
 * strings with the two string lists.
 */
package com.calralia.paisabazar.calvafen.model.customerReportQuestions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QuestionToCustomer implements Parcelable {

    private String f2Dt;

    private String bureauEmails;

    /**
     * The setters store the caller's list object itself and the getters return that same object,
     * so changes made through either side are seen by the other.
     */
    private ArrayList<String> optionsSet2;

    private String toolTip;

    private ArrayList<String> optionsSet1;

    private String secondXMLResponse;

    private String qid;

    private String crqPassed;

    private String f1Dt;

    private String question;

    private String type;

    public QuestionToCustomer() {

    }

    /**
     * Reads in the order f2Dt, bureauEmails, optionsSet2, toolTip, optionsSet1, then the remaining
     * strings, matching writeToParcel; createStringArrayList returns null when a null list was
     * written and otherwise a new ArrayList.
     */
    public QuestionToCustomer(Parcel in) {
        f2Dt = in.readString();
        bureauEmails = in.readString();
        optionsSet2 = in.createStringArrayList();
        toolTip = in.readString();
        optionsSet1 = in.createStringArrayList();
        secondXMLResponse = in.readString();
        qid = in.readString();
        crqPassed = in.readString();
        f1Dt = in.readString();
        question = in.readString();
        type = in.readString();
    }

    /**
     * Lets the framework, and the readParcelable call in CreditReportQuestion, build instances
     * from a parcel.
     */
    public static final Creator<QuestionToCustomer> CREATOR = new Creator<QuestionToCustomer>() {
        @Override
        public QuestionToCustomer createFromParcel(Parcel in) {
            return new QuestionToCustomer(in);
        }

        @Override
        public QuestionToCustomer[] newArray(int size) {
            return new QuestionToCustomer[size];
        }
    };

    public void setF2Dt(String f2Dt) {
        this.f2Dt = f2Dt;
    }

    public void setBureauEmails(String bureauEmails) {
        this.bureauEmails = bureauEmails;
    }

    public void setOptionsSet2(ArrayList<String>  optionsSet2) {
        this.optionsSet2 = optionsSet2;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public void setOptionsSet1(ArrayList<String>  optionsSet1) {
        this.optionsSet1 = optionsSet1;
    }

    public void setSecondXMLResponse(String secondXMLResponse) {
        this.secondXMLResponse = secondXMLResponse;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setCrqPassed(String crqPassed) {
        this.crqPassed = crqPassed;
    }

    public void setF1Dt(String f1Dt) {
        this.f1Dt = f1Dt;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getF2Dt() {
        return f2Dt;
    }

    public String getBureauEmails() {
        return bureauEmails;
    }

    public ArrayList<String>  getOptionsSet2() {
        return optionsSet2;
    }

    public String getToolTip() {
        return toolTip;
    }

    public ArrayList<String>  getOptionsSet1() {
        return optionsSet1;
    }

    public String getSecondXMLResponse() {
        return secondXMLResponse;
    }

    public String getQid() {
        return qid;
    }

    public String getCrqPassed() {
        return crqPassed;
    }

    public String getF1Dt() {
        return f1Dt;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order, or adding a field here without adding it at the same position in
        // the Parcel constructor, shifts every later value on read.
        dest.writeString(f2Dt);
        dest.writeString(bureauEmails);
        dest.writeStringList(optionsSet2);
        dest.writeString(toolTip);
        dest.writeStringList(optionsSet1);
        dest.writeString(secondXMLResponse);
        dest.writeString(qid);
        dest.writeString(crqPassed);
        dest.writeString(f1Dt);
        dest.writeString(question);
        dest.writeString(type);
    }
}
