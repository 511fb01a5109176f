package unnamed

/**
 * Holds the popup window created for a single div object.
 */
class DivPopupHolder(
  popupWindow: PopupContainer,
  div: SealedValueBase
) {
  @JvmField
  val popupWindow: PopupContainer = popupWindow

  /**
   * Null until a task is attached to this popup.
   */
  @JvmField
  var task: PopupTask? = null

  /**
   * Stays false until the popup is dismissed.
   */
  @JvmField
  var dismissed = false
}
