/*
 * Wraps an already inflated sticker row so callers reach its root and three sticker image slots as
 * fields; bind is the only way to build one, and it checks every slot before returning.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_dish_sticker and R.layout.view_small_dish_sticker (written by hand, like the generated ones). */
public final class StickerBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout dishStickers;
    public final ImageView firstStickerContainer;
    public final ImageView secondStickerContainer;
    public final ImageView thirdStickerContainer;

    private StickerBinding(LinearLayout root, ImageView first, ImageView second, ImageView third) {
        this.root = root;
        // The row is exposed a second time under this name, and both fields point at the same
        // LinearLayout.
        this.dishStickers = root;
        this.firstStickerContainer = first;
        this.secondStickerContainer = second;
        this.thirdStickerContainer = third;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static StickerBinding bind(View root) {
        // The cast throws ClassCastException when the given root is not a LinearLayout.
        return new StickerBinding((LinearLayout) root, find(root, R.id.firstStickerContainer),
            find(root, R.id.secondStickerContainer), find(root, R.id.thirdStickerContainer));
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // A missing slot fails here at bind time, with the id's resource name in the message,
        // instead of leaving a null field.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
