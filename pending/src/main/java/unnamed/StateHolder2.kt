/*
 * A StateBase2 subclass that carries one OverlapTransition value.
 */
package unnamed

class StateHolder2(val value: OverlapTransition) : StateBase2()
