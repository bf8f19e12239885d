package spending;

/** The tracker dashboard as its top-spending rows and host activity see it. */
public interface SpendingListener {
    /** Back pressed in the host: true when the host may go back (no menu was open to close). */
    boolean onBackPressed();
}
