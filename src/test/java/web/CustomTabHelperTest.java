package web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.jalsania.main.base.utils.CustomTabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomTabHelperTest {

    @Test
    public void withNoCustomTabsBrowserTheOpenerGetsTheTaggedUri() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Uri[] opened = new Uri[1];
        CustomTabHelper.openCustomTab(activity, new CustomTabsIntent.Builder().build(),
                Uri.parse("https://www.example.org/faq?utm_source=mail"),
                (a, uri) -> opened[0] = uri);
        // An existing utm_source is kept; from_app is appended.
        assertEquals("mail", opened[0].getQueryParameter("utm_source"));
        assertEquals("true", opened[0].getQueryParameter("from_app"));

        CustomTabHelper.openCustomTab(activity, new CustomTabsIntent.Builder().build(),
                Uri.parse("https://www.example.org/about"), (a, uri) -> opened[0] = uri);
        assertEquals("app_android", opened[0].getQueryParameter("utm_source"));
    }
}
