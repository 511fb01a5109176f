/*
 * Suspending action that sends an OpenLinkEffect carrying name into the owner's event channel.
 */
package unnamed

class CoroutineLoader(
    @JvmField val owner: LoyaltyViewModel,
    @JvmField val name: String
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        owner.eventChannel.send(OpenLinkEffect(name))
    }

}
