/*
 * Wraps one ScalarValue as a ChoiceTemplate, exposed as a public JVM field.
 */
package unnamed

class ValueWrapper3(@JvmField val value: ScalarValue) : ChoiceTemplate()
