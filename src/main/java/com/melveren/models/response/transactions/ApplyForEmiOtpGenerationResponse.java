/*
 * Parses a reply whose "applyForEMIResponseBody" holds an "OTPGeneration" object with one OTPKEY
 * string. The nested deserializer replaces a non-blank OTPKEY with its Encryption3DES decryption
 * under the session password. The outer class is Parcelable and exposes the body through a getter
 * and setter, while ApplyForEMIResponseBody carries its own @JsonAdapter so that Gson routes that
 * member through deserialize.
 */
package com.melveren.models.response.transactions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.melveren.models.response.JsonResponseMapper;
import com.brabelor.securitydroid.Encryption3DES;
import session.AppSessionInfo;

import java.lang.reflect.Type;

public class ApplyForEmiOtpGenerationResponse implements Parcelable{

	@SerializedName("applyForEMIResponseBody")
	@Expose
	private ApplyForEMIResponseBody applyForEMIResponseBody;

	/**
	 * Rebuilds the body from one nested parcelable, loaded with the body class's class loader.
	 */
	public ApplyForEmiOtpGenerationResponse(Parcel in) {
		applyForEMIResponseBody = (ApplyForEMIResponseBody) in.readParcelable(ApplyForEMIResponseBody.class.getClassLoader());
	}

	public static final Creator<ApplyForEmiOtpGenerationResponse> CREATOR = new Creator<ApplyForEmiOtpGenerationResponse>() {
		@Override
		public ApplyForEmiOtpGenerationResponse createFromParcel(Parcel in) {
			return new ApplyForEmiOtpGenerationResponse(in);
		}

		@Override
		public ApplyForEmiOtpGenerationResponse[] newArray(int size) {
			return new ApplyForEmiOtpGenerationResponse[size];
		}
	};

	/**
	 * 
	 * @return The applyForEMIResponseBody
	 */
	public ApplyForEMIResponseBody getApplyForEMIResponseBody() {
		return applyForEMIResponseBody;
	}

	/**
	 * 
	 * @param applyForEMIResponseBody
	 *            The applyForEMIResponseBody
	 */
	public void setApplyForEMIResponseBody(ApplyForEMIResponseBody applyForEMIResponseBody) {
		this.applyForEMIResponseBody = applyForEMIResponseBody;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {

	}

	/**
	 * The body class is its own adapter, so Gson creates it through deserialize instead of mapping
	 * the OTPGeneration field directly.
	 */
	@JsonAdapter(ApplyForEMIResponseBody.class)
	public class ApplyForEMIResponseBody implements JsonDeserializer<ApplyForEMIResponseBody> {

		@SerializedName("OTPGeneration")
		@Expose
		private OTPGeneration oTPGeneration;

		public ApplyForEMIResponseBody(OTPGeneration oTPGeneration) {
			this.oTPGeneration = oTPGeneration;
		}

		@Override
		public ApplyForEMIResponseBody deserialize(
				JsonElement json, Type typeOfT, JsonDeserializationContext arg2) {
			JsonObject jsonObject = json.getAsJsonObject();

			OTPGeneration pojoResponse = JsonResponseMapper.fromJsonObject(
					(jsonObject.getAsJsonObject("OTPGeneration")), OTPGeneration.class);
			// The session password is read after mapping; trim() is called on it below, so it must
			// be non-null whenever OTPKEY is present.
			String piKey = AppSessionInfo.getInstance().password;

			// A missing key stays null instead of turning into the text "null"
			if (pojoResponse.getOTPKEY() != null) {
				String encryptedOtpKey = String.valueOf(pojoResponse
						.getOTPKEY());
				// Both the key text and the password need non-whitespace characters; for example,
				// an OTPKEY of "" stays "" and is never passed to the decryptor.
				if (encryptedOtpKey.trim().length() > 0 && piKey.trim().length() > 0) {
					encryptedOtpKey = Encryption3DES.get3DESMPinDecryptedString(encryptedOtpKey, piKey, "px6pUAx1");
					pojoResponse.setOTPKEY(encryptedOtpKey);
				}
			} 

			return new ApplyForEMIResponseBody(pojoResponse);
		}

		/**
		 * 
		 * @return The oTPGeneration
		 */
		public OTPGeneration getOTPGeneration() {
			// Returns the OTPGeneration object built by deserialize, already holding the decrypted
			// key when decryption ran.
			return oTPGeneration;
		}

		/**
		 * 
		 * @param oTPGeneration
		 *            The OTPGeneration
		 */
		public void setOTPGeneration(OTPGeneration oTPGeneration) {
			this.oTPGeneration = oTPGeneration;
		}

	}

	/**
	 * After deserialize, oTPKEY holds the decrypted text when decryption ran, and otherwise the
	 * value as received.
	 */
	public class OTPGeneration {

		@SerializedName("OTPKEY")
		@Expose
		private String oTPKEY;

		/**
		 * 
		 * @return The oTPKEY
		 */
		public String getOTPKEY() {
			return oTPKEY;
		}

		/**
		 * 
		 * @param oTPKEY
		 *            The OTPKEY
		 */
		public void setOTPKEY(String oTPKEY) {
			this.oTPKEY = oTPKEY;
		}

	}
}
