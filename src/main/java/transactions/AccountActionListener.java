package transactions;

/** The accounts list screen (app.account.editor.AccountListFragment) as its account rows see it. */
public interface AccountActionListener {
}
