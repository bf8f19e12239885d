package dialog;

/** Told when the user confirms a ResultDialog with its button. */
public interface ConfirmListener {
    void onConfirm();
}
