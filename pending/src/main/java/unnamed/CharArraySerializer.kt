/*
 * Serializes a CharArray one element at a time. writeContent encodes the first size chars, and
 * decoding appends each char to a CharArrayBuilder that grows on demand. toBuilder wraps an
 * existing array so that decoding continues after its last element.
 */
package unnamed

internal class CharArraySerializer(elementSerializer: Serializer) : PrimitiveArraySerializer<CharArray, CharArrayBuilder>(elementSerializer) {

  companion object {

    @JvmField
    val instance = CharArraySerializer(CharSerializer)
  }

  override fun collectionSize(data: CharArray): Int = data.size
  override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
    val c = decoder.decodeCharElement(descriptor, index)
    builder.ensureCapacity()
    // ensureCapacity runs first so the write at position is within the buffer, and position then
    // moves past it.
    builder.buffer[builder.position++] = c
  }

  override fun toBuilder(data: CharArray): CharArrayBuilder {
    val builder = CharArrayBuilder()
    builder.buffer = data
    builder.position = data.size
    builder.ensureCapacity(10)
    return builder
  }

  override fun empty(): CharArray = CharArray(0)

  override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
    for (i in 0 until size) encoder.encodeCharElement(descriptor, i, content[i])
  }
}
