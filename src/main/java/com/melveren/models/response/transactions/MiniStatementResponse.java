/*
 * Turns a mini-statement JSON reply into a MiniStatementResponse and decrypts the account and
 * amount fields of its first Result. Because the class names itself in @JsonAdapter, Gson creates
 * an instance through the no-argument constructor and calls deserialize whenever this type is
 * parsed. deserialize reads a per-response key from "piKey" and binds "MiniStatementResponseBody"
 * with a separate plain Gson. It then overwrites eighteen fields of the first Result in place with
 * their decrypted values. The body and Result types only hold strings and have no logic, so
 * decrypted and undecrypted values reach callers through the same getters.
 */
package com.melveren.models.response.transactions;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

import security.pin.PinEncryptor;

/**
 * Pointing the adapter at the class itself sends every parse of this type through deserialize
 * below instead of Gson's reflective binding of the outer object.
 */
@JsonAdapter(MiniStatementResponse.class)
public class MiniStatementResponse implements JsonDeserializer<MiniStatementResponse>{
    /**
     * Set only by deserialize, the constructor or the setter; it stays null when the reply has no
     * body object.
     */
    @Expose
    @SerializedName("MiniStatementResponseBody")
    private MiniStatementResponseBody miniStatementResponseBody;

    /**
     * Gson uses this constructor to create the class as its own adapter, and deserialize uses it
     * to build the empty response it then fills.
     */
    public MiniStatementResponse() {
    }

    /**
     * Stores the body as given and decrypts nothing.
     */
    public MiniStatementResponse(MiniStatementResponseBody miniStatementResponseBody) {
        this.miniStatementResponseBody = miniStatementResponseBody;
    }


