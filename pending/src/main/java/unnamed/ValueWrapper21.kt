/*
 * Wraps a single ComponentValue as a ComponentTemplate.
 */
package unnamed

class ValueWrapper21(val value: ComponentValue) : ComponentTemplate()
