/*
 * Copies a compound button's checked state into the owning BureauApplyFragment's consentChecked
 * field on every change.
 */
package bureau.ui;

import android.widget.CompoundButton;

public final class GenderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BureauApplyFragment owner;

    public GenderCheckedListener(BureauApplyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.consentChecked = isChecked;
    }
}
