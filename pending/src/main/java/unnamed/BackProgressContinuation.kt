/*
 * Passes the back gesture's progress through an easing curve before notifying the indicator.
 */
package unnamed

import android.window.BackEvent

private suspend fun AnimatorPeekIndicator.onBackProgressed(backEvent: BackEvent) {
  notifyBackProgress(BackProgressEasing.curve.transform(backEvent.progress))
}
