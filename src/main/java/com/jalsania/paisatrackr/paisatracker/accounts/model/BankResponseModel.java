/*
 * Adds a list of bank contact records to the common response fields.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.model;

import com.jalsania.paisatrackr.base.network.model.CommonResponseModel;

import java.util.ArrayList;

public class BankResponseModel extends CommonResponseModel {
    public ArrayList<BankModel> banksContact;
}
