/*
 * Returns a suspend function that runs a value through the steps in order, where each matching
 * step transforms the value and adds an AppliedStep to destination.
 */
package unnamed

internal fun applyMatchingSteps(
    steps: List<ValueStep>,
    destination: ArrayList<AppliedStep>,
): suspend (Any?) -> Any? = { value ->
    var current = value
    for (step in steps) {
        if (step.matches(current)) {
            destination.add(AppliedStep(1, null))
            current = step.transform(current)
        }
    }
    current
}
