/*
 * A draw node that first paints each entry in the animator's list that has a graphics layer and
 * then draws its own content. When the node is detached it calls c() on the animator and clears
 * the animator's b. Equality and hashing go by the animator alone, so two nodes holding the same
 * animator compare equal.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.c
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.drawLayer

class DisplayingDisappearingItemsNode(
    var animator: c
) : BaseLifecycleObserver(), DrawNode {
  override fun draw(eventEmitter: EventEmitter) {
    val animatorResults = animator.h

    // Each disappearing item with a layer is drawn at its final offset, under the content.
    for (i in 0 until animatorResults.size) {
      val item = ItemCasts.castItem(animatorResults[i])
      val layer = item.layer
      if (layer != null) {
        // The layer's topLeft is subtracted from the item's final offset. For example, a
        // finalOffset.x of 100 with a topLeft.x of 20 translates the layer by 80 on x.
        val x = item.finalOffset.x.toFloat() - layer.topLeft.x.toFloat()
        val y = item.finalOffset.y.toFloat() - layer.topLeft.y.toFloat()
        eventEmitter.translate(x, y) { drawLayer(layer) }
      }
    }
    eventEmitter.drawContent()
  }

  /**
   * This is called only from onDetach. onAttach does nothing, so nothing in this class sets b
   * again after a detach.
   */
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
   * Only animator is compared, which matches hashCode and keeps equal nodes hashing alike.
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
