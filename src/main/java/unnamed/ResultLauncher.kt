/*
 * A shorter name for an activity result launcher taking any input.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher

typealias ResultLauncher = ActivityResultLauncher<Any>
