package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** A dialog in the app's theme ([theme] 0 takes the context's). */
class ThemedDialog(context: Context, theme: Int) : AppCompatDialog(context, theme)
