/*
 * Implements a Retrofit callback that shows a loading dialog when it is built and dismisses it
 * when the call returns or fails. Results are dropped when the listener is a fragment that is no
 * longer added. A successful body is either parsed by Gson into the request's responseType or,
 * without one, checked for a JSON status field whose value "0" goes to handleErrorMessage. Other
 * successful bodies go to handleResponse and may be cached for seven days on a background thread.
 * A failed HTTP status reads the error body, re-runs bureau authorization for certain bureau
 * errors, and otherwise reports handleServerError.
 */
package com.calralia.base.controler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.pb.core.utils.Logger;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.calralia.base.model.ApiResponseBaseModel;
import com.calralia.paisabazar.calvafen.model.BureauHandleResponse;

import cache.ApiCacheDao;
import cache.InsertApiResponseTask;
import app.ui.loading.LoadingDialog;
import app.remoteconfig.PrefsHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * This class represents the API callback for handling responses and errors from API calls.
 */
public final class ApiCallback implements Callback<ResponseBody> {

    public final ApiRequest request;
    public final Context context;
    /**
     * Set only when the constructor actually showed the dialog, so hideProgress dismisses only a
     * dialog this callback opened, and resetting it prevents a second dismissal.
     */
    public boolean progressShown = false;

    /**
     * Constructs a new ApiCallback object.
     * Initializes the context and request objects and shows progress dialog if needed.
     *
     * @param context The context of the application.
     * @param request The API request object.
     */
    public ApiCallback(Context context, ApiRequest request) {
        this.request = request;
        this.context = context;

        HashMap headers = request.headers;

        // A null headers map counts as asking for progress; the dialog is shown only to an
        // Activity that is not finishing, so a plain application Context never gets one.
        if((headers == null || "true".equals(headers.get("show_progress")))
                && (context instanceof Activity) && !((Activity) context).isFinishing()) {
            progressShown = true;
            LoadingDialog.controller.showWithMessage((Activity) context, false, "");
        }
    }

    /**
     * Callback method invoked when an API request fails.
     *
     * @param call      The API call that failed.
     * @param throwable The exception that occurred.
     */
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        hideProgress();

        // Delivery is skipped for a detached support or platform fragment; hideProgress has
        // already run, so the dialog is not left on screen.
        if(request.listener instanceof Fragment) {
            if(!((Fragment) request.listener).isAdded()) {
                return;
            }
        } else if(request.listener instanceof android.app.Fragment) {
            if(!((android.app.Fragment) request.listener).isAdded()) {
                return;
            }
        }

        // Both branches log and report the same generic error text; logResponse ignores a null
        // message.
        if (throwable.getMessage() != null) {
            logResponse(throwable.getMessage(), request.url);
            request.listener.handleErrorMessage(request.body, context.getString(R.string.something_went_wrong_text), request.url);
        }

