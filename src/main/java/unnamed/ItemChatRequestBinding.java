/*
 * Holds the three views of the item_chat_request row: a prompt text and two buttons. inflate
 * builds the row and passes it to bind, which looks up each view by id through find. find throws
 * at once when a view is missing, so a built binding never holds a null view. getRoot returns
 * whichever view bind was given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_chat_request (written by hand, like the generated ones). */
public final class ItemChatRequestBinding implements ViewBinding {
    private final View root;
    public final TextView dialogText;
    public final Button yesButton;
    public final Button noButton;

    private ItemChatRequestBinding(View root, TextView dialogText, Button yesButton, Button noButton) {
        this.root = root;
        this.dialogText = dialogText;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemChatRequestBinding bind(View root) {
        return new ItemChatRequestBinding(root,
            find(root, R.id.dialog_text),
            find(root, R.id.yes_button),
            find(root, R.id.no_button));
    }

    /**
     * With attachToParent true the inflater returns the parent itself. bind then searches the
     * whole parent, and getRoot returns the parent rather than the new row.
     */
    public static ItemChatRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_request, parent, attachToParent);
        return bind(attachToParent ? parent : root);
    }

    private static <T extends View> T find(View root, int id) {
        // When the root itself carries the id, the root is returned without searching its
        // children.
        T view = root.getId() == id ? (T) root : root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
