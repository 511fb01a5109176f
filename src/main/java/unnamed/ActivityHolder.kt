package unnamed

import com.dorsaza.tanuki.ui.main.MainActivity

class ActivityHolder {

    val activityState = CacheMap<Any?>(null)

    fun getActivity(): MainActivity {
        // Throws if the holder is empty or holds something other than MainActivity.
        return activityState.getValue() as MainActivity
    }
}
