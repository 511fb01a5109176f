package unnamed

/** Names of the headers that the app's own interceptors add. */
object HeaderKeys {
    const val SIGNATURE = "X-Signature"
}
