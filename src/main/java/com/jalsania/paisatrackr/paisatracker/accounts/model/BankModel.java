/*
 * Carries one bank's contact details as public fields that can be parcelled: balance enquiry
 * numbers for accounts and cards, SMS contacts with their short forms, codes, ids and a message
 * syntax string. The Parcel constructor reads in exactly the order writeToParcel writes, which
 * differs from the order in which the fields are declared and starts with the active int.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankModel implements Parcelable {
    public static final Creator<BankModel> CREATOR = new Creator<BankModel>() {
        @Override
        public BankModel createFromParcel(Parcel in) {
            return new BankModel(in);
        }

        @Override
        public BankModel[] newArray(int size) {
            return new BankModel[size];
        }
    };
    /**
     * The fields are public and have no getters or setters, so callers read and assign them
     * directly.
     */
    public String balance_enquiry_number;
    public String cc_primary_sms_contact;
    public String cc_primary_sms_contact_short;
    public String cc_bal_enquiry_number;
    public int active;
    public String description;
    public String primary_sms_contact;
    public String bankContactId;
    public String bankName;
    public String alt_contact_number;
    public String bank_code;
    public String secondary_sms_contact;
    public String primary_contact_number;
    public String type;
    public String primary_sms_contact_short;
    public String secondary_sms_contact_short;
    public String bankMerchantId;
    public String message_syntax;

    public BankModel() {
    }

    /**
     * Each read here pairs with the write at the same position in writeToParcel; a field added to
     * one method but not the other, or moved in only one, shifts every later value into the wrong
     * field, because the strings carry no names.
     */
    public BankModel(Parcel in) {
        active = in.readInt();
        cc_primary_sms_contact = in.readString();
        description = in.readString();
        primary_sms_contact = in.readString();
        bankContactId = in.readString();
        alt_contact_number = in.readString();
        bank_code = in.readString();
        secondary_sms_contact = in.readString();
        primary_contact_number = in.readString();
        cc_bal_enquiry_number = in.readString();
        secondary_sms_contact_short = in.readString();
        balance_enquiry_number = in.readString();
        cc_primary_sms_contact_short = in.readString();
        message_syntax = in.readString();
        type = in.readString();
        primary_sms_contact_short = in.readString();
        bankName = in.readString();
        bankMerchantId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field's write goes at the same point where the Parcel constructor reads it, for
        // instance after bankMerchantId in both methods.
        dest.writeInt(active);
        dest.writeString(cc_primary_sms_contact);
        dest.writeString(description);
        dest.writeString(primary_sms_contact);
        dest.writeString(bankContactId);
        dest.writeString(alt_contact_number);
        dest.writeString(bank_code);
        dest.writeString(secondary_sms_contact);
        dest.writeString(primary_contact_number);
        dest.writeString(cc_bal_enquiry_number);
        dest.writeString(secondary_sms_contact_short);
        dest.writeString(balance_enquiry_number);
        dest.writeString(cc_primary_sms_contact_short);
        dest.writeString(message_syntax);
        dest.writeString(type);
        dest.writeString(primary_sms_contact_short);
        dest.writeString(bankName);
        dest.writeString(bankMerchantId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
