/*
 * Resolves one of several Koin dependencies from the fragment, chosen by index 0 to 3; any other
 * index returns the host activity.
 */
package unnamed

import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.get

class DependencyLambda(
    val fragment: ChangeAddressFragment,
    val index: Int,
) : LambdaBase(0), Function0<Any?> {

    override fun invoke(): Any? = when (index) {
        0 -> fragment.get<AppPreferences>()
        1 -> fragment.get<MapCameraController>()
        2 -> fragment.get<BasketMenuViewModel>()
        3 -> fragment.get<AnalyticsReporter>()
        else -> fragment.requireActivity()
    }

}
