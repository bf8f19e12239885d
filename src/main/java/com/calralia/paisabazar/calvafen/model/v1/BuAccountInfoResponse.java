/*
 * Wraps a list of detailed-report AccountInfo entries, which is null until set.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import com.calralia.paisabazar.calvafen.model.detailedReport.AccountInfo;

import java.util.ArrayList;

public class BuAccountInfoResponse {

    public ArrayList<AccountInfo> accountInfo;

}
