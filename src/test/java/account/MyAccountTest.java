package account;

import com.calralia.paisabazar.myaccount.ui.creditScore.viewmodel.MyAccountVM;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandInServer;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My account's data (MyAccountVM, as the app's Koin module builds it): vouchers, the step-up card,
 * the gold investment and the leads come from the stand-in; the three latest past leads' details are
 * asked for and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final String MSP = "/MSP/api/v1/";

    private static String ok(String response) {
        return "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":" + response + "}";
    }

    @Test
    public void vouchersCardGoldAndTheThreeLatestPastLeadsAreLoaded() throws Exception {
        StandInServer server = backend.server;
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        server.answer(MSP + "reward/voucher/eligibility", ok("[{\"voucherId\":\"V1\",\"voucherTitle\":\"Rs 100 off\","
                + "\"voucherDescription\":\"On your first card bill\"}]"));
        server.answer(MSP + "myAccount/getStepUpCardDetails", ok("{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\","
                + "\"response\":{\"totalAmountDue\":\"1500\",\"dueDate\":\"2026-12-20\"}}"));
        server.answer(MSP + "myAccount/getDigitalGoldDetail", ok("{\"customerId\":\"1234567\",\"totalGoldBalance\":\"1.25\"}"));
        // Lead ids by date key in groups: merged, newest (largest key as a string) first.
        server.answer(MSP + "myAccount/getLeads", ok("{\"past\":{\"2025\":{\"3\":\"L3\",\"9\":\"L9\"},"
                + "\"2026\":{\"10\":\"L10\",\"2\":\"L2\"}},\"recent\":{}}"));
        server.answer(MSP + "myAccount/getLeadDetails", ok("{\"L9\":{\"lead_status\":\"Disbursed\",\"product_name\":\"Personal Loan\"}}"));

        MyAccountVM vm = KoinJavaComponent.get(MyAccountVM.class);
        vm.getGoldInvestment().observeForever(g -> { });
        vm.onStateChanged(true, false);
        until(() -> vm.getRewardVouchers().getValue() != null && vm.getSbmCardData().getValue() != null
                && vm.getGoldInvestment().getValue() != null && vm.getPastLeadDetails().getValue() != null);

        assertEquals("Rs 100 off", vm.getRewardVouchers().getValue().get(0).getVoucherTitle());
        assertEquals("1500", vm.getSbmCardData().getValue().getTotalAmountDue());
        assertEquals("1.25", vm.getGoldInvestment().getValue().getTotalGoldBalance());
        assertEquals(Arrays.asList("L9", "L3", "L2", "L10"), vm.getPastLeadIds());
        assertTrue(vm.getRecentLeadIds().isEmpty());

        String asked = server.requestsTo(MSP + "myAccount/getLeadDetails").get(0).body;
        assertTrue(asked, asked.contains("[\"L9\",\"L3\",\"L2\"]") && asked.contains("_PAST") && asked.contains("1234567"));
        assertEquals(1, server.requestsTo(MSP + "myAccount/getLeadDetails").size());
        assertEquals("Disbursed", vm.getPastLeadDetails().getValue().get("L9").getLeadStatus());
        assertNotNull(AppPrefs.INSTANCE.getTopThreePastLeadDetailsJson());
        assertTrue(AppPrefs.INSTANCE.getTopThreePastLeadDetailsJson().contains("Disbursed"));
    }

    /** The screen shown again (onStateChanged(true) a second time) loads again instead of crashing. */
    @Test
    public void theScreenShownAgainLoadsAgain() throws Exception {
        StandInServer server = backend.server;
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        server.answer(MSP + "myAccount/getDigitalGoldDetail", ok("{\"customerId\":\"1234567\",\"totalGoldBalance\":\"1.25\"}"));

        MyAccountVM vm = KoinJavaComponent.get(MyAccountVM.class);
        vm.getGoldInvestment().observeForever(g -> { });
        vm.onStateChanged(true, false);
        until(() -> vm.getGoldInvestment().getValue() != null);
        vm.onStateChanged(false, false);
        vm.onStateChanged(true, false);
        assertEquals("1.25", vm.getGoldInvestment().getValue().getTotalGoldBalance());
    }
}
