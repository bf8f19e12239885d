package bureau;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.google.gson.Gson;
import com.pb.module.bureau.BureauUtils;
import com.pb.util.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Credit report: the profile the bureau API answers with (the JSON the stand-in server holds) is
 * read with the app's Gson models, survives the Parcel trip between screens, and is stored in the
 * app's prefs the way the routing reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditProfileStoreTest {

    private static final String PROFILE_JSON = "{\"customerId\":\"C-77\",\"status\":\"REPORT_RECEIVED\","
            + "\"bureauList\":[{\"calvaFenType\":\"CIBIL\",\"applicationId\":\"A1\",\"status\":\"REPORT_RECEIVED\","
            + "\"response\":{\"creditReportInformation\":{\"score\":{\"current\":{\"score\":\"742\",\"scoreBand\":\"4\"}}}}},"
            + "{\"calvaFenType\":\"EXPERIAN\",\"applicationId\":\"A2\",\"status\":\"NO_HIT\"}],"
            + "\"customerProfile\":{\"customerId\":\"C-77\"}}";

    @Before
    public void startKoin() {
        Context context = RuntimeEnvironment.getApplication();
        KoinApplication koin = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koin, context);
        GlobalContext.INSTANCE.startKoin(koin);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private CreditProfileResponse profile() {
        return new Gson().fromJson(PROFILE_JSON, CreditProfileResponse.class);
    }

    @Test
    public void currentScoreIsReadPerBureauAndMissingReportsGiveZero() {
        CreditProfileResponse response = profile();
        int cibil = -1;
        int experian = -1;
        for (int i = 0; i < response.getBureauList().size(); i++) {
            BureauDetail detail = response.getBureauList().get(i);
            if (detail.getCalvaFenType().equals("CIBIL")) cibil = BureauUtils.getCurrentScore(response, i);
            if (detail.getCalvaFenType().equals("EXPERIAN")) experian = BureauUtils.getCurrentScore(response, i);
        }
        assertEquals(742, cibil);
        assertEquals(0, experian);
        assertEquals(0, BureauUtils.getCurrentScore(response, 5));
        assertEquals(0, BureauUtils.getCurrentScore(null, 0));
    }

    @Test
    public void profileSurvivesTheParcelBetweenScreens() {
        CreditProfileResponse response = profile();
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CreditProfileResponse back = CreditProfileResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("C-77", back.getCustomerId());
        assertEquals(2, back.getBureauList().size());
        int cibilIndex = back.getBureauList().get(0).getCalvaFenType().equals("CIBIL") ? 0 : 1;
        assertEquals(742, BureauUtils.getCurrentScore(back, cibilIndex));
    }

    @Test
    public void storingTheProfileWritesWhatRoutingReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        BureauUtils.storeCreditProfile(context, profile());

        SharedPreferences prefs = context.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE);
        assertEquals("C-77", prefs.getString("bureau_customer_id", null));
        assertTrue(prefs.getBoolean("isBureauDataAvailable", false));
        assertTrue(prefs.getBoolean("isMultiBureau", false));
        BuCustomerProfile stored = new Gson().fromJson(AppPrefs.INSTANCE.getBureauProfileJson(), BuCustomerProfile.class);
        assertEquals("C-77", stored.getCustomerId());

        BureauUtils.storeCreditProfile(context, null);
        assertEquals("C-77", AppPrefs.INSTANCE.getBureauCustomerId());
        assertFalse(prefs.getString("bureauReportType", "").equals("RR"));
        BureauUtils.updateBureauStatus(null, "RR");
        assertEquals("RR", prefs.getString("bureauReportType", ""));
    }

    @Test
    public void dashboardTabsFollowTheBureauOrderWhateverOrderTheServerSends() {
        CreditProfileResponse response = new Gson().fromJson("{\"bureauList\":["
                + "{\"calvaFenType\":\"EQUIFAX\",\"applicationId\":\"A4\",\"status\":\"NO_HIT\"},"
                + "{\"calvaFenType\":\"HIGHMARK\",\"applicationId\":\"A3\",\"status\":\"CRQ\"},"
                + "{\"calvaFenType\":\"CIBIL\",\"applicationId\":\"A1\",\"status\":\"REPORT_RECEIVED\"},"
                + "{\"calvaFenType\":\"EXPERIAN\",\"applicationId\":\"A2\",\"status\":\"NO_HIT\"}]}",
                CreditProfileResponse.class);

        StringBuilder order = new StringBuilder();
        for (BureauDetail detail : response.getBureauList()) order.append(detail.getCalvaFenType()).append(' ');
        assertEquals("CIBIL EXPERIAN HIGHMARK EQUIFAX ", order.toString());
        assertTrue(response.getAnyReportReceivedExists());
    }
}
