/*
 * Wraps one ActionValue so it can serve as a ChoiceTemplate.
 */
package unnamed

class ActionValueBox(val value: ActionValue) : ChoiceTemplate()
