/*
 * Carries a single Value as a kind of ApiResultBase.
 */
package unnamed

class ValueResult3(val value: Value) : ApiResultBase()
