package unnamed

import com.dorsaza.tanuki.ui.main.MainActivity

class ActivityHolder {

    val activityHolder = CacheMap(null)

    fun getActivity(): MainActivity {
        // Throws if the holder is empty or holds something other than MainActivity.
        return activityHolder.getValue() as MainActivity
    }
}
