/*
 * Carries a user's registration and account-status flags with plain accessors. Several boolean
 * fields are reachable under two naming styles. isEKyc and getIsEKyc return the same field, and
 * setEKyc and setIsEKyc write the same field. The passcode, existence, lead and enquiry flags are
 * paired the same way. Some fields have a getter but no setter, and getEnquiryId never returns
 * null.
 */
package com.jalsania.main.MutualFund.Authentication.models.userStatus;

@Deprecated
public class UserStatusData {

    private String PBRegistrationId;
    private String PAN;
    private String DOB;
    private boolean IPV;
    private String EmailId;
    private int PAYMENT;
    private String InvestorId;
    private String EnquiryId;
    private String AppStatus;
    private boolean RegularSuspended;
    private boolean IsDirectSuspended;
    private int RegisratonLevel;
    private int CartCount;
    private boolean ReadOnlyUser;
    private boolean isUserHasPasscode;
    private boolean isUserExist;
    private boolean isUserHasLeadCreated;
    private boolean isUserHasEnquiryCreated;

    /**
     * Read by isEKyc and getIsEKyc, written by setEKyc and setIsEKyc; the two styles share this
     * one field.
     */
    private boolean isEKyc;

    /**
     * Shared the same way by isKyc, getIsKyc, setKyc and setIsKyc.
     */
    private boolean isKyc;

    public boolean isEKyc() {
        return isEKyc;
    }

    public boolean isKyc() {
        return isKyc;
    }

    public void setEKyc(boolean EKyc) {
        isEKyc = EKyc;
    }

    public void setKyc(boolean kyc) {
        isKyc = kyc;
    }

    /**
     * Same value as isEKyc; the get-prefixed form returns the identical field.
     */
    public boolean getIsEKyc() {
        return isEKyc;
    }

    public boolean getIsKyc() {
        return isKyc;
    }

    /**
     * Mirrors isUserHasPasscode, and the next three getters likewise mirror isUserExist,
     * isUserHasLeadCreated and isUserHasEnquiryCreated.
     */
    public boolean getIsUserHasPasscode() {
        return isUserHasPasscode;
    }

    public boolean getIsUserExist() {
        return isUserExist;
    }

    public boolean getIsUserHasLeadCreated() {
        return isUserHasLeadCreated;
    }

    public boolean getIsUserHasEnquiryCreated() {
        return isUserHasEnquiryCreated;
    }

    public String getPBRegistrationId() {
        return PBRegistrationId;
    }

    public void setPBRegistrationId(String PBRegistrationId) {
        this.PBRegistrationId = PBRegistrationId;
    }

    public String getPAN() {
        return PAN;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public boolean isIPV() {
        return IPV;
    }

    public void setIPV(boolean IPV) {
        this.IPV = IPV;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    public int getPAYMENT() {
        return PAYMENT;
    }

    public void setPAYMENT(int PAYMENT) {
        this.PAYMENT = PAYMENT;
    }

    /**
     * InvestorId has no setter in this class, so it stays null unless it is assigned another way.
     */
    public String getInvestorId() {
        return InvestorId;
    }

    public String getEnquiryId() {
        // Never returns null: an unset EnquiryId yields the string "0", so a missing id and an id
        // of "0" look the same to callers. A set value such as "1234" comes back unchanged.
        return (EnquiryId != null ? EnquiryId : "0");
    }

    public void setEnquiryId(String EnquiryId) {
        this.EnquiryId = EnquiryId;
    }

    public String getAppStatus() {
        return AppStatus;
    }

    public void setAppStatus(String AppStatus) {
        this.AppStatus = AppStatus;
    }

    /**
     * RegularSuspended, IsDirectSuspended and ReadOnlyUser have getters but no setters here;
     * without other assignment they read false.
     */
    public boolean isRegularSuspended() {
        return RegularSuspended;
    }

    public boolean isDirectSuspended() {
        return IsDirectSuspended;
    }

    public boolean isReadOnlyUser() {
        return ReadOnlyUser;
    }

    public boolean isUserHasPasscode() {
        return isUserHasPasscode;
    }

    public boolean isUserExist() {
        return isUserExist;
    }

    public boolean isUserHasLeadCreated() {
        return isUserHasLeadCreated;
    }

    public boolean isUserHasEnquiryCreated() {
        return isUserHasEnquiryCreated;
    }

    /**
     * These setters and the setIs-prefixed ones below write the same fields. Whichever style is
     * used, both getter styles then return the new value.
     */
    public void setUserHasPasscode(boolean userHasPasscode) {
        isUserHasPasscode = userHasPasscode;
    }

    public void setUserExist(boolean userExist) {
        isUserExist = userExist;
    }

    public void setUserHasLeadCreated(boolean userHasLeadCreated) {
        isUserHasLeadCreated = userHasLeadCreated;
    }

    public void setUserHasEnquiryCreated(boolean userHasEnquiryCreated) {
        isUserHasEnquiryCreated = userHasEnquiryCreated;
    }

    /**
     * Primitive int, so an unset level reads 0, as do CartCount and PAYMENT.
     */
    public int getRegisratonLevel() {
        return RegisratonLevel;
    }

    public void setRegisratonLevel(int RegisratonLevel) {
        this.RegisratonLevel = RegisratonLevel;
    }

    public int getCartCount() {
        return CartCount;
    }

    public void setCartCount(int CartCount) {
        this.CartCount = CartCount;
    }

    public void setIsEKyc(boolean EKyc) {
        isEKyc = EKyc;
    }

    public void setIsKyc(boolean kyc) {
        isKyc = kyc;
    }

    public void setIsUserHasPasscode(boolean userHasPasscode) {
        isUserHasPasscode = userHasPasscode;
    }

    public void setIsUserExist(boolean userExist) {
        isUserExist = userExist;
    }

    public void setIsUserHasLeadCreated(boolean userHasLeadCreated) {
        isUserHasLeadCreated = userHasLeadCreated;
    }

    public void setIsUserHasEnquiryCreated(boolean userHasEnquiryCreated) {
        isUserHasEnquiryCreated = userHasEnquiryCreated;
    }
}
