package app.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link TextWatcher} for second editText in add sms dialog.
 */
public final class SecondInputWatcher implements TextWatcher {

    public final BankSmsFragment fragment;

    public SecondInputWatcher(BankSmsFragment fragment) {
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
        // Same format and argument order as FirstInputWatcher; this field fills the third slot.
        // The text is dropped when messageFormat has no %3$s slot.
        fragment.smsTextView.setText(String.format(
                fragment.messageFormat,
                fragment.messageSyntax[0],
                fragment.firstEdit.getText().toString(),
                text.toString()));
        // Typing clears any error shown on this field.
        fragment.secondInputLayout.setErrorEnabled(false);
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
