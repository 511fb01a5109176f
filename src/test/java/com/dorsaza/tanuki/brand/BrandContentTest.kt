/*
 * Checks the brand screen's content and bottom parts against what the backend serves for the
 * address in use. Each test opens the screen through the map with the openBrand helper, which also
 * stores the activity for later navigation and string lookups. Two extension helpers reach into
 * the brand fragment's children: the content sits inside a nested nav host, and the bottom part
 * sits in its own container. The cases cover a Moscow address in the zone, an Almaty address
 * outside it, and a far location fix that leads to address confirmation and search. The last case
 * is a Compose booking control, read and tapped through its semantics tree.
 */
package com.dorsaza.tanuki.brand

import android.Manifest
import android.location.Location
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import com.dorsaza.tanuki.ui.brand.AddressConfirmationDialog
import com.dorsaza.tanuki.ui.brand.BrandBottomFragment
import com.dorsaza.tanuki.ui.brand.BrandContentFragment
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.findaddress.FindAddressWithChangeAddressFragmentMain
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AddressRepository
import unnamed.BookingListFragment

/** The brand screen's content and bottom parts, for the delivery address in use: its city's promos and notices, its zone, and a far fix. */
class BrandContentTest : AppTest() {

    /**
     * Set only by openBrand(typed); a test that reads it before opening the screen throws.
     */
    private lateinit var activity: MainActivity

    /** The brand screen through the map, for the device's address or the one [typed] in the map's search. */
    private fun openBrand(typed: String? = null): BrandFragment {
        // The shared openBrand overload takes the map path; a null typed keeps the device's
        // address.
        activity = launchMain().get()
        return openBrand(activity, typed)
    }

    /**
     * single() throws unless the inner nav host holds exactly one fragment, so this is called
     * while the content is its only child.
     */
    private fun BrandFragment.content() = childFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single() as BrandContentFragment
    private fun BrandFragment.bottom() = childFragmentManager.findFragmentById(R.id.brandBottom) as BrandBottomFragment

    @Test
    fun anAddressInMoscowShowsTheCitysPromoSectionsAndThatItIsInTheZone() {
        val brand = openBrand()
        val content = brand.content()
        // Items whose section is still null are not yet loaded. The wait ends only when there are
        // exactly two items and both carry a section.
        waitFor { content.adapter.items.size == 2 && content.adapter.items.all { (it as NewBannerResponseItem).section != null } } // past the skeleton
        assertEquals(listOf("Акции", "Игры"), content.adapter.items.map { (it as NewBannerResponseItem).section?.title })
        assertEquals(View.GONE, content.views.errorText.visibility)

        val bottom = brand.bottom().views
        // The zone info turning visible marks the end of the zone check, so the address and button
        // are read after it.
        waitFor { bottom.zoneInfo.visibility == View.VISIBLE }
        assertEquals("Тверская улица, 7", bottom.addressText.text.toString())
        assertEquals(View.VISIBLE, bottom.hereButton.visibility)
    }

    @Test
    fun anAddressOutsideAlmatysZoneShowsTheCitysDelayNoticeAndThatNoBrandDeliversThere() {
        val brand = openBrand("талгарский 90")
        val notice = brand.content().views.errorText
        waitFor { notice.visibility == View.VISIBLE }
        assertEquals("Из-за погоды доставка может занять больше времени", notice.text.toString())

        val bottom = brand.bottom().views
        waitFor { bottom.zoneInfo.visibility == View.VISIBLE }
        // The here button is hidden out of the zone, yet it still holds the out-of-zone text that
        // the next line checks.
        assertEquals(View.GONE, bottom.hereButton.visibility)
        assertEquals(activity.getString(R.string.per_area_address_out_of_zone), bottom.hereButton.text.toString())
    }

    @Test
    fun aFixFarFromTheAddressInUseAsksToConfirmTheAddressWhoseChangeOpensTheAddressSearchWhosePickTheScreenTakes() {
        // The device in Moscow, the address typed on the map in Saint Petersburg.
        val brand = openBrand("невский 28")
        // Each poll advances the main looper by 100 ms, so that delayed posts such as the
        // confirmation question get to run.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.navController().currentDestination?.id == R.id.addressConfirmationDialog }
        // last() picks the newest confirmation dialog if more than one are on the stack.
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<AddressConfirmationDialog>().last()
        dialog.views.changeAddressButton.performClick()
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            activity.navController().currentDestination?.id == R.id.findAddressWithChangeAddressFragment
        }
        // single() throws if the search screen is missing or opened twice.
        val search = screens(activity).filterIsInstance<FindAddressWithChangeAddressFragmentMain>().single()
        search.views.editText.setText("тверская 18")
        val list = search.views.manualInputList
        // the list holds the map's last suggestions (Невский проспект, 28) until the backend answers the new search
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.adapter?.itemCount == 1 && (list.getChildAt(0) as TextView).text.startsWith("Тверская улица, 18") }
        list.getChildAt(0).performClick()
        waitFor { brand.bottom().views.addressText.text.toString() == "Тверская улица, 18" }
    }

    @Test
    fun theControlUnderTheMainBookingListsTheCitysOtherBookingsAndATapOnOneSelectsIt() {
        val content = openBrand().content()
        // Flattens the semantics tree depth-first, each node before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The Compose root is the view's first child; a view without one gives an empty list. Only
        // nodes with a click action are kept as rows.
        fun rows(view: ViewGroup) = (view.getChildAt(0) as? RootForTest)?.let { all(it.semanticsOwner.rootSemanticsNode) }.orEmpty()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // A node's Text is a list of strings joined with ", ". Two pieces, "A" and "B", give "A,
        // B", which is how the expected row title is formed.
        fun text(node: SemanticsNode) = node.config[SemanticsProperties.Text].joinToString()
        val others = activity.getString(R.string.booking_others)
        waitFor { rows(content.views.composeView).any { text(it) == others } }
        // The click is made by invoking the node's OnClick action directly, not by a touch.
        rows(content.views.composeView).first { text(it) == others }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { (content.parentFragmentManager.findFragmentByTag("BookingDialog") as BookingListFragment?)?.view != null }
        val sheet = content.parentFragmentManager.findFragmentByTag("BookingDialog")!!.requireView() as ViewGroup
        waitFor { rows(sheet).isNotEmpty() }
        assertEquals(listOf("Забронировать стол, Пицца Мия на Таганке"), rows(sheet).map { text(it) })
        rows(sheet)[0].config[SemanticsActions.OnClick].action!!.invoke()
        // Choosing the single row must make the booking with id 3 the selected one in the stories
        // view model.
        assertEquals(3, content.storiesViewModel.selectedBooking.value?.id)
    }
}
