/*
 * Describes a JSON array to kotlinx.serialization by reporting its own serial name while
 * forwarding every structural query (kind, element count, names, indices, annotations, element
 * descriptors and optionality) to the descriptor of a list of JsonElement. Formats therefore treat
 * it exactly like a list of JsonElement, but under a distinct name.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonElementSerializer

@OptIn(ExperimentalSerializationApi::class)
object JsonArrayDescriptor: SerialDescriptor {
    @ExperimentalSerializationApi
    override val serialName = "kotlinx.serialization.json.JsonArray"

    /**
     * Built once when the object is first used; every override below reads from it.
     */
    private val listDescriptor = ListSerializer(JsonElementSerializer).descriptor

    @ExperimentalSerializationApi
    override val kind: SerialKind get() = listDescriptor.kind

    @ExperimentalSerializationApi
    override val elementsCount: Int get() = listDescriptor.elementsCount

    @ExperimentalSerializationApi
    override fun getElementName(index: Int): String = listDescriptor.getElementName(index)

    @ExperimentalSerializationApi
    override fun getElementIndex(name: String): Int = listDescriptor.getElementIndex(name)

    @ExperimentalSerializationApi
    override fun getElementAnnotations(index: Int): List<Annotation> = listDescriptor.getElementAnnotations(index)

    @ExperimentalSerializationApi
    override fun getElementDescriptor(index: Int): SerialDescriptor = listDescriptor.getElementDescriptor(index)

    @ExperimentalSerializationApi
    override fun isElementOptional(index: Int): Boolean = listDescriptor.isElementOptional(index)
}
