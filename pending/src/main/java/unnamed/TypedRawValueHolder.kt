/*
 * Wraps a TemplateValue as a ValueWrapper14; only this module can construct it.
 */
package unnamed

class TypedRawValueHolder internal constructor(
    val value: TemplateValue,
) : ValueWrapper14()
