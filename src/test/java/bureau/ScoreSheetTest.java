package bureau;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.credit.observers.ScoreDescriptionFragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;
import com.google.gson.Gson;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The score sheet the dashboard's score info icon opens (ShowBottomSheetClickListener's
 * arguments): the score, its band label and what the band means.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreSheetTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static TextView open(String scoreJson) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("BUREAU_TYPE", "CIBIL");
        bundle.putParcelable("CREDIT_SCORES_REPORT", new Gson().fromJson(scoreJson, CreditScoreV1.class));
        bundle.putParcelable("FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET);
        bundle.putBoolean("WRAP_DIALOG_WIDTH", false);
        ScoreDescriptionFragment sheet = new ScoreDescriptionFragment();
        sheet.setArguments(bundle);
        host.getSupportFragmentManager().beginTransaction().add(sheet, "ScoreDescriptionFragment").commitNow();
        ShadowLooper.idleMainLooper();
        Fragment shown = host.getSupportFragmentManager().findFragmentByTag("ScoreDescriptionFragment");
        assertNotNull(shown.getView());
        return shown.getView().findViewById(R.id.title_text_2);
    }

    @Test
    public void scoreSheetShowsTheScoreBandAndItsMeaning() {
        TextView score = open("{\"current\":{\"score\":\"742\",\"scoreBand\":\"good\",\"scoreBandLabel\":\"good\","
                + "\"scoreBandDescription\":\"Lenders see you as a low risk\"}}");
        android.view.View sheet = (android.view.View) score.getRootView();
        assertEquals("742", score.getText().toString());
        assertEquals("Good", ((TextView) sheet.findViewById(R.id.footer_text)).getText().toString());
        assertEquals("Lenders see you as a low risk", ((TextView) sheet.findViewById(R.id.left_info_view)).getText().toString());
        assertEquals("What does Good score mean ?", ((TextView) sheet.findViewById(R.id.right_info_view)).getText().toString());
    }

    @Test
    public void scoreInTheCoolingPeriodShowsTheMessageInstead() {
        TextView score = open("{\"current\":{\"score\":\"5\",\"scoreBand\":\"na\",\"scoreBandLabel\":\"\"}}");
        assertEquals(score.getContext().getString(R.string.flat_cooling_period), score.getText().toString());
    }
}
