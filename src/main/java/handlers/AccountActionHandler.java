package handlers;

/** The account picker of a new transaction (transaction.entry.AccountListFragment) as its rows see it. */
public interface AccountActionHandler {
}
