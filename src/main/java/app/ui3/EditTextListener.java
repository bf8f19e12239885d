package app.ui3;

/** Told of the text typed in a tracker CustomEditText (the budget screen uses it). */
public interface EditTextListener {
}
