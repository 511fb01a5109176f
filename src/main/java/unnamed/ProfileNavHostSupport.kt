package unnamed

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.navigation.NavArgs

// The profile graph's full-screen host (ProfileNavHostContainerDialog): its arguments and its dialog

/** The host's arguments: the navigation graph that it shows. */
data class ProfileNavHostContainerDialogArgs(val startDestinationId: Int) : NavArgs {
    fun toBundle() = Bundle().apply { putInt("startDestinationId", startDestinationId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ProfileNavHostContainerDialogArgs(bundle.getInt("startDestinationId"))
    }
}

/** A plain dialog window over the whole screen (the host sets its size and gravity). */
class FullScreenDialog(context: Context, theme: Int) : ComponentDialog(context, theme)
