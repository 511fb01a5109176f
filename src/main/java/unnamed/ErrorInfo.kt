package unnamed

/** An error the code screen shows: the server's message for the code. */
data class ErrorInfo(val error: String?)
