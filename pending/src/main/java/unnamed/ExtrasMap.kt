/*
 * A mutable CreationExtras that copies in every entry of the given extras, or of Empty by default,
 * and gets or sets entries by typed key.
 */
package unnamed

class ExtrasMap(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(CreationExtras.Empty)

    init {
        a.putAll(initialExtras.a)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: CreationExtras.Key<T>): T? = a[key] as T?

    operator fun <T> set(key: CreationExtras.Key<T>, t: T?) {
        a[key] = t
    }
}
