/*
 * Hands ElementReadTracker a callback that reports whether an element is required, and keeps the
 * latest answer in wasRead.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class OptionalFieldReader(descriptor: SerialDescriptor) {
    var wasRead = false
        private set

    val index = ElementReadTracker(descriptor, ::readIfAbsent)

    private fun readIfAbsent(descriptor: SerialDescriptor, elementIndex: Int): Boolean {
        // Each call overwrites the flag.
        wasRead = !descriptor.isElementOptional(elementIndex)
        return wasRead
    }
}
