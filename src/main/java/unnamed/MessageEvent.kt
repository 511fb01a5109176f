package unnamed

import ru.mellelor.android.sdk.Message

/**
 * Event carrying a mellelor Message and the position given with it.
 */
class MessageEvent(val message: Message, val position: Int) : EventBase()
