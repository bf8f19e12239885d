package di;

import com.melveTix.managers.vms.VisitAllocator;
import com.melveTix.modules.myAccount.mvvm.ActiveLoginsVM;
import com.pb.module.myaccount.network.MyAccountRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import app.session.prefs.VisitIdPrefs;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import standin.StandInServer;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The account graph from the app's start: MainApplication has started Koin with AppDI's modules, MyAccountRepository gets
 * its MSP service from its Koin network module, and VisitAllocator's visit goes through it to the
 * stand-in backend named by app.backend.host.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountGraphTest {

    private static final String VISIT = "/MSP/api/v1/visit";
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @SuppressWarnings("unchecked")
    private static String visitId() throws InterruptedException {
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> VisitAllocator.INSTANCE.generateVisitIdSync(null, (Continuation<? super String>) cont));
    }

    @Test
    public void visitIsCreatedThroughMyAccountRepositoryOnTheStandInAndThenReused() throws Exception {
        assertNotNull("Koin started by MainApplication", GlobalContext.INSTANCE.getOrNull());

        // The backend refuses: no visit id and nothing stored.
        backend.server.answer(VISIT, 500, "{}");
        assertNull(visitId());
        assertNull(VisitIdPrefs.INSTANCE.getAbsoluteVisitId());

        backend.server.answer(VISIT, "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":{}}");
        String id = visitId();
        assertNotNull(id);
        StandInServer.Recorded request = backend.server.requestsTo(VISIT).get(1);
        assertEquals("POST", request.method);
        assertTrue(request.body, request.body.contains("\"visitId\":\"" + id + "\""));
        // The first visit becomes the absolute one, and HOME's id is found by product.
        assertEquals(id, VisitIdPrefs.INSTANCE.getAbsoluteVisitId());
        assertEquals(id, VisitAllocator.INSTANCE.findVisitId("HOME"));

        // The same request again is answered from the cache, without a call.
        assertEquals(id, visitId());
        assertEquals(2, backend.server.requestsTo(VISIT).size());

        // The graph MainApplication started with AppDI's modules: the repository is the shared
        // object, and a screen's view model (active logins) is made with it.
        Koin koin = GlobalContext.INSTANCE.get();
        assertSame(MyAccountRepository.INSTANCE,
                koin.get(JvmClassMappingKt.getKotlinClass(MyAccountRepository.class), null, null));
        assertNotNull(koin.get(JvmClassMappingKt.getKotlinClass(ActiveLoginsVM.class), null, null));
    }
}
