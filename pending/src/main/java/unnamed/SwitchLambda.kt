/*
 * Packs many single-argument functions into one class that switches on kind, so each of the thirty
 * companion instances acts as a distinct lambda. invoke casts the argument to its branch's type,
 * then either returns Unit after an optional side effect, returns a constant or a value taken from
 * the argument, fetches a provider from a container module, or throws.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.database.SQLException
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * kind chooses the branch in invoke; every companion instance passes arity 1 to LambdaBase.
 */
class SwitchLambda(arity: Int, @JvmField val kind: Int) : LambdaBase(arity), Function1<Any?, Any?> {
    /**
     * Kinds 0 to 28 have their own branches; instance29 falls through to the else branch.
     */
    companion object {
        @JvmField
        val instance0 = SwitchLambda(1, 0)
        @JvmField
        val instance1 = SwitchLambda(1, 1)
        @JvmField
        val instance2 = SwitchLambda(1, 2)
        @JvmField
        val instance3 = SwitchLambda(1, 3)
        @JvmField
        val instance4 = SwitchLambda(1, 4)
        @JvmField
        val instance5 = SwitchLambda(1, 5)
        @JvmField
        val instance6 = SwitchLambda(1, 6)
        @JvmField
        val instance7 = SwitchLambda(1, 7)
        @JvmField
        val instance8 = SwitchLambda(1, 8)
        @JvmField
        val instance9 = SwitchLambda(1, 9)
        @JvmField
        val instance10 = SwitchLambda(1, 10)
        @JvmField
        val instance11 = SwitchLambda(1, 11)
        @JvmField
        val instance12 = SwitchLambda(1, 12)
        @JvmField
        val instance13 = SwitchLambda(1, 13)
        @JvmField
        val instance14 = SwitchLambda(1, 14)
        @JvmField
        val instance15 = SwitchLambda(1, 15)
        @JvmField
        val instance16 = SwitchLambda(1, 16)
        @JvmField
        val instance17 = SwitchLambda(1, 17)
        @JvmField
        val instance18 = SwitchLambda(1, 18)
        @JvmField
        val instance19 = SwitchLambda(1, 19)
        @JvmField
        val instance20 = SwitchLambda(1, 20)
        @JvmField
        val instance21 = SwitchLambda(1, 21)
        @JvmField
        val instance22 = SwitchLambda(1, 22)
        @JvmField
        val instance23 = SwitchLambda(1, 23)
        @JvmField
        val instance24 = SwitchLambda(1, 24)
        @JvmField
        val instance25 = SwitchLambda(1, 25)
        @JvmField
        val instance26 = SwitchLambda(1, 26)
        @JvmField
        val instance27 = SwitchLambda(1, 27)
        @JvmField
        val instance28 = SwitchLambda(1, 28)
        @JvmField
        val instance29 = SwitchLambda(1, 29)
    }

    /**
     * Each branch casts e before acting, so an argument of the wrong type fails at the cast before
     * any effect.
     */
    override fun invoke(e: Any?): Any? {
        return when (kind) {
            0 -> {
                // Branches 0, 5, 14 to 18 and 25 only check the argument's type and return Unit.
                e as SongMetadata
                Unit
            }
            1 -> {
                val view = e as RefreshableView
                // A view not attached to a window is not refreshed.
                if (view.isAttachedToWindow) {
                    view.refresh()
                }
                Unit
            }
            2 -> {
                e as Context
                // Ignores the context and returns the shared empty result.
                DefaultResults.empty
            }
            // MindboxContainer branches return a provider from appModule or coreModule; kinds 19,
            // 20 and 22 all call provideShared.
            3 -> (e as MindboxContainer).appModule.provideSingle()
            4 -> {
                e as MindboxContainer
                ComponentInstance()
            }
            5 -> {
                e as ClickListener2
                Unit
            }
            6 -> (e as SpanItem).value
            7 -> {
                val bounds = (e as SpanItem).range
                // Range length, e.g. start 3 and end 8 give 5.
                bounds.end - bounds.start
            }
            8 -> {
                val state = e as PanelState
                // Returns true for any PanelState without reading it.
                true
            }
            9 -> {
                val ids = e as List<*>
                // Always throws; joinToString separates with ", ", so ids [4, 7] end the message
                // with 4, 7.
                throw SQLException("Insertion failed for raw jsons with ids: " + ids.joinToString())
            }
            10 -> (e as IdentifiedData).id
            11 -> {
                val configuration = e as SemanticsConfiguration
                SemanticsKeys.flagKey.set(configuration, true)
                Unit
            }
            12 -> {
                // Masking with 48 keeps two bits; uiMode 33 gives 32, so true, while 17 gives 16,
                // so false.
                val res = e as Resources
                // night mode bits of the ui mode
                (res.configuration.uiMode and 48) == 32
            }
            13 -> {
                e as Resources
                // Returns false whatever the Resources hold.
                false
            }
            14 -> {
                e as List<*>
                Unit
            }
            15 -> {
                e as ContentHolder2
                Unit
            }
            16 -> {
                e as List<*>
                Unit
            }
            17 -> {
                e as ContentHolder2
                Unit
            }
            18 -> {
                e as TextLayout
                Unit
            }
            19 -> (e as MindboxContainer).appModule.provideShared()
            20 -> (e as MindboxContainer).appModule.provideShared()
            21 -> {
                val container = e as MindboxContainer
                // The stored context must be an Application, or the cast fails.
                ApplicationWrapper(container.appModule.contextHolder.context as Application)
            }
            22 -> (e as MindboxContainer).appModule.provideShared()
            23 -> (e as MindboxContainer).appModule.provideScoped()
            24 -> (e as MindboxContainer).coreModule.provideSingle()
            25 -> {
                e as HolderBinding
                Unit
            }
            26 -> {
                // A view that is not a ViewGroup yields null instead of an iterator.
                val v = e as View
                (v as? ViewGroup)?.let { ChildViewIterator(it) }
            }
            27 -> {
                val rv = e as RecyclerView
                // Empties the shared pool, then resets X and Y translation to 0 on each child
                // ViewIterable yields.
                rv.recycledViewPool.clear()
                val iter = ViewIterable(rv).iterator()
                while (iter.hasNext()) {
                    val child = iter.next() as View
                    child.translationX = 0f
                    child.translationY = 0f
                }
                Unit
            }
            28 -> {
                val b = e as JsonConfigBuilder
                // Only the enabled flag is turned off; the builder is otherwise left as it was.
                b.isEnabled = false
                Unit
            }
            else -> (e as MindboxContainer).appModule.provideDefault()
        }
    }
}
