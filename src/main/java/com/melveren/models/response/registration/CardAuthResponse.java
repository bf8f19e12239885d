/*
 * Turns the "RegistrationPartnersResponseBody" object of a JSON reply into a CardAuthResponse
 * whose inner CardAuthRes holds the CustomerNo and OtpReferenceNumber strings. Each non-blank
 * value is passed through Encryption3DES decryption keyed by the session password before it is
 * stored back. Gson reaches deserialize through the class's own @JsonAdapter annotation, so
 * callers of getCardAuthRes read the decrypted values. Both classes are also Parcelable, and the
 * outer one writes the inner object as its single nested parcelable, so each Parcel constructor
 * must read fields in the order its writeToParcel writes them.
 */
package com.melveren.models.response.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.melveren.models.response.JsonResponseMapper;
import com.brabelor.securitydroid.Encryption3DES;
import session.AppSessionInfo;

import java.lang.reflect.Type;

/**
 * The class is its own JSON deserializer, so Gson hands every CardAuthResponse read to deserialize
 * below instead of mapping the field directly.
 */
@JsonAdapter(CardAuthResponse.class)
public class CardAuthResponse implements Parcelable, JsonDeserializer<CardAuthResponse> {

	@SerializedName(value = "RegistrationPartnersResponseBody")
	private CardAuthRes cardAuthRes;

	private CardAuthResponse(CardAuthRes cardAuthRes) {
		this.cardAuthRes = cardAuthRes;
	}

	@Override
	public CardAuthResponse deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext arg2) {

		// trim() is called on this value below, so the session password must be non-null whenever
		// a response is parsed.
		String piKey = AppSessionInfo.getInstance().password;
		JsonObject jsonObject = json.getAsJsonObject();

		CardAuthRes pojoResponse = JsonResponseMapper.fromJsonObject(
				(jsonObject.getAsJsonObject("RegistrationPartnersResponseBody")),
				CardAuthRes.class);

		String encryptedCustNum = pojoResponse.getCustNum();
		// Decryption runs only when both the value and the key contain non-whitespace text; for
		// example a CustomerNo of "   " or a blank password leaves the field exactly as received.
		if (encryptedCustNum != null && encryptedCustNum.trim().length() > 0 && piKey.trim().length() > 0) {
			encryptedCustNum = Encryption3DES.get3DESMPinDecryptedString(
					encryptedCustNum, piKey, "px6pUAx1");
			pojoResponse.setCustNum(encryptedCustNum);
		}
		String encryptedOTPRefNum = pojoResponse.getoTPRefNum();
		if (encryptedOTPRefNum != null && encryptedOTPRefNum.trim().length() > 0 && piKey.trim().length() > 0) {
			encryptedOTPRefNum = Encryption3DES.get3DESMPinDecryptedString(encryptedOTPRefNum,
					AppSessionInfo.getInstance().password, "px6pUAx1");
			pojoResponse.setoTPRefNum(encryptedOTPRefNum);
		}

		return new CardAuthResponse(pojoResponse);

	}

	public CardAuthResponse(Parcel in) {
		// Reads back the single parcelable written by writeToParcel, using CardAuthRes's class
		// loader so that its CREATOR can be found.
		cardAuthRes = (CardAuthRes) in.readParcelable(CardAuthRes.class.getClassLoader());
	}

	public static final Creator<CardAuthResponse> CREATOR = new Creator<CardAuthResponse>() {
		@Override
		public CardAuthResponse createFromParcel(Parcel in) {
			return new CardAuthResponse(in);
		}

		@Override
		public CardAuthResponse[] newArray(int size) {
			return new CardAuthResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public CardAuthRes getCardAuthRes() {
		return cardAuthRes;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the inner object as the only entry, matching the single readParcelable in the
		// Parcel constructor.
		dest.writeParcelable(cardAuthRes, flags);
	}

	public static class CardAuthRes implements Parcelable {
		@SerializedName("OtpReferenceNumber")
		private String oTPRefNum = "";

		@SerializedName("CustomerNo")
		private String custNum = "";

		/**
		 * Reads the OTP reference first and the customer number second, matching the write order
		 * in writeToParcel; if either side changed order, the two values would be swapped after a
		 * round trip.
		 */
		public CardAuthRes(Parcel in) {
			oTPRefNum = in.readString();
			custNum = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(oTPRefNum);
			dest.writeString(custNum);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<CardAuthRes> CREATOR = new Creator<CardAuthRes>() {
			@Override
			public CardAuthRes createFromParcel(Parcel in) {
				return new CardAuthRes(in);
			}

			@Override
			public CardAuthRes[] newArray(int size) {
				return new CardAuthRes[size];
			}
		};

		public String getCustNum() {
			return custNum;
		}

		public String getoTPRefNum() {
			return oTPRefNum;
		}

		public void setCustNum(String custNum) {
			this.custNum = custNum;
		}

		public void setoTPRefNum(String oTPRefNum) {
			this.oTPRefNum = oTPRefNum;
		}

	}

}
