/*
 * Receives each request's parsed model or error value, tagged with its requestType.
 */
package com.jalsania.paisatrackr.base.network;

public interface NetworkCallContext<T> {

    void onSuccess(Object model,String anInterface);

    void onError(T o, String requestType);

    void onResponseError(T o,String requestType);
}
