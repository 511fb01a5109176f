package unnamed

import androidx.compose.foundation.lazy.layout.c

class DisplayingDisappearingItemsNode(
    var animator: c
) : BaseLifecycleObserver(), DrawNode {
  override fun draw(eventEmitter: EventEmitter) {
    val animatorResults = animator.h

    // a non-empty list is not supported here
    if (animatorResults.size > 0) {
      ItemCasts.castItem(animatorResults[0])
      throw NullPointerException()
    }
    // Reached only when animator.h is empty; the content is then drawn unchanged.
    eventEmitter.drawContent()
  }

  private fun detach() {
    animator.c()
    animator.b = null
  }

  override fun onAttach() {
  }

  override fun onDetach() {
    detach()
  }

  /**
   * Equality and hash depend only on animator, so nodes wrapping the same animator compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DisplayingDisappearingItemsNode) return false
    if (animator != other.animator) return false
    return true
  }

  override fun hashCode(): Int {
    return animator.hashCode()
  }

  override fun toString(): String {
    return "DisplayingDisappearingItemsNode(animator=$animator)"
  }
}
