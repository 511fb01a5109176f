/*
 * Turns one untyped argument into a view-binding object, using an integer fixed at construction to
 * choose among 30 branches. `invoke` casts the argument to a `Fragment`, a RecyclerView
 * `ViewHolder` or a `ViewGroup`, depending on the branch. Some branches hand the argument to a
 * separate `bind` or `inflate` helper. The rest search a root view for a fixed list of child ids
 * and pass what they find, in a set order, to a binding constructor. In those branches each id is
 * written to a shared local before its lookup, so a null result leaves the labelled block and the
 * single throw after it names the missing view. One instance always builds the same kind of
 * binding, and callers must pass the argument type that its branch casts to.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.utils.MutedVideoView
import com.dorsaza.tanuki.core.utils.StrokeTextView
import com.dorsaza.tanuki.feature.basket.presentation.customView.CustomBasketSaucesCounterView
import com.dorsaza.tanuki.new_architercture.tarot.TarotCardView
import com.dorsaza.tanuki.ui.promo.special.quiz.view.QuizResultBubble
import com.dorsaza.tanuki.ui.promo.special.quiz.view.QuizResultView
import com.dorsaza.tanuki.ui.promo.special.quiz.view.QuizTelegramView
import com.dorsaza.tanuki.ui.view.CustomButton
import com.dorsaza.tanuki.ui.view.CustomHeader
import com.dorsaza.tanuki.ui.view.CustomHeaderBottomSheet
import com.dorsaza.tanuki.ui.view.ProgressButtonView
import com.dorsaza.tanuki.ui.view.SendTipsButton
import com.dorsaza.tanuki.ui.wheel.widget.WheelView

/**
 * `selector` is read on every call and never changes, so the branch is chosen once, when the
 * instance is made. `arity` goes unchanged to `LambdaBase`. Values 0 through 28 each have their
 * own branch, and every other value falls to `else`, negatives included. For example, `selector =
 * 29` or `selector = -1` both build the photo card item binding and expect a `ViewHolder`.
 */
