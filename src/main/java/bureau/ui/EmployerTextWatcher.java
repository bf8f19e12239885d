package bureau.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.calralia.base.controler.BureauRequest;

/**
 * The employment sheet's employer field: typing clears its error, and from three characters on
 * (the field's suggestion threshold) the employer lookup is asked for names like the text; the
 * sheet fills its suggestions from the "utility/employer" answer.
 */
public final class EmployerTextWatcher implements TextWatcher {
    public final EmploymentDetailsSheet sheet;

    public EmployerTextWatcher(EmploymentDetailsSheet sheet) {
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
        sheet.clearError(R.id.empl_error);
        String name = text.toString().trim();
        if (name.length() >= 3 && sheet.getContext() != null) {
            if (sheet.getController() == null) {
                sheet.setController(new BureauRequest(sheet.getContext(), sheet, null));
            }
            sheet.getController().fetchEmployer(name);
        }
    }
}
