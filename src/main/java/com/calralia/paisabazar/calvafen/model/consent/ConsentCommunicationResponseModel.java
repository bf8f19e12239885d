/*
 * Response holder that adds one public string, response, to the fields it inherits from
 * CommonV1Data.
 */
package com.calralia.paisabazar.calvafen.model.consent;

import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

public class ConsentCommunicationResponseModel extends CommonV1Data {

    public String response;
}
