/*
 * Wraps a PictureDrawable as listener arguments, and its string form labels the value as a
 * PictureDrawable.
 */
package unnamed

import android.graphics.drawable.PictureDrawable

data class LoadStateError(
  val drawable: PictureDrawable
) : ListenerArgs {
  override fun toString(): String = "PictureDrawable(value=$drawable)"
}
