package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.ProfileAboutServiceFragment

// What the about-service screen uses: its rows' clicks, its content's touches and the state
// that it redraws its version on (the country that the sign-in prompt or the profile keeps).

/** The about screen's rows: 0 is the licence row, 1 the privacy policy row; both open the row's page. */
class AboutServiceClickListener(private val fragment: ProfileAboutServiceFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val row = fragment.requireView().findViewById<View>(if (index == 0) R.id.licenseTextView else R.id.privacyPolicyTextView)
        fragment.onClick(row)
    }
}

/** A touch on the screen's content hides the keyboard and goes on to the views under it. */
class ScreenTouchListener(private val fragment: ProfileAboutServiceFragment, private val index: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        return false
    }
}
