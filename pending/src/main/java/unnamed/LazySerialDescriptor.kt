/*
 * Defers building an ElementDescriptor until first use, then forwards the element count, kind,
 * name and per-element queries to it.
 */
package unnamed

class LazySerialDescriptor(
    getDescriptor: () -> ElementDescriptor,
) : ElementDescriptor {
    /**
     * lazy in its default mode runs getDescriptor once under a lock and caches the result for
     * later reads.
     */
    val descriptor: ElementDescriptor by lazy(getDescriptor)

    override val elementsCount: Int get() = descriptor.elementsCount
    /**
     * Annotations, nullability and the inline flag are fixed here and never touch the wrapped
     * descriptor, so reading them does not build it.
     */
    override val annotations: List<Annotation> get() = emptyList()
    override val kind: Clock get() = descriptor.kind
    override val serialName: String get() = descriptor.serialName
    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementIndex(name: String): Int = descriptor.getElementIndex(name)

    override fun getElementName(index: Int): String = descriptor.getElementName(index)

    override fun getElementAnnotations(index: Int): List<Annotation> = descriptor.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): ElementDescriptor = descriptor.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = descriptor.isElementOptional(index)
}
