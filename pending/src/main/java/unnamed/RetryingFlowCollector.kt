/*
 * Reads in block are recorded into collectedKeys by the snapshot observer, while a registry-wide
 * apply observer pushes each set of changed objects into an unbounded channel. After the first
 * emission the loop suspends on that channel and drains every batch already queued. It reruns
 * block in a new snapshot only if some batch holds a recorded object. The outer loop has no exit
 * of its own, so collect ends only through an exception such as cancellation, and the finally
 * block then disposes the observer handle.
 */
package unnamed

/**
 * Выполняет [block] со слежением за прочитанными объектами и передаёт результат в collector.
 * После каждого применённого изменения, затронувшего прочитанные объекты, [block] выполняется заново,
 * и новое значение передаётся, только если оно отличается от предыдущего.
 */
class RetryingFlowCollector<out T>(private val block: () -> T) {

  suspend fun collect(collector: FlowCollector2<T>) {
    // Объекты, прочитанные при последнем выполнении block.
    val collectedKeys = ObjectNode()
    val observer = SwitchFunction2(collectedKeys, 15)
    // Сюда приходят наборы изменённых объектов.
    val changedKeys = ChannelUtils.createChannel(Int.MAX_VALUE, 6, null)
    val removeObserverOnFinish = MultiCaseFunction22(changedKeys, 10)
    ListenerRegistry.advance(ListenerRegistry.emptyAction)
    // applyObservers is replaced with a new collection under ListenerRegistry.lock rather than
    // being modified in place.
    synchronized(ListenerRegistry.lock) {
      ListenerRegistry.applyObservers = ListenerRegistry.applyObservers + removeObserverOnFinish
    }
    val handle = ObserverHandle(removeObserverOnFinish)

    try {
      val snapshot = ListenerRegistry.current().takeSnapshot(observer)
      var lastEmitted = try {
        val previous = snapshot.makeCurrent()
        // block runs with the snapshot current, and the previous snapshot is restored and this one
        // disposed even if block throws.
        try {
          block()
        } finally {
          Lock.restoreCurrent(previous)
        }
      } finally {
        snapshot.dispose()
      }
      collector.emit(lastEmitted)

      while (true) {
        var keysChanged = false
        var changed = changedKeys.receive() as Set<Any?>
        while (true) {
          if (!keysChanged) {
            // Ищем среди занятых ячеек набора прочитанных объектов хотя бы один изменённый.
            val elements = collectedKeys.elements
            val metadata = collectedKeys.metadata
            val lastIndex = metadata.size - 2
            var i = 0
            search@ while (i <= lastIndex) {
              var slot = metadata[i]
              if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                // Each metadata word covers 8 slots mapped to elements[(i shl 3) + j]. count is 8
                // for every word before lastIndex and 7 at lastIndex, after which the search
                // stops.
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                  if ((slot and 0xffL) < 128L && changed.contains(elements[(i shl 3) + j])) {
                    keysChanged = true
                    break@search
                  }
                  slot = slot shr 8
                }
                if (count != 8) break
              }
              i++
            }
          }
          // Takes further queued batches without suspending, so several batches cause at most one
          // rerun. After a match, the remaining batches are only drained.
          changed = ChannelResults.getOrNull(changedKeys.tryReceive()) as Set<Any?>? ?: break
        }

        if (keysChanged) {
          // Clearing before the rerun makes the recorded set hold only the objects read by the
          // newest run.
          collectedKeys.clear()

          val nextSnapshot = ListenerRegistry.current().takeSnapshot(observer)
          val value = try {
            val previous = nextSnapshot.makeCurrent()
            try {
              block()
            } finally {
              Lock.restoreCurrent(previous)
            }
          } finally {
            nextSnapshot.dispose()
          }
          if (value != lastEmitted) {
            lastEmitted = value
            collector.emit(value)
          }
        }
      }
    } finally {
      handle.dispose()
    }
  }
}
