/*
 * Turns one input object into a view binding, a view holder or Unit, with the branch picked by the
 * variant given at construction. Most branches cast the input to a Fragment,
 * RecyclerView.ViewHolder or ViewGroup, then either hand it to a bind or inflate helper or look up
 * child views by id through ViewLookup.findChildView. Looked-up views are checked by cast, the
 * root's type is checked, and the views go positionally into a binding constructor. Apart from the
 * arity passed to LambdaBase, the variant is the only value kept. Fragment branches need the
 * fragment's view to exist, since each starts with requireView.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Space
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.inappstory.sdk.stories.ui.list.StoriesList
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.new_architercture.ui.components.other.DeliveryDataView
import com.dorsaza.tanuki.ui.delivery.DeliveryButtonView
import com.dorsaza.tanuki.ui.product.ingredient.IngredientView
import com.dorsaza.tanuki.ui.view.CreateOrderButton
import com.dorsaza.tanuki.ui.view.CustomButton
import com.dorsaza.tanuki.ui.view.CustomLoyaltyTextView
import com.dorsaza.tanuki.ui.view.CustomRadioButton
import com.dorsaza.tanuki.ui.view.DeliveryHintCloud
import com.dorsaza.tanuki.ui.view.RecyclerViewIndicator
import com.dorsaza.tanuki.ui.view.TooltipCloud

import kotlin.jvm.functions.Function1

// Builds the view binding selected by the variant from a fragment, a view holder or a parent view group.
// Views that are looked up but not passed on are still required to exist.
class ViewBindingFactory(arity: Int, val variant: Int) : LambdaBase(arity), Function1<Any, Any> {

    /**
     * This fixes the arity at 1 and selects variant 6, so instances built this way only accept a
     * Boolean and return Unit. The owner argument is not read here.
     */
    constructor(owner: CallbackOwner) : this(1, 6)

    /**
     * The input's type depends on the variant: a Fragment, a RecyclerView.ViewHolder, a ViewGroup
     * or a Boolean. Any other type throws ClassCastException. Every variant above 28, and any
     * negative one, falls through to the else branch.
     */
    override fun invoke(input: Any): Any = when (variant) {
        // Variant 0 returns whatever ItemSheetDialogBinding.bind returns. Through Function1 that
        // result is typed only as Any, so the caller must cast it back to the binding type it
        // expects. Invoke it only after the fragment has created its view and before that view is
        // destroyed, because requireView has nothing to return outside that window.
        0 -> {
            // ItemSheetDialogBinding.bind(View)
            val rootView = (input as Fragment).requireView()
            // No lookups or casts run here beyond the Fragment cast, so any further requirement on
            // the sheet layout comes from ItemSheetDialogBinding.bind itself.
            ItemSheetDialogBinding.bind(rootView)
        }
        // Variants 0, 1, 13, 14 and 24 run the same code, but each one is a separate branch. A
        // change made to one of them has to be repeated in the others if the five variants are to
        // keep behaving alike.
        1 -> {
            // ItemSheetDialogBinding.bind(View)
            val rootView = (input as Fragment).requireView()
            // This is the same binding and input type as variant 0.
            ItemSheetDialogBinding.bind(rootView)
        }
        // Variants 2, 3, 12 and 16 take the parent ViewGroup rather than a fragment or view holder
        // and pass it straight to an inflate helper. Passing a Fragment or a ViewHolder to one of
        // these variants throws ClassCastException before any inflation starts. What is done with
        // the parent is decided by the helper alone.
        2 -> {
            // ViewGroupBinder.inflate(ViewGroup)
            ViewGroupBinder.inflate(input as ViewGroup)
        }
        // As with variant 2, the ViewGroup is the only input and this class runs no lookups or
        // root checks, so every requirement on the inflated layout comes from
        // GroupBindingFactory.inflate.
        3 -> {
            // GroupBindingFactory.inflate(ViewGroup)
            GroupBindingFactory.inflate(input as ViewGroup)
        }
        // Variant 4 binds the order checkout screen. Example of how a broken layout is reported:
        // if every id is present except close_error, the lookups up to changeInputLayout succeed.
        // The next one throws NullPointerException whose message ends in ":id/close_error",
        // because getResourceName returns the package, type and entry name. If close_error exists
        // but is an ImageView, the cast to FrameLayout throws ClassCastException instead. If every
        // child is right but the root is a FrameLayout, only the root cast at the end fails.
        4 -> {
            // Builds an OrderCheckoutBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            // This is the pattern for every lookup below. A null result throws
            // NullPointerException with the resource's full name. A view of the wrong type throws
            // ClassCastException from the `as T?` cast instead. Lookups run top to bottom, so the
            // first missing id is the one reported.
            val addressLayout = ViewLookup.findChildView(rootView, R.id.addressLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.addressLayout)}")
            val addressOptionsLayout = ViewLookup.findChildView(rootView, R.id.addressOptionsLayout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.addressOptionsLayout)}")
            val apartmentsErrorTextView = ViewLookup.findChildView(rootView, R.id.apartmentsErrorTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.apartmentsErrorTextView)}")
            val apartmentsInputLayout = ViewLookup.findChildView(rootView, R.id.apartmentsInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.apartmentsInputLayout)}")
            // Each address detail field is looked up as a TextInputEditText. A plain EditText with
            // one of these ids fails the cast, because TextInputEditText is the subclass. The
            // matching TextInputLayout ids are checked by their own lookups.
            val apartmentsViewEditText = ViewLookup.findChildView(rootView, R.id.apartmentsViewEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.apartmentsViewEditText)}")
            // autopromos must be a ComposeView, and variant 21 requires the same id to be a
            // ComposeView in its own layout. No composable content is set on it in this branch.
            // The binding receives it as it was found.
            val autopromos = ViewLookup.findChildView(rootView, R.id.autopromos) as ComposeView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.autopromos)}")
            val backButton = ViewLookup.findChildView(rootView, R.id.back_button) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.back_button)}")
            val bonusLayout = ViewLookup.findChildView(rootView, R.id.bonusLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bonusLayout)}")
            // bonusRadioButton is a CustomRadioButton, as are discountRadioButton and
            // promoRadioButton below. A platform RadioButton with any of these ids fails the cast.
            // A class extending CustomRadioButton would pass.
            val bonusRadioButton = ViewLookup.findChildView(rootView, R.id.bonusRadioButton) as CustomRadioButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bonusRadioButton)}")
            // This cast is to TextView, so a MaterialTextView or any other TextView subclass
            // passes. The casts to MaterialTextView nearby are stricter: a plain TextView with one
            // of those ids throws ClassCastException, because TextView is the superclass there,
            // not the subclass.
            val bonusesCounter = ViewLookup.findChildView(rootView, R.id.bonuses_counter) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bonuses_counter)}")
            val changeEditText = ViewLookup.findChildView(rootView, R.id.changeEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.changeEditText)}")
            val changeInputLayout = ViewLookup.findChildView(rootView, R.id.changeInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.changeInputLayout)}")
            // close_error must be a FrameLayout, the same type that back_button has in this
            // layout. Both are passed to the binding.
            val closeError = ViewLookup.findChildView(rootView, R.id.close_error) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.close_error)}")
            val commentEditText = ViewLookup.findChildView(rootView, R.id.commentEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.commentEditText)}")
            val commentInputLayout = ViewLookup.findChildView(rootView, R.id.commentInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.commentInputLayout)}")
            // createOrderButton must be a CreateOrderButton or a subclass of it. Having the right
            // id is not enough, because the element's class is checked by this cast.
            val createOrderButton = ViewLookup.findChildView(rootView, R.id.createOrderButton) as CreateOrderButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.createOrderButton)}")
            val deliveryAddressEditText = ViewLookup.findChildView(rootView, R.id.deliveryAddressEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryAddressEditText)}")
            val deliveryAddressInputLayout = ViewLookup.findChildView(rootView, R.id.deliveryAddressInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryAddressInputLayout)}")
            val deliveryAddressLayout = ViewLookup.findChildView(rootView, R.id.deliveryAddressLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryAddressLayout)}")
            // deliveryButton here and selfButton further down must both be DeliveryButtonView, and
            // both are passed to the binding.
            val deliveryButton = ViewLookup.findChildView(rootView, R.id.deliveryButton) as DeliveryButtonView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryButton)}")
            val deliveryCostTextView = ViewLookup.findChildView(rootView, R.id.deliveryCostTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryCostTextView)}")
            // delivery_data is cast to DeliveryDataView and passed on as found. Nothing is
            // configured on it in this branch.
            val deliveryData = ViewLookup.findChildView(rootView, R.id.delivery_data) as DeliveryDataView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.delivery_data)}")
            // delivery_hint_cloud here and delivery_tooltip below must be custom cloud types,
            // DeliveryHintCloud and TooltipCloud in that order. Both are passed to the binding.
            val deliveryHintCloud = ViewLookup.findChildView(rootView, R.id.delivery_hint_cloud) as DeliveryHintCloud? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.delivery_hint_cloud)}")
            val deliveryImageView = ViewLookup.findChildView(rootView, R.id.deliveryImageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryImageView)}")
            val deliveryLayout = ViewLookup.findChildView(rootView, R.id.deliveryLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryLayout)}")
            val deliveryPriceTextView = ViewLookup.findChildView(rootView, R.id.deliveryPriceTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryPriceTextView)}")
            val deliveryTextView = ViewLookup.findChildView(rootView, R.id.deliveryTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryTextView)}")
            val deliveryTimeEditText = ViewLookup.findChildView(rootView, R.id.deliveryTimeEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryTimeEditText)}")
            val deliveryTimeImageView = ViewLookup.findChildView(rootView, R.id.deliveryTimeImageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryTimeImageView)}")
            val deliveryTimeInputLayout = ViewLookup.findChildView(rootView, R.id.deliveryTimeInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryTimeInputLayout)}")
            val deliveryTimeLayout = ViewLookup.findChildView(rootView, R.id.deliveryTimeLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryTimeLayout)}")
            val deliveryTooltip = ViewLookup.findChildView(rootView, R.id.delivery_tooltip) as TooltipCloud? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.delivery_tooltip)}")
            val deliveryTypeLayout = ViewLookup.findChildView(rootView, R.id.deliveryTypeLayout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deliveryTypeLayout)}")
            // discount_container is a ConstraintLayout and discountLayout is a LinearLayout. The
            // binding takes both of them and discountOptionsLayout, so all three containers have
            // to keep these exact types in the layout.
            val discountContainer = ViewLookup.findChildView(rootView, R.id.discount_container) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.discount_container)}")
            val discountLayout = ViewLookup.findChildView(rootView, R.id.discountLayout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.discountLayout)}")
            val discountOptionsLayout = ViewLookup.findChildView(rootView, R.id.discountOptionsLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.discountOptionsLayout)}")
            val discountRadioButton = ViewLookup.findChildView(rootView, R.id.discountRadioButton) as CustomRadioButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.discountRadioButton)}")
            val discountText = ViewLookup.findChildView(rootView, R.id.discount_text) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.discount_text)}")
            val discountTextView = ViewLookup.findChildView(rootView, R.id.discountTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.discountTextView)}")
            val entranceInputLayout = ViewLookup.findChildView(rootView, R.id.entranceInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.entranceInputLayout)}")
            val entranceViewEditText = ViewLookup.findChildView(rootView, R.id.entranceViewEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.entranceViewEditText)}")
            // error_container must be a ConstraintLayout Flow helper, not a plain container.
            val errorContainer = ViewLookup.findChildView(rootView, R.id.error_container) as Flow? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.error_container)}")
            val errorText = ViewLookup.findChildView(rootView, R.id.error_text) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.error_text)}")
            val floorInputLayout = ViewLookup.findChildView(rootView, R.id.floorInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.floorInputLayout)}")
            val floorViewEditText = ViewLookup.findChildView(rootView, R.id.floorViewEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.floorViewEditText)}")
            val headerLayout = ViewLookup.findChildView(rootView, R.id.headerLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.headerLayout)}")
            val heart = ViewLookup.findChildView(rootView, R.id.heart) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.heart)}")
            val infoImageView = ViewLookup.findChildView(rootView, R.id.infoImageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.infoImageView)}")
            val intercomInputLayout = ViewLookup.findChildView(rootView, R.id.intercomInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.intercomInputLayout)}")
            val intercomViewEditText = ViewLookup.findChildView(rootView, R.id.intercomViewEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.intercomViewEditText)}")
            val labelSumTextView = ViewLookup.findChildView(rootView, R.id.labelSumTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.labelSumTextView)}")
            // layout_create_order must be a MaterialCardView. That class extends FrameLayout
            // through CardView, but a plain FrameLayout or CardView with this id still fails the
            // cast.
            val layoutCreateOrder = ViewLookup.findChildView(rootView, R.id.layout_create_order) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_create_order)}")
            val layoutDeliveryTexts = ViewLookup.findChildView(rootView, R.id.layout_delivery_texts) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_delivery_texts)}")
            val linearLayout = ViewLookup.findChildView(rootView, R.id.linearLayout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.linearLayout)}")
            val optionsLayout = ViewLookup.findChildView(rootView, R.id.optionsLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.optionsLayout)}")
            val paymentMethodsHeader = ViewLookup.findChildView(rootView, R.id.paymentMethodsHeader) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.paymentMethodsHeader)}")
            // payment_recycler is only found and cast. No adapter or layout manager is attached to
            // it in this branch.
            val paymentRecycler = ViewLookup.findChildView(rootView, R.id.payment_recycler) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.payment_recycler)}")
            val paymentTypeLayout = ViewLookup.findChildView(rootView, R.id.paymentTypeLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.paymentTypeLayout)}")
            val promoLayout = ViewLookup.findChildView(rootView, R.id.promoLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.promoLayout)}")
            val promoRadioButton = ViewLookup.findChildView(rootView, R.id.promoRadioButton) as CustomRadioButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.promoRadioButton)}")
            // receipt_email is the second ComposeView in this branch. As with autopromos, no
            // content is set on it here.
            val receiptEmail = ViewLookup.findChildView(rootView, R.id.receipt_email) as ComposeView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.receipt_email)}")
            val restaurantEditText = ViewLookup.findChildView(rootView, R.id.restaurantEditText) as TextInputEditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.restaurantEditText)}")
            val restaurantErrorTextView = ViewLookup.findChildView(rootView, R.id.restaurantErrorTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.restaurantErrorTextView)}")
            val restaurantImageView = ViewLookup.findChildView(rootView, R.id.restaurantImageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.restaurantImageView)}")
            val restaurantInputLayout = ViewLookup.findChildView(rootView, R.id.restaurantInputLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.restaurantInputLayout)}")
            val restaurantLayout = ViewLookup.findChildView(rootView, R.id.restaurantLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.restaurantLayout)}")
            val selfButton = ViewLookup.findChildView(rootView, R.id.selfButton) as DeliveryButtonView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.selfButton)}")
            // There is no cast, so separatorView may be any View type. It only has to exist.
            val separatorView = ViewLookup.findChildView(rootView, R.id.separatorView) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.separatorView)}")
            val sumPriceTextView = ViewLookup.findChildView(rootView, R.id.sumPriceTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.sumPriceTextView)}")
            // Like bonuses_counter, these last two ids only need to be TextView or one of its
            // subclasses. Either one may be a MaterialTextView.
            val tvDisableVpn = ViewLookup.findChildView(rootView, R.id.tvDisableVpn) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvDisableVpn)}")
            val tvPaymentAdditionalInfo = ViewLookup.findChildView(rootView, R.id.tvPaymentAdditionalInfo) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvPaymentAdditionalInfo)}")
            // The result of this cast is discarded. It only requires the fragment's root to be a
            // ConstraintLayout. Because it comes after all the lookups, a missing child is
            // reported before a wrong root type.
            rootView as ConstraintLayout
            // Arguments are positional, so this order must match OrderCheckoutBinding's
            // parameters, not the lookup order above. Several looked-up views are not passed but
            // must still be present.
            OrderCheckoutBinding(addressOptionsLayout, apartmentsErrorTextView, apartmentsViewEditText, autopromos, backButton, bonusRadioButton, bonusesCounter, changeEditText, changeInputLayout, closeError, commentEditText, createOrderButton, deliveryAddressEditText, deliveryAddressInputLayout, deliveryAddressLayout, deliveryButton, deliveryCostTextView, deliveryData, deliveryHintCloud, deliveryImageView, deliveryLayout, deliveryPriceTextView, deliveryTimeEditText, deliveryTimeImageView, deliveryTimeInputLayout, deliveryTimeLayout, deliveryTooltip, discountContainer, discountLayout, discountOptionsLayout, discountRadioButton, discountTextView, entranceViewEditText, errorContainer, errorText, floorViewEditText, infoImageView, intercomViewEditText, layoutCreateOrder, paymentRecycler, promoRadioButton, receiptEmail, restaurantEditText, restaurantErrorTextView, restaurantImageView, restaurantLayout, selfButton, separatorView, sumPriceTextView, tvDisableVpn, tvPaymentAdditionalInfo)
        }
        // Variant 5 takes a view holder and reads its itemView, so it has no fragment lifecycle
        // requirement. Unlike the fragment branches, which discard the result of the root cast,
        // this branch keeps the cast ConstraintLayout. It becomes ItemMenuIconBinding's second
        // argument.
        5 -> {
            // ItemMenuIconBinding for a view holder's item view
            val rootView = (input as RecyclerView.ViewHolder).itemView
            val icon = ViewLookup.findChildView(rootView, R.id.icon) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.icon)}")
            // The root is cast between lookups, so a missing icon is reported before a wrong root
            // type, and a wrong root type is reported before a missing smallIcon or title.
            val rootLayout = rootView as ConstraintLayout
            // smallIcon and title are looked up on rootView, which is the same object as
            // rootLayout, so the root cast does not change where they are searched.
            val smallIcon = ViewLookup.findChildView(rootView, R.id.smallIcon) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.smallIcon)}")
            // title must be a MaterialTextView. Variant 19 also requires a MaterialTextView for
            // its title lookup.
            val title = ViewLookup.findChildView(rootView, R.id.title) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title)}")
            // The argument order is icon, root, smallIcon, title. The root sits between the two
            // images, so any reordering of ItemMenuIconBinding's parameters has to be mirrored in
            // this call.
            ItemMenuIconBinding(icon, rootLayout, smallIcon, title)
        }
        // Variant 6 is the one the single-argument constructor selects. It touches no views. Its
        // only way to fail is a non-Boolean input, which the cast rejects with ClassCastException.
        6 -> {
            // Ignores the Boolean and returns Unit
            input as Boolean
            // This always returns Unit, whatever the Boolean was.
            Unit
        }
        // Variant 7 checks four children and the root. Example of the failure order: if
        // button_contacts is present but button_copy is missing, NullPointerException names
        // button_copy even when error_code_group and error_text are missing as well. The lookup
        // for button_copy runs before theirs.
        7 -> {
            // Builds an ErrorCodeBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            // button_contacts must be a CustomButton. The same type is required for btn_login in
            // variant 18, both buttons in variant 22, and the accept and reject buttons in variant
            // 26.
            val buttonContacts = ViewLookup.findChildView(rootView, R.id.button_contacts) as CustomButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.button_contacts)}")
            val buttonCopy = ViewLookup.findChildView(rootView, R.id.button_copy) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.button_copy)}")
            // Group is a ConstraintLayout helper view, so this id has to be declared on that
            // helper element and not on an ordinary container.
            val errorCodeGroup = ViewLookup.findChildView(rootView, R.id.error_code_group) as Group? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.error_code_group)}")
            // Here error_text only needs to be a TextView. Variant 4 requires a MaterialTextView
            // for the same id in its own layout.
            val errorText = ViewLookup.findChildView(rootView, R.id.error_text) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.error_text)}")
            // As in most fragment branches, this cast only checks the root, and its result is
            // dropped.
            rootView as ConstraintLayout
            // Only buttonContacts is passed. The other three views, and a ConstraintLayout root,
            // must still be present or this throws first.
            ErrorCodeBinding(buttonContacts)
        }
        // This branch does no lookups or casts beyond the input cast. Any requirement on the
        // layout therefore comes from FragmentBinder.bind.
        8 -> {
            // FragmentBinder.bind(View)
            val rootView = (input as Fragment).requireView()
            // The fragment's view must exist at this point. requireView throws
            // IllegalStateException otherwise.
            FragmentBinder.bind(rootView)
        }
        // Among the fragment branches, only variant 9 requires the root to be a MaterialCardView.
        // It is also the only one that passes the root as the first argument of its binding.
        9 -> {
            // Builds a FastRepeatBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            // done must be a FrameLayout. fastRepeatButton and fastRepeatTitle are required but
            // not passed.
            val done = ViewLookup.findChildView(rootView, R.id.done) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.done)}")
            val fastRepeatButton = ViewLookup.findChildView(rootView, R.id.fast_repeat_button) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fast_repeat_button)}")
            // fast_repeat_dish_recycler and fast_repeat_layout follow done in the argument list.
            // They keep the lookup order for the views that are passed.
            val fastRepeatDishRecycler = ViewLookup.findChildView(rootView, R.id.fast_repeat_dish_recycler) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fast_repeat_dish_recycler)}")
            val fastRepeatLayout = ViewLookup.findChildView(rootView, R.id.fast_repeat_layout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fast_repeat_layout)}")
            val fastRepeatTitle = ViewLookup.findChildView(rootView, R.id.fast_repeat_title) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fast_repeat_title)}")
            // The root is cast to MaterialCardView inside the argument list, after every lookup. A
            // missing child is therefore reported before a wrong root type.
            FastRepeatBinding(rootView as MaterialCardView, done, fastRepeatDishRecycler, fastRepeatLayout)
        }
        // Variant 10 passes every view it looks up, in lookup order, so the order of
        // NullPointerException checks matches the argument order. The root must be a
        // ConstraintLayout but is not passed.
        10 -> {
            // Builds an AddressSearchBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            val backButton = ViewLookup.findChildView(rootView, R.id.back_button) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.back_button)}")
            // change_address here and manual_input_address below must both be RecyclerViews. Any
            // other view type with either id fails the cast.
            val changeAddress = ViewLookup.findChildView(rootView, R.id.change_address) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.change_address)}")
            val changeCityTextView = ViewLookup.findChildView(rootView, R.id.changeCityTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.changeCityTextView)}")
            val clearTextEdit = ViewLookup.findChildView(rootView, R.id.clear_text_edit) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.clear_text_edit)}")
            // editText is cast to the platform EditText, so any EditText subclass passes,
            // including TextInputEditText.
            val editText = ViewLookup.findChildView(rootView, R.id.editText) as EditText? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.editText)}")
            // find_address_loading must be a LottieAnimationView. Variant 18 requires the same
            // type for cards_list_loading.
            val findAddressLoading = ViewLookup.findChildView(rootView, R.id.find_address_loading) as LottieAnimationView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.find_address_loading)}")
            // There is no cast, so lineView may be any View type, but it must exist.
            val lineView = ViewLookup.findChildView(rootView, R.id.lineView) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.lineView)}")
            val manualInputAddress = ViewLookup.findChildView(rootView, R.id.manual_input_address) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.manual_input_address)}")
            val pointOnMap = ViewLookup.findChildView(rootView, R.id.point_on_map) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.point_on_map)}")
            rootView as ConstraintLayout
            // lineView reaches the binding typed only as View, because its lookup has no cast.
            AddressSearchBinding(backButton, changeAddress, changeCityTextView, clearTextEdit, editText, findAddressLoading, lineView, manualInputAddress, pointOnMap)
        }
        // Variant 11 needs descriptionTextView to be a MaterialTextView. Variant 25 requires the
        // same type for that id in its own item layout.
        11 -> {
            // Builds a CollapsedDescriptionBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            val closeImageView = ViewLookup.findChildView(rootView, R.id.closeImageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.closeImageView)}")
            // collapsedView is a different id from collapsed_view, which variants 17 and 26 use.
            // This camel-case id must be a ConstraintLayout.
            val collapsedView = ViewLookup.findChildView(rootView, R.id.collapsedView) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.collapsedView)}")
            val descriptionTextView = ViewLookup.findChildView(rootView, R.id.descriptionTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.descriptionTextView)}")
            // Placed between lookups, this cast fails before textView is looked up. A missing
            // closeImageView, collapsedView or descriptionTextView is reported first.
            rootView as ConstraintLayout
            val textView = ViewLookup.findChildView(rootView, R.id.textView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView)}")
            // The arguments are closeImageView, descriptionTextView and textView, in the same
            // relative order as their lookups.
            CollapsedDescriptionBinding(closeImageView, descriptionTextView, textView)
        }
        // This has the same shape as variants 2, 3 and 16: a ViewGroup goes in and the inflate
        // helper's result comes out.
        12 -> {
            // GroupViewBinder.inflate(ViewGroup)
            GroupViewBinder.inflate(input as ViewGroup)
        }
        13 -> {
            // ItemSheetDialogBinding.bind(View)
            val rootView = (input as Fragment).requireView()
            // This is the same binding and input type as variant 0.
            ItemSheetDialogBinding.bind(rootView)
        }
        14 -> {
            // ItemSheetDialogBinding.bind(View)
            val rootView = (input as Fragment).requireView()
            // This is the same binding and input type as variant 0.
            ItemSheetDialogBinding.bind(rootView)
        }
        // Among the view holder branches, variants 5, 15, 23, 25 and 27, only this one wraps the
        // item view directly instead of building a binding from its children.
        15 -> {
            // IngredientViewHolder for a view holder's item view
            val rootView = (input as RecyclerView.ViewHolder).itemView ?: throw NullPointerException("rootView")
            // There are no child lookups here. The item view itself must be an IngredientView, or
            // this throws ClassCastException.
            IngredientViewHolder(rootView as IngredientView)
        }
        // Variant 16 is the last ViewGroup branch. Its input is cast and passed unchanged to
        // ViewGroupInflater.inflate.
        16 -> {
            // ViewGroupInflater.inflate(ViewGroup)
            ViewGroupInflater.inflate(input as ViewGroup)
        }
        // Variant 17 passes all three views it looks up, in lookup order. It checks the root last,
        // so a missing child is reported before a wrong root type.
        17 -> {
            // Builds a LocalesBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            // There is no cast, so collapsed_view may be any View type.
            val collapsedView = ViewLookup.findChildView(rootView, R.id.collapsed_view) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.collapsed_view)}")
            val layoutLocales = ViewLookup.findChildView(rootView, R.id.layout_locales) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_locales)}")
            // ok must be a Button or a subclass of it, such as MaterialButton.
            val ok = ViewLookup.findChildView(rootView, R.id.ok) as Button? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ok)}")
            // The root must be a LinearLayout here, unlike most fragment variants.
            rootView as LinearLayout
            LocalesBinding(collapsedView, layoutLocales, ok)
        }
        // Variant 18 builds two nested bindings part-way through its lookups. It first resolves
        // bonuses up to layout_bonuses_history, then layout_error_retry with its btn_retry, then
        // layout_loading with cards_list_loading, then the rest. Example: a layout missing both
        // btn_retry and warning_title reports btn_retry, because the retry container is resolved
        // first.
        18 -> {
            // Builds a LoyaltyBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            val bonuses = ViewLookup.findChildView(rootView, R.id.bonuses) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bonuses)}")
            val bonusesHistoryImage = ViewLookup.findChildView(rootView, R.id.bonuses_history_image) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bonuses_history_image)}")
            val bonusesHistoryTitle = ViewLookup.findChildView(rootView, R.id.bonuses_history_title) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bonuses_history_title)}")
            val btnBack = ViewLookup.findChildView(rootView, R.id.btn_back) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_back)}")
            val btnClose = ViewLookup.findChildView(rootView, R.id.btn_close) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_close)}")
            val btnLogin = ViewLookup.findChildView(rootView, R.id.btn_login) as CustomButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_login)}")
            // container must be a LinearLayout, and it is passed to the binding.
            val container = ViewLookup.findChildView(rootView, R.id.container) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.container)}")
            // exchange_rate must be a CustomLoyaltyTextView. A plain TextView with this id throws
            // ClassCastException.
            val exchangeRate = ViewLookup.findChildView(rootView, R.id.exchange_rate) as CustomLoyaltyTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.exchange_rate)}")
            val footer = ViewLookup.findChildView(rootView, R.id.footer) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.footer)}")
            val header = ViewLookup.findChildView(rootView, R.id.header) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.header)}")
            val headerImage = ViewLookup.findChildView(rootView, R.id.header_image) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.header_image)}")
            // indicator_levels must be a RecyclerViewIndicator.
            val indicatorLevels = ViewLookup.findChildView(rootView, R.id.indicator_levels) as RecyclerViewIndicator? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.indicator_levels)}")
            // info_blocks is cast to android.widget.GridLayout, as the import shows. The element
            // must be that platform class or a subclass of it.
            val infoBlocks = ViewLookup.findChildView(rootView, R.id.info_blocks) as GridLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.info_blocks)}")
            val infoBlocksDescription = ViewLookup.findChildView(rootView, R.id.info_blocks_description) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.info_blocks_description)}")
            // layout_bonuses_history must be a ConstraintLayout. It is the last view passed before
            // the two nested bindings in the argument list.
            val layoutBonusesHistory = ViewLookup.findChildView(rootView, R.id.layout_bonuses_history) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_bonuses_history)}")
            // There is no cast at lookup time. The LinearLayout requirement is applied when the
            // retry binding is built.
            val layoutErrorRetryView = ViewLookup.findChildView(rootView, R.id.layout_error_retry) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_error_retry)}")
            // This lookup searches inside the layout_error_retry view rather than the root, so
            // btn_retry must sit inside that included layout. The error message is built from that
            // view's resources.
            val btnRetry = ViewLookup.findChildView(layoutErrorRetryView, R.id.btn_retry) as TextView? ?: throw NullPointerException("Missing required view with ID: ${layoutErrorRetryView.resources.getResourceName(R.id.btn_retry)}")
            // The retry container itself must be a LinearLayout. It is wrapped together with its
            // button.
            val layoutErrorRetry = RetryViewBinding(layoutErrorRetryView as LinearLayout, btnRetry)
            // There is no cast at lookup time. The FrameLayout requirement is applied when the
            // loading binding is built.
            val layoutLoadingView = ViewLookup.findChildView(rootView, R.id.layout_loading) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_loading)}")
            // cards_list_loading is searched for only inside layout_loading and must exist there.
            // Only the container is passed on.
            val cardsListLoading = ViewLookup.findChildView(layoutLoadingView, R.id.cards_list_loading) as LottieAnimationView? ?: throw NullPointerException("Missing required view with ID: ${layoutLoadingView.resources.getResourceName(R.id.cards_list_loading)}")
            // The loading container must be a FrameLayout.
            val layoutLoading = AlreadyOverBinding(layoutLoadingView as FrameLayout)
            // The lookups from here on search rootView again, not the retry or loading containers.
            val layoutLoyaltyRules = ViewLookup.findChildView(rootView, R.id.layout_loyalty_rules) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_loyalty_rules)}")
            val layoutQr = ViewLookup.findChildView(rootView, R.id.layout_qr) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_qr)}")
            val layoutWarning = ViewLookup.findChildView(rootView, R.id.layout_warning) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_warning)}")
            val levelName = ViewLookup.findChildView(rootView, R.id.level_name) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.level_name)}")
            val levelNumber = ViewLookup.findChildView(rootView, R.id.level_number) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.level_number)}")
            val mainImage = ViewLookup.findChildView(rootView, R.id.main_image) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.main_image)}")
            val qrImage = ViewLookup.findChildView(rootView, R.id.qr_image) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.qr_image)}")
            val qrOpen = ViewLookup.findChildView(rootView, R.id.qr_open) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.qr_open)}")
            val qrTitle = ViewLookup.findChildView(rootView, R.id.qr_title) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.qr_title)}")
            val rulesTitle = ViewLookup.findChildView(rootView, R.id.rules_title) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rules_title)}")
            // rv_levels must be a RecyclerView. It is passed along with indicator_levels, the
            // RecyclerViewIndicator found above.
            val rvLevels = ViewLookup.findChildView(rootView, R.id.rv_levels) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rv_levels)}")
            val topBackground = ViewLookup.findChildView(rootView, R.id.top_background) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.top_background)}")
            val topContainer = ViewLookup.findChildView(rootView, R.id.top_container) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.top_container)}")
            val warningDesc = ViewLookup.findChildView(rootView, R.id.warning_desc) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.warning_desc)}")
            // warningDesc and warningTitle close the argument list. The two nested bindings sit in
            // its middle, at the positions of layout_error_retry and layout_loading.
            val warningTitle = ViewLookup.findChildView(rootView, R.id.warning_title) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.warning_title)}")
            rootView as ConstraintLayout
            // The arguments are positional and must match LoyaltyBinding's parameter order.
            // bonusesHistoryImage, bonusesHistoryTitle, header, rulesTitle and topContainer are
            // required but not passed.
            LoyaltyBinding(bonuses, btnBack, btnClose, btnLogin, container, exchangeRate, footer, headerImage, indicatorLevels, infoBlocks, infoBlocksDescription, layoutBonusesHistory, layoutErrorRetry, layoutLoading, layoutLoyaltyRules, layoutQr, layoutWarning, levelName, levelNumber, mainImage, qrImage, qrOpen, qrTitle, rvLevels, topBackground, warningDesc, warningTitle)
        }
        // Variant 19 requires both back_button and close_button to be FrameLayouts. The else
        // branch requires close_button to be an ImageView in its own layout.
        19 -> {
            // Builds a QrDialogBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            val backButton = ViewLookup.findChildView(rootView, R.id.back_button) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.back_button)}")
            // btn_close must be a Button here, while variant 18 requires an ImageView for the same
            // id.
            val btnClose = ViewLookup.findChildView(rootView, R.id.btn_close) as Button? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_close)}")
            // btn_refresh must be a Button, like btn_close above it. Both are passed to the
            // binding.
            val btnRefresh = ViewLookup.findChildView(rootView, R.id.btn_refresh) as Button? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_refresh)}")
            val closeButton = ViewLookup.findChildView(rootView, R.id.close_button) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.close_button)}")
            val description = ViewLookup.findChildView(rootView, R.id.description) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.description)}")
            val headerImage = ViewLookup.findChildView(rootView, R.id.header_image) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.header_image)}")
            val headerTextView = ViewLookup.findChildView(rootView, R.id.headerTextView) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.headerTextView)}")
            // loading_qr must be a ProgressBar or a subclass of it. It is passed just before the
            // QR image, as the sixth argument.
            val loadingQr = ViewLookup.findChildView(rootView, R.id.loading_qr) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.loading_qr)}")
            val profileInfoLayout = ViewLookup.findChildView(rootView, R.id.profileInfoLayout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.profileInfoLayout)}")
            // The view with id qr is the one passed as the QR image.
            val qrImage = ViewLookup.findChildView(rootView, R.id.qr) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.qr)}")
            val title = ViewLookup.findChildView(rootView, R.id.title) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title)}")
            // The root is checked only after every lookup has succeeded.
            rootView as ConstraintLayout
            // The arguments are positional and must follow QrDialogBinding's parameter order.
            // description, headerTextView, profileInfoLayout and title are required but not
            // passed.
            QrDialogBinding(backButton, btnClose, btnRefresh, closeButton, headerImage, loadingQr, qrImage)
        }
        // Variants 20 and 21 both require btn_cart to be a ComposeView, title_brand to be a
        // MaterialTextView and title_layout to be a ConstraintLayout.
        20 -> {
            // Builds a BrandHeaderBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            // In this layout back_button must be an ImageView. Variants 4, 10 and 19 require it to
            // be a FrameLayout. Each cast applies only to the layout that variant binds.
            val backButton = ViewLookup.findChildView(rootView, R.id.back_button) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.back_button)}")
            // btn_cart must be a ComposeView, as in variant 21. No content is set on it here.
            val btnCart = ViewLookup.findChildView(rootView, R.id.btn_cart) as ComposeView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_cart)}")
            // category_products must be a RecyclerView. It is passed as the third argument.
            val categoryProducts = ViewLookup.findChildView(rootView, R.id.category_products) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.category_products)}")
            // This cast runs before title_brand and title_layout are looked up, so a wrong root
            // type hides their absence.
            rootView as ConstraintLayout
            // titleBrand is the last argument even though it is looked up after the root cast.
            val titleBrand = ViewLookup.findChildView(rootView, R.id.title_brand) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title_brand)}")
            val titleLayout = ViewLookup.findChildView(rootView, R.id.title_layout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title_layout)}")
            // titleLayout is required to exist but is not passed.
            BrandHeaderBinding(backButton, btnCart, categoryProducts, titleBrand)
        }
        // Example for variant 21: with a ConstraintLayout root and every child present, the root
        // cast after edit_address_image still throws ClassCastException. MotionLayout extends
        // ConstraintLayout, not the other way round.
        21 -> {
            // Builds a StoriesBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            val addressLayout = ViewLookup.findChildView(rootView, R.id.address_layout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.address_layout)}")
            val addressTextView = ViewLookup.findChildView(rootView, R.id.address_text_view) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.address_text_view)}")
            val autopromos = ViewLookup.findChildView(rootView, R.id.autopromos) as ComposeView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.autopromos)}")
            val bannersAndAddressContainer = ViewLookup.findChildView(rootView, R.id.banners_and_address_container) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.banners_and_address_container)}")
            // banners_view_pager must be a ViewPager2. Variant 22 requires the same type for
            // viewPager.
            val bannersViewPager = ViewLookup.findChildView(rootView, R.id.banners_view_pager) as ViewPager2? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.banners_view_pager)}")
            // btn_cart must be a ComposeView here as well. It is the fifth argument of
            // StoriesBinding.
            val btnCart = ViewLookup.findChildView(rootView, R.id.btn_cart) as ComposeView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_cart)}")
            val cancelSearch = ViewLookup.findChildView(rootView, R.id.cancelSearch) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cancelSearch)}")
            val categoriesScrollContainer = ViewLookup.findChildView(rootView, R.id.categories_scroll_container) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.categories_scroll_container)}")
            // categories_view here and chat_layout below must both be FrameLayouts. Both are
            // passed to the binding.
            val categoriesView = ViewLookup.findChildView(rootView, R.id.categories_view) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.categories_view)}")
            val chatLayout = ViewLookup.findChildView(rootView, R.id.chat_layout) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.chat_layout)}")
            // custom_fast_order_fragment must be a FragmentContainerView. A plain FrameLayout with
            // this id fails the cast, because FragmentContainerView is the subclass.
            val customFastOrderFragment = ViewLookup.findChildView(rootView, R.id.custom_fast_order_fragment) as FragmentContainerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.custom_fast_order_fragment)}")
            val deliveryInformationTextView = ViewLookup.findChildView(rootView, R.id.delivery_information_text_view) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.delivery_information_text_view)}")
            val editAddressImage = ViewLookup.findChildView(rootView, R.id.edit_address_image) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.edit_address_image)}")
            // The root must be a MotionLayout here, not a ConstraintLayout as in most variants. It
            // is passed to the binding in the middle of the argument list.
            val rootLayout = rootView as MotionLayout
            val logoBrand = ViewLookup.findChildView(rootView, R.id.logo_brand) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.logo_brand)}")
            val mapButton = ViewLookup.findChildView(rootView, R.id.mapButton) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapButton)}")
            val menuRecycler = ViewLookup.findChildView(rootView, R.id.menu_recycler) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.menu_recycler)}")
            // searchBar is cast to the platform android.widget.SearchView imported above, so the
            // element must be that class or a subclass of it.
            val searchBar = ViewLookup.findChildView(rootView, R.id.searchBar) as SearchView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.searchBar)}")
            val searchContainer = ViewLookup.findChildView(rootView, R.id.searchContainer) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.searchContainer)}")
            // There is no cast, so separator_view may be any View type.
            val separatorView = ViewLookup.findChildView(rootView, R.id.separator_view) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.separator_view)}")
            val storiesContainer = ViewLookup.findChildView(rootView, R.id.stories_container) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stories_container)}")
            // stories_list must be the StoriesList view from the inappstory library.
            val storiesList = ViewLookup.findChildView(rootView, R.id.stories_list) as StoriesList? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stories_list)}")
            // stories_list_skeletons must be a RecyclerView. It is passed right after storiesList.
            val storiesListSkeletons = ViewLookup.findChildView(rootView, R.id.stories_list_skeletons) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.stories_list_skeletons)}")
            // titleBrand is the last argument passed to StoriesBinding.
            val titleBrand = ViewLookup.findChildView(rootView, R.id.title_brand) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title_brand)}")
            val titleLayout = ViewLookup.findChildView(rootView, R.id.title_layout) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title_layout)}")
            // The arguments are positional and must match StoriesBinding's parameter order.
            // bannersAndAddressContainer, customFastOrderFragment, editAddressImage,
            // searchContainer and titleLayout are required but not passed.
            StoriesBinding(addressLayout, addressTextView, autopromos, bannersViewPager, btnCart, cancelSearch, categoriesScrollContainer, categoriesView, chatLayout, deliveryInformationTextView, rootLayout, logoBrand, mapButton, menuRecycler, searchBar, separatorView, storiesContainer, storiesList, storiesListSkeletons, titleBrand)
        }
        // Variant 22 finishes every lookup before it checks the root, so a missing child is always
        // reported ahead of a wrong root type.
        22 -> {
            // Builds an OnboardingBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            val closeButton = ViewLookup.findChildView(rootView, R.id.closeButton) as CustomButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.closeButton)}")
            // indicatorView must be a TabLayout from the Material components library.
            val indicatorView = ViewLookup.findChildView(rootView, R.id.indicatorView) as TabLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.indicatorView)}")
            val linearLayout = ViewLookup.findChildView(rootView, R.id.linearLayout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.linearLayout)}")
            val nextButton = ViewLookup.findChildView(rootView, R.id.nextButton) as CustomButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nextButton)}")
            // space must be the platform Space view or a subclass of it. It is passed between
            // nextButton and viewPager.
            val space = ViewLookup.findChildView(rootView, R.id.space) as Space? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.space)}")
            // viewPager must be a ViewPager2, and it is the last argument.
            val viewPager = ViewLookup.findChildView(rootView, R.id.viewPager) as ViewPager2? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.viewPager)}")
            rootView as ConstraintLayout
            // linearLayout is required to exist but is not passed.
            OnboardingBinding(closeButton, indicatorView, nextButton, space, viewPager)
        }
        // Variant 23 passes every view it looks up, in lookup order. The root must be a
        // ConstraintLayout but is not passed.
        23 -> {
            // ItemBannerBinding for a view holder's item view
            val rootView = (input as RecyclerView.ViewHolder).itemView
            // There is no cast, so divider_layout may be any View type.
            val dividerLayout = ViewLookup.findChildView(rootView, R.id.divider_layout) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.divider_layout)}")
            val image = ViewLookup.findChildView(rootView, R.id.image) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.image)}")
            // image_layout must be an ImageView, despite the layout-style id.
            val imageLayout = ViewLookup.findChildView(rootView, R.id.image_layout) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.image_layout)}")
            val imageSmile = ViewLookup.findChildView(rootView, R.id.image_smile) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.image_smile)}")
            // main_layout must be a FrameLayout and smile_layout a LinearLayout. Both are passed.
            val mainLayout = ViewLookup.findChildView(rootView, R.id.main_layout) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.main_layout)}")
            val smileLayout = ViewLookup.findChildView(rootView, R.id.smile_layout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.smile_layout)}")
            val subtitleTextView = ViewLookup.findChildView(rootView, R.id.subtitle_text_view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.subtitle_text_view)}")
            val titleTextView = ViewLookup.findChildView(rootView, R.id.title_text_view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title_text_view)}")
            rootView as ConstraintLayout
            // dividerLayout reaches the binding typed only as View, because its lookup has no
            // cast.
            ItemBannerBinding(dividerLayout, image, imageLayout, imageSmile, mainLayout, smileLayout, subtitleTextView, titleTextView)
        }
        24 -> {
            // ItemSheetDialogBinding.bind(View)
            val rootView = (input as Fragment).requireView()
            // This is the same binding and input type as variant 0.
            ItemSheetDialogBinding.bind(rootView)
        }
        // In variant 25, descriptionTextView and labelTextView must both be MaterialTextView.
        // Variant 11 requires the same type for descriptionTextView.
        25 -> {
            // LabelItemViewHolder for a view holder's item view
            val rootView = (input as RecyclerView.ViewHolder).itemView
            val descriptionTextView = ViewLookup.findChildView(rootView, R.id.descriptionTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.descriptionTextView)}")
            val imageView = ViewLookup.findChildView(rootView, R.id.imageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageView)}")
            val labelTextView = ViewLookup.findChildView(rootView, R.id.labelTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.labelTextView)}")
            rootView as ConstraintLayout
            // The argument order differs from the lookup order: imageView comes first. The lookup
            // order only decides which missing id is reported.
            LabelItemViewHolder(imageView, descriptionTextView, labelTextView)
        }
        // Example for variant 26: with a LinearLayout root and every child present, the root cast
        // fails after the first three lookups, and rejectButton is never looked up. collapsed_view
        // reaches the binding typed only as View.
        26 -> {
            // Builds an AcceptRejectBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            // acceptButton here and rejectButton below must both be CustomButton.
            val acceptButton = ViewLookup.findChildView(rootView, R.id.acceptButton) as CustomButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.acceptButton)}")
            // closeImageView must be an ImageView, as it is in variant 11.
            val closeImageView = ViewLookup.findChildView(rootView, R.id.closeImageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.closeImageView)}")
            // There is no cast, so collapsed_view may be any View type.
            val collapsedView = ViewLookup.findChildView(rootView, R.id.collapsed_view) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.collapsed_view)}")
            // This cast runs before rejectButton and textView are looked up, so a wrong root type
            // is reported before either of them is missing.
            rootView as ConstraintLayout
            // rejectButton is looked up on rootView, which is the same object that was just cast,
            // so the cast does not change where the search happens.
            val rejectButton = ViewLookup.findChildView(rootView, R.id.rejectButton) as CustomButton? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rejectButton)}")
            val textView = ViewLookup.findChildView(rootView, R.id.textView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textView)}")
            // textView is required to exist but is not passed.
            AcceptRejectBinding(acceptButton, closeImageView, collapsedView, rejectButton)
        }
        // Variant 27 finishes all of its lookups before it checks the ConstraintLayout root, so a
        // missing child is reported before a wrong root type.
        27 -> {
            // ProductItemViewHolder for a view holder's item view
            val rootView = (input as RecyclerView.ViewHolder).itemView
            val amountTextView = ViewLookup.findChildView(rootView, R.id.amountTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.amountTextView)}")
            // icon_gift must be an ImageView. It is the second argument of ProductItemViewHolder.
            val iconGift = ViewLookup.findChildView(rootView, R.id.icon_gift) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.icon_gift)}")
            val priceLayout = ViewLookup.findChildView(rootView, R.id.price_layout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.price_layout)}")
            // priceTextView must be a MaterialTextView. It is passed third, after iconGift.
            val priceTextView = ViewLookup.findChildView(rootView, R.id.priceTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.priceTextView)}")
            val productImageView = ViewLookup.findChildView(rootView, R.id.productImageView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.productImageView)}")
            val titleTextView = ViewLookup.findChildView(rootView, R.id.titleTextView) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.titleTextView)}")
            rootView as ConstraintLayout
            // priceLayout is required to exist but is not passed.
            ProductItemViewHolder(amountTextView, iconGift, priceTextView, productImageView, titleTextView)
        }
        // This branch does no lookups or casts beyond the input cast. Any requirement on the
        // layout therefore comes from FragmentPaymentCardBinding.bind.
        28 -> {
            // FragmentPaymentCardBinding.bind(View)
            val rootView = (input as Fragment).requireView()
            // The fragment's view must exist at this point. requireView throws
            // IllegalStateException otherwise.
            FragmentPaymentCardBinding.bind(rootView)
        }
        else -> {
            // Builds a WebViewBinding from the fragment's view
            val rootView = (input as Fragment).requireView()
            // close_button must be an ImageView in this layout, while variant 19 requires a
            // FrameLayout for the same id. Each cast applies only to the layout that its own
            // branch binds.
            val closeButton = ViewLookup.findChildView(rootView, R.id.close_button) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.close_button)}")
            // webView must be a platform WebView or a subclass of it. It is found and passed on
            // without any settings or content applied here.
            val webView = ViewLookup.findChildView(rootView, R.id.webView) as WebView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.webView)}")
            // The root must be a FrameLayout. The cast runs after both lookups.
            WebViewBinding(rootView as FrameLayout, closeButton, webView)
        }
    }
}
