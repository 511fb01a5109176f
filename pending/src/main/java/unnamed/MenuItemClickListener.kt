/*
 * Runs a MenuItemAction on the div view for the clicked item and reports whether it handled the
 * click.
 */
package unnamed

import android.view.MenuItem

class MenuItemClickListener(
    val divView: DivContainer,
    val itemData: ActionsJsonSerializer,
    val expressionResolver: ClickEvent,
    val owner: DivActionHandler,
    val position: Int
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val handled = BooleanBox(0)
        divView.runAction(MenuItemAction(itemData, expressionResolver, handled, owner, divView, position))
        // Read right after runAction returns, so it reflects only what the action set by then.
        return handled.value
    }
}
