/*
 * Turns the all-cards JSON response into model objects, replacing encrypted values with decrypted
 * text while Gson parses them. The outer class acts as its own Gson deserializer. It parses the
 * detail block, decrypts the UCIC number with the session key from AppSessionInfo, hands one
 * decrypted copy to DataHelper and returns another. The nested card array has its own
 * deserializer, which decrypts four fields per card with PinEncryptor and keeps a field's received
 * text whenever decryption gives an empty string. If any step throws, both deserializers fall back
 * to plain parsing with no decryption. CardArray can also be passed through an Android Parcel.
 */
package com.melveren.models.response.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.melveren.helper.common.DataHelper;
import com.brabelor.securitydroid.Encryption3DES;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import security.pin.PinEncryptor;
import session.AppSessionInfo;

@JsonAdapter(UCICAllCardsResponse.class)
public class UCICAllCardsResponse implements JsonDeserializer<UCICAllCardsResponse> {

    /**
     * Holds the parsed detail block. Its UCICNO value is replaced by the decrypted text when
     * decryption succeeds.
     */
    @SerializedName("UCICAllCardsResponseDetail")
    private UCICAllCardsResponseDetail ucicAllCardsResponseDetail;

    public UCICAllCardsResponse(UCICAllCardsResponseDetail ucicAllCardsResponseDetail) {
        this.ucicAllCardsResponseDetail = ucicAllCardsResponseDetail;
    }

