/*
 * Checks a requested log range against the given logs and picks a status message and a list to
 * send. It then passes both, with the request's target, to the handler's exporter. The message and
 * the list come from two parallel checks: range ends before the logs, range starts after them, no
 * logs, or joined text too large. The first two checks run in a different order in each, but both
 * give an empty list, so the outcome matches.
 */
package unnamed

class LogExportCheckCoroutine(
    private val state: LogExportHandler,
    private val logs: List<LogResponse>,
    private val firstLog: LogResponse,
    private val lastLog: LogResponse,
    private val range: LogExportRequest
) {
    suspend fun run() {
        val from = range.from
        val to = range.to
        val message = when {
            lastLog.zonedDateTime.isBefore(from) ->
                "No data found. The latest log has date: " + lastLog.zonedDateTime

            firstLog.zonedDateTime.isAfter(to) ->
                "No data found. The elder log has date: " + firstLog.zonedDateTime

            logs.isEmpty() ->
                "No data found."

            // The joined text length is doubled before comparing; for example, 500000 characters
            // give 1000000, which is over 819200.
            logs.joinToString().length * 2 > 819200 ->
                "The requested log size is too large."

            else ->
                "Ok"
        }
        val filteredLogs = when {
            firstLog.zonedDateTime.isAfter(to) ->
                emptyList()

            lastLog.zonedDateTime.isBefore(from) ->
                emptyList()

            logs.isEmpty() ->
                emptyList()

            logs.joinToString().length * 2 > 819200 -> {
                // Drop entries from the start until the joined text fits the limit
                var count = 1
                // Each pass rejoins the whole remainder. The loop stops at the first count that
                // fits, and once every entry is dropped the joined text is empty, which also ends
                // the loop.
                while (logs.drop(count).joinToString().length * 2 > 819200) {
                    count++
                }
                logs.drop(count)
            }

            else ->
                logs
        }
        state.exporter.export(
            message,
            range.target,
            filteredLogs
        )
    }
}
