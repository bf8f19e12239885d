/*
 * Consent request that bundles name, source, type, customer id and a send-communication switch
 * with a list of ConsentDataModel entries.
 */
package com.calralia.paisabazar.calvafen.model.consent;

import java.util.ArrayList;

public class ConsentRequestModel {
    public String fullName;

    public String source;

    public boolean sendCommunication;

    public String type;

    public ArrayList<ConsentDataModel> data;

    public String customerId;

}
