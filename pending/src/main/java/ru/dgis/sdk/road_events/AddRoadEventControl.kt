/*
 * Base view that binds card content to an AddRoadEventCardModel only while it is attached to a
 * window. Setting model detaches from the old one, and subclasses subscribe in attachToModel,
 * storing handles in closeables so detachFromModel closes them on a model change or window detach.
 */
package ru.dgis.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Байзовый класс для наполнения карточки для добавления события на дорогу
 *
 */
abstract class AddRoadEventControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Модель, к которой подключен контрол
     */
    var model: AddRoadEventCardModel? = null
        set(value): Unit {
            // Assigning the same model again does nothing, so no duplicate subscriptions are made.
            if (field == value) {
                return
            }

            if (field != null) {
                detachFromModel()
            }

            field = value

            // If the view is not in a window yet, onAttachedToWindow attaches later.
            if (value != null && isAttachedToWindow) {
                attachToModel(value)
            }
        }

    val closeables = mutableListOf<AutoCloseable>()

    /**
     * Подключиться к модели
     */
    abstract fun attachToModel(model: AddRoadEventCardModel)

    /**
     * Отключиться от модели
     */
    open fun detachFromModel(): Unit {
        closeables.forEach { closeable -> closeable.close() }
        closeables.clear()
    }

    /**
     * @suppress
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        model?.let(this::attachToModel)
    }

    /**
     * @suppress
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachFromModel()
    }
}
