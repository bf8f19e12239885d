/*
 * Holds SSO settings as a Gson-mapped bean with a getter and setter for each field. Only the base
 * URL is renamed; it is read from the JSON key "accountsUrl", and the other fields use their own
 * names.
 */
package com.pb.core.sso.models.config;

import com.google.gson.annotations.SerializedName;

public class Configuration {

  /**
   * Gson reads and writes this field only under "accountsUrl", so JSON that uses "baseUrl" leaves
   * it null.
   */
  @SerializedName("accountsUrl")
  private String baseUrl;

  private String clientId;

  /**
   * SSORequest signs the session id with this key; siteId is sent alongside it as the "site-id"
   * header.
   */
  private String encryptionKey;

  private String redirectLoginUri;

  private String redirectLogoutUri;

  private String scope;

  private String siteId;

  public String getBaseUrl() {
    return baseUrl;
  }

  public String getClientId() {
    return clientId;
  }

  public String getEncryptionKey() {
    return encryptionKey;
  }

  public String getRedirectLoginUri() {
    return redirectLoginUri;
  }

  public String getRedirectLogoutUri() {
    return redirectLogoutUri;
  }

  public String getScope() {
    return scope;
  }

  public String getSiteId() {
    return siteId;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setEncryptionKey(String encryptionKey) {
    this.encryptionKey = encryptionKey;
  }

  public void setRedirectLoginUri(String redirectLoginUri) {
    this.redirectLoginUri = redirectLoginUri;
  }

  public void setRedirectLogoutUri(String redirectLogoutUri) {
    this.redirectLogoutUri = redirectLogoutUri;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setSiteId(String siteId) {
    this.siteId = siteId;
  }
}
