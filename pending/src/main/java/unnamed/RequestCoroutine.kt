/*
 * Builds a push request from the given arguments, runs it through
 * ContainerAdapter.instance.execute, and returns the result.
 */
package unnamed

import android.content.Context

suspend fun requestCoroutine(context: Context, source: RemotePushMessage, key: String, path: String, callback: PushCallback): Any? {
    return ContainerAdapter.instance.execute(PushRequestAction(context, source, key, path, callback), FlagFunction(false, 2))
}
