/*
 * Binds the chat screen's layout to typed fields so the chat fragment can reach its views. inflate
 * builds the fragment_chat layout, adds it to the parent only when asked, then hands the root to
 * bind. bind looks up every view by id through find and passes them to the private constructor,
 * which sets each public final field once. A view missing from the layout stops binding with a
 * NullPointerException that names its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_chat (written by hand, like the generated ones). */
public final class ChatBinding implements ViewBinding {
    /**
     * The layout's top view, either the one inflate built or the view given to bind, returned by
     * getRoot.
     */
    private final View root;
    public final ConstraintLayout rootLayout;
    public final ImageView toolbarButton;
    public final TextView operatorName;
    public final ImageView senderPhoto;
    public final TextView typingText;
    public final RecyclerView messageList;
    public final TextView emptyText;
    public final ProgressBar loadingSpinner;
    public final TextView errorText;
    public final Button retryButton;
    public final Button cancelButton;
    public final ImageView scrollDownButton;
    public final ImageView attachButton;
    public final EditText textInputField;
    public final ImageView closeButton;
    public final ImageView sendButton;

    /**
     * The arguments are positional and several share a type (ImageView, TextView, Button), so
     * their order must match the find calls in bind. A swapped pair still compiles but binds the
     * wrong view.
     */
    private ChatBinding(View root, ConstraintLayout rootLayout, ImageView toolbarButton, TextView operatorName, ImageView senderPhoto, TextView typingText, RecyclerView messageList, TextView emptyText, ProgressBar loadingSpinner, TextView errorText, Button retryButton, Button cancelButton, ImageView scrollDownButton, ImageView attachButton, EditText textInputField, ImageView closeButton, ImageView sendButton) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.toolbarButton = toolbarButton;
        this.operatorName = operatorName;
        this.senderPhoto = senderPhoto;
        this.typingText = typingText;
        this.messageList = messageList;
        this.emptyText = emptyText;
        this.loadingSpinner = loadingSpinner;
        this.errorText = errorText;
        this.retryButton = retryButton;
        this.cancelButton = cancelButton;
        this.scrollDownButton = scrollDownButton;
        this.attachButton = attachButton;
        this.textInputField = textInputField;
        this.closeButton = closeButton;
        this.sendButton = sendButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * All sixteen ids must be present under root, or find throws before any field is set.
     */
    public static ChatBinding bind(View root) {
        return new ChatBinding(root,
            find(root, R.id.root_layout),
            find(root, R.id.toolbar_button),
            find(root, R.id.operator_name),
            find(root, R.id.sender_photo),
            find(root, R.id.typing_text),
            find(root, R.id.message_list),
            find(root, R.id.empty_text),
            find(root, R.id.loading_spinner),
            find(root, R.id.error_text),
            find(root, R.id.retry_button),
            find(root, R.id.cancel_button),
            find(root, R.id.scroll_down_button),
            find(root, R.id.attach_button),
            find(root, R.id.text_input_field),
            find(root, R.id.close_button),
            find(root, R.id.send_button));
    }

    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply the root's
        // layout params. The root is then added by hand only when asked, so bind always receives a
        // root not yet attached.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        // The root itself counts when its own id is the one sought, as root_layout can be for the
        // layout's top view. The cast is unchecked, so a view of another class fails with
        // ClassCastException where bind uses it.
        T view = root.getId() == id ? (T) root : root.findViewById(id);
        // getResourceName gives the id's full resource name, which the message reports as the
        // missing view.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
