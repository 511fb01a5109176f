/*
 * Holds the expected and actual value types of a type mismatch.
 */
package unnamed

class TypeMismatch(
        val expected: ValueType,
        val actual: ValueType
) : AppPreferencesHolder()
