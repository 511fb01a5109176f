package com.dorsaza.tanuki.brand

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.basket.BasketTestSupport
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.onboards.NativeOnboardsFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.BasketMenuViewModel
import unnamed.FragmentBrandBinding

/** The brand screen's repeat control sends the latest order (RepeatOrderEvent): its lines go into the basket, which opens. */
class BrandRepeatTest : BasketTestSupport() {
    @Test
    fun theTopBarsRepeatPutsTheLatestOrdersLinesInTheBasket() {
        val activity = launchMain().get()
        val nav = activity.navController()
        waitFor { nav.currentDestination?.id == R.id.nativeOnboardsFragment }
        fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        signIn("+79990006701")
        val order = placeCardOrder()
        (shown() as NativeOnboardsFragment).getDelegate().openScreen(ScreenProvider.MAIN_BRAND())
        waitFor { nav.currentDestination?.id == R.id.brand }

        val root = FragmentBrandBinding.bind((shown() as BrandFragment).requireView()).composeView.getChildAt(0) as RootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun repeat() = all(root.semanticsOwner.rootSemanticsNode).firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Repeat the order" }
        }
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); repeat() != null }
        repeat()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val basket = GlobalContext.get().get<BasketMenuViewModel>()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); basket.basketState.value?.orderItems?.isNotEmpty() == true }
        val line = basket.basketState.value!!.orderItems.single()
        assertEquals(listOf(101, 2), listOf(line.id, line.amount))
        assertEquals(order.id, basket.currentOrder?.id)
        // the basket that the event asks for (BASKED_ONE_STEP) opens in its sheet
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); nav.currentDestination?.id == R.id.basketNavHostContainer }
        // its line shows the product's title, which the backend's line carries (no menu was loaded)
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<BasketNavHostContainer>().single().requireView()
        val rows = sheet.findViewById<RecyclerView>(R.id.basketRecycler)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Филадельфия", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.titleTextView).text.toString())
    }
}
