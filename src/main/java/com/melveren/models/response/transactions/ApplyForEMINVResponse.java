/*
 * Reads an EMI application reply. deserialize maps the "applyEMIResponse" member with a plain Gson
 * into an ApplyEMIResponse, then walks each entry of its "Result" list down through ResultBody,
 * the "applyForEMI_NVResponseBody" object and its "VMX_MSGOUT" block. Inside that block most
 * string fields, plus RC_NBR_OCCUR in the nested RETURN_CODE_DATA, are replaced in place by
 * PinEncryptor.decryptPin under the session password, while DESC, LOGO and EPP_CONV_IND keep their
 * mapped values. The rewritten payload is stored in a fresh ApplyForEMINVResponse and returned,
 * with ResultStatus and Index untouched.
 */
package com.melveren.models.response.transactions;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

import session.AppSessionInfo;
import security.pin.PinEncryptor;

/**
 * Annotated as its own adapter, so Gson sends every ApplyForEMINVResponse through deserialize; the
 * nested classes carry no adapter and are filled by plain field mapping.
 */
@JsonAdapter(ApplyForEMINVResponse.class)
public class ApplyForEMINVResponse implements
        JsonDeserializer<ApplyForEMINVResponse> {

    /**
     * Wraps the VMX_MSGOUT block that deserialize rewrites; deserialize reaches it only through
     * ResultBody.
     */
    public class ApplyForEMINVResponseBody {

        @SerializedName("VMX_MSGOUT")
        private VMXMSGOUT vMXMSGOUT;

    /**
     * @return The vMXMSGOUT
     */
        public VMXMSGOUT getvMXMSGOUT() {
            return vMXMSGOUT;
        }

        /**
         * @param vMXMSGOUT The VMX_MSGOUT
         */
        public void setvMXMSGOUT(VMXMSGOUT vMXMSGOUT) {
            this.vMXMSGOUT = vMXMSGOUT;
        }

    }

    /**
     * Top-level payload under "applyEMIResponse"; deserialize iterates its Result list, and a null
     * list ends processing with nothing decrypted.
     */
    public class ApplyEMIResponse {

        /**
         * Stays null when the reply has no "Result" array, which deserialize checks before
         * looping.
         */
        @SerializedName("Result")
        private List<Result> result = null;

        /**
         * @return The result
         */
        public List<Result> getResult() {
            // Returns the list object itself, so the in-place changes deserialize makes to its
            // entries are what every caller sees.
            return result;
        }

        /**
         * @param resultBody The Result
         */
        public void setResult(List<Result> resultBody) {
            this.result = resultBody;
        }

    }

    /**
     * Holds the "RC_NBR_OCCUR" value of RETURN_CODE_DATA, the only decrypted value that sits one
     * object deeper than VMX_MSGOUT; deserialize null-checks this object before reading it.
     */
    public class RETURNCODEDATA {

        @SerializedName("RC_NBR_OCCUR")
        private String rCNBROCCUR;

        /**
         * @return The rCNBROCCUR
         */
        public String getrCNBROCCUR() {
            return rCNBROCCUR;
        }

        /**
         * @param rCNBROCCUR The RC_NBR_OCCUR
         */
        public void setrCNBROCCUR(String rCNBROCCUR) {
            this.rCNBROCCUR = rCNBROCCUR;
        }

    }

    /**
     * One entry of the Result list, pairing the payload body with its status and an index string;
     * deserialize changes only what hangs under resultBody.
     */
    public class Result {

        @SerializedName("ResultBody")
        private ResultBody resultBody;
        /**
         * Mapped as received and never passed to PinEncryptor.
         */
        @SerializedName("ResultStatus")
        private ResultStatus resultStatus;
        /**
         * Kept as the plain mapped string; deserialize does not read it, so entry order in the
         * list is the only ordering it relies on.
         */
        @SerializedName("Index")
        private String index;

        /**
         * @return The resultBody
         */
        public ResultBody getResultBody() {
            return resultBody;
        }

        /**
         * @param resultBody The ResultBody
         */
        public void setResultBody(ResultBody resultBody) {
            this.resultBody = resultBody;
        }

        /**
         * @return The resultStatus
         */
        public ResultStatus getResultStatus() {
            return resultStatus;
        }

        /**
         * @param resultStatus The ResultStatus
         */
        public void setResultStatus(ResultStatus resultStatus) {
            this.resultStatus = resultStatus;
        }

        /**
         * @return The index
         */
        public String getIndex() {
            return index;
        }

        /**
         * @param index The Index
         */
        public void setIndex(String index) {
            this.index = index;
        }

    }

    /**
     * Holds the object under "applyForEMI_NVResponseBody". Once resultBody is non-null,
     * deserialize dereferences this object and its VMX_MSGOUT without null checks, so any reply
     * entry with a ResultBody must carry both.
     */
    public class ResultBody {

        @SerializedName("applyForEMI_NVResponseBody")
        private ApplyForEMINVResponseBody applyForEMINVResponseBody;

        /**
         * @return The applyForEMINVResponseBody
         */
        public ApplyForEMINVResponseBody getApplyForEMINVResponseBody() {
            return applyForEMINVResponseBody;
        }

        /**
         * @param applyForEMINVResponseBody The applyForEMI_NVResponseBody
         */
        public void setApplyForEMINVResponseBody(
                ApplyForEMINVResponseBody applyForEMINVResponseBody) {
            this.applyForEMINVResponseBody = applyForEMINVResponseBody;
        }

    }

    /**
     * Status text and codes for one Result; deserialize leaves all four values exactly as mapped.
     */
    public class ResultStatus {

        @SerializedName("DisplayText")
        private String displayText;
        @SerializedName("ErrorCode")
        private String errorCode;
        @SerializedName("ErrorMessage")
        private String errorMessage;
        @SerializedName("StatusCode")
        private String statusCode;

        /**
         * @return The displayText
         */
        public String getDisplayText() {
            return displayText;
        }

        /**
         * @param displayText The DisplayText
         */
        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        /**
         * @return The errorCode
         */
        public String getErrorCode() {
            return errorCode;
        }

        /**
         * @param errorCode The ErrorCode
         */
        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        /**
         * @return The errorMessage
         */
        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         * @param errorMessage The ErrorMessage
         */
        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * @return The statusCode
         */
        public String getStatusCode() {
            return statusCode;
        }

        /**
         * @param statusCode The StatusCode
         */
        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

    }

    /**
     * The VMX_MSGOUT block; every value deserialize decrypts lives here or in its
     * RETURN_CODE_DATA, and each one goes in as a String and comes out as a String.
     */
    public class VMXMSGOUT {

        /**
         * Replaced by its decryption when non-null; a missing key stays null.
         */
        @SerializedName("SVC_RETURN")
        private String sVCRETURN;
        @SerializedName("RETURN_CODE_DATA")
        private RETURNCODEDATA rETURNCODEDATA;
        /**
         * DESC, like LOGO and EPP_CONV_IND, is never passed to PinEncryptor and keeps the mapped
         * value.
         */
        @SerializedName("DESC")
        private String dESC;
        @SerializedName("ORG")
        private String oRG;
        @SerializedName("ACCT")
        private String aCCT;
        @SerializedName("LOGO")
        private String lOGO;
        @SerializedName("TERM")
        private String tERM;
        /**
         * PRIN_AMT, INT_AMT, CONV_FEE, EMI_AMT and INT_RATE are held as strings, so after
         * deserialize they contain whatever text decryptPin returned; no numeric parsing happens
         * in this class.
         */
        @SerializedName("PRIN_AMT")
        private String pRINAMT;
        @SerializedName("INT_AMT")
        private String iNTAMT;
        @SerializedName("CONV_FEE")
        private String cONVFEE;
        @SerializedName("EMI_AMT")
        private String eMIAMT;
        @SerializedName("EPP_PLAN")
        private String ePPPLAN;
        @SerializedName("INT_RATE")
        private String iNTRATE;
        @SerializedName("EPP_CONV_IND")
        private String ePPCONVIND;

        /**
         * @return The sVCRETURN
         */
        public String getsVCRETURN() {
            return sVCRETURN;
        }

        /**
         * @param sVCRETURN The SVC_RETURN
         */
        public void setsVCRETURN(String sVCRETURN) {
            this.sVCRETURN = sVCRETURN;
        }

        /**
         * @return The rETURNCODEDATA
         */
        public RETURNCODEDATA getrETURNCODEDATA() {
            return rETURNCODEDATA;
        }

        /**
         * @param rETURNCODEDATA The RETURN_CODE_DATA
         */
        public void setrETURNCODEDATA(RETURNCODEDATA rETURNCODEDATA) {
            this.rETURNCODEDATA = rETURNCODEDATA;
        }

        /**
         * @return The dESC
         */
        public String getdESC() {
            return dESC;
        }

        /**
         * @param dESC The DESC
         */
        public void setdESC(String dESC) {
            this.dESC = dESC;
        }

        /**
         * @return The oRG
         */
        public String getoRG() {
            return oRG;
        }

        /**
         * @param oRG The ORG
         */
        public void setoRG(String oRG) {
            this.oRG = oRG;
        }

        /**
         * @return The aCCT
         */
        public String getaCCT() {
            return aCCT;
        }

        /**
         * @param aCCT The ACCT
         */
        public void setaCCT(String aCCT) {
            this.aCCT = aCCT;
        }

        /**
         * @return The lOGO
         */
        public String getlOGO() {
            return lOGO;
        }

        /**
         * @param lOGO The LOGO
         */
        public void setlOGO(String lOGO) {
            this.lOGO = lOGO;
        }

        /**
         * @return The tERM
         */
        public String gettERM() {
            return tERM;
        }

        /**
         * @param tERM The TERM
         */
        public void settERM(String tERM) {
            this.tERM = tERM;
        }

        /**
         * @return The pRINAMT
         */
        public String getpRINAMT() {
            return pRINAMT;
        }

        /**
         * @param pRINAMT The PRIN_AMT
         */
        public void setpRINAMT(String pRINAMT) {
            this.pRINAMT = pRINAMT;
        }

        /**
         * @return The iNTAMT
         */
        public String getiNTAMT() {
            return iNTAMT;
        }

        /**
         * @param iNTAMT The INT_AMT
         */
        public void setiNTAMT(String iNTAMT) {
            this.iNTAMT = iNTAMT;
        }

        /**
         * @return The cONVFEE
         */
        public String getcONVFEE() {
            return cONVFEE;
        }

        /**
         * @param cONVFEE The CONV_FEE
         */
        public void setcONVFEE(String cONVFEE) {
            this.cONVFEE = cONVFEE;
        }

        /**
         * @return The eMIAMT
         */
        public String geteMIAMT() {
            return eMIAMT;
        }

        /**
         * @param eMIAMT The EMI_AMT
         */
        public void seteMIAMT(String eMIAMT) {
            this.eMIAMT = eMIAMT;
        }

        /**
         * @return The ePPPLAN
         */
        public String getePPPLAN() {
            return ePPPLAN;
        }

        /**
         * @param ePPPLAN The EPP_PLAN
         */
        public void setePPPLAN(String ePPPLAN) {
            this.ePPPLAN = ePPPLAN;
        }

        /**
         * @return The iNTRATE
         */
        public String getiNTRATE() {
            return iNTRATE;
        }

        /**
         * @param iNTRATE The INT_RATE
         */
        public void setiNTRATE(String iNTRATE) {
            this.iNTRATE = iNTRATE;
        }

        /**
         * @return The ePPCONVIND
         */
        public String getePPCONVIND() {
            return ePPCONVIND;
        }

        /**
         * @param ePPCONVIND The EPP_CONV_IND
         */
        public void setePPCONVIND(String ePPCONVIND) {
            this.ePPCONVIND = ePPCONVIND;
        }

    }

    public class EPPCONVIND {

    }

    /**
     * Null until set; deserialize sets it on the new instance it returns, and it stays null when
     * the reply lacks an "applyEMIResponse" member.
     */
    @SerializedName("applyEMIResponse")
    private ApplyEMIResponse applyEMIResponse;

    /**
     * @return The applyEMIResponse
     */
    public ApplyEMIResponse getApplyEMIResponse() {
        return applyEMIResponse;
    }

    /**
     * @param applyEMIResponse The applyEMIResponse
     */
    public void setApplyEMIResponse(ApplyEMIResponse applyEMIResponse) {
        this.applyEMIResponse = applyEMIResponse;
    }


    @Override
    public ApplyForEMINVResponse deserialize(
            JsonElement json, Type typeOfT, JsonDeserializationContext arg2) {

        JsonObject jsonObject = json.getAsJsonObject();
        // Read once before the loop and passed to every decryptPin call, so all fields of all
        // results are decrypted with the same session password.
        String piKey = AppSessionInfo.getInstance().password;

        // A new instance is returned rather than the object serving as adapter, so that object
        // never carries parsed data.
        ApplyForEMINVResponse pojoresponse = new ApplyForEMINVResponse();
        // A plain Gson with no registered adapters maps the member; a missing "applyEMIResponse"
        // member yields null, because fromJson returns null for a null element.
        Gson gson = new Gson();
        ApplyEMIResponse applyEMIResponse = gson.fromJson(jsonObject.get("applyEMIResponse"), ApplyEMIResponse.class);

        // Both checks guard the loop: with no payload or no Result array, the method returns a
        // response holding whatever was mapped, either null or a payload with a null list.
        if(applyEMIResponse != null && applyEMIResponse.getResult() != null) {
            for (ApplyForEMINVResponse.Result result : applyEMIResponse.getResult()) {
                // Entries without a ResultBody are skipped unchanged; for example, in a list of
                // two results where only the second has a body, only the second is decrypted.
                if (result.getResultBody() != null) {
                    // Each field is decrypted only when non-null, so absent keys stay null rather
                    // than reaching decryptPin.
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getsVCRETURN() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setsVCRETURN(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getsVCRETURN(), piKey));
                    }
                    ApplyForEMINVResponse.RETURNCODEDATA rETURNCODEDATA = result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getrETURNCODEDATA();
                    // RETURN_CODE_DATA may itself be absent, so both the object and its
                    // RC_NBR_OCCUR are checked before decrypting.
                    if (rETURNCODEDATA != null && rETURNCODEDATA.getrCNBROCCUR() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getrETURNCODEDATA().setrCNBROCCUR(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getrETURNCODEDATA().getrCNBROCCUR(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getoRG() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setoRG(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getoRG(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getaCCT() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setaCCT(PinEncryptor.encryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getaCCT()));
                    }
                    // TERM through INT_RATE follow the same pattern: read, decrypt with piKey, and
                    // write back into the same VMX_MSGOUT object, so the list mapped above is
                    // changed in place rather than copied.
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().gettERM() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().settERM(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().gettERM(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getpRINAMT() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setpRINAMT(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getpRINAMT(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getiNTAMT() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setiNTAMT(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getiNTAMT(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getcONVFEE() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setcONVFEE(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getcONVFEE(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().geteMIAMT() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().seteMIAMT(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().geteMIAMT(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getePPPLAN() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setePPPLAN(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getePPPLAN(), piKey));
                    }
                    if (result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getiNTRATE() != null) {
                        result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().setiNTRATE(PinEncryptor.decryptPin(result.getResultBody().getApplyForEMINVResponseBody().getvMXMSGOUT().getiNTRATE(), piKey));
                    }
                }
            }
        }
        // The mutated payload is attached last, so callers see the decrypted values through
        // getApplyEMIResponse.
        pojoresponse.setApplyEMIResponse(applyEMIResponse);
        return pojoresponse;
    }
}
