/*
 * Wraps a type name, computed once by typeNameOf. Equality, hash and getValue depend only on that
 * name, and equals rejects null and other classes.
 */
package unnamed

class TypeIdentifier(type: TypeDescriptor) : TypeValue {

    val typeName: String = typeNameOf(type)

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass != TypeIdentifier::class.java -> false
            else -> typeName == (other as TypeIdentifier).typeName
        }
    }

    override fun getValue(): String = typeName

    override fun hashCode(): Int = typeName.hashCode()

    override fun toString(): String {
        return StringBuilder("q:'")
            .append(typeName)
            .append('\'')
            .toString()
    }

}
