/*
 * Holds the list of FactorAccountInfo entries; the field stays null until it is populated.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import com.calralia.paisabazar.calvafen.model.accountDetailsModel.FactorAccountInfo;

import java.util.ArrayList;

public class AccountResponseV1 {
    public ArrayList<FactorAccountInfo> accountInfo;
}
