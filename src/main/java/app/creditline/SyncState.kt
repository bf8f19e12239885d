/*
 * Lists the states SyncManager posts. Syncing (stale cached data) and ShowBalance (current data)
 * carry nullable cached account fields. Idle, Done, Unknown and LoggedOut carry no data.
 */
package app.creditline

sealed interface SyncState {
    object Idle : SyncState
    data class Syncing(
        val totalAccountBalance: String?,
        val lastUpdated: String?,
        val totalBankAccounts: String?
    ) : SyncState
    object Done : SyncState
    object Unknown: SyncState
    object LoggedOut: SyncState
    data class ShowBalance(
        val totalAccountBalance: String?,
        val lastUpdated: String?,
        val totalBankAccounts: String?
    ) : SyncState
}
