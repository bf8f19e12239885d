/*
 * Runs a 60-second countdown with one-second ticks on the splash activity. When 40 whole seconds
 * remain it makes the title visible with one message, and at 1 second it switches to another;
 * finishing does nothing.
 */
package app.splash;

import android.os.CountDownTimer;
import android.view.View;

import com.jalsania.paisatrackr.paisatracker.auth.activity.PTSplashActivity;

public final class SplashCountdownTimer extends CountDownTimer {
    public final PTSplashActivity activity;

    @Override
    public final void onTick(long j) {
        // Integer division truncates, so 40999 ms remaining counts as 40.
        long j2 = j / 1000;
        long j3 = 40;
        if (j2 == j3) {
            this.activity.titleText.setVisibility(View.VISIBLE);
            PTSplashActivity pTSplashActivity = this.activity;
            pTSplashActivity.titleText.setText(pTSplashActivity.getString(2131888334));
        }
        long j4 = 1;
        if (j2 == j4) {
            PTSplashActivity pTSplashActivity2 = this.activity;
            pTSplashActivity2.titleText.setText(pTSplashActivity2.getString(2131888335));
        }
    }

    @Override
    public final void onFinish() {
    }

    public SplashCountdownTimer(PTSplashActivity pTSplashActivity) {
        super(60000, 1000);
        this.activity = pTSplashActivity;
    }
}
