/*
 * Starts a text input session for a node. establishTextInputSession first checks that the node is
 * attached, then looks up its owner and local values, and finally hands the input to
 * runTextInputSession. runTextInputSession passes the input to the owner as an AndroidComposeView.
 * Neither method returns normally.
 */
package unnamed

import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView

object TextInputSessions {
    @JvmField
    val establishSessionNode: ContextKey = ContextKey(DefaultValueFactory.INSTANCE)

    @JvmStatic
    suspend fun establishTextInputSession(ru: TextInputNode, input: FlowRetryCoroutine): Nothing {
        // Attachment is checked before ownerOf and hostOf are called on the node.
        if (!(ru as NodeHolder).node.isAttached) {
            throw IllegalArgumentException("establishTextInputSession called from an unattached node")
        }
        val owner: Owner = HexUtil.ownerOf(ru)
        val bp: LocalValueMap = HexUtil.hostOf(ru).localValues as LocalValueMap
        if (ImageLoader4.lookup(bp, establishSessionNode) != null) {
            throw ClassCastException()
        }
        runTextInputSession(owner, input)
    }

    @JvmStatic
    suspend fun runTextInputSession(owner: Owner, input: FlowRetryCoroutine): Nothing {
        (owner as AndroidComposeView).G(input)
    }
}
