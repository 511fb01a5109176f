/*
 * Wraps a ResultValue so it can travel where a BaseResult is expected.
 */
package unnamed

class ResultWrapper(val value: ResultValue) : BaseResult()
