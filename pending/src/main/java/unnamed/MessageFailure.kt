package unnamed

/**
 * Error happened
 * @param message Message of Error
 */
class MessageFailure(val message: String): ErrorBase()
