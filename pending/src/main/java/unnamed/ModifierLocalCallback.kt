/*
 * Callback that refreshes the owner for stateId 0 and otherwise tells its element that modifier
 * locals changed.
 */
package unnamed

class ModifierLocalCallback(
    val owner: CompatModifierNode,
    val stateId: Int,
) : AbstractLambda(0),
    Function0<Unit> {
    override operator fun invoke() {
        when (stateId) {
            0 -> owner.refresh()
            else -> (owner.element as ModifierLocalConsumer).onModifierLocalsUpdated(owner)
        }
    }
}
