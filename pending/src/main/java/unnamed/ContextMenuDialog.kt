/*
 * Shows a full-screen dialog with a transparent window whose only content is one FrameLayout root.
 * Setup removes the title, stretches the window, attaches a layout-change listener to the root and
 * registers the dialog as its own dismiss listener. Dismissing the dialog hides the anchor view
 * and clears the root background.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dorsaza.tanuki.R

/**
 * Полноэкранный диалог с прозрачным фоном для отображения контекстного меню.
 *
 * Содержимое размещается в корневом [FrameLayout] ({rootLayout}). При закрытии диалога
 * {anchorView} скрывается, а фон корневого контейнера сбрасывается в прозрачный.
 *
 * {visibleAreaMargin} — отступ видимой области из ресурса `visible_area_margin`.
 */
public class ContextMenuDialog(context: Context, val activity: FragmentActivity, ) :
    Dialog(context, R.style.DynamicContextMenuTheme), DialogInterface.OnDismissListener {
    val rootLayout: FrameLayout = FrameLayout(getContext())

    /**
     * The dimension is read in pixels and truncated, so 12.7 becomes 12.
     */
    val visibleAreaMargin = context.resources.getDimension(R.dimen.visible_area_margin).toInt()

    val transformMatrix: Matrix = Matrix()
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var originX: Int = 0
    var originY: Int = 0
    var originWidth: Int = 0
    var anchorView: View? = null

    var container: ViewGroup? = null
    var callback: TypedHolder? = null
    var scale: Float = 0f

    init {
        // This must run before setContentView below; requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        rootLayout.addOnLayoutChangeListener(LayoutChangeListener(this, 1))
        // Registering itself means any later setOnDismissListener call would replace this cleanup.
        setOnDismissListener(this)
        setContentView(rootLayout)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // INVISIBLE keeps the anchor's layout space, and a null anchor is skipped.
        anchorView?.visibility = View.INVISIBLE
        rootLayout.background = ColorDrawable(Color.TRANSPARENT)
    }
}
