/*
 * Binds a chat message row that carries a CustomChatMenu, the sender's photo and the message time.
 * inflate always inflates detached and adds the row to the parent only on request. It then binds
 * the row itself, so getRoot is the row whichever way attachToParent is set. find resolves each id
 * and throws when one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorsaza.tanuki.ui.chat.view.CustomChatMenu;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_keyboard_message_menu (written by hand, like the generated ones). */
public final class ItemKeyboardMessageMenuBinding implements ViewBinding {
    private final View root;
    public final CustomChatMenu menu;
    public final ImageView avatar;
    public final TextView time;

    private ItemKeyboardMessageMenuBinding(View root, CustomChatMenu menu, ImageView avatar, TextView time) {
        this.root = root;
        this.menu = menu;
        this.avatar = avatar;
        this.time = time;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemKeyboardMessageMenuBinding bind(View root) {
        // Field names differ from the ids: avatar comes from sender_photo and time from
        // text_message_time.
        return new ItemKeyboardMessageMenuBinding(root,
            find(root, R.id.menu),
            find(root, R.id.sender_photo),
            find(root, R.id.text_message_time));
    }

    public static ItemKeyboardMessageMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyboard_message_menu, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        // When the root itself carries the id, the root is returned without searching its
        // children.
        T view = root.getId() == id ? (T) root : root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
