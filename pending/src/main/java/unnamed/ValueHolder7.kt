/*
 * Wraps a single WeightTemplate as a ValueHolderBase value.
 */
package unnamed

internal class ValueHolder7(internal val value: WeightTemplate) : ValueHolderBase()
