package bureau;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import bureau3.BureauScoreTrendViewModel;
import calvafen.args.EvreRoArgs;

import com.calralia.paisabazar.calvafen.creditScore.model.ScoreData;
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrend;
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendData;
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;
import com.google.gson.Gson;
import com.pb.module.bureau.repository.BureauRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;

import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Credit report tools: a score-trend page is fetched from the bureau backend, cached per page and
 * shown; a cached page is served without a request; a failed page ends loading and caches nothing;
 * the credit health landing opens with its result.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditReportToolsTest {

    private static final String TREND = "/BSP/api/v2/bureauApplication/getScoreTrend";

    @Rule public final StandInBackend backend = new StandInBackend();

    private static BureauScoreTrendViewModel trendVm() {
        BureauScoreTrendViewModel vm = new BureauScoreTrendViewModel(
                RuntimeEnvironment.getApplication(), BureauRepository.INSTANCE);
        vm.setUserId("U1");
        vm.setBureauType("CIBIL");
        return vm;
    }

    private static void awaitLoaded(BureauScoreTrendViewModel vm, LiveData<ScoreTrendData> live) throws InterruptedException {
        live.observeForever(d -> { });
        until(() -> !vm.isLoading(), "the trend is loaded");
    }

    @Test
    public void trendPageIsFetchedCachedAndShown() throws Exception {
        backend.server.answer(TREND, "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":"
                + "{\"score\":{\"current\":{\"applicationId\":\"A1\",\"score\":\"742\",\"lastUpdated\":\"01-06-2024\"},"
                + "\"previous\":{},\"count\":1,\"calvaFenType\":\"CIBIL\",\"currentPage\":2,\"totalNumberOfPage\":3}}}");
        BureauScoreTrendViewModel vm = trendVm();

        LiveData<ScoreTrendData> live = vm.loadScoreTrend(2, 6);
        assertTrue(vm.isLoading());
        awaitLoaded(vm, live);

        assertFalse(vm.isLoading());
        assertEquals("742", live.getValue().getScore().getCurrent().getScore());
        assertSame(live.getValue(), vm.getScoreCache().get(2));
        String body = backend.server.requestsTo(TREND).get(0).body;
        assertTrue(body, body.contains("U1") && body.contains("CIBIL"));
    }

    @Test
    public void failedTrendPageEndsLoadingAndCachesNothing() throws Exception {
        backend.server.answer(TREND, 500, "{}");
        BureauScoreTrendViewModel vm = trendVm();

        LiveData<ScoreTrendData> live = vm.loadScoreTrend(1, 6);
        awaitLoaded(vm, live);

        assertFalse(vm.isLoading());
        assertTrue(vm.getScoreCache().isEmpty());
    }

    @Test
    public void cachedTrendPageIsServedWithoutARequest() {
        BureauScoreTrendViewModel vm = trendVm();
        LinkedHashMap<String, ScoreTrend> previous = new LinkedHashMap<>();
        ScoreTrendData data = new ScoreTrendData(new ScoreData(new ScoreTrend("A1", "760", "01-06-2024"),
                previous, 1, "CIBIL", 1, 3));
        vm.getScoreCache().put(1, data);

        vm.loadScoreTrend(1, 2);

        assertSame(data, vm.getScoreTrendLiveData().getValue());
        assertFalse(vm.isLoading());
        assertTrue(backend.server.requestsTo(TREND).isEmpty());
    }

    @Test
    public void healthLandingOpensForAResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvreRoArgs args = EvreRoLandingActivity.intentBuilder();
        args.setEvreRo(new Gson().fromJson("{}", EvreRo.class));

        args.startForResult(activity, 222);

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EvreRoLandingActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("CREDIT_HEALTH"));
    }
}
