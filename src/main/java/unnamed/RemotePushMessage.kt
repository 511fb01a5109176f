/*
 * Carries a received push message's text, actions, link, image URL and payload, with equality over
 * all seven fields.
 */
package unnamed

data class RemotePushMessage(
    val uniqueKey: String,

    val title: String,

    val description: String,

    val pushActions: List<Any?>,

    val pushLink: String?,
    val imageUrl: String?,
    val payload: String?
) {
    /**
     * The printed name differs from the class name.
     */
    override fun toString(): String {
        return "MindboxRemoteMessage(uniqueKey=$uniqueKey, title=$title, description=$description, pushActions=$pushActions, pushLink=$pushLink, imageUrl=$imageUrl, payload=$payload)"
    }
}
