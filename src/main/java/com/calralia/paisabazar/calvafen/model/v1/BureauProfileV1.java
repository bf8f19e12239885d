/*
 * Holds the fields of a bureau profile form and checks each one, returning a Validation value of
 * EMPTY, VALID, INVALID or ERROR per field. The email and mobile checks defer to FormValidator and
 * the name check to NameValidator. The other checks use local rules for date format, address,
 * pincode length and the PAN pattern.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import android.text.TextUtils;

import com.pb.constant.Validation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpers.FormValidator;

import validation.NameValidator;

public class BureauProfileV1 {

    public String fullName;
    public String emailId;
    public String mobileNumber;
    public String dob;
    public String genderId;
    public String stateId;
    public String addressLine1;
    public String pincode;
    public String panCard;
    public String cityId;

    public Validation isValidFullName(){
        return NameValidator.validateName(fullName);
    }

    public Validation isValidEmail() {
        return TextUtils.isEmpty(emailId) ? Validation.EMPTY : (FormValidator.isValidEmail(emailId) ? Validation.VALID : Validation.INVALID);
    }

    public Validation isValidMobileNumber() {
        return TextUtils.isEmpty(mobileNumber) ? Validation.EMPTY : (FormValidator.isValidMobile(mobileNumber) ? Validation.VALID : Validation.INVALID);
    }


    public Validation isValidDOB() {
        // A null value, or any string that fails strict dd-MM-yyyy parsing, yields EMPTY. For
        // example, "31-12-1990" is VALID, while "31-02-1990" is rejected because leniency is off.
        if (dob == null || !isDateFormatValid(dob, "dd-MM-yyyy")) {
            return Validation.EMPTY;
        }
        return Validation.VALID;
    }

    private static boolean isDateFormatValid(String date, String formatString) {
        boolean valid;
        DateFormat df = new SimpleDateFormat(formatString);
        // With leniency off, out-of-range parts such as month 13 or day 32 throw a ParseException
        // instead of rolling over into a later date.
        df.setLenient(false);
        try {
            df.parse(date);
            valid = true;
        } catch (ParseException e) {
            valid = false;
        }
        return valid;
    }


    public Validation isValidGender() {
        return TextUtils.isEmpty(genderId) ? Validation.EMPTY : Validation.VALID;
    }

    public Validation isValidCity() {
        // The address line is checked first, so a missing address gives EMPTY even when city and
        // state are set. With an address present, a missing city id or state id gives INVALID.
        if (TextUtils.isEmpty(addressLine1)) {
            return Validation.EMPTY;
        } else if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(stateId)) {
            return Validation.INVALID;
        }
        return Validation.VALID;
    }


    public Validation isValidPinCode() {
        if (TextUtils.isEmpty(pincode)) return Validation.EMPTY;
        else if (pincode == null || pincode.length() != 6) {
            return Validation.INVALID;
        } else if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(stateId))
            return Validation.ERROR;

        return Validation.VALID;
    }


    public Validation isValidPAN() {
        if (TextUtils.isEmpty(panCard)) {
            return Validation.EMPTY;
        }
        // Five letters, four digits, then one letter, and matches() requires the whole string to
        // fit. For example, "ABCDE1234F" is VALID and "ABCD1234F" is INVALID.
        Pattern pan = Pattern.compile("[A-Za-z]{5}[0-9]{4}[A-Za-z]");
        Matcher matcher = pan.matcher(panCard);
        if (matcher.matches()) return Validation.VALID;
        return Validation.INVALID;
    }

}
