/*
 * Wraps a KType, forwarding its arguments, nullability and classifier, and redefines equality: two
 * wrappers are equal only when their wrapped types are equal and both classifiers are classes
 * backed by the same Java class.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(val origin: KType) : KType {

    override val arguments: List<KTypeProjection>
        get() = origin.arguments

    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    override val classifier: KClassifier?
        get() = origin.classifier

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // Anything that is not a KTypeWrapper gives null here, so it never equals a wrapper.
        val otherType = (other as? KTypeWrapper)?.origin
        if (origin != otherType) return false
        if (origin.classifier is KClass<*>) {
            val selfClassifier = origin.classifier as KClass<*>
            val otherClassifier = (other as? KType)?.classifier
            if (otherClassifier != null && otherClassifier is KClass<*>) {
                return selfClassifier.java == otherClassifier.java
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $origin"
    }
}
