/*
 * Bundles an SSO call's payload, request type, response class, context and loader flag with an
 * optional header map. When headers are required, initHeader reads the Configuration held by
 * AccountSyncer and signs a session id with its encryption key. It stores the signed value with
 * the site id. addItemToHeader can merge more entries later.
 */
package com.pb.core.sso.models.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.sso2.ConfigModule;
import app.sync2.AccountSyncer;

import com.pb.core.sso.models.config.Configuration;

import java.util.HashMap;
import java.util.Map;

import crypto.HashSigner;

/**
 * Holds the data of an SSO API request, with optional authorization
 * headers.
 */
public class SSORequest {
  public Fragment fragment;
  public Object request;
  public String requestType;

  // Class passed from API call.
  public Class<?> responseModal;
  public boolean showLoader;
  public HashMap<String,Object> requestMap;
  /**
   * Stays null until initHeader or addItemToHeader creates it, so getHeader can return null.
   */
  private HashMap<String, String> header;
  public Context context;

  public SSORequest(boolean isHeaderRequired, Object spRequest, String requestType,
      Class<?> clazz, Context context, boolean showLoader) throws Exception {
    // Headers are built first, with a null session id, before the other fields are assigned.
    this(isHeaderRequired);
    this.request = spRequest;
    this.requestType = requestType;
    this.responseModal = clazz;
    this.context = context;
    this.showLoader = showLoader;
  }

  public SSORequest(@NonNull String optionalSessionId, boolean isHeaderRequired)
      throws Exception {
    // With headers not required, the session id is ignored and header stays null.
    if (!isHeaderRequired) return;
    initHeader(optionalSessionId);
  }

  public SSORequest(boolean isHeaderRequired) throws  Exception {
    if (!isHeaderRequired) return;
    initHeader(null);
  }

  /**
   * Later values overwrite same keys. An empty map returns 0 without creating the header map.
   * Otherwise it returns the total count: the two signed headers plus {"x": "1"} gives 3.
   */
  public int addItemToHeader(@NonNull HashMap<String, String> header) {
    if (header.isEmpty()) return 0;
    if (this.header == null) this.header = new HashMap<>();
    for(Map.Entry<String,String> entry : header.entrySet()) {
      this.header.put(entry.getKey(), entry.getValue());
    }
    return this.header.size();
  }

  public HashMap<String, String> getHeader() {
    return header;
  }

  private void initHeader(String optionalSessionId) throws Exception {
    // Throws ClassCastException if the syncer's token holds any type other than Configuration.
    Configuration configuration = ((Configuration) AccountSyncer.getInstance().token);
    String signedSessionId = HashSigner.sign(configuration.getEncryptionKey(),
        ConfigModule.getInstance().buildSessionId(optionalSessionId));

    // Replaces any earlier header map, so entries merged before this point are dropped.
    header = new HashMap<>();
    header.put("authorization-key", signedSessionId);
    header.put("site-id", configuration.getSiteId());
  }
}
