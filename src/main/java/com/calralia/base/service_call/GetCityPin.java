/*
 * Fetches the pin codes of one city from the getPincodeByCity service and passes them to a
 * FormDataListener. The request is sent from the constructor, so creating the object is enough to
 * start it. Replies arrive through the three-argument callback methods, which act only on the
 * getPincodeByCity tag. A parsed reply gives the listener a list of pin strings; an error reply,
 * or one that fails to parse, gives it null.
 */
package com.calralia.base.service_call;

import android.content.Context;

import com.melveTix.MainApplication;
import com.calralia.base.controler.ApiRequest;

import callback.ResponseCallback;
import forms.FormDataListener;
import com.calralia.base.controler.ApiClient;
import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCityPin implements ResponseCallback {

    private FormDataListener mCityChange;
    private Context mContext;
    private ArrayList<String> city_pin_list;
    private String mCityId;
    public GetCityPin(Context mContext, FormDataListener mCityChange,String city_id){
        this.mContext=mContext;
        this.mCityChange=mCityChange;
        this.mCityId = city_id;
        createGetRequest();
    }



    /**
     * Builds the request flag map with show_progress set to the given string, as with "true" in
     * createGetRequest.
     */
    public static HashMap<String, String> getFlagMap(String status) {
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", status);
        return flags;
    }


    /**
     * Expects an object with a pincodeDetails array:
     * {"pincodeDetails":[{"pincode_number":"123456"}]} gives the list ["123456"]. A missing key or
     * a non-object element throws JSONException.
     */
    private ArrayList<String> parsePinCode(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONArray jsonArray = jsonObject.getJSONArray("pincodeDetails");
        ArrayList<String> cityPin = new ArrayList<>(jsonArray.length());
        int i = 0;
        while (i < jsonArray.length()) {
            JSONObject pinObject = jsonArray.getJSONObject(i);
            cityPin.add(pinObject.getString("pincode_number"));
            i++;
        }
        return cityPin;
    }

    public void createGetRequest() {

        HashMap<String, String>  map = new HashMap();
        map.put("city_id", mCityId);
        // The city id goes in the parameter map under city_id, and the flag map asks for a
        // progress indicator. The request is handed to the client for the service base URL.
        ApiRequest cityCall = new ApiRequest(mContext, "getPincodeByCity", this, null, getFlagMap("true"), map, null, false);
        ApiClient.getInstance("https://api.lender.example/slim_services/service.php/").handleRequest(cityCall);
    }

    public void handleServerError(Object error) {


    }

    public void handleResponse(Object object) {

    }

    public void handleErrorMessage(Object o) {

    }


    @Override
    public void handleErrorMessage(Object object, Object object2, String string) {
        if (string.equalsIgnoreCase("getPincodeByCity")) {
            if (mCityChange != null) {
                // On an error reply, the stored city pin is cleared to an empty string, but only
                // when a listener is set.
                UserPrefs.setCityPin(mContext, "");
                mCityChange.showPinCodes(null);
            }
        }
    }

    @Override
    public void handleResponse(Object object, Object response, String string) {
        if (string.equalsIgnoreCase("getPincodeByCity")) {
            try {
                // On a parse failure the exception is printed and the listener is given null, as
                // for an error.
                city_pin_list=parsePinCode(response.toString());
                if(mCityChange!=null)
                    mCityChange.showPinCodes(city_pin_list);
            } catch (Exception response1) {
                response1.printStackTrace();
                if(mCityChange!=null)
                    mCityChange.showPinCodes(null);
            }
        }
    }

    @Override
    public void handleServerError(Object object, Object object2, String string) {

    }

}
