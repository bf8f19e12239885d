package pending.tasks;

import android.widget.PopupWindow;

import app.bureau.ui.LanguageAdapter;

import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.BureauLanguageItem;

/**
 * The report screen's language picker: firstTarget is the CreditReportActivity, secondTarget the
 * label of the language in use and thirdTarget the popup the list sits in. A pick closes the popup;
 * a language other than the one in use is applied and the screen recreated.
 */
public final class TripleArgTask implements LanguageAdapter.ItemMarker<BureauLanguageItem> {


    public final Object firstTarget;
    public final Object secondTarget;
    public final Object thirdTarget;

    public TripleArgTask(Object firstTarget, Object secondTarget, Object thirdTarget) {
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.thirdTarget = thirdTarget;
    }

    @Override
    public void onItemClick(BureauLanguageItem item) {
        ((PopupWindow) thirdTarget).dismiss();
        if (!item.getValue().equalsIgnoreCase((String) secondTarget)) {
            ((CreditReportActivity) firstTarget).setAppLocale(item.getLocale(), true);
        }
    }

}
