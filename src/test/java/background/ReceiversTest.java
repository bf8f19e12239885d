package background;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Telephony;

import com.calralia.base.receiver.PowerConnectionReceiver;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.BureauCampaignActivity;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.koin.core.context.GlobalContext;

import bureau.ui.BureauApplyFragment;
import bureau.BureauRouteTest;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's background receivers acting on their broadcasts, the app started (MainApplication). */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private int receiversFor(Application app, String action) {
        return app.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0).size();
    }

    @Test
    public void powerConnectedWhileNotChargingStartsNoSync() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, receiversFor(app, Intent.ACTION_POWER_CONNECTED));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));

        // on battery: no sync (charging starts one: TrackerBackgroundTest)
        new PowerConnectionReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));

        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * SMSReceiver: the bureau wizard's apply page registers it when the wizard is a campaign entry,
     * which only the campaign landing opens (nothing in the tree opens the landing but the campaign
     * wizard's own menu). An SMS from the sender fills the OTP field with its first four digits.
     */
    @Test
    public void campaignWizardFillsTheOtpFromTheSendersSms() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
        Application app = RuntimeEnvironment.getApplication();
        BureauCampaignActivity landing = Robolectric.buildActivity(BureauCampaignActivity.class).setup().get();
        landing.findViewById(R.id.continue_button).performClick();
        MyAccountActivity wizard = Robolectric.buildActivity(MyAccountActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        BureauApplyFragment apply = (BureauApplyFragment) wizard.fragments.get(1);

        // the phone's system, which holds READ_SMS, delivers the SMS
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        app.sendBroadcast(sms("VM-PASBAZ", "Your credit score OTP is 482190"));
        ShadowLooper.idleMainLooper();
        assertEquals("4821", apply.otpField.getText());

        app.sendBroadcast(sms("VM-OTHERS", "Your code is 7777"));
        ShadowLooper.idleMainLooper();
        assertEquals("another sender's code is not taken", "4821", apply.otpField.getText());
    }

    /** The user leaves the campaign wizard for the home screen and comes back: the sender's SMS still fills the OTP. */
    @Test
    public void campaignWizardBackFromTheBackgroundStillFillsTheOtp() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
        Application app = RuntimeEnvironment.getApplication();
        BureauCampaignActivity landing = Robolectric.buildActivity(BureauCampaignActivity.class).setup().get();
        landing.findViewById(R.id.continue_button).performClick();
        org.robolectric.android.controller.ActivityController<MyAccountActivity> wizard =
                Robolectric.buildActivity(MyAccountActivity.class, shadowOf(landing).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        BureauApplyFragment apply = (BureauApplyFragment) wizard.get().fragments.get(1);

        wizard.pause().stop();
        wizard.restart().resume();
        ShadowLooper.idleMainLooper();

        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        app.sendBroadcast(sms("VM-PASBAZ", "Your credit score OTP is 482190"));
        ShadowLooper.idleMainLooper();
        assertEquals("4821", apply.otpField.getText());
    }

    /** An SMS_RECEIVED broadcast of one GSM SMS-DELIVER PDU, its sender alphanumeric. */
    private static Intent sms(String sender, String text) {
        byte[] from = gsm7(sender);
        byte[] body = gsm7(text);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00);                                   // no service centre
        pdu.write(0x04);                                   // SMS-DELIVER
        pdu.write((sender.length() * 7 + 3) / 4);          // sender length in semi-octets
        pdu.write(0xD0);                                   // alphanumeric sender
        pdu.write(from, 0, from.length);
        pdu.write(0x00);                                   // protocol id
        pdu.write(0x00);                                   // GSM 7-bit
        pdu.write(new byte[] {0x62, 0x21, 0x61, 0x41, 0x03, 0x00, 0x00}, 0, 7);
        pdu.write(text.length());
        pdu.write(body, 0, body.length);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /** Letters, digits, '-' and spaces packed as GSM 7-bit septets (those are the same codes as ASCII). */
    private static byte[] gsm7(String text) {
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0, bit = 0; i < text.length(); i++, bit += 7) {
            int septet = text.charAt(i) & 0x7f;
            out[bit / 8] |= (byte) (septet << (bit % 8));
            if (bit % 8 > 1) {
                out[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return out;
    }
}
