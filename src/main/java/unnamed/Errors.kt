package unnamed

/** Text helpers of the request signature. */
object Errors {
    /** The body as it is signed: every character outside ASCII written as a `\uXXXX` escape. */
    @JvmStatic
    fun escapeForBody(body: String): String = buildString {
        for (c in body) if (c.code < 0x80) append(c) else append("\\u%04x".format(c.code))
    }
}
