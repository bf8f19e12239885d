/*
 * Sends an account sync request over a Binder. The account, auth code and extras held in the
 * fields are written, together with a callback stub, into a parcel from the client's service proxy
 * and sent with transaction code 1. The fields must be set through the four-argument constructor
 * before syncAccount runs, because the instance made by getInstance leaves them null.
 */
package app.sync2;

import ae.AccountServiceClient;
import ae.AccountServiceProxy;
import ae.BinderProxy;
import ae.CallbackStub;
import ae.ParcelHelper;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import bf.ResultCallback;

import signin.AccountSyncable;

import md.SyncRequest;

public final class AccountSyncer implements AccountSyncable {

  public static AccountSyncer instance;

  /**
   * Lazily creates one shared instance, locking on the class only while none exists yet.
   */
  public static AccountSyncer getInstance() {
    if (instance == null) {
      synchronized (AccountSyncer.class) {
        if (instance == null) {
          instance = new AccountSyncer();
        }
      }
    }
    return instance;
  }

  public Object account;

  public Object authCode;

  public Object extras;

  public Object token;

  public AccountSyncer() {

  }

  public AccountSyncer(Object token, Object account, Object authCode, Object extras) {

    this.token = token;
    this.account = account;
    this.authCode = authCode;
    this.extras = extras;
  }

  @Override
  public void syncAccount(Object client, Object callback) {
    try {
      Account account = (Account) this.account;
      String authCode = (String) this.authCode;
      Bundle extras = (Bundle) this.extras;
      SyncRequest serviceClient = (AccountServiceClient) client;
      ResultCallback resultCallback = (ResultCallback) callback;
      BinderProxy proxy = (AccountServiceProxy) serviceClient.getService();
      CallbackStub callbackStub = new CallbackStub(resultCallback);
      Parcel parcel = proxy.obtainParcel();
      // forces ParcelHelper's class initialization
      int state = ParcelHelper.state;
      // Parcel contents are positional, so this write order fixes the request layout: callback
      // binder, account, auth code, then extras.
      parcel.writeStrongBinder(callbackStub);
      ParcelHelper.writeParcelable(parcel, account);
      parcel.writeString(authCode);
      ParcelHelper.writeParcelable(parcel, extras);
      proxy.transact(1, parcel);
    } catch (Throwable thrown) {
      // Any throwable, checked or not, propagates unchanged and unwrapped through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to T is erased at runtime, so this throws the original throwable while letting
   * callers skip declaring checked exceptions.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
