/*
 * On construction, queries the package manager for activities that handle the YA_PAY intent,
 * including metadata, and keeps the resulting list in matchingApps.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class YandexPayAppResolver(
    val context: Context
) {

    val packageManager: PackageManager = context.packageManager

    val matchingApps = run {
        val intent = Intent("com.yandex.passport.action.YA_PAY")
        SharedUtils.queryActivitiesCompat(packageManager, intent, PackageManager.GET_META_DATA.toLong())
    }

}
