package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's Compose colours that its screens read: a gain ([success]) and a loss ([destructive]). */
class AppColors(val success: Color, val destructive: Color)

class AppTheme(val colors: AppColors)

/** The app's Compose theme; its screens read it as LocalAppTheme.current. */
val LocalAppTheme = staticCompositionLocalOf { AppTheme(AppColors(success = Color(0xFF2E7D32), destructive = Color(0xFFC62828))) }
