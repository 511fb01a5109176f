/*
 * Displays the focused building's floors as a vertical list of rows over the map. attachToMap
 * creates an IndoorControlModel and subscribes to its level-name and active-index channels. New
 * names rebuild the rows through updateLevels, and a new index highlights and scrolls through
 * updateActiveLevel. Rows are stored bottom-up in reverse list order, so every mapping from child
 * position to level index uses childCount - 1 - position. Top and bottom fade overlays follow the
 * scroll offset, and detachFromMap closes everything gathered in closeables.
 */
package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ScrollView
import androidx.core.view.children
import androidx.core.view.isVisible
import kotlin.math.max
import kotlin.math.min
import ru.dgis.sdk.LevelId
import ru.dgis.sdk.R
import ru.dgis.sdk.ui.dp
import ru.dgis.sdk.ui.layoutParams

/**
 * Контрол эталажа.
 */
class IndoorControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MapControl(context, attrs, defStyle) {

    /**
     * Набор отмеченных уровней.
     */
    var markedLevels: Set<LevelId> = emptySet()
        set(value) {
            // Setting an equal set skips both the model update and repainting the marks.
            if (field == value) {
                return
            }
            field = value
            // Before attachToMap the model is null, so the set is only stored here and later
            // passed to the model's constructor.
            model?.markedLevels = value
            updateMarks()
        }

    private val control: View
    private val scrollView: ScrollView
    private val levelsContainer: ViewGroup

    private val topFade: View
    private val bottomFade: View

    /**
     * Row height in dp, used both for row layout params and, through dp(), for the scroll
     * arithmetic.
     */
    private val elementHeight = 40

    private var model: IndoorControlModel? = null
    /**
     * Holds the model, its two channel subscriptions and the indoor manager so detachFromMap can
     * close them together.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        inflate(context, R.layout.dgis_indoor_control, this)

        control = findViewById<View>(R.id.dgisIndoorControl).apply {
            clipToOutline = true
        }

        scrollView = findViewById<ScrollView>(R.id.dgisIndoorControlScrollView)

        levelsContainer = findViewById<ViewGroup>(R.id.dgisIndoorControlLevelsContainer)

        topFade = findViewById<View>(R.id.dgisIndoorControlTopFade).apply {
            alpha = 0f
        }

        bottomFade = findViewById<View>(R.id.dgisIndoorControlBottomFade).apply {
            alpha = 0f
        }

        // Fades are recomputed on every scroll and every layout pass, so they follow both user
        // scrolling and row rebuilds.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            updateFade()
        }
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            updateFade()
        }

        // Starts with no rows, which hides the control until a building with several levels
        // arrives.
        updateLevels(emptyList())
    }

    private fun highlightLevel(index: Int?) {
        // Rows are added in reverse list order, so child idx holds level childCount - 1 - idx. Level 0 is
        // the bottom row.
        levelsContainer.children.filterIsInstance<IndoorControlLevelView>().forEachIndexed { idx, v ->
            v.setIsActive(index != null && levelsContainer.childCount - 1 - idx == index)
        }
    }

    private fun scrollToShowLevel(index: Int) {
        // Up to five rows are handled as fitting without scrolling, so no adjustment is made.
        if (levelsContainer.childCount <= 5) {
            return
        }

        val element = context.dp(elementHeight)
        val totalHeight = (levelsContainer.childCount - 5) * element
        // Example: with 8 rows, level 2 sits at position 8-1-2=5, so activeLevelY is 5 rows down,
        // and totalHeight (the largest scroll used) is 3 rows.
        val activeLevelY = (levelsContainer.childCount - 1 - index) * element

        // Keeps at least one row visible above the active row, clamping at zero.
        if (activeLevelY - scrollView.scrollY < element) {
            scrollView.scrollY = max(0, activeLevelY - element)
        }

        // Keeps the active row within the first four visible slots. Example: scrollY 0 and
        // activeLevelY 5 rows gives 5 > 3, so scrollY becomes min(3 rows, 2 rows) = 2 rows.
        if (activeLevelY - scrollView.scrollY > element * 3) {
            scrollView.scrollY = min(totalHeight, activeLevelY - element * 3)
        }
    }

    private fun updateActiveLevel(index: Int?) {
        highlightLevel(index)
        index?.apply {
            scrollToShowLevel(this)
        }
    }

    private fun updateFade() {
        val top = scrollView.scrollY
        // Remaining scrollable distance below the viewport: content height minus viewport height
        // minus current offset.
        val bottom = scrollView.getChildAt(0).run {
            height - scrollView.height - scrollView.scrollY
        }

        topFade.apply {
            // Alpha rises linearly from 0 to 1 as the distance grows to the fade view's own
            // height.
            alpha = min(max(0f, top / height.toFloat()), 1f)
        }

        bottomFade.apply {
            alpha = min(max(0f, bottom / height.toFloat()), 1f)
        }
    }

    private fun updateLevels(names: List<String>) {
        levelsContainer.removeAllViews()
        // The old offset has no meaning for the new row set, so scrolling starts from the top.
        scrollView.scrollY = 0

        control.isVisible = names.isNotEmpty()

        // Reversed so level 0 ends up as the bottom row. The click handler converts the position
        // back, e.g. with 3 names position 0 reports level 2.
        names.asReversed().forEachIndexed { index, text ->
            with(levelsContainer) {
                addView(
                    IndoorControlLevelView(this@IndoorControl.context).apply {
                        levelName = text
                        layoutParams = layoutParams(context, MATCH_PARENT, elementHeight)

                        setOnClickListener {
                            model?.onLevelClicked(names.size - 1 - index)
                        }
                    }
                )
            }
        }

        // Reapplies the current active level to the fresh rows. The scroll is posted so it runs
        // after the message queue has handled the new rows.
        model?.let {
            it.activeLevelIndex.value?.run {
                highlightLevel(this)
                post {
                    scrollToShowLevel(this)
                }
            }
        }

        updateMarks()
    }

    /**
     * Does nothing while detached, since marks come from the model.
     */
    private fun updateMarks() {
        model?.let {
            levelsContainer.children.filterIsInstance<IndoorControlLevelView>().forEachIndexed { index, levelView ->
                levelView.setIsMarked(
                    it.isMarkedLevel(levelsContainer.childCount - 1 - index)
                )
            }
        }
    }

    override fun attachToMap(map: Map) {
        val indoorManager = map.indoorManager
        // The model receives the markedLevels set before attaching, so earlier marks are kept.
        val createdModel = IndoorControlModel(indoorManager, markedLevels)

        closeables.add(createdModel)

        closeables.add(
            createdModel.levelNames.connect { names ->
                updateLevels(names)
            }
        )

        closeables.add(
            createdModel.activeLevelIndex.connect { index ->
                updateActiveLevel(index)
            }
        )

        model = createdModel
        closeables.add(indoorManager)
    }

    override fun detachFromMap(map: Map) {
        // Closes in insertion order: the model, then both subscriptions, then the indoor manager.
        closeables.forEach {
            it.close()
        }
        closeables.clear()

        model = null
    }
}
