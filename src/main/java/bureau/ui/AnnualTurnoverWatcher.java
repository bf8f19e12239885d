package bureau.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The employment sheet's income field: typing clears the income error shown on it. */
public final class AnnualTurnoverWatcher implements TextWatcher {
    public final EmploymentDetailsSheet sheet;

    public AnnualTurnoverWatcher(EmploymentDetailsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        sheet.clearError(R.id.inc_error);
    }
}
