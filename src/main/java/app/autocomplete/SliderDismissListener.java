/*
 * Relays a PopupWindow dismissal to the SliderCallback of the owning LoanSliderPopup. The callback
 * is read at dismiss time, so it sees whatever callback is current, and nothing happens when it is
 * null. Closing through the done button also passes through here.
 */
package app.autocomplete;

import android.widget.PopupWindow;

public final class SliderDismissListener implements PopupWindow.OnDismissListener {
    public final LoanSliderPopup sliderPopup;

    public SliderDismissListener(LoanSliderPopup loanSliderPopup) {
        sliderPopup = loanSliderPopup;
    }

    @Override
    public final void onDismiss() {
        LoanSliderPopup.SliderCallback callback = sliderPopup.callback;
        if (callback != null) callback.onPopupDismissed();
    }
}
