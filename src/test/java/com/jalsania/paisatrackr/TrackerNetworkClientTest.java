package com.jalsania.paisatrackr;

import android.app.Application;
import android.content.Context;

import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.NetworkClient;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.CommonResponseModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.remoteconfig.PrefsHelper;
import standin.StandInServer;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The tracker's NetworkClient sends each BaseNetworkRequest to the NetworkInterface endpoint named by
 * its requestType, signed with the user's authenticationtoken, and hands the reply to the caller.
 * The stand-in backend stands in for the tracker API, reached through the host setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerNetworkClientTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private StandInServer.Recorded lastRequest() {
        return backend.server.requests().get(backend.server.requests().size() - 1);
    }

    @Test
    public void checkUserIsSentAsGetWithTokenAndReplyReachesCaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.setUserId(context, "42");
        backend.server.answer("/user.checkUser", "{\"status_code\":200,\"message\":\"done\"}");
        Recorder recorder = new Recorder();
        HashMap<String, String> query = new HashMap<>();
        query.put("mobile", "9999999999");
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", "false");

        new NetworkClient().execute(new BaseNetworkRequest<>(context, "/user.checkUser", recorder, null, flags, query,
                CommonResponseModel.class), "https://api.ledgerapp.example/");

        until(() -> recorder.done.getCount() == 0);
        StandInServer.Recorded request = lastRequest();
        assertEquals("GET", request.method);
        assertEquals("/user.checkUser", request.path);
        assertTrue(request.query.contains("mobile=9999999999"));
        assertTrue(request.query.contains("authenticationtoken="));
        assertEquals("/user.checkUser", recorder.type);
        assertNotNull(recorder.success);
        assertEquals("done", ((CommonResponseModel) recorder.success).message);
    }

    @Test
    public void replyWithFailedStatusCodeIsReportedAsError() throws Exception {
        backend.server.answer("/user.resetPasscode", "{\"status_code\":500,\"message\":\"done\"}");
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        HashMap<String, String> body = new HashMap<>();
        body.put("passcode", "1234");
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", "false");

        new NetworkClient().addToRequestQueue(new BaseNetworkRequest<>(context, "/user.resetPasscode", recorder, body,
                flags, null, CommonResponseModel.class), "https://api.finance.example/");

        until(() -> recorder.done.getCount() == 0);
        assertEquals("/user.resetPasscode", lastRequest().path);
        assertEquals(null, recorder.success);
        assertNotNull(recorder.error);
    }

    static class Recorder implements NetworkCallContext<Object> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object success;
        volatile Object error;
        volatile String type;

        @Override
        public void onSuccess(Object model, String requestType) {
            success = model;
            type = requestType;
            done.countDown();
        }

        @Override
        public void onError(Object o, String requestType) {
            error = o;
            type = requestType;
            done.countDown();
        }

        @Override
        public void onResponseError(Object o, String requestType) {
            error = o;
            type = requestType;
            done.countDown();
        }
    }
}
