/*
 * Binds the language block of the auth screen: a flag image, five language buttons and a container
 * for franchise content. bind resolves all seven views through find before the constructor runs.
 * One missing id aborts the whole binding with a NullPointerException naming that id. inflate
 * inflates detached, adds the block to the parent only when asked, and binds the block, so getRoot
 * is the inflated block.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.layout_auth_language_block (written by hand, like the generated ones). */
public final class LayoutAuthLanguageBlockBinding implements ViewBinding {
    private final View root;
    public final ImageView flagImage;
    public final Button ruButton;
    public final Button kzButton;
    public final Button byButton;
    public final Button uzButton;
    public final Button kgButton;
    public final FrameLayout franchiseContainer;

    private LayoutAuthLanguageBlockBinding(View root, ImageView flagImage, Button ruButton, Button kzButton, Button byButton, Button uzButton, Button kgButton, FrameLayout franchiseContainer) {
        this.root = root;
        this.flagImage = flagImage;
        this.ruButton = ruButton;
        this.kzButton = kzButton;
        this.byButton = byButton;
        this.uzButton = uzButton;
        this.kgButton = kgButton;
        this.franchiseContainer = franchiseContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutAuthLanguageBlockBinding bind(View root) {
        // The arguments are positional, so the order of the find calls must match the
        // constructor's parameters. Five of them are Buttons, so a swap would still compile and
        // bind the wrong button.
        return new LayoutAuthLanguageBlockBinding(root, find(root, R.id.flagImage), find(root, R.id.ruButton), find(root, R.id.kzButton), find(root, R.id.byButton), find(root, R.id.uzButton), find(root, R.id.kgButton), find(root, R.id.franchiseContainer));
    }

    public static LayoutAuthLanguageBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_auth_language_block, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The generic result is cast to the field type at each call site. A view of another class
        // at that id therefore fails there with a ClassCastException.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
