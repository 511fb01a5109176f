/*
 * Binds an already inflated brand bottom panel to its address text, zone info and "here" button;
 * with no inflate here, callers pass a view that already exists.
 */
package com.dorsaza.tanuki.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_bottom_brand (written by hand, like the generated ones). */
public final class FragmentBottomBrandBinding implements ViewBinding {
    private final View root;
    public final TextView addressText;
    public final View zoneInfo;
    public final Button hereButton;

    private FragmentBottomBrandBinding(View root, TextView addressText, View zoneInfo, Button hereButton) {
        this.root = root;
        this.addressText = addressText;
        this.zoneInfo = zoneInfo;
        this.hereButton = hereButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentBottomBrandBinding bind(View root) {
        // Plain findViewById with no check: an id absent from the layout leaves that field null
        // instead of throwing.
        return new FragmentBottomBrandBinding(root, root.findViewById(R.id.addressText), root.findViewById(R.id.zoneInfo),
            root.findViewById(R.id.hereButton));
    }
}