    /**
     * Decryption happens in place: the Result objects callers see are the ones Gson built, with
     * their fields replaced.
     */
    @Override
    public MiniStatementResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The root must be a JSON object; getAsJsonObject throws IllegalStateException for an
        // array or a primitive.
        JsonObject jsonObject = json.getAsJsonObject();
        // piKey is a precondition: if it is absent, get returns null and getAsString throws a
        // NullPointerException before anything is bound. This one key is used for every field
        // decrypted below.
        String encrypterPinKey = json.getAsJsonObject().get("piKey").getAsString();
        MiniStatementResponse miniStatementResponse = new MiniStatementResponse();
        // A fresh Gson binds the body, so this adapter is not entered again. It is built without
        // excludeFieldsWithoutExposeAnnotation, so the @Expose marks filter nothing and fields
        // bind by their @SerializedName keys. A missing or JSON-null body key yields null here.
        MiniStatementResponseBody miniStatementResponseBody = new Gson().fromJson(jsonObject.get("MiniStatementResponseBody"), MiniStatementResponseBody.class);
        // Without a body the method still returns a response object, but its
        // getMiniStatementResponseBody returns null, so callers must check for it.
        if (miniStatementResponseBody != null) {
            // Only the first result carries encrypted amounts; decrypt them with the response key
            if (miniStatementResponseBody.getResult() != null && miniStatementResponseBody.getResult().size() != 0) {
                // Example: with three results only index 0 is changed and entries 1 and 2 keep
                // their strings as sent. An empty list skips this block, but the body is still
                // attached below.
                Result result = miniStatementResponseBody.getResult().get(0);
                // Each line reads the raw field, decrypts it with the response key and writes it
                // back, so this block must run once per Result; a second pass would feed already
                // decrypted text back into decryptPin.
                result.setACCOUNTNUMBER(PinEncryptor.decryptPin(result.getACCOUNTNUMBER(), encrypterPinKey));
                result.setCURRENTBALANCE(PinEncryptor.decryptPin(result.getCURRENTBALANCE(), encrypterPinKey));
                result.setMINIMUMPAYMENTDUE(PinEncryptor.decryptPin(result.getMINIMUMPAYMENTDUE(), encrypterPinKey));
                result.setPASTDUEAMOUNT(PinEncryptor.decryptPin(result.getPASTDUEAMOUNT(), encrypterPinKey));
                result.setTOTALDUEAMOUNT(PinEncryptor.decryptPin(result.getTOTALDUEAMOUNT(), encrypterPinKey));
                result.setTOTALBEGINNINGBALANCE(PinEncryptor.decryptPin(result.getTOTALBEGINNINGBALANCE(), encrypterPinKey));
                result.setTOTALDEBITAMOUNT(PinEncryptor.decryptPin(result.getTOTALDEBITAMOUNT(), encrypterPinKey));
                result.setTOTALCRAMOUNT(PinEncryptor.decryptPin(result.getTOTALCRAMOUNT(), encrypterPinKey));
                result.setCYCLETODATEBILLUSERFEE1(PinEncryptor.decryptPin(result.getCYCLETODATEBILLUSERFEE1(), encrypterPinKey));
                result.setUSERAMOUNT3(PinEncryptor.decryptPin(result.getUSERAMOUNT3(), encrypterPinKey));
                result.setEQUALPAYPLANPRINBAL(PinEncryptor.decryptPin(result.getEQUALPAYPLANPRINBAL(), encrypterPinKey));
                result.setLOANWITHINCRLINEPRINBAL(PinEncryptor.decryptPin(result.getLOANWITHINCRLINEPRINBAL(), encrypterPinKey));
                result.setLOANOVERCRLINEPRINBAL(PinEncryptor.decryptPin(result.getLOANOVERCRLINEPRINBAL(), encrypterPinKey));
                result.setLOANWITHINCRLINETOTALBAL(PinEncryptor.decryptPin(result.getLOANWITHINCRLINETOTALBAL(), encrypterPinKey));
                result.setLOANOVERCRLINETOTALBAL(PinEncryptor.decryptPin(result.getLOANOVERCRLINETOTALBAL(), encrypterPinKey));
                result.setQUALGRACEBAL(PinEncryptor.decryptPin(result.getQUALGRACEBAL(), encrypterPinKey));
                result.setUSERAMOUNT10(PinEncryptor.decryptPin(result.getUSERAMOUNT10(), encrypterPinKey));
                result.setUSERAMOUNT13(PinEncryptor.decryptPin(result.getUSERAMOUNT13(), encrypterPinKey));
            }
            // Block codes, the statement, last-statement and payment dates, the DD payment flag,
            // the credit and debit counts and USER_AMOUNT_14 are never passed to decryptPin and
            // reach callers as received.
            miniStatementResponse.setMiniStatementResponseBody(miniStatementResponseBody);
        }
        // A new instance is built on every call, not this adapter object, so the adapter Gson
        // holds keeps no parsed state between parses.
        return miniStatementResponse;
    }

    public MiniStatementResponseBody getMiniStatementResponseBody() {
        return miniStatementResponseBody;
    }

    /**
     * Replaces the body without decrypting anything in it.
     */
    public void setMiniStatementResponseBody(MiniStatementResponseBody miniStatementResponseBody) {
        this.miniStatementResponseBody = miniStatementResponseBody;
    }

    /**
     * Holds the Result list and the TotalRecords count exactly as sent. TotalRecords is kept as a
     * string and is never compared with the list size.
     */
    public class MiniStatementResponseBody {
        @Expose
        @SerializedName("Result")
        private List<Result> result;
        @Expose
        @SerializedName("TotalRecords")
        private String totalRecords;

        /**
         * Leaves totalRecords null; only the result list is supplied.
         */
        public MiniStatementResponseBody(List<Result> result) {
            this.result = result;
        }

        public List<Result> getResult() {
            return result;
        }

        public String getTotalRecords() {
            return totalRecords;
        }

        public void setResult(List<Result> result) {
            this.result = result;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }
    }

    /**
     * One statement record with twenty-seven string fields; balances, counts and dates all stay
     * text, so callers parse numbers and dates themselves. For the first record, deserialize
     * replaces eighteen of these fields with decrypted text.
     */
    public class Result {
        @Expose
        @SerializedName("ACCOUNT_NUMBER")
        private String aCCOUNTNUMBER;
        @Expose
        @SerializedName("BLOCK_CODE_1")
        private String bLOCKCODE1;
        @Expose
        @SerializedName("BLOCK_CODE_2")
        private String bLOCKCODE2;
        @Expose
        @SerializedName("CURRENT_BALANCE")
        private String cURRENTBALANCE;
        @Expose
        @SerializedName("CYCLE_TO_DATE_BILL_USERFEE_1")
        private String cYCLETODATEBILLUSERFEE1;
        @Expose
        @SerializedName("DD_PAYMENT_FLAG")
        private String dDPAYMENTFLAG;
        @Expose
        @SerializedName("EQUAL_PAY_PLAN_PRIN_BAL")
        private String eQUALPAYPLANPRINBAL;
        @Expose
        @SerializedName("LAST_STATEMENT_DATE")
        private String lASTSTATEMENTDATE;
        @Expose
        @SerializedName("LOAN_OVER_CR_LINE_PRIN_BAL")
        private String lOANOVERCRLINEPRINBAL;
        @Expose
        @SerializedName("LOAN_OVER_CR_LINE_TOTAL_BAL")
        private String lOANOVERCRLINETOTALBAL;
        @Expose
        @SerializedName("LOAN_WITHIN_CR_LINE_PRIN_BAL")
        private String lOANWITHINCRLINEPRINBAL;
        @Expose
        @SerializedName("LOAN_WITHIN_CR_LINE_TOTAL_BAL")
        private String lOANWITHINCRLINETOTALBAL;
        @Expose
        @SerializedName("MINIMUM_PAYMENT_DUE")
        private String mINIMUMPAYMENTDUE;
        @Expose
        @SerializedName("PAST_DUE_AMOUNT")
        private String pASTDUEAMOUNT;
        @Expose
        @SerializedName("PAYMENT_DATE")
        private String pAYMENTDATE;
        @Expose
        @SerializedName("QUAL_GRACE_BAL")
        private String qUALGRACEBAL;
        @Expose
        @SerializedName("STATEMENT_DATE")
        private String sTATEMENTDATE;
        @Expose
        @SerializedName("TOTAL_BEGINNING_BALANCE")
        private String tOTALBEGINNINGBALANCE;
        @Expose
        @SerializedName("TOTAL_CR_AMOUNT")
        private String tOTALCRAMOUNT;
        @Expose
        @SerializedName("TOTAL_DEBIT_AMOUNT")
        private String tOTALDEBITAMOUNT;
        @Expose
        @SerializedName("TOTAL_DUE_AMOUNT")
        private String tOTALDUEAMOUNT;
        @Expose
        @SerializedName("TOTAL_NUMBER_OF_CRS")
        private String tOTALNUMBEROFCRS;
        @Expose
        @SerializedName("TOTAL_NUMBER_OF_DEBITS")
        private String tOTALNUMBEROFDEBITS;
        @Expose
        @SerializedName("USER_AMOUNT_10")
        private String uSERAMOUNT10;
        @Expose
        @SerializedName("USER_AMOUNT_13")
        private String uSERAMOUNT13;
        /**
         * Of the four USER_AMOUNT fields, this is the only one deserialize leaves encrypted as
         * received.
         */
        @Expose
        @SerializedName("USER_AMOUNT_14")
        private String uSERAMOUNT14;
        @Expose
        @SerializedName("USER_AMOUNT_3")
        private String uSERAMOUNT3;

        public String getACCOUNTNUMBER() {
            return aCCOUNTNUMBER;
        }

        public String getBLOCKCODE1() {
            return bLOCKCODE1;
        }

        public String getBLOCKCODE2() {
            return bLOCKCODE2;
        }

        public String getCURRENTBALANCE() {
            return cURRENTBALANCE;
        }

        public String getCYCLETODATEBILLUSERFEE1() {
            return cYCLETODATEBILLUSERFEE1;
        }

        public String getDDPAYMENTFLAG() {
            return dDPAYMENTFLAG;
        }

        public String getEQUALPAYPLANPRINBAL() {
            return eQUALPAYPLANPRINBAL;
        }

        public String getLASTSTATEMENTDATE() {
            return lASTSTATEMENTDATE;
        }

        public String getLOANOVERCRLINEPRINBAL() {
            return lOANOVERCRLINEPRINBAL;
        }

        public String getLOANOVERCRLINETOTALBAL() {
            return lOANOVERCRLINETOTALBAL;
        }

        public String getLOANWITHINCRLINEPRINBAL() {
            return lOANWITHINCRLINEPRINBAL;
        }

        public String getLOANWITHINCRLINETOTALBAL() {
            return lOANWITHINCRLINETOTALBAL;
        }

        public String getMINIMUMPAYMENTDUE() {
            return mINIMUMPAYMENTDUE;
        }

        public String getPASTDUEAMOUNT() {
            return pASTDUEAMOUNT;
        }

        public String getPAYMENTDATE() {
            return pAYMENTDATE;
        }

        public String getQUALGRACEBAL() {
            return qUALGRACEBAL;
        }

        public String getSTATEMENTDATE() {
            return sTATEMENTDATE;
        }

        public String getTOTALBEGINNINGBALANCE() {
            return tOTALBEGINNINGBALANCE;
        }

        public String getTOTALCRAMOUNT() {
            return tOTALCRAMOUNT;
        }

        public String getTOTALDEBITAMOUNT() {
            return tOTALDEBITAMOUNT;
        }

        public String getTOTALDUEAMOUNT() {
            return tOTALDUEAMOUNT;
        }

        public String getTOTALNUMBEROFCRS() {
            return tOTALNUMBEROFCRS;
        }

        public String getTOTALNUMBEROFDEBITS() {
            return tOTALNUMBEROFDEBITS;
        }

        public String getUSERAMOUNT10() {
            return uSERAMOUNT10;
        }

        public String getUSERAMOUNT13() {
            return uSERAMOUNT13;
        }

        public String getUSERAMOUNT3() {
            return uSERAMOUNT3;
        }

        /**
         * Returns USER_AMOUNT_14 exactly as received, since deserialize does not decrypt it.
         */
        public String getuSERAMOUNT14() {
            return uSERAMOUNT14;
        }

        /**
         * deserialize calls this with the decrypted account number of the first record; later
         * records keep the value Gson bound.
         */
        public void setACCOUNTNUMBER(String aCCOUNTNUMBER) {
            this.aCCOUNTNUMBER = aCCOUNTNUMBER;
        }

        public void setBLOCKCODE1(String bLOCKCODE1) {
            this.bLOCKCODE1 = bLOCKCODE1;
        }

        public void setBLOCKCODE2(String bLOCKCODE2) {
            this.bLOCKCODE2 = bLOCKCODE2;
        }

        public void setCURRENTBALANCE(String cURRENTBALANCE) {
            this.cURRENTBALANCE = cURRENTBALANCE;
        }

        public void setCYCLETODATEBILLUSERFEE1(String cYCLETODATEBILLUSERFEE1) {
            this.cYCLETODATEBILLUSERFEE1 = cYCLETODATEBILLUSERFEE1;
        }

        public void setDDPAYMENTFLAG(String dDPAYMENTFLAG) {
            this.dDPAYMENTFLAG = dDPAYMENTFLAG;
        }

        public void setEQUALPAYPLANPRINBAL(String eQUALPAYPLANPRINBAL) {
            this.eQUALPAYPLANPRINBAL = eQUALPAYPLANPRINBAL;
        }

        public void setLASTSTATEMENTDATE(String lASTSTATEMENTDATE) {
            this.lASTSTATEMENTDATE = lASTSTATEMENTDATE;
        }

        public void setLOANOVERCRLINEPRINBAL(String lOANOVERCRLINEPRINBAL) {
            this.lOANOVERCRLINEPRINBAL = lOANOVERCRLINEPRINBAL;
        }

        public void setLOANOVERCRLINETOTALBAL(String lOANOVERCRLINETOTALBAL) {
            this.lOANOVERCRLINETOTALBAL = lOANOVERCRLINETOTALBAL;
        }

        public void setLOANWITHINCRLINEPRINBAL(String lOANWITHINCRLINEPRINBAL) {
            this.lOANWITHINCRLINEPRINBAL = lOANWITHINCRLINEPRINBAL;
        }

        public void setLOANWITHINCRLINETOTALBAL(String lOANWITHINCRLINETOTALBAL) {
            this.lOANWITHINCRLINETOTALBAL = lOANWITHINCRLINETOTALBAL;
        }

        public void setMINIMUMPAYMENTDUE(String mINIMUMPAYMENTDUE) {
            this.mINIMUMPAYMENTDUE = mINIMUMPAYMENTDUE;
        }

        public void setPASTDUEAMOUNT(String pASTDUEAMOUNT) {
            this.pASTDUEAMOUNT = pASTDUEAMOUNT;
        }

        public void setPAYMENTDATE(String pAYMENTDATE) {
            this.pAYMENTDATE = pAYMENTDATE;
        }

        public void setQUALGRACEBAL(String qUALGRACEBAL) {
            this.qUALGRACEBAL = qUALGRACEBAL;
        }

        public void setSTATEMENTDATE(String sTATEMENTDATE) {
            this.sTATEMENTDATE = sTATEMENTDATE;
        }

        public void setTOTALBEGINNINGBALANCE(String tOTALBEGINNINGBALANCE) {
            this.tOTALBEGINNINGBALANCE = tOTALBEGINNINGBALANCE;
        }

        public void setTOTALCRAMOUNT(String tOTALCRAMOUNT) {
            this.tOTALCRAMOUNT = tOTALCRAMOUNT;
        }

        public void setTOTALDEBITAMOUNT(String tOTALDEBITAMOUNT) {
            this.tOTALDEBITAMOUNT = tOTALDEBITAMOUNT;
        }

        public void setTOTALDUEAMOUNT(String tOTALDUEAMOUNT) {
            this.tOTALDUEAMOUNT = tOTALDUEAMOUNT;
        }

        public void setTOTALNUMBEROFCRS(String tOTALNUMBEROFCRS) {
            this.tOTALNUMBEROFCRS = tOTALNUMBEROFCRS;
        }

        public void setTOTALNUMBEROFDEBITS(String tOTALNUMBEROFDEBITS) {
            this.tOTALNUMBEROFDEBITS = tOTALNUMBEROFDEBITS;
        }

        public void setUSERAMOUNT10(String uSERAMOUNT10) {
            this.uSERAMOUNT10 = uSERAMOUNT10;
        }

        public void setUSERAMOUNT13(String uSERAMOUNT13) {
            this.uSERAMOUNT13 = uSERAMOUNT13;
        }

        public void setUSERAMOUNT3(String uSERAMOUNT3) {
            this.uSERAMOUNT3 = uSERAMOUNT3;
        }

        /**
         * Nothing in deserialize calls this setter, so after parsing the value is the one Gson
         * bound.
         */
        public void setuSERAMOUNT14(String uSERAMOUNT14) {
            this.uSERAMOUNT14 = uSERAMOUNT14;
        }
    }
}
