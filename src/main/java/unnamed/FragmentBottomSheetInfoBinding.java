/*
 * Wraps the info sheet's title and action button, which bind looks up with plain findViewById, so
 * a missing ID leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_bottom_sheet_info (written by hand, like the generated ones). */
public final class FragmentBottomSheetInfoBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final Button actionButton;

    private FragmentBottomSheetInfoBinding(View root, TextView titleText, Button actionButton) {
        this.root = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentBottomSheetInfoBinding bind(View root) {
        // The view types come from the constructor's parameter types, so a mismatched class throws
        // ClassCastException here; a missing ID passes null through.
        return new FragmentBottomSheetInfoBinding(root, root.findViewById(R.id.titleText), root.findViewById(R.id.actionButton));
    }
}
