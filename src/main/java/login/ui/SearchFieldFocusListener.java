package login.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import be.IntentFlags;
import be.SessionIds;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.pb.core.utils.ViewUtils;

import java.util.Objects;

import md.Preconditions;

import app.login.ObviDexLoginVM;

import app.databinding.LoginFragmentBinding;

import ui.helpers2.KeyboardController;

import x1.ViewBinding;

import yc.AuthConfig;

import zc.PickerClient;
import zc.PickerOptions;

/**
 * On focus, shrinks and fades the field label and opens the phone number hint picker once; on
 * blur, restores the label only for an empty field.
 */
public final class SearchFieldFocusListener implements View.OnFocusChangeListener {
   public final SsoLoginFragment fragment;
   public final EditText field;

   public SearchFieldFocusListener(SsoLoginFragment fragment, EditText field) {
      this.fragment = fragment;
      this.field = field;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      SsoLoginFragment fragment = this.fragment;
      EditText field = this.field;
      if (hasFocus) {
         // Pivot type 1 is RELATIVE_TO_SELF with pivot 0,0, so the label shrinks toward its
         // top-left corner.
         ScaleAnimation scale = new ScaleAnimation(1.0F, 0.85F, 1.0F, 0.85F, 1, 0.0F, 1, 0.0F);
         AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.6F);
         AnimationSet set = new AnimationSet(true);
         // Keeps the shrunk, faded label after the 300 ms run; without it the label snaps back to
         // full size.
         set.setFillAfter(true);
         set.setDuration(300L);
         set.addAnimation(scale);
         set.addAnimation(alpha);
         ViewBinding binding = fragment.binding;
         Objects.requireNonNull(binding);
         ((LoginFragmentBinding) binding).fieldLabel.startAnimation(set);
         // the phone number hint picker is shown only once
         if (((ObviDexLoginVM) fragment.getViewModel()).hintRequestPending) {
            ((ObviDexLoginVM) fragment.getViewModel()).hintRequestPending = false;
            fragment.onPhoneHintRequested();
            CredentialPickerConfig config = new CredentialPickerConfig(2, false, true, false, 1);
            String[] accountTypes = new String[0];
            HintRequest request = new HintRequest(2, config, false, true, accountTypes, false, null, null);
            PickerOptions.Builder builder = new PickerOptions.Builder();
            builder.optionEnabled = Boolean.TRUE;
            PickerOptions options = new PickerOptions(builder);
            FragmentActivity activity = fragment.requireActivity();
            com.google.android.gms.common.api.b_2 client = new PickerClient(activity, options);
            Context context = client.a;
            String sessionId = ((AuthConfig.Options) client.d).sessionId;
            Preconditions.checkNotNull(context, "context must not be null");
            // An empty session id is replaced with a fresh one, so the picker intent always
            // carries a logSessionId.
            if (TextUtils.isEmpty(sessionId)) {
               sessionId = SessionIds.newId();
            } else {
               Objects.requireNonNull(sessionId, "null reference");
            }
            Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                  .putExtra("claimedCallingPackage", (String) null);
            intent.putExtra("logSessionId", sessionId);
            // The request travels as marshalled Parcel bytes; the Parcel is recycled right after
            // marshalling and must not be touched again.
            Parcel parcel = Parcel.obtain();
            request.writeToParcel(parcel, 0);
            byte[] requestBytes = parcel.marshall();
            parcel.recycle();
            intent.putExtra("com.google.android.gms.credentials.HintRequest", requestBytes);
            // 0x8000000 is FLAG_UPDATE_CURRENT, so a matching existing PendingIntent gets this
            // request's extras instead of stale ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 2000, intent, IntentFlags.MUTABILITY_FLAG | 0x8000000);
            try {
               // The picker result returns to the fragment under request code 1001.
               fragment.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
               // If the picker cannot start, a task is posted on the controller's view after 250
               // ms; with no controller nothing happens.
               KeyboardController controller = fragment.keyboardController;
               if (controller != null) {
                  controller.view.postDelayed(new x.a_2(controller, 4), 250L);
               }
            }
         }
      } else {
         CharSequence text = field.getText();
         // A non-empty field keeps the label shrunk on blur.
         if (text == null || text.length() == 0) {
            AlphaAnimation alpha = new AlphaAnimation(0.65F, 1.0F);
            ScaleAnimation scale = new ScaleAnimation(0.85F, 1.0F, 0.85F, 1.0F, 1, 0.0F, 1, 0.0F);
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            set.setDuration(300L);
            set.addAnimation(scale);
            set.addAnimation(alpha);
            ViewBinding binding = fragment.binding;
            Objects.requireNonNull(binding);
            ((LoginFragmentBinding) binding).fieldLabel.startAnimation(set);
         }
         // The keyboard is hidden on every blur, whether or not the field is empty.
         ViewUtils.hideKeyboard(view);
      }
   }
}
