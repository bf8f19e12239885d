/*
 * Holds the "CreateMPINRes" part of a JSON reply. Its CreateMPINRes deserializer maps the nested
 * "Result" object into a CreateMPINResult and replaces a non-blank Token with its Encryption3DES
 * decryption under the session password, so getResult exposes the decrypted token.
 */
package com.melveren.models.response.registration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.melveren.models.response.JsonResponseMapper;
import com.brabelor.securitydroid.Encryption3DES;

import java.lang.reflect.Type;

import session.AppSessionInfo;

public class CreateMPinResponse {

	@SerializedName("CreateMPINRes")
	public CreateMPINRes createMPINRes;

	public class CreateMPINResult {

		@SerializedName("Token")
		public String token = "";

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

	}

	/**
	 * Registered as its own adapter, so Gson builds CreateMPINRes values through deserialize
	 * rather than by plain field mapping.
	 */
	@JsonAdapter(CreateMPINRes.class)
	public class CreateMPINRes implements JsonDeserializer<CreateMPINRes> {
		@SerializedName("Result")
		public CreateMPINResult result;

		public CreateMPINRes(CreateMPINResult result) {
			this.result = result;
		}

		@Override
		public CreateMPINRes deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext arg2) {

			String piKey = AppSessionInfo.getInstance().password;
			JsonObject jsonObject = json.getAsJsonObject();

			CreateMPINResult pojoResponse = JsonResponseMapper.fromJsonObject(
					(jsonObject.getAsJsonObject("Result")), CreateMPINResult.class);

			String encryptedToken = pojoResponse.getToken();
			// The token is decrypted only when it is non-null and both it and the session password
			// contain non-whitespace characters; otherwise it is kept as received, and a null
			// password would throw at trim().
			if (encryptedToken != null && encryptedToken.trim().length() > 0 && piKey.trim().length() > 0) {
				encryptedToken = Encryption3DES.get3DESMPinDecryptedString(
						encryptedToken, piKey, "px6pUAx1");
				pojoResponse.setToken(encryptedToken);
			}

			return new CreateMPINRes(pojoResponse);
		}

		/**
		 * 
		 * @return The result
		 */
		public CreateMPINResult getResult() {
			return result;
		}

	}

	public CreateMPINRes getCreateMPINRes() {
		return createMPINRes;
	}

}
