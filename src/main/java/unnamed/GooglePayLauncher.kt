package unnamed

import org.koin.core.context.GlobalContext

/**
 * What MainActivity keeps for Google Pay: the holder of the running activity (the one that
 * MainActivity registers itself in) and the payments client it makes on resume.
 */
object GooglePayLauncher {
    val activityStorage: ActivityHolder get() = GlobalContext.get().get()
    var paymentsClient: WalletClient? = null
}
