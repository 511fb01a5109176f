/*
 * Signs in, places a card order and delivers a push intent whose feedback link brings up the tips
 * screen for that order; the five rating then shows its photo area. The local choose helper opens
 * the photo sheet, taps a Compose option by its text and waits for the sheet to close. Requests
 * started for a result are answered in queue order, so each must be consumed before the next
 * intent is read. Once the camera and the gallery have each added a picture, apply sends the
 * feedback, and the backend's order is read back to count its photos.
 */
package com.dorsaza.tanuki.chat

import com.dorsaza.tanuki.profile.signIn
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorsaza.tanuki.basket.BasketTestSupport
import com.dorsaza.tanuki.ui.bottomsheetdialog.photo_dialog.ChoosePhotoDialog
import com.dorsaza.tanuki.ui.tips.TipsFragment
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The photo sheet of an order's feedback: a picture from the camera and one from the gallery join the feedback that the backend keeps. */
class ChoosePhotoTest : BasketTestSupport() {

    /**
     * Returns the first fragment of type T among those that the support class's all finds under
     * fm, or null when there is none, so waitFor can poll for a dialog to appear or to go away.
     */
    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = all(fm).filterIsInstance<T>().firstOrNull()

    /**
     * Flattens a semantics tree depth-first, each node before its children, so a label can be
     * found anywhere under the root.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /**
     * Encodes a 4×4 bitmap as PNG bytes; the camera's file and the gallery's stream both get such
     * a picture.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun aPictureFromTheCameraAndOneFromTheGalleryAreSentWithTheFeedback() {
        val controller = launchMain()
        signIn(controller.get(), "+79990007711")
        val order = placeCardOrder()
        controller.newIntent(Intent().putExtra("push_url", backend.baseUrl() + "feedback/${order.id}"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the link opens half a second after it comes
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        waitFor { find<TipsFragment>(fm)?.order?.id == order.id }
        val screen = find<TipsFragment>(fm)!!
        screen.views.rateButton5.performClick() // the rating opens the photos

        // Takes the next intent started for a result, reads the permission names it carries and
        // answers each of them with the same result; the results array is sized to the names'
        // count.
        fun answerPermissions(result: Int) {
            val ask = shadowOf(activity).nextStartedActivityForResult.intent
            val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        }

        fun choose(label: String) {
            // Once a photo is shown, the empty view is hidden, so the adding cell is bound in a
            // new view holder and clicked there.
            if (screen.views.emptyPhotosView.isShown) screen.views.emptyPhotosView.performClick() else screen.photoAdapter.run {
                val last = itemCount - 1 // the cell that adds a photo
                createViewHolder(screen.views.photosRecyclerView, getItemViewType(last)).also { bindViewHolder(it, last) }.itemView.performClick()
            }
            waitFor { find<ChoosePhotoDialog>(fm)?.view != null }
            // The sheet's view is a ComposeView, and its first child is the composition root whose
            // semantics are searched.
            val root = (find<ChoosePhotoDialog>(fm)!!.view as ComposeView).getChildAt(0) as RootForTest
            fun option() = nodes(root.semanticsOwner.rootSemanticsNode).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
            waitFor { option() != null }
            option()!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Until the sheet is gone, the intents that the option starts may not be queued yet.
            waitFor { find<ChoosePhotoDialog>(fm) == null }
        }

        // the start's own permission requests (notifications, location) are refused first
        while (shadowOf(activity).peekNextStartedActivityForResult() != null) answerPermissions(PackageManager.PERMISSION_DENIED)

        // the camera: the device's camera app writes the picture to the file that the screen gives it
        choose("Сделать фото")
        // the system asks for the camera permission and the user grants it
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        answerPermissions(PackageManager.PERMISSION_GRANTED)
        // The capture intent comes only after the grant is handled, so its action is awaited
        // rather than taking whatever is queued next.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        // The picture must be in the screen's own file before the result arrives, since the result
        // intent carries no data.
        File(screen.lifeCycleHelper.currentPhotoPath).writeBytes(png())
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, Intent())
        waitFor { screen.photos.count { it.image != null } == 1 }

        // the gallery: the picker hands back one picture
        choose("Выбрать из галереи")
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val picked = Uri.parse("content://media/picked/1")
        shadowOf(activity.contentResolver).registerInputStream(picked, png().inputStream())
        // The picked URI travels as the result's data, and its stream was registered first so that
        // the content resolver can serve the bytes when the screen opens it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { screen.photos.count { it.image != null } == 2 }

        screen.views.applyButton.performClick()
        // The poll ends once the backend holds feedback; the order is then read again for the
        // photo count, one camera picture plus one gallery picture giving 2.
        waitFor { JSONObject(call("GET", "v1/orders/${order.id}").second).optJSONObject("feedback") != null }
        assertEquals(2, JSONObject(call("GET", "v1/orders/${order.id}").second).getJSONObject("feedback").getJSONArray("photos").length())
    }
}
