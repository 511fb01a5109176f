package com.dorsaza.tanuki.profile

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import com.dorsaza.tanuki.feature.barrierlogout.ProfileBarrierLogoutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AppPreferences

class ProfileLogoutTest : ProfileTestBase() {

    @Test
    fun theLogoutSheetsButtonDropsTheSessionAndThePhone() {
        signIn("+79995554433")
        val profile = openProfile()
        waitFor { profile.views.phoneTextView.text.toString() == "+7 999 555-44-33" }
        profile.tapRow("Выйти")
        val sheet = profile.shown<ProfileBarrierLogoutFragment>()
        val root = (sheet.requireView() as ViewGroup).getChildAt(0) as RootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        all(root.semanticsOwner.rootSemanticsNode).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Выйти" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertNull(GlobalContext.get().get<AppPreferences>().getToken())
        assertTrue(profile.parentFragmentManager.fragments.none { it is ProfileBarrierLogoutFragment })
        assertEquals("", profile.views.phoneTextView.text.toString())
    }
}
