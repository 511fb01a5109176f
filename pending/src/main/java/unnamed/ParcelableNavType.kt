/*
 * Navigation argument type for a Parcelable or Serializable class: the constructor rejects other
 * classes, get reads a bundle entry with an unchecked cast, and put stores the value by its kind.
 * Equality and hash depend only on the class, and string default values are refused.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType

import java.io.Serializable

/**
 * NavType implementation for the type `Parcelable`.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableNavType<D : Parcelable?>(
    private val type: Class<D?>
) : NavType<D?>(true) {

    init {
        require(Parcelable::class.java.isAssignableFrom(type) || Serializable::class.java.isAssignableFrom(type)) {
            "$type does not implement Parcelable or Serializable."
        }
    }

    override fun get(bundle: Bundle, key: String): D? {
        return bundle.get(key) as D?
    }

    override fun getName(): String {
        return type.name
    }

    override fun parseValue(value: String): D? {
        throw UnsupportedOperationException("Parcelables don't support default values.")
    }

    override fun put(key: String, bundle: Bundle, value: D?) {
        // type.cast throws ClassCastException for a value of another class, while null passes.
        type.cast(value)
        // A null value matches `is Parcelable?` and is stored with putParcelable.
        when (value) {
            is Parcelable? -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime classes are compared, so a subclass instance never equals this one.
        if (other == null || this::class.java != other::class.java) return false
        val that = other as ParcelableNavType<*>
        return type == that.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
