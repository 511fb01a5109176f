/*
 * Holds the brand screen's views, including two Compose hosts and a fragment container, all looked
 * up by bind with plain findViewById. There is no inflate, so the caller supplies an already-built
 * tree. No presence check is made, so an absent ID leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_brand (written by hand, like the generated ones). */
public final class FragmentBrandBinding implements ViewBinding {
    private final View root;
    /**
     * Typed as plain View, so any view class under this ID is accepted.
     */
    public final View tabsZone;
    public final ComposeView composeView;
    public final ImageView ivFavorites;
    public final ImageView ivGift;
    public final ComposeView viewBottom;
    public final TextView qrCodeTab;
    /**
     * The container view only; the fragment it hosts is reached through a FragmentManager, not
     * through this field.
     */
    public final FragmentContainerView navHostFragment;

    private FragmentBrandBinding(View root, View tabsZone, ComposeView composeView, ImageView ivFavorites, ImageView ivGift, ComposeView viewBottom, TextView qrCodeTab, FragmentContainerView navHostFragment) {
        this.root = root;
        this.tabsZone = tabsZone;
        this.composeView = composeView;
        this.ivFavorites = ivFavorites;
        this.ivGift = ivGift;
        this.viewBottom = viewBottom;
        this.qrCodeTab = qrCodeTab;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each result takes its type from the matching constructor parameter, so a wrong class throws
     * ClassCastException during the call, while a missing ID passes null.
     */
    public static FragmentBrandBinding bind(View view) {
        return new FragmentBrandBinding(view, view.findViewById(R.id.tabsZone), view.findViewById(R.id.composeView),
                view.findViewById(R.id.ivFavorites), view.findViewById(R.id.ivGift), view.findViewById(R.id.viewBottom),
                view.findViewById(R.id.qrCodeTab), view.findViewById(R.id.navHostFragment));
    }
}
