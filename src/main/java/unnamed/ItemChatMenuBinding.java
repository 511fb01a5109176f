/*
 * Binds a chat menu item's dialog text and menu list. Unlike the other inflate methods, this one
 * lets the inflater attach the view, and find accepts the root itself when its own id matches.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_chat_menu (written by hand, like the generated ones). */
public final class ItemChatMenuBinding implements ViewBinding {
    private final View root;
    public final TextView dialogText;
    public final RecyclerView menuList;

    private ItemChatMenuBinding(View root, TextView dialogText, RecyclerView menuList) {
        this.root = root;
        this.dialogText = dialogText;
        this.menuList = menuList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemChatMenuBinding bind(View root) {
        return new ItemChatMenuBinding(root,
            find(root, R.id.dialog_text),
            find(root, R.id.menu_list));
    }

    public static ItemChatMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater adds the view and returns parent rather than the
        // inflated view, so root here is parent.
        View root = inflater.inflate(R.layout.item_chat_menu, parent, attachToParent);
        // Both branches bind the view the inflater returned. When attached, getRoot gives parent,
        // and lookups search all of parent's descendants.
        return bind(attachToParent ? parent : root);
    }

    private static <T extends View> T find(View root, int id) {
        // A root whose own id matches is returned without searching children; the cast is
        // unchecked, so a wrong class fails where bind passes the result.
        T view = root.getId() == id ? (T) root : root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
