/*
 * Passes the Context to the ApiBaseModule superclass and keeps the given ResponseCallback in the
 * public presenter field.
 */
package app.controller;

import android.content.Context;

import com.calralia.base.controler.ApiBaseModule;

import callback.ResponseCallback;

public final class ScopedController<T> extends ApiBaseModule {
  public final ResponseCallback presenter;

  public ScopedController(
    Context context, ResponseCallback presenter,
    String screenName) {
    super(context);
    this.presenter = presenter;
  }


}
