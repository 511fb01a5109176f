/*
 * A MenuEvent that carries only the id of a menu message.
 */
package unnamed

class MenuMessageEvent(val menuMessageId: String) : MenuEvent()
