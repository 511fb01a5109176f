package unnamed

import android.app.Activity
import android.content.Context

/** The Google Pay payments client of an activity. */
class WalletPaymentsClient(
    val context: Context,
    val activity: Activity,
    val api: WalletApi,
    config: WalletConfig,
    val settings: ApiSettings
) : WalletClient(config)
