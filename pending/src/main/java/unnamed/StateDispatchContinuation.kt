/*
 * Suspending step that runs the owner's percent or different routine, chosen by mode, with the
 * four values the owner holds.
 */
package unnamed

private class StateDispatcher(
    private val owner: ValueChangeTask
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        when (owner.mode) {
            ChangeMode.PERCENT -> owner.applyPercent(owner.first, owner.second, owner.third, owner.fourth)
            ChangeMode.DIFFERENT -> owner.applyDifferent(owner.first, owner.second, owner.third, owner.fourth)
        }
    }
}
