package app.callback;

/** Receives the text changes of a CustomEditText field (the bureau apply form's mobile number). */
public interface TextChangeListener {
    void onTextChanged(CharSequence s, int start, int before, int count);
}
