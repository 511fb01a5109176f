/*
 * Holds the chat image screen's root view with its picture and close button, which bind finds by
 * id; ChatImageFragment reads them through its binding property.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_chat_image (written by hand, like the generated ones). */
public final class ChatImageBinding implements ViewBinding {
    private final View root;
    public final ImageView image;
    public final ImageView closeButton;

    private ChatImageBinding(View root, ImageView image, ImageView closeButton) {
        this.root = root;
        this.image = image;
        this.closeButton = closeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The given view becomes the root, and image and closeButton are looked up beneath it by their
     * ids.
     */
    public static ChatImageBinding bind(View view) {
        return new ChatImageBinding(view, view.findViewById(R.id.image), view.findViewById(R.id.closeButton));
    }
}
