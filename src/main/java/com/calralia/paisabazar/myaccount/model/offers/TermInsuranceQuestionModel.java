/*
 * One question with its options in a LinkedHashMap, which keeps the options in insertion order.
 */
package com.calralia.paisabazar.myaccount.model.offers;

import java.util.LinkedHashMap;

public class TermInsuranceQuestionModel {

    public String question;

    public LinkedHashMap<String, String> option;
}
