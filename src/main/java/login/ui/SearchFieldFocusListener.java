/*
 * Animates the floating label of a login input field when its focus changes: gaining focus shrinks
 * and fades the label, and losing focus with an empty field restores it. On the first focus it
 * also launches the phone-number hint picker, tracked by a flag in the fragment's view model. If
 * the picker cannot start, it falls back to a delayed keyboard task. Losing focus always hides the
 * soft keyboard.
 */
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

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.jalsania.main.base.utils.AppUtils;

import java.util.Objects;


import app.databinding.SettingsHolder;

import ui.helpers2.KeyboardController;

import androidx.viewbinding.ViewBinding;

import tasks.KeyboardTask;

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
         // Pivot type 1 is relative to the view itself, so with pivot 0,0 the label shrinks to 85%
         // toward its top-left corner while fading to 60% opacity.
         ScaleAnimation scale = new ScaleAnimation(1.0F, 0.85F, 1.0F, 0.85F, 1, 0.0F, 1, 0.0F);
         AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.6F);
         AnimationSet set = new AnimationSet(true);
         // Fill-after keeps the shrunk, faded state after the 300 ms run ends; without it the
         // label would snap back.
         set.setFillAfter(true);
         set.setDuration(300L);
         set.addAnimation(scale);
         set.addAnimation(alpha);
         ViewBinding binding = fragment.binding;
         Objects.requireNonNull(binding);
         ((SettingsHolder) binding).tvLabel.startAnimation(set);
         // the phone number hint picker is shown only once
         if (fragment.getViewModel().hintRequestPending) {
            // Cleared before the picker starts, so a later focus skips the picker even if starting
            // it fails.
            fragment.getViewModel().hintRequestPending = false;
            fragment.hideKeyboard();
            // Phone numbers only, with a cancel button; the save dialog is force-enabled.
            CredentialPickerConfig config = new CredentialPickerConfig.Builder().setShowCancelButton(true).build();
            HintRequest request = new HintRequest.Builder().setHintPickerConfig(config).setPhoneNumberIdentifierSupported(true).build();
            CredentialsOptions options = new CredentialsOptions.Builder().forceEnableSaveDialog().build();
            FragmentActivity activity = fragment.requireActivity();
            PendingIntent pendingIntent = Credentials.getClient(activity, options).getHintPickerIntent(request);
            try {
               // The picker's result comes back to the fragment tagged with request code 1001.
               fragment.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
               // If the picker cannot start, a keyboard task is posted on the helper's view after
               // 250 ms; with no helper, nothing is done.
               KeyboardController controller = fragment.getKeyboardHelper();
               if (controller != null) {
                  controller.getView().postDelayed(new KeyboardTask(controller, 4), 250L);
               }
            }
         }
      } else {
         CharSequence text = field.getText();
         // A field that holds text keeps the label in its shrunk state; only an empty field gets
         // the reverse animation.
         if (text == null || text.length() == 0) {
            AlphaAnimation alpha = new AlphaAnimation(0.6F, 1.0F);
            ScaleAnimation scale = new ScaleAnimation(0.85F, 1.0F, 0.85F, 1.0F, 1, 0.0F, 1, 0.0F);
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            set.setDuration(300L);
            set.addAnimation(scale);
            set.addAnimation(alpha);
            ViewBinding binding = fragment.binding;
            Objects.requireNonNull(binding);
            ((SettingsHolder) binding).tvLabel.startAnimation(set);
         }
         // Runs on every focus loss, whether or not the field is empty.
         AppUtils.hideKeyboard(view.getContext(), view);
      }
   }
}