    @Override
    public UCICAllCardsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            // Only the UCICAllCardsResponseDetail member is read. If that member is absent,
            // fromJson on a null element gives null, getUcicNo then throws, and control moves to
            // the catch block.
            UCICAllCardsResponseDetail ucicAllCardsResponseDetail = new Gson().fromJson(jsonObject.get("UCICAllCardsResponseDetail"), UCICAllCardsResponseDetail.class);
            String ucicNo = ucicAllCardsResponseDetail.getUcicNo();
            String sessionKey = AppSessionInfo.getInstance().sessionKey;
            // Decryption runs only when the UCIC number and the session key are both non-blank, so
            // a UCICNO of "  " is stored unchanged. Because && stops early, a null session key
            // makes trim throw only when UCICNO is non-blank, and that ends in the catch block.
            if (ucicNo != null && ucicNo.trim().length() > 0 && sessionKey.trim().length() > 0) {
                ucicNo = Encryption3DES.get3DESMPinDecryptedString(ucicNo, sessionKey, "px6pUAx1");
            }
            ucicAllCardsResponseDetail.setUcicNo(ucicNo);
            // Storing this copy in the DataHelper singleton is a side effect of parsing. This
            // object is separate from the one returned at the end, because the detail is parsed
            // and decrypted again below.
            DataHelper.getInstance().setUcicAllCardsResponse(new UCICAllCardsResponse(ucicAllCardsResponseDetail));
            // Repeats the parse and decryption from the same JSON, so the returned response and
            // the one held by DataHelper share no detail object.
            jsonObject = json.getAsJsonObject();
            ucicAllCardsResponseDetail = new Gson().fromJson(jsonObject.get("UCICAllCardsResponseDetail"), UCICAllCardsResponseDetail.class);
            ucicNo = ucicAllCardsResponseDetail.getUcicNo();
            sessionKey = AppSessionInfo.getInstance().sessionKey;
            if (ucicNo != null && ucicNo.trim().length() > 0 && sessionKey.trim().length() > 0) {
                ucicNo = Encryption3DES.get3DESMPinDecryptedString(ucicNo, sessionKey, "px6pUAx1");
            }
            ucicAllCardsResponseDetail.setUcicNo(ucicNo);
            return new UCICAllCardsResponse(ucicAllCardsResponseDetail);
        } catch (Exception e) {
            JsonObject jsonObject = json.getAsJsonObject();
            UCICAllCardsResponseDetail ucicAllCardsResponseDetail = new Gson().fromJson(jsonObject.get("UCICAllCardsResponseDetail"), UCICAllCardsResponseDetail.class);
            return new UCICAllCardsResponse(ucicAllCardsResponseDetail);
        }
    }

    public UCICAllCardsResponse() {
    }

    public UCICAllCardsResponseDetail getUcicAllCardsResponseDetail() {
        return ucicAllCardsResponseDetail;
    }

    /**
     * Holds the card list and also serves as the list's own Gson deserializer, which Gson uses for
     * the detail's UCICcardsArray field.
     */
    @JsonAdapter(UCICcardsArray.class)
    public class UCICcardsArray implements JsonDeserializer<UCICcardsArray> {
        @SerializedName("cardArray")
        private List<CardArray> cardsArray;

        public UCICcardsArray(List<CardArray> cardsArray) {
            this.cardsArray = cardsArray;
        }

        @Override
        public UCICcardsArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                String sessionKey = AppSessionInfo.getInstance().sessionKey;
                JsonObject jObject = json.getAsJsonObject();
                // A missing "cardArray" key gives null here, so size() throws. The catch block
                // makes the same call, throws again, and the exception leaves this method.
                JsonArray jsArray = jObject.getAsJsonArray("cardArray");
                int len = jsArray.size();
                // The list is stored in this adapter's own field and then passed to the returned
                // object, so both refer to the same list.
                cardsArray = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    CardArray cardArray = new Gson().fromJson(jsArray.get(i).getAsJsonObject(), CardArray.class);
                    // Each field is decrypted with the session key and replaced only when the
                    // result is non-empty. For example, if decryptPin returns "" for a card
                    // number, the number stays as received, and any other result replaces it.
                    // decryptPin runs twice per field, once for the test and once for the value. A
                    // null result throws and sends the whole array to the catch path.
                    cardArray.setCardNumber(PinEncryptor.decryptPin(cardArray.getCardNumber(), sessionKey).equalsIgnoreCase("") ? cardArray.getCardNumber() : PinEncryptor.decryptPin(cardArray.getCardNumber(), sessionKey));
                    cardArray.setCustomerID(PinEncryptor.decryptPin(cardArray.getCustomerID(), sessionKey).equalsIgnoreCase("") ? cardArray.getCustomerID() : PinEncryptor.decryptPin(cardArray.getCustomerID(), sessionKey));
                    cardArray.setCardHolderName(PinEncryptor.decryptPin(cardArray.getCardHolderName(), sessionKey).equalsIgnoreCase("") ? cardArray.getCardHolderName() : PinEncryptor.decryptPin(cardArray.getCardHolderName(), sessionKey));
                    cardArray.setTotalCreditLimit(PinEncryptor.decryptPin(cardArray.getTotalCreditLimit(), sessionKey).equalsIgnoreCase("") ? cardArray.getTotalCreditLimit() : PinEncryptor.decryptPin(cardArray.getTotalCreditLimit(), sessionKey));

                    cardsArray.add(cardArray);

                }
                return new UCICcardsArray(cardsArray);
            } catch (Exception e) {
                JsonObject jObject = json.getAsJsonObject();
                JsonArray jsArray = jObject.getAsJsonArray("cardArray");
                int len = jsArray.size();
                cardsArray = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    CardArray cardArray = new Gson().fromJson(jsArray.get(i).getAsJsonObject(), CardArray.class);
                    cardsArray.add(cardArray);

                }
                return new UCICcardsArray(cardsArray);
            }
        }

        public List<CardArray> getCardsArray() {
            return cardsArray;
        }
    }

    /**
     * Filled by Gson reflection. The ucicNo accessors are private, so only the enclosing class,
     * inside deserialize, reads and rewrites that value.
     */
    public class UCICAllCardsResponseDetail {
        /**
         * Kept as the received string. Nothing here compares it with the size of the card list.
         */
        @SerializedName("numCards")
        private String numCards;
        @SerializedName("UCICcardsArray")
        private UCICcardsArray ucicCardsArray;
        @SerializedName("UCICNO")
        private String ucicNo;

        private String getUcicNo() {
            return ucicNo;
        }

        private void setUcicNo(String ucicNo) {
            this.ucicNo = ucicNo;
        }

        public String getNumCards() {
            return numCards;
        }

        public UCICcardsArray getUcicCardsArray() {
            return ucicCardsArray;
        }
    }

    /**
     * Static, so it can be built without an outer instance. The public no-arg constructor lets
     * Gson run these initializers, so a key missing from the JSON leaves "" or false, while
     * portfolio stays null.
     */
    public static class CardArray implements Parcelable {
        @SerializedName("CardNumber")
        private String cardNumber = "";
        @SerializedName("isPrimary")
        private Boolean isPrimary = false;
        @SerializedName("customerID")
        private String customerID = "";
        @SerializedName("totalCreditLimit")
        private String totalCreditLimit = "";
        @SerializedName("cardHolderName")
        private String cardHolderName = "";
        @SerializedName("currencyCode")
        private String currencyCode = "";
        @SerializedName("cardExpiry")
        private String cardExpiry = "";
        @SerializedName("CardLogo")
        private String cardLogo = "";
        @SerializedName("AccountNo")
        private String accountNo = "";
        @SerializedName("Portfolio")
        private String portfolio;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Changing one method without
         * the other shifts every later field.
         */
        private CardArray(Parcel in) {
            cardNumber = in.readString();
            // 0 = null, 1 = true, 2 = false
            byte tmpIsPrimary = in.readByte();
            // For isPrimary false the writer emits 2, so tmpIsPrimary is 2 rather than 0, and 2 ==
            // 1 gives false.
            isPrimary = tmpIsPrimary == 0 ? null : tmpIsPrimary == 1;
            customerID = in.readString();
            totalCreditLimit = in.readString();
            cardHolderName = in.readString();
            currencyCode = in.readString();
            cardExpiry = in.readString();
            cardLogo = in.readString();
            accountNo = in.readString();
            portfolio = in.readString();
        }

        public CardArray() {
        }

        /**
         * Parcelable requires this creator. createFromParcel delegates to the private Parcel
         * constructor.
         */
        public static final Creator<CardArray> CREATOR = new Creator<CardArray>() {
            @Override
            public CardArray createFromParcel(Parcel in) {
                return new CardArray(in);
            }

            @Override
            public CardArray[] newArray(int size) {
                return new CardArray[size];
            }
        };

        /**
         * These private accessors are used by the enclosing card-array deserializer when it swaps
         * encrypted values for decrypted ones.
         */
        private String getCustomerID() {
            return customerID;
        }

        private String getTotalCreditLimit() {
            return totalCreditLimit;
        }

        private void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        private void setCustomerID(String customerID) {
            this.customerID = customerID;
        }

        private void setTotalCreditLimit(String totalCreditLimit) {
            this.totalCreditLimit = totalCreditLimit;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getCardExpiry() {
            return cardExpiry;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getCardLogo() {
            return cardLogo;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getPortfolio() {
            return portfolio;
        }

        public Boolean getPrimary() {
            return isPrimary;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setCardExpiry(String cardExpiry) {
            this.cardExpiry = cardExpiry;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cardNumber);
            // A single byte keeps null distinct from false. This mapping must stay in step with
            // the decoding in the Parcel constructor.
            dest.writeByte((byte) (isPrimary == null ? 0 : isPrimary ? 1 : 2));
            dest.writeString(customerID);
            dest.writeString(totalCreditLimit);
            dest.writeString(cardHolderName);
            dest.writeString(currencyCode);
            dest.writeString(cardExpiry);
            dest.writeString(cardLogo);
            dest.writeString(accountNo);
            dest.writeString(portfolio);
        }
    }
}
