/*
 * Serializable set of nullable string fields covering loan figures, personal and contact details,
 * cover, smoker, city and income. Amounts, rates and dates stay as unparsed text, so any
 * arithmetic or date handling needs parsing first.
 */
package com.calralia.paisabazar.myaccount.model.offers.quotes;

import java.io.Serializable;

public class PayloadData implements Serializable {

    public String previousLoanInterestRate;

    public String monthlyPayingEMI;

    public String requestedLoanAmount;

    public String salaryAccountBankId;

    public String firstName;

    public String lastName;

    public String sumAssured;

    public String smoker;

    public String gender;

    public String dob;

    public String mobilePhone;

    public String email;

    public String annualTurnover;

    public String city;

    public String incomeRange;
}
