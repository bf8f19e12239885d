package popup;

/** Told when the user closes a branch-detail popup, so the screen can start a new search. */
public interface PopupListener {
    void onPopupAction();
}
