package bureau;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.ThirdPartyTc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.prefs.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bureau terms page shows the bureau's terms asset signed with the user's name, or a URL in its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TermsPageTest {

    private Application app;

    @Before
    public void startKoin() {
        app = RuntimeEnvironment.getApplication();
        KoinApplication koin = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koin, app);
        GlobalContext.INSTANCE.startKoin(koin);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void cibilTermsComeFromTheAssetWithTheUsersName() {
        UserPrefs.setUserName(app, "Asha Rao");
        Intent intent = new Intent(app, ThirdPartyTc.class)
                .putExtra("bundle_data", "7")
                .putExtra("titleKey", "CIBIL terms");
        ThirdPartyTc activity = Robolectric.buildActivity(ThirdPartyTc.class, intent).setup().get();

        String shown = ((TextView) activity.findViewById(R.id.text_view_bureau_tnc_content)).getText().toString();
        assertTrue(shown, shown.contains("TransUnion CIBIL credit information report"));
        assertTrue(shown, shown.contains("Name: Asha Rao"));
        assertEquals("CIBIL terms", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aUrlOpensInTheWebViewAndHidesTheText() {
        Intent intent = new Intent(app, ThirdPartyTc.class).putExtra("url", "http://127.0.0.1:1/terms");
        ThirdPartyTc activity = Robolectric.buildActivity(ThirdPartyTc.class, intent).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());
        assertEquals("http://127.0.0.1:1/terms",
                org.robolectric.Shadows.shadowOf(activity.webView).getLastLoadedUrl());
    }
}
