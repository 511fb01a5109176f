/*
 * Pairs a fragment lifecycle callback with a flag named recursive.
 */
package unnamed

import androidx.fragment.app.FragmentManager

class FragmentCallbackHolder(@JvmField val callback: FragmentManager.FragmentLifecycleCallbacks, @JvmField val recursive: Boolean)
