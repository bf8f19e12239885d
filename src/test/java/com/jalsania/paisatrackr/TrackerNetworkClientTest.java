package com.jalsania.paisatrackr;

import android.app.Application;
import android.content.Context;

import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.NetworkClient;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.CommonResponseModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.remoteconfig.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The tracker's NetworkClient sends each BaseNetworkRequest to the NetworkInterface endpoint named by
 * its requestType, signed with the user's authenticationtoken, and hands the reply to the caller.
 * A local HTTP server stands in for the tracker API (system property app.backend.host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerNetworkClientTest {

    private HttpServer server;
    private final AtomicReference<String> seenQuery = new AtomicReference<>();
    private final AtomicReference<String> seenPath = new AtomicReference<>();
    private volatile int replyStatusCode = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenPath.set(exchange.getRequestURI().getPath());
            seenQuery.set(exchange.getRequestURI().getRawQuery());
            byte[] body = ("{\"status_code\":" + replyStatusCode + ",\"message\":\"done\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("app.backend.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.backend.host");
        server.stop(0);
    }

    @Test
    public void checkUserIsSentAsGetWithTokenAndReplyReachesCaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.setUserId(context, "42");
        Recorder recorder = new Recorder();
        HashMap<String, String> query = new HashMap<>();
        query.put("mobile", "9999999999");
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", "false");

        new NetworkClient().execute(new BaseNetworkRequest<>(context, "/user.checkUser", recorder, null, flags, query,
                CommonResponseModel.class), "https://api.ledgerapp.example/");

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertEquals("/user.checkUser", seenPath.get());
        assertTrue(seenQuery.get().contains("mobile=9999999999"));
        assertTrue(seenQuery.get().contains("authenticationtoken="));
        assertEquals("/user.checkUser", recorder.type);
        assertNotNull(recorder.success);
        assertEquals("done", ((CommonResponseModel) recorder.success).message);
    }

    @Test
    public void replyWithFailedStatusCodeIsReportedAsError() throws Exception {
        replyStatusCode = 500;
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        HashMap<String, String> body = new HashMap<>();
        body.put("passcode", "1234");
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", "false");

        new NetworkClient().addToRequestQueue(new BaseNetworkRequest<>(context, "/user.resetPasscode", recorder, body,
                flags, null, CommonResponseModel.class), "https://api.finance.example/");

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertEquals("/user.resetPasscode", seenPath.get());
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
