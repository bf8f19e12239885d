/*
 * Shows a campaign screen that offers a credit report. onCreate wires the buttons, writes a
 * three-line benefit list, logs an event and may ask once for SMS read permission. Clicks lead
 * either to login or onward, where the onward path goes to a React Native screen or to
 * MyAccountActivity. Results of a "getActiveBureau" request also open MyAccountActivity. Every
 * route to MyAccountActivity first stores is_from_bu_campaign as true, puts a null list extra and
 * copies the incoming fromCampaign flag, which defaults to true.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.model.CreditReportModel;

import launcher.ReactNativeLauncher;

import app.login.routing.LoginRouteImpl;

import app.session.prefs.UserPrefs;

import ui.helpers.DrawableUtils;

public class BureauCampaignActivity extends BaseActivity implements View.OnClickListener {
   public AppCompatTextView benefitsText;

   /**
    * On an error response it opens MyAccountActivity with bureau id "5". This activity is not
    * finished here.
    */
   @Override
   public final void handleErrorMessage(Object request, Object response, String tag) {
      UserPrefs.put(this, "is_from_bu_campaign", Boolean.TRUE);
      Intent intent = new Intent(this, MyAccountActivity.class);
      intent.putParcelableArrayListExtra(this.getString(2131888784), null);
      intent.putExtra(this.getString(2131887313), "5");
      intent.putExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), this.getIntent().getBooleanExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), true));
      this.startActivity(intent);
   }

   @Override
   public final void handleResponse(Object request, Object response, String tag) {
      // Only a response tagged getActiveBureau is handled; other tags are ignored.
      if (tag.equalsIgnoreCase("getActiveBureau")) {
         ((MainApplication)this.getApplicationContext()).trackEvent(this.getString(2131887080), null);
         String bureauId = "5";
         // The bureau id from the response is kept only if the model is non-null, its status is
         // "1" and its id is non-empty and not "6". For example, status "1" with id "3" gives "3".
         // Status "0", an id of "6" or a null model gives "5". A non-null model must have a
         // non-null status.
         CreditReportModel model = (CreditReportModel)response;
         if (model != null && model.getStatus().equalsIgnoreCase("1") && !TextUtils.isEmpty(model.getBureauId()) && !model.getBureauId().equalsIgnoreCase("6")) {
            bureauId = model.getBureauId();
         }

         UserPrefs.put(this, "is_from_bu_campaign", Boolean.TRUE);
         Intent intent = new Intent(this, MyAccountActivity.class);
         intent.putParcelableArrayListExtra(this.getString(2131888784), null);
         intent.putExtra(this.getString(2131887313), bureauId);
         intent.putExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), this.getIntent().getBooleanExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), true));
         this.startActivity(intent);
         // Finishing after starting the next screen takes this one off the back stack, so back
         // does not return here.
         this.finish();
      }
   }

   /**
    * Handles a server error the same way as an error message: bureau id "5", and this activity
    * stays open.
    */
   @Override
   public final void handleServerError(Object request, Object response, String tag) {
      UserPrefs.put(this, "is_from_bu_campaign", Boolean.TRUE);
      Intent intent = new Intent(this, MyAccountActivity.class);
      intent.putParcelableArrayListExtra(this.getString(2131888784), null);
      intent.putExtra(this.getString(2131887313), "5");
      intent.putExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), this.getIntent().getBooleanExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), true));
      this.startActivity(intent);
   }

   @Override
   public void onClick(View view) {

      // 2131364710 is the continue button wired in onCreate. The other two ids each log their own
      // event and open the login route.
      switch(view.getId()) {
      case 2131364561:
         ((MainApplication)this.getApplicationContext()).trackEvent(this.getString(2131887079), null);
         this.startActivity(new LoginRouteImpl().buildIntent(this));
         this.finish();
         break;
      case 2131364710:
         // A remote config flag picks the route. The React Native path gets a null argument. The
         // MyAccountActivity path sends no bureau id extra, unlike the response handlers. Both
         // paths finish this activity.
         if (AppRemoteConfig.INSTANCE.getShowBureauShortAuth()) {
            ReactNativeLauncher.launch(this, null);
         } else {
            UserPrefs.put(this, "is_from_bu_campaign", Boolean.TRUE);
            Intent intent = new Intent(this, MyAccountActivity.class);
            intent.putParcelableArrayListExtra(this.getString(2131888784), null);
            intent.putExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), this.getIntent().getBooleanExtra(this.getString(com.calralia.paisabazar.R.string.fromCampaign), true));
            this.startActivity(intent);
         }

         this.finish();
         break;
      case 2131364718:
         ((MainApplication)this.getApplicationContext()).trackEvent(this.getString(2131887082), null);
         this.startActivity(new LoginRouteImpl().buildIntent(this));
         this.finish();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558448);
      AppCompatButton continueButton = (AppCompatButton)this.findViewById(2131364710);
      ((GradientDrawable)continueButton.getBackground()).setColor(DrawableUtils.getColor(this, 2131099797));
      continueButton.setOnClickListener(this);
      this.findViewById(2131364561).setOnClickListener(this);
      this.benefitsText = (AppCompatTextView)this.findViewById(2131364563);
      // INVISIBLE keeps the view's space in the layout. Its click listener is still set on the
      // next line.
      if (!AppRemoteConfig.INSTANCE.getShowBureauCampaignSkip()) {
         this.findViewById(2131364718).setVisibility(View.INVISIBLE);
      }

      this.findViewById(2131364718).setOnClickListener(this);
      // Each line goes through toSpanned and is separated by a blank line. The builder's
      // toString() hands the TextView plain text.
      StringBuilder benefits = new StringBuilder();
      benefits.append(DrawableUtils.toSpanned("&#10003; Free Monthly Updates"));
      benefits.append("\n\n");
      CharSequence noImpact = DrawableUtils.toSpanned("&#10003; No Impact On Your Credit Score");
      benefits.append(noImpact);
      benefits.append("\n\n");
      benefits.append(DrawableUtils.toSpanned("&#10003; Customized Loan & Credit Card Offers"));
      this.benefitsText.setText(benefits.toString());
      ((MainApplication)this.getApplicationContext()).trackEvent(this.getString(2131887081), null);
      // Ask for SMS permission only once
      if (!UserPrefs.getBoolean(this, "sms_permission")) {
         // The flag is stored before the permission check, so later launches skip the request even
         // if it was never shown or was denied.
         UserPrefs.put(this, "sms_permission", Boolean.TRUE);
         // The request is made only when the permission is not granted and no rationale is due. If
         // a rationale is due, nothing is asked.
         if (ContextCompat.checkSelfPermission(this, "android.permission.READ_SMS") != 0) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_SMS")) {
               ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_SMS"}, 1000);
            }
         }
      }

   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }
}
