/*
 * Value type for a modal in-app layer. Equality compares the id, layers and elements. The hash
 * mixes a fixed "modal" type string in with the same fields, so equal windows always hash alike.
 */
package unnamed

class ModalWindow(
    override val inAppId: String,
    val layers: ArrayList<*>,
    val elements: List<*>
) : InAppLayer() {
    /**
     * Layers and elements are compared by their list contents, not by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is ModalWindow &&
            inAppId == other.inAppId &&
            layers == other.layers &&
            elements == other.elements
    }

    override fun hashCode(): Int {
        var result = inAppId.hashCode()
        // the type is always "modal"
        result = 31 * result + "modal".hashCode()
        result = 31 * result + layers.hashCode()
        result = 31 * result + elements.hashCode()

        return result
    }

    override fun toString(): String =
        "ModalWindow(inAppId=$inAppId, type=modal, layers=$layers, elements=$elements)"
}
