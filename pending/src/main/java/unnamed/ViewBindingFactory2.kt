/*
 * Builds a view-binding object for one layout chosen by viewType, from a Fragment's root view, a
 * ViewGroup or a RecyclerView.ViewHolder's itemView. The inline cases look up each required child
 * by ID through ViewFinder.findViewInChildren. When a child is missing, they throw
 * NullPointerException naming the resource, so a binding is returned only when every looked-up
 * view was found. Root views are cast to the layout type each binding expects, and a different
 * inflated root throws ClassCastException. Cases 0 and 3 hand the work to FragmentViewBinder and
 * ViewGroupBinder instead.
 */
package unnamed

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.view.CustomButton
import com.dorsaza.tanuki.ui.view.CustomHeader

/**
 * viewType alone picks the layout: 0 to 6 have their own cases, and every other value builds the
 * wheel-fragment binding.
 */
class ViewBindingFactory2(
    arity: Int,
    @JvmField val viewType: Int,
) : LambdaBase(arity),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (viewType) {
        0 -> {
            val it = p1 as Fragment

            // requireView throws IllegalStateException when the fragment has no view yet, so this
            // case and the other Fragment cases only work once the view exists.
            FragmentViewBinder.bind(it.requireView())
        }
        1 -> {
            val p1 = p1 as RecyclerView.ViewHolder
            // The root cast happens before any lookup, so an item root that is not a
            // ConstraintLayout fails with ClassCastException even when every child view exists.
            val rootView = p1.itemView as ConstraintLayout
            val id = R.id.descriptionTextView
            val v1 = ViewFinder.findViewInChildren(p1.itemView, id) as MaterialTextView?
            if (v1 == null) {
                // getResourceName turns the numeric ID into its full name of the form
                // package:id/entry, which makes the message say which view is absent.
                val missingId = p1.itemView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id2 = R.id.labelTextView
            val v2 = ViewFinder.findViewInChildren(p1.itemView, id2) as MaterialTextView?
            if (v2 == null) {
                val missingId = p1.itemView.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id3 = R.id.placeImageView
            val v3 = ViewFinder.findViewInChildren(p1.itemView, id3) as ImageView?
            if (v3 == null) {
                val missingId = p1.itemView.resources.getResourceName(id3)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            ItemViewBinding(rootView, v1, v2)
        }
        // Brand item: brandImageView is checked before the root cast below, so its absence is
        // reported first. The binding takes the brand image, root, description and label in that
        // order.
        2 -> {
            val p1 = p1 as RecyclerView.ViewHolder
            val id5 = R.id.brandImageView
            val v5 = ViewFinder.findViewInChildren(p1.itemView, id5) as ImageView?
            if (v5 == null) {
                val missingId = p1.itemView.resources.getResourceName(id5)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val rootView = p1.itemView as ConstraintLayout
            val id6 = R.id.descriptionTextView
            val v6 = ViewFinder.findViewInChildren(p1.itemView, id6) as MaterialTextView?
            if (v6 == null) {
                val missingId = p1.itemView.resources.getResourceName(id6)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id7 = R.id.imageBorderCardView
            val v7 = ViewFinder.findViewInChildren(p1.itemView, id7) as MaterialCardView?
            if (v7 == null) {
                val missingId = p1.itemView.resources.getResourceName(id7)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id8 = R.id.labelTextView
            val v8 = ViewFinder.findViewInChildren(p1.itemView, id8) as MaterialTextView?
            if (v8 == null) {
                val missingId = p1.itemView.resources.getResourceName(id8)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            BrandItemBinding(v5,
                rootView, v6,
                v8)
        }
        3 -> {
            val it = p1 as ViewGroup

            // The ViewGroup goes straight to ViewGroupBinder, with no lookups in this class.
            ViewGroupBinder.bind(it)
        }
        // Checked item: separatorView is taken as a plain View with no cast, so any view type with
        // that ID is accepted; the root cast to ConstraintLayout runs only after all three
        // lookups.
        4 -> {
            val p1 = p1 as RecyclerView.ViewHolder
            val id5 = R.id.checkedImageView
            val v5 = ViewFinder.findViewInChildren(p1.itemView, id5) as ImageView?
            if (v5 == null) {
                val missingId = p1.itemView.resources.getResourceName(id5)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id2 = R.id.separatorView
            val v2 = ViewFinder.findViewInChildren(p1.itemView, id2)
            if (v2 == null) {
                val missingId = p1.itemView.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id4 = R.id.textView
            val v4 = ViewFinder.findViewInChildren(p1.itemView, id4) as MaterialTextView?
            if (v4 == null) {
                val missingId = p1.itemView.resources.getResourceName(id4)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            p1.itemView as ConstraintLayout
            CheckedItemBinding(v5, v2, v4)
        }
        5 -> {
            val it = p1 as Fragment

            val rootView = it.requireView()
            val id2 = R.id.acceptButton
            val v2 = ViewFinder.findViewInChildren(rootView, id2) as CustomButton?
            if (v2 == null) {
                val missingId = rootView.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id3 = R.id.closeImageView
            val v3 = ViewFinder.findViewInChildren(rootView, id3) as ImageView?
            if (v3 == null) {
                val missingId = rootView.resources.getResourceName(id3)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id4 = R.id.collapsedView
            val v4 = ViewFinder.findViewInChildren(rootView, id4) as ConstraintLayout?
            if (v4 == null) {
                val missingId = rootView.resources.getResourceName(id4)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            // The root must be a ConstraintLayout. This check comes after the first three lookups,
            // so a missing accept button, close image or collapsed view is reported before a wrong
            // root type.
            rootView as ConstraintLayout
            val id5 = R.id.recyclerView
            val v5 = ViewFinder.findViewInChildren(rootView, id5) as RecyclerView?
            if (v5 == null) {
                val missingId = rootView.resources.getResourceName(id5)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id6 = R.id.separatorView
            // separatorView is kept as a plain View, so any view type with this ID satisfies the
            // check.
            var v6 = ViewFinder.findViewInChildren(rootView, id6)
            if (v6 == null) {
                val missingId = rootView.resources.getResourceName(id6)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id7 = R.id.textView
            var v7 = ViewFinder.findViewInChildren(rootView, id7) as MaterialTextView?
            if (v7 == null) {
                val missingId = rootView.resources.getResourceName(id7)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            FragmentPromoBinding(v2,
                v3,
                v5,
                v6,
                v7)
        }
        // Web fragment: collapsed_view is accepted as any View, and the FrameLayout cast of the
        // root happens only when the binding is built, after both lookups.
        6 -> {
            val it = p1 as Fragment

            val rootView = it.requireView()
            val id2 = R.id.collapsed_view
            var v2 = ViewFinder.findViewInChildren(rootView, id2)
            if (v2 == null) {
                val missingId = rootView.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id3 = R.id.webView
            val v3 = ViewFinder.findViewInChildren(rootView, id3) as WebView?
            if (v3 == null) {
                val missingId = rootView.resources.getResourceName(id3)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            WebFragmentBinding(rootView as FrameLayout,
                v2,
                v3)
        }
        else -> {
            // Wheel fragment: thirteen ID lookups must all succeed, and the root is cast to
            // ConstraintLayout only after promo_list has been found.
            val it = p1 as Fragment

            val rootView = it.requireView()
            val id2 = R.id.container_wheel
            val v2 = ViewFinder.findViewInChildren(rootView, id2) as FrameLayout?
            if (v2 == null) {
                val missingId = rootView.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id3 = R.id.content_web
            val v3 = ViewFinder.findViewInChildren(rootView, id3) as WebView?
            if (v3 == null) {
                val missingId = rootView.resources.getResourceName(id3)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id4 = R.id.header_fragment
            val v4 = ViewFinder.findViewInChildren(rootView, id4) as CustomHeader?
            if (v4 == null) {
                val missingId = rootView.resources.getResourceName(id4)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id5 = R.id.imageBorderCardView
            val v5 = ViewFinder.findViewInChildren(rootView, id5) as MaterialCardView?
            if (v5 == null) {
                val missingId = rootView.resources.getResourceName(id5)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id6 = R.id.promo_list
            var v6 = ViewFinder.findViewInChildren(rootView, id6) as RecyclerView?
            if (v6 == null) {
                val missingId = rootView.resources.getResourceName(id6)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            rootView as ConstraintLayout
            val id7 = R.id.spin_wheel
            // spin_wheel must be a CustomButton; another view type under this ID throws
            // ClassCastException rather than the missing-view NullPointerException.
            var v7 = ViewFinder.findViewInChildren(rootView, id7) as CustomButton?
            if (v7 == null) {
                val missingId = rootView.resources.getResourceName(id7)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id8 = R.id.time_chips
            var v8 = ViewFinder.findViewInChildren(rootView, id8) as MaterialTextView?
            if (v8 == null) {
                val missingId = rootView.resources.getResourceName(id8)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id9 = R.id.title_body
            val v9 = ViewFinder.findViewInChildren(rootView, id9) as MaterialTextView?
            if (v9 == null) {
                val missingId = rootView.resources.getResourceName(id9)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id10 = R.id.title_header
            var v10 = ViewFinder.findViewInChildren(rootView, id10) as MaterialTextView?
            if (v10 == null) {
                val missingId = rootView.resources.getResourceName(id10)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id12 = R.id.wheel
            var v12 = ViewFinder.findViewInChildren(rootView, id12) as ImageView?
            if (v12 == null) {
                val missingId = rootView.resources.getResourceName(id12)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id13 = R.id.wheel_background
            val v13 = ViewFinder.findViewInChildren(rootView, id13) as ImageView?
            if (v13 == null) {
                val missingId = rootView.resources.getResourceName(id13)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id14 = R.id.wheel_base
            val v14 = ViewFinder.findViewInChildren(rootView, id14) as ImageView?
            if (v14 == null) {
                val missingId = rootView.resources.getResourceName(id14)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val id15 = R.id.wheel_detector
            val v15 = ViewFinder.findViewInChildren(rootView, id15) as ImageView?
            if (v15 == null) {
                val missingId = rootView.resources.getResourceName(id15)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            WheelFragmentBinding(v2,
                v3,
                v4,

                v6,

                v7,
                v8,
                v9,

                v10,

                v12,


                v14,
                v15)
        }
    }
}
