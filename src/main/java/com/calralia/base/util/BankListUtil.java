/*
 * Reads a bank list from a bundled JSON asset and turns it into spinner model entries, filling
 * static name-to-id and position-to-name maps as it parses. loadBankList reads the asset as UTF-8
 * and passes the text to parseBankList. It then inserts a string-resource placeholder entry with
 * id 0 at the front of the result.
 */
package com.calralia.base.util;

import android.content.Context;

import com.calralia.base.model.SpinAdapterModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankListUtil {

    static {
        new ArrayList<SpinAdapterModel>() {
            {
                add(new SpinAdapterModel(0, "Salaried Bank Account"));
            }
        };
    }

    /**
     * Shared and never cleared, so each parse adds to these maps and a bank name seen twice keeps
     * the last id; bankNameByIndex keys are Integer positions in the JSON array.
     */
    public static HashMap bankIdByName = new HashMap();
    public static HashMap bankNameByIndex = new HashMap();

    public static ArrayList<SpinAdapterModel> loadBankList(Context context) {
        String json;
        try (java.io.InputStream in = context.getAssets().open("pl_banklist.txt")) {
            json = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            json = null;
        }
        ArrayList<SpinAdapterModel> bankList = null;
        try {
            bankList = parseBankList(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Inserting at index 0 shifts every parsed bank one place, so list position p matches
        // bankNameByIndex key p - 1.
        bankList.add(0, new SpinAdapterModel(0, context.getString(2131888430)));
        return bankList;
    }

    public static ArrayList<SpinAdapterModel> parseBankList(String json) throws JSONException {
        ArrayList<SpinAdapterModel> bankList = new ArrayList<SpinAdapterModel>();
        JSONObject jsnMain = new JSONObject(json);
        JSONArray jArrBankDetails = jsnMain.getJSONArray("bankDetails");
        for (int i = 0; i < jArrBankDetails.length(); i++) {
            JSONObject jsnBank = jArrBankDetails.getJSONObject(i);
            // bankId is read as a string and parsed, so a non-numeric value throws
            // NumberFormatException out of this method.
            int bankId = Integer.parseInt(jsnBank.getString("bankId"));
            String bankName = jsnBank.getString("bankName");
            SpinAdapterModel bankDetial = new SpinAdapterModel(bankId, bankName);
            bankIdByName.put(bankName, bankId);
            bankNameByIndex.put(i, bankName);
            bankList.add(bankDetial);
        }
        return bankList;
    }
}
