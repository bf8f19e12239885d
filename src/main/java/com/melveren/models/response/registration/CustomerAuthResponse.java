/*
 * Builds a CustomerAuthResponse from a JSON object that carries both a "RegisterByCIFResponseBody"
 * object and a "piKey" string. It uses that embedded key, not the session password, to decrypt the
 * CustomerNo and OtpReferenceNumber values. Both values are typed as Object so they accept
 * whatever JSON type the mapper produces, and deserialize converts each non-null one to text
 * before deciding whether to decrypt it.
 */
package com.melveren.models.response.registration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.melveren.models.response.JsonResponseMapper;
import com.brabelor.securitydroid.Encryption3DES;

import java.lang.reflect.Type;

@JsonAdapter(CustomerAuthResponse.class)
public class CustomerAuthResponse implements JsonDeserializer<CustomerAuthResponse> {

	public CustomerAuthResponse(PartnersCardAuthRes partnersCardAuthRes) {
		this.partnersCardAuthRes = partnersCardAuthRes;
	}

	public static class PartnersCardAuthRes {
		@SerializedName("CustomerNo")
		@Expose
		public Object customerNo;
		@SerializedName("OtpReferenceNumber")
		@Expose
		public Object otpReferenceNumber;

		public Object getCustomerNo() {
			return customerNo;
		}

		public Object getOtpReferenceNumber() {
			return otpReferenceNumber;
		}

		public void setCustomerNo(Object customerNo) {
			this.customerNo = customerNo;
		}

		public void setOtpReferenceNumber(Object otpReferenceNumber) {
			this.otpReferenceNumber = otpReferenceNumber;
		}

	}

	@SerializedName("RegisterByCIFResponseBody")
	@Expose
	public PartnersCardAuthRes partnersCardAuthRes;

	public PartnersCardAuthRes getPartnersCardAuthRes() {
		return partnersCardAuthRes;
	}

	@Override
	public CustomerAuthResponse deserialize(
			JsonElement json, Type type, JsonDeserializationContext arg2) {

		JsonObject jsonObject = json.getAsJsonObject();
		// The key is read from the same JSON object as the body, so that object must contain a
		// "piKey" member; when it is absent, get returns null and getAsString throws.
		String piKey = jsonObject.get("piKey").getAsString();

		PartnersCardAuthRes pojoresponse = JsonResponseMapper.fromJsonObject(
				(jsonObject.getAsJsonObject("RegisterByCIFResponseBody")),
				PartnersCardAuthRes.class);

		if (pojoresponse.getCustomerNo() != null) {
			// String.valueOf turns the mapped value into text, so after this block a non-null
			// CustomerNo is always a String: decrypted when both it and the key have
			// non-whitespace characters, otherwise kept as that text.
			String encryptedCustNo = String.valueOf(pojoresponse.getCustomerNo());
			if (encryptedCustNo.trim().length() > 0 && piKey.trim().length() > 0) {
				encryptedCustNo = Encryption3DES
						.get3DESMPinDecryptedString(encryptedCustNo, piKey, "px6pUAx1");
			}
			pojoresponse.setCustomerNo(encryptedCustNo);
		} else {
			pojoresponse.setCustomerNo(pojoresponse.getCustomerNo());
		}
		if (pojoresponse.getOtpReferenceNumber() != null) {
			// Same rule as for CustomerNo: a non-null OtpReferenceNumber is stored back as text
			// and is decrypted only when both it and piKey are non-blank.
			String encryptedOTPRefNo = String.valueOf(pojoresponse.getOtpReferenceNumber());
			if (encryptedOTPRefNo.trim().length() > 0 && piKey.trim().length() > 0) {
				encryptedOTPRefNo = Encryption3DES
						.get3DESMPinDecryptedString(encryptedOTPRefNo, piKey, "px6pUAx1");
			}
			pojoresponse.setOtpReferenceNumber(encryptedOTPRefNo);
		} else {
			pojoresponse.setOtpReferenceNumber(pojoresponse
					.getOtpReferenceNumber());
		}

		return new CustomerAuthResponse(pojoresponse);
	}
}
