/*
 * Event carrying a webim Message together with an integer position.
 */
package unnamed

import ru.webim.android.sdk.Message

class MessageEvent(val message: Message, val position: Int) : EventBase()
