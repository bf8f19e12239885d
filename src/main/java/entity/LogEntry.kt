package entity

/**
 * One row of the risk SDK's `logs` table (see LoggerDatabase_Impl for the schema): the row key
 * [hash], the level [tag] ("error", "info", "warn", ...), the logging [screenName], the data
 * source type, an optional title [name], the [message] and the time it was written.
 */
data class LogEntry(
    val hash: String,
    val tag: String,
    val screenName: String,
    val source: Int?,
    val name: String?,
    val message: String?,
    val timeInMillis: Long
)
