/*
 * StateResult variant that carries a single ResultValue.
 */
package unnamed

public class ValueState(@JvmField public val value: ResultValue) : StateResult()
