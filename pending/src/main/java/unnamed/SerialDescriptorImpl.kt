/*
 * Describes a serializable structure by copying element names, child descriptors, annotations and
 * optionality out of a builder into arrays indexed by element position. Name lookups use a
 * precomputed name-to-index map, while the positional accessors read the arrays directly and throw
 * on an out-of-range index. Equality compares the type name, the type parameters, the size and
 * each child's type name and owner. The hash is computed lazily, once.
 */
package unnamed

public class SerialDescriptorImpl(
    serialName: String,
    kind: Clock,
    override val size: Int,
    typeParameters: List<ElementDescriptor>,
    builder: SerialDescriptorBuilder
) : ElementDescriptor, NameCache {
    override val typeName: String = serialName
    override val owner: Clock = kind
    public override val elementNames: Set<String> = builder.elementNames.toHashSet()
    private val elementNameArray: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<ElementDescriptor> = DimenUtils.toDescriptorArray(builder.elementDescriptors)

    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    private val elementOptional: BooleanArray = builder.elementOptionality.toBooleanArray()

    /**
     * If a name repeats, associate keeps that name's last index.
     */
    private val elementIndexMap: Map<String, Int> = elementNameArray.withIndex().associate { (i, v) -> v to i }

    override val annotations: List<Annotation> = builder.annotations
    private val typeParameterDescriptors: Array<ElementDescriptor> = DimenUtils.toDescriptorArray(typeParameters)

    /**
     * Computed on the first hashCode call, from the type parameters and typeName, then reused.
     */
    private val hashCodeCache: Int by lazy { typeParameterDescriptors.combinedHash(typeName, this) }
    public override val isNullable: Boolean get() = false
    public override val isInline: Boolean get() = false
    /**
     * Unknown names yield -3 instead of throwing.
     */
    override fun indexOfName(name: String): Int = elementIndexMap[name] ?: -3
    override fun getNameAt(i: Int): String = elementNameArray[i]
    override fun getValuesAt(i: Int): List<Annotation> = elementAnnotations[i]
    override fun getChildAt(i: Int): ElementDescriptor = elementDescriptors[i]
    override fun isOptionalAt(i: Int): Boolean = elementOptional[i]
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptorImpl) return false
        if (typeName != other.typeName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (size != other.size) return false
        // Children are compared only by type name and owner, so equals is never called recursively
        // on nested descriptors.
        for (index in 0 until size) {
            if (elementDescriptors[index].typeName != other.getChildAt(index).typeName ||
                elementDescriptors[index].owner != other.getChildAt(index).owner) return false
        }
        return true
    }
    override fun hashCode(): Int = hashCodeCache
    /**
     * Example: "Point" with elements x and y whose children are named A and B renders as "Point(x:
     * A, y: B)".
     */
    override fun toString(): String = (0 until size).joinToString(", ", "$typeName(", ")") { index ->
        "${getNameAt(index)}: ${getChildAt(index).typeName}"
    }
}
