/*
 * Holds one name as a NamedItem whose equality, hash code and string form all depend only on that
 * name, so two instances with equal names compare equal.
 */
package unnamed

class ChangeName(val name: String) : NamedItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChangeName) {
            return false
        }
        val otherItem = other as ChangeName?
        if (name != otherItem!!.name) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = HashAndAppendUtil.append(StringBuilder("ChangeName(name="), name, ")")
}
