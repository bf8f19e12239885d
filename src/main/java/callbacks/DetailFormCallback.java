package callbacks;

/**
 * The loan detail form as the form widgets (ToggleCaseView) know it; they hold it as their event
 * listener.
 */
public interface DetailFormCallback {
}