        else {
            logResponse(throwable.getMessage(), request.url);
            request.listener.handleErrorMessage(request.body, context.getResources().getString(R.string.something_went_wrong_text), request.url);
        }
    }

    /**
     * Callback method invoked when an API request returns a response.
     *
     * @param call   The API call that returned.
     * @param result The response from the server.
     */
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
        ResponseBody errorBody;
        hideProgress();

        if (request.listener instanceof Fragment) {
            if (!((Fragment) request.listener).isAdded())
                return;
        } else if (request.listener instanceof android.app.Fragment) {
            if (!((android.app.Fragment) request.listener).isAdded())
                return;
        }
        // networkResponse is null when the response was served only from cache, and then the renew
        // header is not checked.
        okhttp3.Response response2 = result.raw().networkResponse();
        if(response2 != null){
            String renew = response2.header("renew");
            // the server asks for the token to be renewed
            if (Boolean.parseBoolean(renew == null ? "false" : renew)) {
                PrefsHelper.putFlag(context, "is_token_valid", false);
            }
        }

        if (result.isSuccessful()) {
            try {
                String test;
                // string() consumes the body stream, which can be read only once, so val is reused
                // for every later step; a null body throws and ends in the catch below.
                String val = result.body().string();
                // An empty body is reported through handleServerError rather than handleResponse.
                if (!TextUtils.isEmpty(test = val.toString())) {
                    if(AppRemoteConfig.INSTANCE.getApiLogging()){
                        // successful responses are not logged
                    }
                    // With a responseType, a model extending ApiResponseBaseModel also receives
                    // the request body so the listener can relate it to the call.
                    if (request.responseType != null) {
                        Gson gson = new Gson();
                        Object object = gson.fromJson(test, request.responseType);

                        if (object instanceof ApiResponseBaseModel) {
                            ((ApiResponseBaseModel) object).setRequest(request.body);
                        }

                        request.listener.handleResponse(request.body, object, request.url);
                        cacheResponse(request.url, test);
                    } else {
                        // nextValue decides the top-level JSON type; arrays, strings and numbers
                        // skip the status check and are passed on as raw text.
                        Object json = new JSONTokener(test).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject rootObject = new JSONObject(test);
                            if (rootObject.has(context.getString(R.string.response_status))) {
                                String statusValue = rootObject.getString(context.getString(R.string.response_status));
                                // A status of "0", compared ignoring case, is an error and is not
                                // cached; any other status is a success and is cached before
                                // returning.
                                if (statusValue.equalsIgnoreCase("0")) {
                                    request.listener.handleErrorMessage(request.body, val, request.url);
                                    return;
                                } else {
                                    request.listener.handleResponse(request.body, val, request.url);
                                    cacheResponse(request.url, test);
                                    return;
                                }
                            } else {
                                request.listener.handleResponse(request.body, val, request.url);
                                cacheResponse(request.url, test);
                            }
                        } else {
                            request.listener.handleResponse(request.body, val, request.url);
                            cacheResponse(request.url, test);
                        }
                    }
                }
                else {

                    request.listener.handleServerError(request.body, val, request.url);

                }
            } catch (Exception e) {
                // Any parse or listener exception is logged with URL, message and stack trace, and
                // the listener then gets the generic text through handleServerError.
                String a = (request.url) + "{"+e.getMessage()+"} ->" + "EXCEPTION : " + Arrays.toString(e.getStackTrace());
                Logger.INSTANCE.getLogTreeBroadcaster().wtf(a);
                request.listener.handleServerError(request.body, context.getString(R.string.something_went_wrong_text), request.url);
                e.printStackTrace();
            }
        } else {
            errorBody = result.errorBody();
            // This flag decides whether handleServerError is called at all, not whether anything
            // is logged.
            boolean logResponse = false;
            String logError = null;
            String msg = context.getString(R.string.something_went_wrong_text);
            try {
                if (errorBody != null) {
                    // With no error body, logError stays null and the final log falls back to the
                    // HTTP reason phrase.
                    logError = errorBody.string();
                }

                Logger.INSTANCE.getLogTreeBroadcaster().wtf("error : %s", logError);

            } catch (IOException e) {
                Logger.INSTANCE.logError(e);
                // A read failure replaces the body text with the exception description, which then
                // passes through the same bureau checks.
                logError = "Exception:- " + e.toString();

            } finally {
                // an invalid bureau session triggers a new authorization instead of an error
                if(!TextUtils.isEmpty(logError) && request.url.contains("bureauApplication")
                        && (logError.contains("Validation Error") || logError.contains("invalidAccessToken"))) {
                    new BureauRequest(request.context, new BureauHandleResponse(request.context), "POST").authorizeBureau(null, null, true);

                    msg = logError;
                }

                else {
                    logResponse = true;
                }

                if (errorBody != null) {
                    logResponse(logError, request.url);
                }
            }

            // Only for this exact path, a body naming the short-auth failure exception is given to
            // the listener verbatim instead of the generic text.
            if("bureauApplication/applyShortAuth".equals(request.url)){
                if(logError != null && logError.contains("ShortAuthApplicationFailureException"))
                    msg = logError;
            }

            if(logResponse)
                request.listener.handleServerError(request.body, msg, request.url);
            // Without body text the raw HTTP message is logged, e.g. "Not Found" for a 404.
            if (logError == null) {
                logResponse(result.raw().message(), request.url);
            } else {
                    logResponse(logError, request.url);
            }
        }
    }

    /**
     * Caches the API response for seven days.
     *
     * @param url      The URL of the API endpoint.
     * @param response The response from the API.
     */
    public final void cacheResponse(String url, String response) {
        // Caching depends on the request's showProgress flag; expiry is now plus seven days, that
        // is plus 604,800,000 ms.
        if (request.showProgress) {
            long timeMillis = Calendar.getInstance().getTimeInMillis() + TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
            ApiCacheDao apiCacheDao = new ApiCacheDao(context);
            if (url != null && response != null) {
                // Each cached response gets its own new thread, so the database insert runs off
                // the callback thread.
                Thread thread = new Thread(new InsertApiResponseTask(apiCacheDao, url, response, timeMillis));
                thread.start();
            }
        }
    }

    /**
     * Hook for logging a response; skipped for the logger endpoint and for null messages.
     * Nothing is recorded at present.
     */
    public final void logResponse(String msg, String url) {
        // Calls for the logger endpoint itself are skipped, which keeps logging from feeding back
        // into its own requests.
        if (!url.equalsIgnoreCase("v1/logger.log") && msg != null) {
            Context requestContext = request.context;
        }
    }

    /**
     * Hides the progress dialog if it's shown.
     */
    public final void hideProgress() {
        if(progressShown) {
            HashMap headers = request.headers;

            // Re-checks the same header rule as the constructor before dismissing and clearing the
            // flag.
            if(headers == null || "true".equals(headers.get("show_progress"))) {
                progressShown = false;
                LoadingDialog.dismissLoading();
            }
        }
    }
}
