package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Навигационный контрол, содержит в себе контрол зума и контрол отображения местоположения
 */
class NavigationControl @JvmOverloads constructor (
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  /**
   * The zoom control is added first, so it sits above the location control in the vertical layout.
   */
  init {
    orientation = VERTICAL
    addView(ZoomControl(context))
    addView(MyLocationControl(context))
  }
}
