/*
 * Hosts a four-card tarot spread: it recolors the window bars while shown, lays out the cards once
 * the root view has a size, and sends deck taps and the view model's flows to the view model, act
 * and render. A tap on a face-down card starts a flip. A tap on a face-up card zooms it to the
 * spread's center or returns it to its saved pose, and the other cards, the repeat block and the
 * order button fade in step. A counter of running animations, kept by withStateActions, blocks new
 * taps and draws until every tracked animation has ended.
 */
package com.dorsaza.tanuki.new_architercture.tarot

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import com.dorsaza.tanuki.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AnalyticsReporter
import unnamed.DeepLinkViewModel
import unnamed.DpUtils
import unnamed.NavigableScreen
import unnamed.ScreenNavigator
import unnamed.TarotCardEntry
import unnamed.TarotOffset
import unnamed.TarotSpreadBinding
import unnamed.TarotUiState
import unnamed.TarotViewModel
import unnamed.act
import unnamed.flipSecondHalf
import unnamed.navigateBack
import unnamed.onTarotScreen
import unnamed.render
import unnamed.setBackPressedHandler

class TarotFragment : NavigableScreen(R.layout.fragment_tarot) {

  val binding: TarotSpreadBinding by viewBinding(TarotSpreadBinding::bind)

  val viewModel: TarotViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<TarotViewModel>()
  }

  val dataSource by lazy {
    get<DeepLinkViewModel>()
  }

  val analytics: AnalyticsReporter by lazy {
    get<AnalyticsReporter>()
  }

  /**
   * Formats in UTC so a millisecond count prints as a duration: 3_725_000 gives "01:02:05". A day
   * or more wraps, so 90_000_000 gives "01:00:00".
   */
  val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    .apply { timeZone = TimeZone.getTimeZone("UTC") }

  /**
   * Length of the zoom and fade animations; the flip reads the same resource directly and spends
   * half of it on each side.
   */
  val animationDuration: Long by lazy(LazyThreadSafetyMode.NONE) {
    resources.getInteger(R.integer.tarot_anim_duration).toLong()
  }

  var stateHolder: TarotUiState? = null
  var savedStatusBarColor: Int? = null
  var savedNavigationBarColor: Int? = null
  /**
   * Goes up when a tracked animation starts and down when it ends; above zero, taps and draws are
   * ignored.
   */
  val pendingAnimations = AtomicInteger(0)
  /**
   * Fit factor for the screen, 1 until scaleCardsToScreen runs; a zoomed card is drawn at 2.3
   * times this value.
   */
  var scale: Float = 1.0f
  /**
   * Spread pose of the zoomed card, shared by all cards, so it holds one card's pose at a time.
   */
  var savedRotation: Float = 0f
  var savedX: Float = 0f
  var savedY: Float = 0f
  var referencePoint: TarotOffset? = null
  var selectedCard: TarotCardEntry? = null
  var cards: List<TarotCardEntry> = emptyList()

  @Suppress("UNCHECKED_CAST")
  val titlesByState: Map<String?, String?> by lazy(LazyThreadSafetyMode.NONE) {
    emptyMap<String?, String?>()
  }

  /**
   * True while a tracked animation runs or while any card has isRevealed set, which selectCard
   * sets as its flip begins.
   */
  fun areCardsBusy(): Boolean {
    if (pendingAnimations.get() > 0) return true
    return cards.any { it.view.isRevealed }
  }

  fun isLoading(): Boolean = binding.loading.visibility == View.VISIBLE

  /**
   * A face-down card is flipped, not zoomed. A face-up card toggles between zoomed and its spread
   * pose, and its current rotation decides which way it goes.
   */
  fun selectCard(entry: TarotCardEntry) {
    val view = entry.view
    //если карта еще не раскрыта — открываем
    if (view.faceDown) {
      if (!view.isRevealed) {
        // Set before animating, so a second tap during the flip does nothing and areCardsBusy
        // reports busy.
        view.isRevealed = true
        val duration = view.context.resources.getInteger(R.integer.tarot_anim_duration)
        val holder = view.binding
        // Whichever side is showing turns away, and the other side is handed on to be revealed in
        // the second half.
        val visible =
          if (holder.back.visibility == View.VISIBLE) holder.back else holder.face
        val hidden =
          if (holder.back.visibility == View.VISIBLE) holder.face else holder.back

        visible.rotationY = 0f
        // A large camera distance keeps the Y rotation from being strongly distorted by
        // perspective.
        visible.cameraDistance = 10000f
        // Turns the showing side edge-on in half the duration; flipSecondHalf gets the full
        // duration, both sides and the card view.
        visible.animate()
          .rotationY(90f)
          .setDuration(duration / 2L)
          .setInterpolator(AccelerateInterpolator())
          .withEndAction(flipSecondHalf(duration, visible, hidden, view))
          .start()
      }
      return
    }
    //идет анимация — блокируем тап
    if (areCardsBusy()) {
      return
    }

    val v = entry.view
    // Spread cards sit at a non-zero angle and a zoomed card at 0, so a tilted card zooms in and
    // an upright one zooms back out. A card within 0.001 degrees of upright cannot zoom in.
    val isZoomingIn = abs(v.rotation) > 0.001f

    // Raised so the zoomed card draws over its neighbours.
    v.bringToFront()

    if (isZoomingIn) {
      // Saved only on zoom-in; zoom-out animates back to these values.
      savedRotation = v.rotation
      savedX = v.x
      savedY = v.y

      analytics.reportEvent("Taro card zoom")
    }

    val cardWidth = binding.card1.width
    val cardHeight = binding.card1.height
    val spreadTop = binding.title.y + binding.title.height
    val spreadBottom = binding.layoutRepeat.y
    // Midpoint between the title's bottom and the repeat block's top. For example, title y 100 and
    // height 50 with repeat y 750 give 450.
    val centerY = spreadTop + (spreadBottom - spreadTop) / 2f
    val centerX = binding.root.width / 2f

    v.animate().apply {
      if (isZoomingIn) {
        rotation(0f)
        scaleX(2.3f * scale)
        scaleY(2.3f * scale)
        // Centers the card's unscaled box on this point; the scale animation then grows it around
        // its pivot.
        x(centerX - cardWidth / 2)
        y(centerY - cardHeight / 2)
      } else {
        rotation(savedRotation); scaleX(scale); scaleY(scale); x(savedX); y(savedY)
      }
      setDuration(animationDuration).withStateActions().start()
    }

    // остальные карты — скрыть при зуме
    cards.forEach {
      if (it.view != v) it.view.animate().alpha(if (isZoomingIn) 0f else 1f)
        .setDuration(animationDuration).withStateActions().start()
    }

    // блок повтора (layoutRepeat)
    val model = entry.model

    binding.layoutRepeat.animate().alpha(if (isZoomingIn) 0f else 1f).withStateActions()
      .setDuration(animationDuration).start()

    // кнопка перехода (btnGoto)
    val title = titlesByState[model?.brand?.toString()]
    val orderText = model?.buttonOrderText
    val isFullInfoCard = model?.cardType == "bonuses"

    // The button shows when both a title and order text exist, and always for a bonuses card.
    val showButton = (!title.isNullOrEmpty() && !orderText.isNullOrEmpty() || isFullInfoCard)
    binding.btnGoto.apply {
      visibility = if (showButton) View.VISIBLE else View.GONE
      text = orderText
    }
    binding.btnGoto.animate().alpha(if (isZoomingIn) 1f else 0f).withStateActions()
      .setDuration(animationDuration).start()

    // Set again on each selection so it uses this card's values, and ignored while loading. A
    // bonuses card reloads; any other card reports the click and opens the title as a link.
    binding.btnGoto.setOnClickListener { if (!isLoading()) { if (isFullInfoCard) viewModel.load() else if (title != null) { analytics.reportEvent("Taro order click"); dataSource.openUrl(title) } } }

    // Null after zooming out.
    selectedCard = if (isZoomingIn) entry else null
  }

  /**
   * Null leaves the repeat block as it is, a positive value shows the block with the formatted
   * time, and zero or a negative value hides it.
   */
  fun showNextTaroTime(time: Long?) {
    when {
      time == null -> return

      time > 0 -> {
        binding.timer.text = timeFormat.format(Date(time))
        binding.layoutRepeat.visibility = View.VISIBLE
      }

      else -> {
        binding.layoutRepeat.visibility = View.GONE
      }
    }
  }


  /**
   * Wraps pendingAnimations around the animation with start and end actions; onEnd runs after the
   * decrement.
   */
  fun ViewPropertyAnimator.withStateActions(onEnd: Runnable? = null): ViewPropertyAnimator =
    withStartAction { pendingAnimations.incrementAndGet() }
      .withEndAction { pendingAnimations.decrementAndGet(); onEnd?.run() }

  override fun onDestroyView() {
    // Cleared so the entries that hold views of the destroyed layout are not kept.
    cards = emptyList()

    requireNotNull(requireActivity().window).apply {
      val context = requireContext()
      val color = context.getColor(R.color.primary3)
      // Restores the colors saved in onViewCreated and falls back to primary3 when none were
      // saved.
      statusBarColor = savedStatusBarColor ?: color
      navigationBarColor = savedNavigationBarColor ?: color
    }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireNotNull(requireActivity().window).let { window ->
      savedStatusBarColor = window.statusBarColor
      savedNavigationBarColor = window.navigationBarColor

      window.statusBarColor = statusBarColor
      window.navigationBarColor = navigationBarColor
    }

    // The order matches card1 to card4, which saveCardPositions and arrangeCardsForSpread address
    // by index 0 to 3.
    cards = listOf(
      TarotCardEntry(binding.card1),
      TarotCardEntry(binding.card2),
      TarotCardEntry(binding.card3),
      TarotCardEntry(binding.card4)
    )

    binding.deck.setOnClickListener { if (!isLoading() && !areCardsBusy()) viewModel.draw() }

    cards.forEachIndexed { index, entry ->
      entry.view.setOnClickListener { if (!isLoading()) selectCard(cards[index]) }
    }

    binding.btnClose.setOnClickListener { navigateBack() }

    // Scoped to the view lifecycle, so collection stops when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.collect { act(it) } }
    viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { render(it) } }

    get<ScreenNavigator>().secondaryScreen.observe(viewLifecycleOwner) { onTarotScreen(it) }

    binding.root.apply {
      // These steps read widths and positions that are zero before layout, so they wait for layout
      // unless one is done and none is pending. Scaling comes first because arranging uses scale,
      // and load runs last.
      if (isLaidOut && !isLayoutRequested) {
        scaleCardsToScreen()
        arrangeCardsForSpread()
        saveCardPositions()
        viewModel.load()
      } else {
        doOnLayout { scaleCardsToScreen(); arrangeCardsForSpread(); saveCardPositions(); viewModel.load() }
      }
    }

    setBackPressedHandler { navigateBack() }
  }

  /**
   * Records each card's laid-out position and rotation, and stores the deck's position as
   * referencePoint.
   */
  fun saveCardPositions() {
    cards[0].initialPosition = TarotOffset(binding.card1.x, binding.card1.y)
    cards[0].initialRotation = binding.card1.rotation

    cards[1].initialPosition = TarotOffset(binding.card2.x, binding.card2.y)
    cards[1].initialRotation = binding.card2.rotation

    cards[2].initialPosition = TarotOffset(binding.card3.x, binding.card3.y)
    cards[2].initialRotation = binding.card3.rotation

    cards[3].initialPosition = TarotOffset(binding.card4.x, binding.card4.y)
    cards[3].initialRotation = binding.card4.rotation

    referencePoint = TarotOffset(binding.deck.x, binding.deck.y)
  }

  /**
   * Fits to a reference size in dp using the tighter axis. A 411 by 891 dp screen gives min(1.054,
   * 1.056) = 1.054.
   */
  fun scaleCardsToScreen() {
    val metrics = resources.displayMetrics
    val screenWidthDp = metrics.widthPixels / metrics.density
    val screenHeightDp = metrics.heightPixels / metrics.density

    val refWidth = 390f
    val refHeight = 844f

    scale = minOf(
      screenWidthDp / refWidth,
      screenHeightDp / refHeight
    )

    cards.forEach {
      it.view.apply {
        scaleX = scale
        scaleY = scale
      }
    }
  }

  /**
   * Computes a two-by-two grid of spread positions around the spread's center; it only stores them
   * and moves no view.
   */
  fun arrangeCardsForSpread() {
    val cardWidth = binding.card1.width
    val cardHeight = binding.card1.height

    // Scaling about the default centered pivot moves each visible edge inward by size times (1 -
    // scale) / 2, and adding that puts the visible edges at the column gap. With width 200 and
    // scale 0.9 it is 10, so with center x 500 the left card's visible right edge lands at 500
    // minus columnOffset.
    val additionalWidth = cardWidth * (1f - scale) / 2f
    val additionalHeight = cardHeight * (1f - scale) / 2f

    val spreadTop = binding.title.y + binding.title.height
    val spreadBottom = binding.layoutRepeat.y
    val spreadCenterY = spreadTop + (spreadBottom - spreadTop) / 2f

    val containerWidth = binding.root.width.toFloat()
    val containerCenterX = containerWidth / 2f

    val columnOffset = DpUtils.dpToPx(16)

    val leftX = containerCenterX - cardWidth - columnOffset + additionalWidth
    val rightX = containerCenterX + columnOffset - additionalWidth

    val topY = spreadCenterY - cardHeight + additionalHeight
    val bottomY = spreadCenterY - additionalHeight

    cards[0].spreadPosition = TarotOffset(leftX, topY)
    cards[1].spreadPosition = TarotOffset(rightX, topY)
    cards[2].spreadPosition = TarotOffset(leftX, bottomY)
    cards[3].spreadPosition = TarotOffset(rightX, bottomY)
  }

  companion object {
    /**
     * Applied to the window bars in onViewCreated.
     */
    val statusBarColor: Int = Color.parseColor("#9ca3f9")
    val navigationBarColor: Int = Color.parseColor("#e0e1ff")
    val dimColor: Int = Color.parseColor("#5f6298")
    val greyColor: Int = Color.parseColor("#97989b")
  }
}
