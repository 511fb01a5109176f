/*
 * Base for serializers of primitive arrays that avoid boxing. Writing goes through the subclass's
 * writeContents, with the size computed once. Reading goes through readCollection, using a builder
 * made from empty(). The element-wise iterator and insert hooks always throw, so any path relying
 * on them fails at once.
 */
package unnamed

internal abstract class PrimitiveArraySerializer<Element, Array, Builder : PrimitiveArrayBuilder<Array>>(
    primitiveSerializer: KSerializer<Element>
) : CollectionSerializer<Element, Array, Builder>(primitiveSerializer) {

    final override val descriptor: SerialDescriptor = PrimitiveArrayDescriptor(primitiveSerializer.descriptor)

    /**
     * Every decode starts from a fresh empty array converted to its builder.
     */
    final override fun builder(): Builder = empty().toBuilder()

    abstract fun empty(): Array

    final override fun Builder.builderSize(): Int = d()

    final override fun Array.iterator(): Iterator<Element> = throw IllegalStateException("This method lead to boxing and must not be used, use writeContents instead")

    final override fun Builder.insert(index: Int, element: Element) {
        throw IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead")
    }

    final override fun Builder.toResult(): Array = a()

    final override fun serialize(encoder: Encoder, value: Array) {
        val size = value.collectionSize()
        // The same size is announced to beginCollection and passed to writeContents, and
        // endStructure closes the collection afterwards.
        val content = encoder.beginCollection(descriptor, size)
        writeContents(content, value, size)
        content.endStructure(descriptor)
    }

    /**
     * Subclasses encode the array's elements here, receiving the size already announced to the
     * encoder.
     */
    abstract fun writeContents(
        encoder: CompositeEncoder,
        content: Array,
        size: Int
    )

    final override fun deserialize(decoder: Decoder): Array {
        return readCollection(decoder)
    }
}