class ViewBindingFactory4(arity: Int, val selector: Int) : LambdaBase(arity), Function1<Any?, Any?> {
  /**
   * Creates the view binding chosen by [selector] from a fragment's view, a view holder's item view
   * or a parent view group. A missing required view ends the lookup block; the last id checked
   * names it in the error.
   */
  public override fun invoke(p1: Any?): Any {
    // The `when` is the method's result only for branches written as a single expression, such as
    // 2, 14 and 24. The block branches leave `invoke` through an explicit `return` or `throw`, so
    // the value of their block is never used.
    return when (selector) {
      
      // Selector 0 takes a `Fragment` and builds a `PromoBannerBinding` from thirteen ids searched
      // in its root view. This branch sets the pattern most of the later fragment and holder
      // branches repeat.
      0 -> {
        // An argument of any other type throws `ClassCastException`, and a null argument fails
        // this non-null cast too, before any view work starts.
        val fragment = p1 as Fragment
        // `requireView` throws `IllegalStateException` when the fragment has no view, so this
        // factory may run only after the fragment's view is created and before it is destroyed.
        val rootView: View = fragment.requireView()
        // Declared outside the block so that the `throw` after the loop can read whichever id was
        // tried last.
        var id: Int
        // A `do`/`while (false)` runs its body exactly once. It is here only as a target for the
        // label, so each `break@run` jumps straight to the `throw` below and skips the `return`.
        run@ do {
          // `id` is assigned before each lookup, never after. When a lookup returns null, `id`
          // therefore still names that view. For example, if `button_layout` is found but
          // `contentTextView` is not, the break happens with `id = R.id.contentTextView`, and the
          // error names that view rather than `button_layout`.
          id = R.id.button_layout
          val buttonLayout: CardView = CommonUtils2.findViewInChildren(rootView, R.id.button_layout) ?: break@run
          id = R.id.contentTextView
          val contentTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.contentTextView) ?: break@run
          id = R.id.goToProductButton
          val goToProductButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.goToProductButton) ?: break@run
          id = R.id.group_promo
          val groupPromo: Group = CommonUtils2.findViewInChildren(rootView, R.id.group_promo) ?: break@run
          id = R.id.header_fragment
          val headerFragment: CustomHeader = CommonUtils2.findViewInChildren(rootView, R.id.header_fragment) ?: break@run
          id = R.id.imageBorderCardView
          val imageBorderCardView: MaterialCardView = CommonUtils2.findViewInChildren(rootView, R.id.imageBorderCardView) ?: break@run
          id = R.id.imageView
          val imageView: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.imageView) ?: break@run
          id = R.id.img_copy
          val imgCopy: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.img_copy) ?: break@run
          id = R.id.promo_canvas
          val promoCanvas: View = CommonUtils2.findViewInChildren(rootView, R.id.promo_canvas) ?: break@run
          id = R.id.promo_label
          val promoLabel: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.promo_label) ?: break@run
          // The root must be a `ConstraintLayout`, or this cast throws `ClassCastException`. It
          // runs only after the first ten lookups succeed. If one of those ten is missing, the
          // missing-view error is thrown instead. If they are all present and the root is some
          // other layout, the cast fails before `promo_text` is ever searched.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          id = R.id.promo_text
          val promoText: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.promo_text) ?: break@run
          id = R.id.separator_view
          val separatorView: View = CommonUtils2.findViewInChildren(rootView, R.id.separator_view) ?: break@run
          id = R.id.titleTextView
          val titleTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.titleTextView) ?: break@run
          // Arguments are positional, so they must follow `PromoBannerBinding`'s parameter order.
          // The lookups above can be reordered freely, but this argument list cannot.
          return PromoBannerBinding(buttonLayout, contentTextView, goToProductButton, groupPromo, headerFragment, imageBorderCardView, imageView, imgCopy, promoCanvas, promoText, separatorView, titleTextView)
        } while (false)
        // Reached only through a `break@run`. `getResourceName` returns text in the form
        // `package:type/entry`, so the message ends with something like `:id/contentTextView`
        // rather than the raw integer. It throws `Resources.NotFoundException` if `id` isn't a
        // known resource.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 1 builds a `PointsInputDialogBinding` from eight ids in a fragment's root view,
      // and the root must be a `ConstraintLayout`.
      1 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          // The same id name, `acceptButton`, is also searched by selectors 12, 18 and 27. Each
          // search is confined to the view of the fragment passed in, so these don't clash.
          id = R.id.acceptButton
          val acceptButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.acceptButton) ?: break@run
          id = R.id.closeImageView
          val closeImageView: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.closeImageView) ?: break@run
          id = R.id.collapsedView
          val collapsedView: View = CommonUtils2.findViewInChildren(rootView, R.id.collapsedView) ?: break@run
          id = R.id.editText
          val editText: TextInputEditText = CommonUtils2.findViewInChildren(rootView, R.id.editText) ?: break@run
          id = R.id.errorTextView
          val errorTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.errorTextView) ?: break@run
          id = R.id.header
          val header: TextView = CommonUtils2.findViewInChildren(rootView, R.id.header) ?: break@run
          id = R.id.points_view
          val pointsView: TextInputLayout = CommonUtils2.findViewInChildren(rootView, R.id.points_view) ?: break@run
          id = R.id.separator
          val separator: View = CommonUtils2.findViewInChildren(rootView, R.id.separator) ?: break@run
          // The root cast comes after all eight lookups, so a missing child is always reported
          // before a wrong root type.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // The binding is built positionally from the found views, in the order its constructor
          // declares.
          return PointsInputDialogBinding(acceptButton, closeImageView, collapsedView, editText, errorTextView, separator)
        } while (false)
        // Same failure path as selector 0. The message names the last id assigned, from
        // `acceptButton` through `separator`.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 2 takes a `ViewHolder` and passes its `itemView` to `LayoutGlueBinding.bind`.
      // Failures here come only from that call or from the cast.
      2 -> LayoutGlueBinding.bind((p1 as ViewHolder).itemView)
      
      // Selector 3 does no child lookups. It wraps the holder's item view directly, so the item
      // layout's root itself must be a `ProgressButtonView`.
      3 -> {
        // A non-`ViewHolder` argument throws `ClassCastException` here.
        val holder = p1 as ViewHolder
        // A null `itemView` throws `NullPointerException` with the text `"rootView"` instead of
        // the missing-view message the other branches use.
        val itemView: View = holder.itemView ?: throw NullPointerException("rootView")
        // `ClassCastException` results when the item view is any other class.
        // `ProgressButtonHolder` receives the same object the holder already carries.
        return ProgressButtonHolder(itemView as ProgressButtonView)
      }
      
      // Selector 4 searches fifteen ids and builds a `QuizAnswerBinding`. It has the most lookups
      // among the quiz branches, so it is the likeliest to hit the missing-view error after a
      // layout change.
      4 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          // The first lookup is the container. If the layout lacks it, the error names
          // `answer_block_container` even when every later view is present, because the search
          // stops at the first null.
          id = R.id.answer_block_container
          val answerBlockContainer: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.answer_block_container) ?: break@run
          id = R.id.quiz_answer_correct_answer_view
          val quizAnswerCorrectAnswerView: QuizResultView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_correct_answer_view) ?: break@run
          id = R.id.quiz_answer_order_counter_view
          val quizAnswerOrderCounterView: QuizResultView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_order_counter_view) ?: break@run
          id = R.id.quiz_answer_promo_list
          val quizAnswerPromoList: RecyclerView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_promo_list) ?: break@run
          id = R.id.quiz_answer_result_bubble
          val quizAnswerResultBubble: QuizResultBubble = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_bubble) ?: break@run
          id = R.id.quiz_answer_result_container_image
          val quizAnswerResultContainerImage: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_container_image) ?: break@run
          id = R.id.quiz_answer_result_content
          // Two different `WebView` ids, `quiz_answer_result_content` and
          // `quiz_answer_result_promo_info`, are searched, and each must be present on its own.
          val quizAnswerResultContent: WebView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_content) ?: break@run
          id = R.id.quiz_answer_result_content_image
          val quizAnswerResultContentImage: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_content_image) ?: break@run
          id = R.id.quiz_answer_result_header
          val quizAnswerResultHeader: CustomHeaderBottomSheet = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_header) ?: break@run
          id = R.id.quiz_answer_result_promo_info
          val quizAnswerResultPromoInfo: WebView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_promo_info) ?: break@run
          id = R.id.quiz_answer_result_telegram
          val quizAnswerResultTelegram: QuizTelegramView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_telegram) ?: break@run
          id = R.id.quiz_answer_result_title
          val quizAnswerResultTitle: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_result_title) ?: break@run
          id = R.id.quiz_answer_time_life
          val quizAnswerTimeLife: TextView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_time_life) ?: break@run
          id = R.id.quiz_answer_timer_view
          val quizAnswerTimerView: QuizResultView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_answer_timer_view) ?: break@run
          id = R.id.quiz_dialog_accept_button
          val quizDialogAcceptButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.quiz_dialog_accept_button) ?: break@run
          // The root check comes last, after all fifteen lookups have succeeded.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // The order here is the `QuizAnswerBinding` constructor's parameter order, not the order
          // of the lookups above.
          return QuizAnswerBinding(quizAnswerCorrectAnswerView, quizAnswerOrderCounterView, quizAnswerPromoList, quizAnswerResultBubble, quizAnswerResultContent, quizAnswerResultContentImage, quizAnswerResultHeader, quizAnswerResultPromoInfo, quizAnswerResultTelegram, quizAnswerResultTitle, quizAnswerTimeLife, quizAnswerTimerView, quizDialogAcceptButton)
        } while (false)
        // For example, if only `quiz_answer_timer_view` is missing, fourteen lookups succeed, and
        // the message ends with `:id/quiz_answer_timer_view`.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 5 needs one child id and a `ConstraintLayout` root, and returns a
      // `QuizErrorBinding` holding that single view.
      5 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          // A single lookup, so on failure `id` can only be this one.
          id = R.id.quiz_error_update_state_button
          val quizErrorUpdateStateButton: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_error_update_state_button) ?: break@run
          // Checked after the lookup, so a root of the wrong type with the child present throws
          // `ClassCastException`, not `NullPointerException`.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          return QuizErrorBinding(quizErrorUpdateStateButton)
        } while (false)
        // With one lookup, this message always names `quiz_error_update_state_button`.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 6 builds a `QuizPromoBinding` from six ids in a fragment's root view.
      6 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.action_button
          val actionButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.action_button) ?: break@run
          // Here the root cast sits right after the first lookup. A root that isn't a
          // `ConstraintLayout` therefore fails before any of the remaining five ids are searched,
          // unless `action_button` is already missing.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          id = R.id.quiz_promo_content
          // `id` is updated again after the cast, so later failures still name the right view.
          val quizPromoContent: WebView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_promo_content) ?: break@run
          id = R.id.quiz_promo_header
          val quizPromoHeader: CustomHeaderBottomSheet = CommonUtils2.findViewInChildren(rootView, R.id.quiz_promo_header) ?: break@run
          id = R.id.quiz_promo_image
          val quizPromoImage: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_promo_image) ?: break@run
          id = R.id.quiz_promo_image_container
          val quizPromoImageContainer: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.quiz_promo_image_container) ?: break@run
          id = R.id.quiz_promo_title
          val quizPromoTitle: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_promo_title) ?: break@run
          // The binding is built from the found views, passed in its constructor's order.
          return QuizPromoBinding(actionButton, quizPromoContent, quizPromoHeader, quizPromoImage, quizPromoTitle)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 7 searches six ids for the question screen and builds a `QuizQuestionsBinding`.
      // The root cast comes after all six.
      7 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.quiz_questions_container_image_view
          val quizQuestionsContainerImageView: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.quiz_questions_container_image_view) ?: break@run
          id = R.id.quiz_questions_content_image_view
          val quizQuestionsContentImageView: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_questions_content_image_view) ?: break@run
          id = R.id.quiz_questions_header
          val quizQuestionsHeader: CustomHeaderBottomSheet = CommonUtils2.findViewInChildren(rootView, R.id.quiz_questions_header) ?: break@run
          id = R.id.quiz_questions_help
          val quizQuestionsHelp: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_questions_help) ?: break@run
          id = R.id.quiz_questions_recycler
          val quizQuestionsRecycler: RecyclerView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_questions_recycler) ?: break@run
          id = R.id.quiz_questions_title
          val quizQuestionsTitle: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_questions_title) ?: break@run
          // Moving this cast above the lookups would change which exception wins when both a child
          // and the root type are wrong.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // The binding is built from the found views, passed in its constructor's order.
          return QuizQuestionsBinding(quizQuestionsContentImageView, quizQuestionsHeader, quizQuestionsRecycler, quizQuestionsTitle)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 8 takes a parent `ViewGroup`, not a fragment or holder. The result is whatever
      // `BottomSheetInflater.inflate` returns for that parent.
      8 -> {
        val parent = p1 as ViewGroup
        // `return` exits `invoke` directly. No id tracking applies, because any failure comes from
        // the helper.
        return BottomSheetInflater.inflate(parent)
      }
      
      // Selector 9 also takes a `ViewGroup` and defers entirely to `WheelInflater.inflate`.
      9 -> {
        val parent = p1 as ViewGroup
        // The helper's result is returned unchanged.
        return WheelInflater.inflate(parent)
      }
      
      // Selector 10 needs two children and a root that is a `LinearLayout`, unlike the
      // `ConstraintLayout` roots most other fragment branches expect.
      10 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.quiz_rules_cards_header
          val quizRulesCardsHeader: CustomHeaderBottomSheet = CommonUtils2.findViewInChildren(rootView, R.id.quiz_rules_cards_header) ?: break@run
          id = R.id.quiz_rules_text
          // Found as a `WebView`. If this lookup returns null, the error names `quiz_rules_text`.
          val quizRulesText: WebView = CommonUtils2.findViewInChildren(rootView, R.id.quiz_rules_text) ?: break@run
          // A `ConstraintLayout` root fails here with `ClassCastException`, even though it passes
          // in the neighbouring branches.
          val rootView_: LinearLayout = rootView as LinearLayout
          // The result holds the header first and the rules `WebView` second.
          return QuizRulesBinding(quizRulesCardsHeader, quizRulesText)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 11 takes a `ViewGroup` and returns `ItemInflater.inflate`'s result.
      11 -> {
        val parent = p1 as ViewGroup
        // No local checks, so the parent must suit what that helper expects.
        return ItemInflater.inflate(parent)
      }
      
      // Selector 12 searches five ids in a fragment's view, including `acceptButton` and
      // `collapsedView`, which selector 1 also uses, and returns a `DismissableDialogBinding`.
      12 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.acceptButton
          val acceptButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.acceptButton) ?: break@run
          id = R.id.body
          val body: TextView = CommonUtils2.findViewInChildren(rootView, R.id.body) ?: break@run
          id = R.id.collapsedView
          val collapsedView: View = CommonUtils2.findViewInChildren(rootView, R.id.collapsedView) ?: break@run
          id = R.id.dismissButton
          val dismissButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.dismissButton) ?: break@run
          id = R.id.heading
          val heading: TextView = CommonUtils2.findViewInChildren(rootView, R.id.heading) ?: break@run
          // The `ConstraintLayout` check follows all five lookups.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // The binding takes the found views positionally, in its constructor's order.
          return DismissableDialogBinding(acceptButton, collapsedView, dismissButton)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 13 is a list-item branch. The root comes from a `ViewHolder` rather than a
      // fragment, so no `requireView` lifecycle rule applies.
      13 -> {
        val holder = p1 as ViewHolder
        // `itemView` is read as-is, with no separate null check like the one in selector 3.
        val rootView: View = holder.itemView
        var id: Int
        run@ do {
          id = R.id.counter_sauce
          // Searched as a `CustomBasketSaucesCounterView`. This is the first of seven ids the item
          // layout must contain.
          val counterSauce: CustomBasketSaucesCounterView = CommonUtils2.findViewInChildren(rootView, R.id.counter_sauce) ?: break@run
          id = R.id.image_sauce
          val imageSauce: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.image_sauce) ?: break@run
          id = R.id.image_sauce_container
          val imageSauceContainer: CardView = CommonUtils2.findViewInChildren(rootView, R.id.image_sauce_container) ?: break@run
          id = R.id.price_and_weight_flow
          val priceAndWeightFlow: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.price_and_weight_flow) ?: break@run
          id = R.id.price_sauce
          val priceSauce: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.price_sauce) ?: break@run
          id = R.id.title_sauce
          val titleSauce: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.title_sauce) ?: break@run
          id = R.id.weight_value_sauce
          val weightValueSauce: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.weight_value_sauce) ?: break@run
          // The item root must be a `ConstraintLayout`, checked only after all seven children are
          // found.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          return SauceItemBinding(counterSauce, imageSauce, priceSauce, titleSauce, weightValueSauce)
        } while (false)
        // For example, an item layout without `weight_value_sauce` passes six lookups and then
        // reports `:id/weight_value_sauce`.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 14 takes a `ViewGroup` parent and returns `GroupItemBinding.inflate`'s result.
      14 -> {
        val parent = p1 as ViewGroup
        // Returns directly. This branch does no lookups or casts of its own beyond `p1`.
        return GroupItemBinding.inflate(parent)
      }
      
      // Selector 15 takes a `ViewHolder` and needs a single `titleTextView` child under a
      // `ConstraintLayout` root.
      15 -> {
        val holder = p1 as ViewHolder
        // The holder's item view is the search root, just as in selector 13.
        val rootView: View = holder.itemView
        var id: Int
        run@ do {
          id = R.id.titleTextView
          val titleTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.titleTextView) ?: break@run
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // The same `titleTextView` id is typed `MaterialTextView` here and in selectors 0 and
          // 27, but `TextView` in selector 23.
          return TitleItemBinding(titleTextView)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 16 searches seven ids in a fragment's view and builds a `PhotoPickerBinding`. Its
      // root must be a `LinearLayout`.
      16 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.closeImageView
          val closeImageView: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.closeImageView) ?: break@run
          id = R.id.delete_photo_layout
          val deletePhotoLayout: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.delete_photo_layout) ?: break@run
          id = R.id.fromCameraLayout
          val fromCameraLayout: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.fromCameraLayout) ?: break@run
          id = R.id.fromDeviceLayout
          val fromDeviceLayout: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.fromDeviceLayout) ?: break@run
          id = R.id.imageView2
          val imageView2: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.imageView2) ?: break@run
          id = R.id.imageView3
          val imageView3: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.imageView3) ?: break@run
          id = R.id.imageView4
          val imageView4: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.imageView4) ?: break@run
          // Checked only after `imageView2`, `imageView3` and `imageView4` have all been found.
          val rootView_: LinearLayout = rootView as LinearLayout
          // The binding is built from the found views, in its constructor's order.
          return PhotoPickerBinding(closeImageView, deletePhotoLayout, fromCameraLayout, fromDeviceLayout)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 17 searches five ids in a fragment's view and builds a `NumbersSheetBinding`,
      // with a `ConstraintLayout` root.
      17 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.button_close
          val buttonClose: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.button_close) ?: break@run
          id = R.id.container_numbers
          val containerNumbers: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.container_numbers) ?: break@run
          id = R.id.grabber
          val grabber: View = CommonUtils2.findViewInChildren(rootView, R.id.grabber) ?: break@run
          // `ip` is searched as a `MaterialTextView`. A null result here stops the block before
          // `title` is tried.
          id = R.id.ip
          val ip: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.ip) ?: break@run
          id = R.id.title
          val title: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.title) ?: break@run
          // The root cast follows the last lookup, as in most branches.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          return NumbersSheetBinding(buttonClose, containerNumbers, grabber, ip)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 18 searches eight ids and returns a `PointsBottomSheetBinding`. It shares
      // `acceptButton`, `collapsedView`, `header`, `points_view` and `separator` with selector 1,
      // but searches `points_edit_text` where selector 1 searches `editText`.
      18 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.acceptButton
          val acceptButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.acceptButton) ?: break@run
          id = R.id.allPointsTextView
          val allPointsTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.allPointsTextView) ?: break@run
          id = R.id.availablePointsTextView
          val availablePointsTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.availablePointsTextView) ?: break@run
          id = R.id.collapsedView
          val collapsedView: View = CommonUtils2.findViewInChildren(rootView, R.id.collapsedView) ?: break@run
          id = R.id.header
          val header: TextView = CommonUtils2.findViewInChildren(rootView, R.id.header) ?: break@run
          id = R.id.points_edit_text
          // This is the one id that differs from selector 1's edit field. A layout built for
          // selector 1 fails here, naming `points_edit_text`.
          val pointsEditText: TextInputEditText = CommonUtils2.findViewInChildren(rootView, R.id.points_edit_text) ?: break@run
          id = R.id.points_view
          val pointsView: TextInputLayout = CommonUtils2.findViewInChildren(rootView, R.id.points_view) ?: break@run
          id = R.id.separator
          val separator: View = CommonUtils2.findViewInChildren(rootView, R.id.separator) ?: break@run
          // Checked after all eight lookups.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          return PointsBottomSheetBinding(acceptButton, allPointsTextView, availablePointsTextView, collapsedView, pointsEditText, separator)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 19 takes a `ViewGroup` and returns `BannerInflater.inflate`'s result unchanged.
      19 -> {
        val parent = p1 as ViewGroup
        // The helper decides how the parent is used, and this branch adds nothing to it.
        return BannerInflater.inflate(parent)
      }
      
      // Selector 20 needs a `FrameLayout` root with two children and returns a
      // `VideoBrandBinding`.
      20 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.brand
          val brand: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.brand) ?: break@run
          // The cast sits between the two lookups. If `brand` exists but the root is a
          // `ConstraintLayout`, `ClassCastException` is thrown before `video` is searched.
          val rootView_: FrameLayout = rootView as FrameLayout
          id = R.id.video
          // The id name is `video`, and it is searched as a `MutedVideoView`.
          val videoView: MutedVideoView = CommonUtils2.findViewInChildren(rootView, R.id.video) ?: break@run
          // The cast root is passed in both the first and the third positions, and the found
          // children go between and after it, in the constructor's order.
          return VideoBrandBinding(rootView_, brand, rootView_, videoView)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 21 needs one `Button` child and a `LinearLayout` root, and returns a
      // `ToBasketBinding`.
      21 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.to_basket_btn
          // The only lookup, so any missing-view error names `to_basket_btn`.
          val toBasketBtn: Button = CommonUtils2.findViewInChildren(rootView, R.id.to_basket_btn) ?: break@run
          // A `ConstraintLayout` root fails here, after the button has been found.
          val rootView_: LinearLayout = rootView as LinearLayout
          return ToBasketBinding(toBasketBtn)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 22 takes a `ViewGroup` and returns `ListInflater.inflate`'s result.
      22 -> {
        val parent = p1 as ViewGroup
        // No id tracking, and failures come only from the helper.
        return ListInflater.inflate(parent)
      }
      
      // Selector 23 searches ten ids, covering top and bottom buttons, left and right buttons, and
      // two button containers, and builds a `ButtonsDialogBinding`.
      23 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.bottom_button
          val bottomButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.bottom_button) ?: break@run
          id = R.id.close_button
          val closeButton: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.close_button) ?: break@run
          id = R.id.close_view
          val closeView: View = CommonUtils2.findViewInChildren(rootView, R.id.close_view) ?: break@run
          id = R.id.descriptionTextView
          val descriptionTextView: TextView = CommonUtils2.findViewInChildren(rootView, R.id.descriptionTextView) ?: break@run
          id = R.id.horizontal_buttons
          val horizontalButtons: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.horizontal_buttons) ?: break@run
          id = R.id.leftButton
          val leftButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.leftButton) ?: break@run
          id = R.id.rightButton
          val rightButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.rightButton) ?: break@run
          id = R.id.titleTextView
          val titleTextView: TextView = CommonUtils2.findViewInChildren(rootView, R.id.titleTextView) ?: break@run
          id = R.id.top_button
          val topButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.top_button) ?: break@run
          id = R.id.vertical_buttons
          val verticalButtons: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.vertical_buttons) ?: break@run
          // All ten children must exist before the `ConstraintLayout` check is reached.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // The order matters: `bottomButton` comes first and `verticalButtons` last, matching the
          // binding's parameters.
          return ButtonsDialogBinding(bottomButton, closeView, descriptionTextView, horizontalButtons, leftButton, rightButton, titleTextView, topButton, verticalButtons)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 24 passes the fragment's view to `FragmentBinder.bind` without local lookups.
      // `requireView` still throws if the fragment has no view.
      24 -> FragmentBinder.bind((p1 as Fragment).requireView())
      
      // Selector 25 is the largest fragment branch. It searches twenty-five ids, including five
      // `TarotCardView`s, and builds a `TarotSpreadBinding`.
      25 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.background
          val background: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.background) ?: break@run
          id = R.id.badge
          val badge: TextView = CommonUtils2.findViewInChildren(rootView, R.id.badge) ?: break@run
          id = R.id.btn_close
          val btnClose: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.btn_close) ?: break@run
          id = R.id.btn_goto
          val btnGoto: TextView = CommonUtils2.findViewInChildren(rootView, R.id.btn_goto) ?: break@run
          id = R.id.btn_info
          val btnInfo: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.btn_info) ?: break@run
          id = R.id.card1
          val card1: TarotCardView = CommonUtils2.findViewInChildren(rootView, R.id.card1) ?: break@run
          id = R.id.card2
          val card2: TarotCardView = CommonUtils2.findViewInChildren(rootView, R.id.card2) ?: break@run
          id = R.id.card3
          val card3: TarotCardView = CommonUtils2.findViewInChildren(rootView, R.id.card3) ?: break@run
          id = R.id.card4
          val card4: TarotCardView = CommonUtils2.findViewInChildren(rootView, R.id.card4) ?: break@run
          id = R.id.deck
          val deck: FrameLayout = CommonUtils2.findViewInChildren(rootView, R.id.deck) ?: break@run
          id = R.id.deck_top
          val deckTop: TarotCardView = CommonUtils2.findViewInChildren(rootView, R.id.deck_top) ?: break@run
          id = R.id.desc
          val desc: TextView = CommonUtils2.findViewInChildren(rootView, R.id.desc) ?: break@run
          id = R.id.error
          val error: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.error) ?: break@run
          id = R.id.error_btn
          val errorBtn: TextView = CommonUtils2.findViewInChildren(rootView, R.id.error_btn) ?: break@run
          id = R.id.error_desc
          val errorDesc: TextView = CommonUtils2.findViewInChildren(rootView, R.id.error_desc) ?: break@run
          id = R.id.error_title
          val errorTitle: TextView = CommonUtils2.findViewInChildren(rootView, R.id.error_title) ?: break@run
          id = R.id.guideline_hor
          // `Guideline` views are searched like any other child, so the layout must declare both
          // `guideline_hor` and `guideline_vert`.
          val guidelineHor: Guideline = CommonUtils2.findViewInChildren(rootView, R.id.guideline_hor) ?: break@run
          id = R.id.guideline_vert
          val guidelineVert: Guideline = CommonUtils2.findViewInChildren(rootView, R.id.guideline_vert) ?: break@run
          id = R.id.layout_info
          val layoutInfo: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.layout_info) ?: break@run
          id = R.id.layout_repeat
          val layoutRepeat: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.layout_repeat) ?: break@run
          id = R.id.loading
          val loading: FrameLayout = CommonUtils2.findViewInChildren(rootView, R.id.loading) ?: break@run
          id = R.id.till_next
          val tillNext: TextView = CommonUtils2.findViewInChildren(rootView, R.id.till_next) ?: break@run
          id = R.id.timer
          val timer: TextView = CommonUtils2.findViewInChildren(rootView, R.id.timer) ?: break@run
          id = R.id.title1
          val title1: TextView = CommonUtils2.findViewInChildren(rootView, R.id.title1) ?: break@run
          id = R.id.title2
          val title2: TextView = CommonUtils2.findViewInChildren(rootView, R.id.title2) ?: break@run
          // Reached only after all twenty-five lookups succeed, so the `ClassCastException` for a
          // wrong root type can appear only on a layout that is otherwise complete.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // The cast root is passed first, and the found children follow in the constructor's
          // order.
          return TarotSpreadBinding(rootView_, badge, btnClose, btnGoto, btnInfo, card1, card2, card3, card4, deck, deckTop, desc, error, errorBtn, errorDesc, errorTitle, layoutInfo, layoutRepeat, loading, timer, title1, title2)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 26 searches six ids under a `LinearLayout` root and builds a
      // `ContainerViewBinding`.
      26 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.back_button
          // `back_button` is searched as a `FrameLayout`, not a button class.
          val backButton: FrameLayout = CommonUtils2.findViewInChildren(rootView, R.id.back_button) ?: break@run
          id = R.id.collapsed_view_header
          val collapsedViewHeader: View = CommonUtils2.findViewInChildren(rootView, R.id.collapsed_view_header) ?: break@run
          id = R.id.headerTextView
          val headerTextView: TextView = CommonUtils2.findViewInChildren(rootView, R.id.headerTextView) ?: break@run
          id = R.id.one_separator_view
          val oneSeparatorView: View = CommonUtils2.findViewInChildren(rootView, R.id.one_separator_view) ?: break@run
          id = R.id.profileInfoLayout
          val profileInfoLayout: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.profileInfoLayout) ?: break@run
          id = R.id.text
          val text: TextView = CommonUtils2.findViewInChildren(rootView, R.id.text) ?: break@run
          // Checked only after all six lookups.
          val rootView_: LinearLayout = rootView as LinearLayout
          return ContainerViewBinding(backButton, collapsedViewHeader, oneSeparatorView, text)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 27 searches eleven ids, including three `WheelView`s, and builds a
      // `TimePickerBinding`.
      27 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.acceptButton
          val acceptButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.acceptButton) ?: break@run
          id = R.id.asapButton
          val asapButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.asapButton) ?: break@run
          id = R.id.closeImageView
          val closeImageView: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.closeImageView) ?: break@run
          id = R.id.collapsedView
          val collapsedView: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.collapsedView) ?: break@run
          id = R.id.dateWheelView
          // Three separate `WheelView` ids follow, and each must be present on its own.
          val dateWheelView: WheelView = CommonUtils2.findViewInChildren(rootView, R.id.dateWheelView) ?: break@run
          id = R.id.hourWheelView
          val hourWheelView: WheelView = CommonUtils2.findViewInChildren(rootView, R.id.hourWheelView) ?: break@run
          id = R.id.minuteWheelView
          val minuteWheelView: WheelView = CommonUtils2.findViewInChildren(rootView, R.id.minuteWheelView) ?: break@run
          // The cast comes after seven lookups and before the last four. A non-`ConstraintLayout`
          // root therefore throws before `separatorView`, `textView`, `timePickerLayout` and
          // `titleTextView` are checked.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          id = R.id.separatorView
          val separatorView: View = CommonUtils2.findViewInChildren(rootView, R.id.separatorView) ?: break@run
          id = R.id.textView
          val textView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.textView) ?: break@run
          id = R.id.timePickerLayout
          val timePickerLayout: ConstraintLayout = CommonUtils2.findViewInChildren(rootView, R.id.timePickerLayout) ?: break@run
          id = R.id.titleTextView
          val titleTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.titleTextView) ?: break@run
          // The binding is built from the found views, in its constructor's order.
          return TimePickerBinding(acceptButton, asapButton, closeImageView, dateWheelView, hourWheelView, minuteWheelView, separatorView)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      // Selector 28 searches twenty-five ids for a rating screen, including five separate
      // `ImageButton` ids, and builds a `ReviewRateBinding`.
      28 -> {
        val fragment = p1 as Fragment
        val rootView: View = fragment.requireView()
        var id: Int
        run@ do {
          id = R.id.apply_button
          val applyButton: CustomButton = CommonUtils2.findViewInChildren(rootView, R.id.apply_button) ?: break@run
          id = R.id.bonus_description
          val bonusDescription: TextView = CommonUtils2.findViewInChildren(rootView, R.id.bonus_description) ?: break@run
          id = R.id.bonus_view_amount
          val bonusViewAmount: StrokeTextView = CommonUtils2.findViewInChildren(rootView, R.id.bonus_view_amount) ?: break@run
          id = R.id.bonuses_label
          val bonusesLabel: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.bonuses_label) ?: break@run
          id = R.id.bonuses_stack
          val bonusesStack: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.bonuses_stack) ?: break@run
          id = R.id.bonuses_view
          val bonusesView: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.bonuses_view) ?: break@run
          id = R.id.comment_field
          val commentField: EditText = CommonUtils2.findViewInChildren(rootView, R.id.comment_field) ?: break@run
          id = R.id.comment_view
          val commentView: FrameLayout = CommonUtils2.findViewInChildren(rootView, R.id.comment_view) ?: break@run
          id = R.id.empty_photos_view
          val emptyPhotosView: FrameLayout = CommonUtils2.findViewInChildren(rootView, R.id.empty_photos_view) ?: break@run
          id = R.id.open_tips_link
          val openTipsLink: SendTipsButton = CommonUtils2.findViewInChildren(rootView, R.id.open_tips_link) ?: break@run
          id = R.id.photo_bonuses_amount
          val photoBonusesAmount: TextView = CommonUtils2.findViewInChildren(rootView, R.id.photo_bonuses_amount) ?: break@run
          id = R.id.photos_recycler_view
          val photosRecyclerView: RecyclerView = CommonUtils2.findViewInChildren(rootView, R.id.photos_recycler_view) ?: break@run
          id = R.id.products_recycler_view
          val productsRecyclerView: RecyclerView = CommonUtils2.findViewInChildren(rootView, R.id.products_recycler_view) ?: break@run
          id = R.id.rate_additional_view
          val rateAdditionalView: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.rate_additional_view) ?: break@run
          id = R.id.rate_button_1
          // The five rate buttons are looked up one by one. If only `rate_button_4` is absent, the
          // first three succeed and the error names `:id/rate_button_4`.
          val rateButton1: ImageButton = CommonUtils2.findViewInChildren(rootView, R.id.rate_button_1) ?: break@run
          id = R.id.rate_button_2
          val rateButton2: ImageButton = CommonUtils2.findViewInChildren(rootView, R.id.rate_button_2) ?: break@run
          id = R.id.rate_button_3
          val rateButton3: ImageButton = CommonUtils2.findViewInChildren(rootView, R.id.rate_button_3) ?: break@run
          id = R.id.rate_button_4
          val rateButton4: ImageButton = CommonUtils2.findViewInChildren(rootView, R.id.rate_button_4) ?: break@run
          id = R.id.rate_button_5
          val rateButton5: ImageButton = CommonUtils2.findViewInChildren(rootView, R.id.rate_button_5) ?: break@run
          id = R.id.rateDescription
          val rateDescription: TextView = CommonUtils2.findViewInChildren(rootView, R.id.rateDescription) ?: break@run
          id = R.id.rateHeader
          val rateHeader: TextView = CommonUtils2.findViewInChildren(rootView, R.id.rateHeader) ?: break@run
          id = R.id.rate_main_view
          val rateMainView: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.rate_main_view) ?: break@run
          id = R.id.rate_tags
          val rateTags: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.rate_tags) ?: break@run
          id = R.id.rate_title
          val rateTitle: TextView = CommonUtils2.findViewInChildren(rootView, R.id.rate_title) ?: break@run
          id = R.id.reviewContent
          val reviewContent: LinearLayout = CommonUtils2.findViewInChildren(rootView, R.id.reviewContent) ?: break@run
          // The `ConstraintLayout` check comes after all twenty-five lookups.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          // Arguments follow the binding's parameter order.
          return ReviewRateBinding(applyButton, bonusDescription, bonusViewAmount, bonusesLabel, bonusesView, commentField, commentView, emptyPhotosView, openTipsLink, photoBonusesAmount, photosRecyclerView, productsRecyclerView, rateAdditionalView, rateButton1, rateButton2, rateButton3, rateButton4, rateButton5, rateDescription, rateTags, rateTitle)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
      
      else -> {
        // Every selector not handled above lands here and is treated as a `ViewHolder`. A
        // `Fragment` or `ViewGroup` passed with such a selector throws `ClassCastException`.
        val holder = p1 as ViewHolder
        // The search root is the item view, as in selectors 13 and 15.
        val rootView: View = holder.itemView
        var id: Int
        run@ do {
          id = R.id.card_view
          val cardView: MaterialCardView = CommonUtils2.findViewInChildren(rootView, R.id.card_view) ?: break@run
          id = R.id.dislike
          val dislike: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.dislike) ?: break@run
          id = R.id.dislike_view
          val dislikeView: View = CommonUtils2.findViewInChildren(rootView, R.id.dislike_view) ?: break@run
          id = R.id.image_view
          val imageView: ShapeableImageView = CommonUtils2.findViewInChildren(rootView, R.id.image_view) ?: break@run
          id = R.id.like
          val like: ImageView = CommonUtils2.findViewInChildren(rootView, R.id.like) ?: break@run
          id = R.id.like_view
          val likeView: View = CommonUtils2.findViewInChildren(rootView, R.id.like_view) ?: break@run
          // The cast sits before the last lookup. With a wrong root type, `title_text_view` is
          // never searched.
          val rootView_: ConstraintLayout = rootView as ConstraintLayout
          id = R.id.title_text_view
          val titleTextView: MaterialTextView = CommonUtils2.findViewInChildren(rootView, R.id.title_text_view) ?: break@run
          // The binding is built from the found views, in its constructor's order.
          return PhotoCardItemBinding(dislike, dislikeView, imageView, like, likeView, titleTextView)
        } while (false)
        // For example, a missing `like_view` stops the block after five lookups, and the message
        // ends with `:id/like_view`.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
      }
    }
  }
}
