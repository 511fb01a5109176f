// A stand-in for the Mindbox SDK's main object, not the SDK: it keeps what the app hands it in
// memory (operations, push tokens, push messages) and sends nothing anywhere.
package cloud.mindbox.mobile_sdk

import android.app.Activity
import android.content.Context
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest

object Mindbox {
    /** Each call as (what, value): an operation's name and body, "pushToken", "pushMessage". */
    val recorded: MutableList<Pair<String, Any?>> = mutableListOf()

    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
        recorded += operationSystemName to operationBody
    }

    fun updatePushToken(context: Context, token: String, pushService: Any) {
        recorded += "pushToken" to token
    }

    /** Returns whether the message was one to show; this stand-in shows no notification. */
    fun handleRemoteMessage(
        context: Context,
        message: Any?,
        channelName: String,
        channelDescription: String?,
        activities: Map<String, Class<out Activity>>?,
    ): Boolean {
        recorded += "pushMessage" to message
        return false
    }
}
