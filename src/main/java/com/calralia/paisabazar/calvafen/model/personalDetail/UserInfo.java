/*
 * Plain holder for an account holder's name, contact, address and account fields, plus a
 * showDetail flag. Each getter returns the stored value unchanged except getTelephoneNumber, which
 * maps the placeholder "-" to "NA".
 */
package com.calralia.paisabazar.calvafen.model.personalDetail;

public class UserInfo {

	private String accountDiscription;

	private String accountName;

	private String applicationCreditReportAccountId;

	private String email;

	private String firstname;

	private String lastname;

	private String telephoneNumber;

	private String middleName;

	/**
	 * A primitive boolean, so it is false until setShowDetail is called. No other method in this
	 * class reads it.
	 */
	private boolean showDetail;

	private String mobileTelephoneNumber;

	private String accountType;

	private String imagePath;

	private String postalCode;

	private String firstLineAddress;

	private String secondLineAddress;

	public String getAccountDiscription ()
	{
		return accountDiscription;
	}

	public void setAccountDiscription (String accountDiscription)
	{
		this.accountDiscription = accountDiscription;
	}

	public String getAccountName ()
	{
		return accountName;
	}

	public void setAccountName (String accountName)
	{
		this.accountName = accountName;
	}

	public String getApplicationCreditReportAccountId ()
	{
		return applicationCreditReportAccountId;
	}

	public void setApplicationCreditReportAccountId (String applicationCreditReportAccountId)
	{
		this.applicationCreditReportAccountId = applicationCreditReportAccountId;
	}

	public String getEmail ()
	{
		return email;
	}

	public void setEmail (String email)
	{
		this.email = email;
	}

	public String getFirstname ()
	{
		return firstname;
	}

	public void setFirstname (String firstname)
	{
		this.firstname = firstname;
	}

	public String getLastname ()
	{
		return lastname;
	}

	public void setLastname (String lastname)
	{
		this.lastname = lastname;
	}

	/**
	 * Calling "-".equals(...) returns a null telephoneNumber as null instead of throwing. Only an
	 * exact "-" becomes "NA": a stored "-" returns "NA", a stored "12345" returns "12345", and " -
	 * " or an empty string pass through unchanged.
	 */
	public String getTelephoneNumber ()
	{

		return ("-".equals(telephoneNumber)) ? "NA" : telephoneNumber;
	}

	/**
	 * Stores the raw value, so a "-" stays "-" in the field and only the getter rewrites it.
	 */
	public void setTelephoneNumber (String telephoneNumber)
	{
		this.telephoneNumber = telephoneNumber;
	}

	public boolean isShowDetail() {
		return showDetail;
	}

	public void setShowDetail(boolean showDetail) {
		this.showDetail = showDetail;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	/**
	 * Has no placeholder mapping, unlike getTelephoneNumber, so a "-" stored here is returned as
	 * it is.
	 */
	public String getMobileTelephoneNumber() {
		return mobileTelephoneNumber;
	}

	public void setMobileTelephoneNumber(String mobileTelephoneNumber) {
		this.mobileTelephoneNumber = mobileTelephoneNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}



	public String getFirstLineAddress() {
		return firstLineAddress;
	}

	public void setFirstLineAddress(String firstLineAddress) {
		this.firstLineAddress = firstLineAddress;
	}

	public String getSecondLineAddress() {
		return secondLineAddress;
	}

	public void setSecondLineAddress(String secondLineAddress) {
		this.secondLineAddress = secondLineAddress;
	}
}
