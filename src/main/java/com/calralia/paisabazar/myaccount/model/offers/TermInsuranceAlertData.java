/*
 * Groups a title with two TermInsuranceQuestionModel entries, named first and second.
 */
package com.calralia.paisabazar.myaccount.model.offers;

public class TermInsuranceAlertData {

    public String title;

    public TermInsuranceQuestionModel first;

    public TermInsuranceQuestionModel second;
}
