package unnamed

/**
 * What MainActivity keeps for Google Pay: the holder of the running activity and the payments
 * client it makes on resume.
 */
object GooglePayLauncher {
    val activityStorage = ActivityHolder()
    var paymentsClient: WalletClient? = null
}
