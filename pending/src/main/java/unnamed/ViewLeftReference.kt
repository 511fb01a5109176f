/*
 * Function reference to View.getLeft. Invoking it returns the view's left edge relative to its
 * parent, and the shared VIEW_LEFT_GETTER carries arity 1 plus the getter's name and signature.
 */
package unnamed

import android.view.View

class ViewLeftReference(arity: Int, owner: Class<*>?, name: String?, signature: String?, flags: Int) : ClickListener(arity, owner, name, signature, flags), Function1<View, Int> {
    override fun invoke(p0: View): Int {
        return p0.left
    }

    companion object {
        @JvmField
        val VIEW_LEFT_GETTER: ViewLeftReference = ViewLeftReference(
            1, View::class.java, "getLeft", "getLeft()I", 0
        )
    }
}
