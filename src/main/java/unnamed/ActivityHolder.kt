package unnamed

import com.dorsaza.tanuki.ui.main.MainActivity

class ActivityHolder {

    val activityState = CacheMap<Any?>(null)

    fun getActivity(): MainActivity? {
        // Null while the holder is empty (callers skip their work then).
        return activityState.getValue() as MainActivity?
    }
}
