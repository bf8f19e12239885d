/*
 * Stores the checked state of a toggle as the remember setting on the login fragment's view model.
 */
package login.ui;

import android.widget.CompoundButton;

import com.pb.core.base.fragments.PbBaseFragment;

import app.login.ObviDexLoginVM;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final SsoLoginFragment fragment;

   public ToggleCheckedListener(SsoLoginFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The view model is cast to ObviDexLoginVM, so any other view model type throws.
      PbBaseFragment fragment = this.fragment;
      ((ObviDexLoginVM) fragment.getViewModel()).setRemembered(isChecked);
   }
}
