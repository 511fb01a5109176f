/*
 * Applies one value to the view, chosen by kind: 0 sets the hint color, 1 the hint text, and any
 * other kind the text color.
 */
package unnamed

class TextViewPropertySetter(val view: InputTextView, val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        val intValue = (p1 as Number).toInt()
        view.setHintTextColor(intValue)
      }
      1 -> {
        val str = p1 as String
        view.hint = str
      }
      else -> {
        val intValue = (p1 as Number).toInt()
        view.setTextColor(intValue)
      }
    }
  }
}
