/*
 * Wraps a single ValueContent in a ValueBase subtype.
 */
package unnamed

class ValueHolder5(
    val value: ValueContent
) : ValueBase()
