/*
 * Wraps the promo sticker layout's single ImageView. There is no inflate here, so callers inflate
 * the layout themselves and pass its root to bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_promo_sticker (written by hand, like the generated ones). */
public final class ViewPromoStickerBinding implements ViewBinding {
    private final View root;
    public final ImageView ivStickerContainer;

    private ViewPromoStickerBinding(View root, ImageView ivStickerContainer) {
        this.root = root;
        this.ivStickerContainer = ivStickerContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewPromoStickerBinding bind(View root) {
        // The lookup is done inline and throws NullPointerException with the resource name when
        // the id is absent, so the field is never null.
        ImageView image = root.findViewById(R.id.ivStickerContainer);
        if (image == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ivStickerContainer));
        return new ViewPromoStickerBinding(root, image);
    }
}
