package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link TextWatcher} for first editText in add sms dialog.
 */
public final class FirstInputWatcher implements TextWatcher {

    public final BankSmsFragment fragment;

    public FirstInputWatcher(BankSmsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On text change, update {@link BankSmsFragment#smsTextView} with entered text.
     *
     * @param text        entered text
     * @param arg1        arg
     * @param arg2        arg
     * @param arg3        arg
     */
    @Override
    public final void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
        // Rebuilds the whole preview on each keystroke. The arguments are the keyword, this
        // field's text and the other field's text, filling slots 1 to 3. String.format ignores
        // arguments whose slot the format lacks.
        fragment.smsTextView.setText(String.format(fragment.messageFormat,
                fragment.messageSyntax[0],
                text.toString(),
                fragment.secondEdit.getText().toString()));
        // Typing clears any error shown on this field.
        fragment.firstInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
        // ignore
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // ignore
    }
}
