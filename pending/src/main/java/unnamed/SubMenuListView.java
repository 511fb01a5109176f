/*
 * A drop-down menu list that reports hover enter and exit per menu item to an optional listener
 * and uses the left and right directional keys to open or close submenus, mirrored in
 * right-to-left layouts. Hover tracking keeps the last hovered item, so each change sends an exit
 * for the old item before an enter for the new one. Both handlers find the menu adapter whether or
 * not it is wrapped for header views.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class SubMenuListView extends DropDownListView {

    public final int closeSubMenuKeyCode;
    public MenuItemData hoveredItem;
    public final int openSubMenuKeyCode;

    public HoverListener hoverListener;

    public SubMenuListView(final Context context, final boolean hoverEnabled) {
        super(context, hoverEnabled);

        // In right-to-left layouts a submenu opens to the left, so the two key codes swap.
        if (View.LAYOUT_DIRECTION_RTL == context.getResources().getConfiguration().getLayoutDirection()) {
            openSubMenuKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            closeSubMenuKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            openSubMenuKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            closeSubMenuKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    @Override
    public final boolean onHoverEvent(final MotionEvent event) {
        if (hoverListener != null) {
            int position = 0;
            MenuAdapter adapter;

            final ListAdapter listAdapter = getAdapter();
            // With header views the adapter is wrapped, so the header count is subtracted from the
            // pointed position and the menu adapter is taken from inside the wrapper; with two
            // headers, list row 5 is menu item 3.
            if (listAdapter instanceof HeaderViewListAdapter) {
                final HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
                position = headerViewListAdapter.getHeadersCount();
                adapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                adapter = (MenuAdapter) listAdapter;
            }

            MenuItemData item = null;

            // A hover exit leaves item null, which clears the hovered item below.
            if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                final var pointToPosition = pointToPosition((int) event.getX(), (int) event.getY());
                if (pointToPosition != AdapterView.INVALID_POSITION) {
                    final var listPosition = pointToPosition - position;
                    // Positions on a header or past the last item fall outside the adapter's range
                    // and count as no item.
                    if (listPosition >= 0 && listPosition < adapter.getCount()) {
                        item = adapter.getItem(listPosition);
                    }
                }
            }

            final var oldItem = hoveredItem;

            // Nothing is reported while the pointer stays on the same item; hoveredItem changes
            // between the exit and the enter calls.
            if (oldItem != item) {
                final var menu = adapter.menu;
                if (oldItem != null) {
                    hoverListener.onItemHoverExit(menu, oldItem);
                }
                hoveredItem = item;
                if (item != null) {
                    hoverListener.onItemHoverEnter(menu, item);
                }
            }
        }

        // Base hover handling runs whether or not a listener is set.
        return super.onHoverEvent(event);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        var listItem = (ListMenuItemView) getSelectedView();
        // The open key is consumed even when the item is disabled or has no submenu, so it never
        // reaches the base list handling.
        if (listItem != null && keyCode == openSubMenuKeyCode) {
            if (listItem.isEnabled() && listItem.getItemData().hasSubMenu()) {
                performItemClick(listItem, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listItem != null && keyCode == closeSubMenuKeyCode) {
            // The close key clears the selection, then closes the adapter's menu, and is consumed.
            setSelection(AdapterView.INVALID_POSITION);

            MenuAdapter adapter;

            final ListAdapter listAdapter = getAdapter();
            if (listAdapter instanceof HeaderViewListAdapter) {
                final HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
                adapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                adapter = (MenuAdapter) listAdapter;
            }

            final var menu = adapter.menu;
            menu.close(false);
            return true;
        }

        // Other keys, and both submenu keys when nothing is selected, get the default list
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    public void setHoverListener(final HoverListener hl) {
        hoverListener = hl;
    }

}
