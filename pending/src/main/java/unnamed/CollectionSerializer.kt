/*
 * Encodes a collection by opening a collection structure sized by collectionSize, writing exactly
 * that many elements in iterator order with the element serializer, then closing it. Decoding
 * reads one element at a given index and hands it to the subclass's storeElement.
 */
package unnamed

abstract class CollectionSerializer<Element : Any?, Collection : Any?, Builder>(
    val serializer: Serializer<Element>
) : CollectionSerializerBase<Collection, Builder>() {

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = collectionSize(value)
        val descriptor = descriptor
        val composite = encoder.beginCollection(descriptor, size)
        val iterator = collectionIterator(value)
        // The iterator must yield at least size elements, since next() is called once per index.
        for (index in 0 until size) {
            composite.encodeSerializableElement(this.descriptor, index, serializer, iterator.next())
        }
        composite.endStructure(descriptor)
    }

    /**
     * checkIndex is not used here, and the element is decoded with null as the previous value.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean) {
        storeElement(
            builder,
            index,
            decoder.decodeSerializableElement(descriptor, index, serializer, null)
        )
    }

    abstract fun storeElement(builder: Builder, index: Int, element: Element)
}
