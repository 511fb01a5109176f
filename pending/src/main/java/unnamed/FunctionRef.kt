/*
 * Identifies a function reference by its owner class, bound receiver, name, signature, arity and
 * shifted flags, and equality and hashing cover all of them.
 */
package unnamed

import java.io.Serializable

open class FunctionRef(
    arity: Int, flags: Int, val ownerClass: Class<*>,
    val receiver: Any?, val name: String, val signature: String
) : FunctionBase, Serializable {

    val isTopLevel: Boolean = false

    final override val arity: Int = arity

    // the lowest bit of the flags is not kept
    val flags: Int = flags shr 1

    /**
     * Two references are equal only when every field matches, and the receiver is compared with
     * equals, so null matches null.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionRef) return false
        val ref = other

        return isTopLevel == ref.isTopLevel && arity == ref.arity && flags == ref.flags &&
                receiver == ref.receiver && ownerClass == ref.ownerClass && name == ref.name &&
                signature == ref.signature
    }

    /**
     * Hashes the same fields that equals compares, folding isTopLevel in as 1231 or 1237, so equal
     * references hash alike.
     */
    final override fun hashCode(): Int {
        var result = receiver?.hashCode() ?: 0
        result = 31 * result + ownerClass.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + signature.hashCode()
        result = (result * 31 + if (isTopLevel) 1231 else 1237)
        result = 31 * result + arity
        return 31 * result + flags
    }

    final override fun toString(): String {
        return LambdaRenderer.renderLambdaToString(this)
    }
}
