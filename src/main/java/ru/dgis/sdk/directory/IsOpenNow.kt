/*
 * Stateless marker type. All instances are equal, share one class-based hash and print
 * identically, so they are interchangeable as map keys.
 */
package ru.dgis.sdk.directory

class IsOpenNow : Any() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IsOpenNow) return false
        return true
    }
    
    override fun hashCode(): Int {
        return IsOpenNow::class.java.hashCode()
    }
    
    override fun toString(): String {
        return "IsOpenNow()"
    }

    companion object
}
