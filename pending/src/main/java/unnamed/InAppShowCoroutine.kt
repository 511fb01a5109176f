/*
 * Decides whether an in-app layer is shown now, queued or skipped. It skips when an in-app is
 * already active or the session has already shown one; otherwise it wraps the layer and two
 * callbacks in a QueueItem. If the displayer has a live, non-finishing activity and nothing
 * current or scheduled, the item is shown at once; otherwise it is queued unless its layer id
 * matches the current in-app or an item already in the queue.
 */
package unnamed

private class InAppShowCoroutine(
    private val manager: InAppMessageManager,
    private val inAppType: InAppLayer
) {
    suspend operator fun invoke() {
        val manager = manager
        val isAnyInAppActive = manager.displayer.currentInApp?.isActive() ?: false
        val inAppIdentity = inAppType.id()
        // Local helper that gives a queue item's layer id, or null when the item has no layer.
        fun QueueItem.map() = layer?.id()
        if (isAnyInAppActive) {
            Errors.logVerbose(manager, "Inapp is active. Skip $inAppIdentity")
            return
        }
        if ((manager.interactor as InteractorState).sessionHolder.session.inAppShown) {
            Errors.logVerbose(manager, "Inapp already shown. Skip $inAppIdentity")
            return
        }

        val callback = InAppCallback(manager, inAppType)
        val dismissTimerCallback = InAppCallback(manager, inAppType)
        val dismissCallback = manager.displayer
        val inAppDisplayData: QueueItem = when (val layer = inAppType) {
            is ModalWindow -> QueueItem(layer, callback, dismissTimerCallback)
            is ImageSourceCollection -> QueueItem(layer, callback, dismissTimerCallback)
        }
        val currentActivityView = dismissCallback.currentActivity

        // All four conditions must hold for an immediate show; if any one fails, the item goes
        // down the queueing path instead.
        if (currentActivityView != null && !currentActivityView.isFinishing && dismissCallback.currentInApp == null && dismissCallback.scheduledShow == null) {
            Errors.logInfo(
                dismissCallback,
                "In-app with id $inAppIdentity is going to be shown immediately"
            )
            dismissCallback.show(inAppDisplayData, false)
        } else {

            val currentId = dismissCallback.currentInApp?.displayedItem()?.map()
            val newLayer = inAppDisplayData.layer
            if (currentId == newLayer.id()) {
                Errors.logInfo(
                    dismissCallback,
                    "In-app with id $inAppIdentity is not added to showing queue as duplicate"
                )
            } else if (dismissCallback.queue?.any {
                    // Items are compared by layer id, so two items without layers both map to null
                    // and count as duplicates.
                    it.map() == inAppDisplayData.map()
                } == true) {
                Errors.logError(
                    dismissCallback,
                    "In-app with id $inAppIdentity already exists in showing queue!",
                    null
                )
            } else {

                dismissCallback.queue!!.add(inAppDisplayData)
                Errors.logInfo(
                    dismissCallback,
                    "In-app with id $inAppIdentity is added to showing queue and will be shown later"
                )
            }
        }
    }
}
