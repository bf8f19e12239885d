package risk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.pb.core.network.HostSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import encryption.DecryptingConverter;
import encryption.EncryptingConverter;
import in.pelravex.common.model.request.Batch;
import in.pelravex.common.model.request.BatchRequest;
import in.pelravex.common.model.response.StatusMessageResponse;
import in.pelravex.common.network.converters.EncryptConverterFactory;
import in.pelravex.common.utils.SkipExclusionStrategy;
import in.pelravex.logger.network.api.BatchLogApi;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Response;
import retrofit2.Retrofit;
import standin.StandInServer;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Risk-data SDK: a batch goes AES-GCM encrypted to the risk API (the stand-in) and its answer is decrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RiskBatchSyncTest {

    private static final String KEY = "0123456789abcdef";
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private final Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new SkipExclusionStrategy()).create();

    @Test
    public void batchReachesRiskApiEncryptedAndItsAnswerIsRead() throws Exception {
        StatusMessageResponse ok = new StatusMessageResponse();
        ok.setStatus("OK");
        ok.setMessage("stored");
        Buffer answer = new Buffer();
        new EncryptingConverter<>(KEY, gson, gson.getAdapter(StatusMessageResponse.class)).convert(ok).writeTo(answer);
        backend.server.answer("/v6/datasource/individual/permissions", answer.readUtf8());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.url("https://riskmanager.apis.example/v6/"))
                .addConverterFactory(EncryptConverterFactory.create(gson, KEY, KEY))
                .build();
        BatchRequest<Batch> request = new BatchRequest<>(Collections.singletonList(new Batch("b-1", 10L, 20L, 2)));
        Response<StatusMessageResponse> response = retrofit.create(BatchLogApi.class)
                .postBatch("datasource/individual/permissions", request, request.getId()).execute();

        assertEquals("OK", response.body().getStatus());
        assertEquals("stored", response.body().getMessage());
        StandInServer.Recorded rec = backend.server.requestsTo("/v6/datasource/individual/permissions").get(0);
        assertEquals(request.getId(), rec.header("batchId"));
        assertTrue(rec.body.contains("ciphertext"));
        assertFalse(rec.body.contains("minTime"));
        JsonObject sent = new DecryptingConverter<>(KEY, gson, gson.getAdapter(JsonObject.class), true)
                .convert(ResponseBody.create(rec.body, MediaType.get("application/json")));
        assertEquals("b-1", sent.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(request.getId(), sent.get("id").getAsString());
    }
}
