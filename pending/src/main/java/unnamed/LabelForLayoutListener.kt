/*
 * Acts once, on the next layout: it unregisters itself, resolves an id and makes the view with
 * that id the label for target, or clears its label when clearLabel is set. An unresolved id or a
 * view that cannot be found reports the stored exception.
 */
package unnamed

import android.view.View

class LabelForLayoutListener(val idResolver: IdResolver, val idSource: IdSource, val target: FocusableView, val clearLabel: Boolean, val errorHandler: ErrorCollector, val exception: IllegalArgumentException) : View.OnLayoutChangeListener {
  override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    view.removeOnLayoutChangeListener(this)
    val id = idResolver.resolve(idSource.id)
    if (id == View.NO_ID) {
      errorHandler.report(exception)
    } else {
      target.rootView.findViewById<View>(id)?.setLabelFor(if (clearLabel) View.NO_ID else target.id) ?: errorHandler.report(exception)
    }
  }
}
