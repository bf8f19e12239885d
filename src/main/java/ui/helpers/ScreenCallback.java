package ui.helpers;

/** The new-transaction form (transaction.entry.AddTransactionFragment) as its merchant box holds it. */
public interface ScreenCallback {
}
