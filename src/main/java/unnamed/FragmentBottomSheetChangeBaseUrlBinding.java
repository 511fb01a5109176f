/*
 * Binds the server-choice sheet's views through bind alone, with no inflate. It calls findViewById
 * directly with no presence check, so any ID absent from the tree leaves its field null instead of
 * throwing. Callers must create the view tree themselves and pass its root to bind.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import com.dorsaza.tanuki.R;

/** The server-choice sheet's views. */
public final class FragmentBottomSheetChangeBaseUrlBinding implements ViewBinding {
    private final View root;
    /**
     * The button fields are typed as plain View, so any view class under these IDs is accepted;
     * only click and visibility calls are available without a cast.
     */
    public final View prodServerButton;
    public final View stageServerButton;
    public final View preprodServerButton;
    public final View prodServerOnceButton;
    public final View stageServerOnceButton;
    public final View preprodServerOnceButton;
    public final View customServerOnceButton;
    public final View saveButton;
    /**
     * Unlike the View-typed fields, this one needs a UrlInputView under the ID, or the assignment
     * throws ClassCastException.
     */
    public final UrlInputView customUrlInput;
    /**
     * CompoundButton covers any two-state widget, such as a switch or a checkbox, so either kind
     * satisfies this field.
     */
    public final CompoundButton prodPaymentSwitch;
    public final CompoundButton prodWssSwitch;

    /**
     * Each lookup searches the whole tree under root; a missing ID yields null here, and nothing
     * fails until the field is used.
     */
    private FragmentBottomSheetChangeBaseUrlBinding(View root) {
        this.root = root;
        prodServerButton = root.findViewById(R.id.prodServerButton);
        stageServerButton = root.findViewById(R.id.stageServerButton);
        preprodServerButton = root.findViewById(R.id.preprodServerButton);
        prodServerOnceButton = root.findViewById(R.id.prodServerOnceButton);
        stageServerOnceButton = root.findViewById(R.id.stageServerOnceButton);
        preprodServerOnceButton = root.findViewById(R.id.preprodServerOnceButton);
        customServerOnceButton = root.findViewById(R.id.customServerOnceButton);
        saveButton = root.findViewById(R.id.saveButton);
        customUrlInput = root.findViewById(R.id.customUrlInput);
        prodPaymentSwitch = root.findViewById(R.id.prodPaymentSwitch);
        prodWssSwitch = root.findViewById(R.id.prodWssSwitch);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Only wraps an existing tree; the view must already hold these IDs for the fields to be
     * non-null.
     */
    public static FragmentBottomSheetChangeBaseUrlBinding bind(View view) {
        return new FragmentBottomSheetChangeBaseUrlBinding(view);
    }
}
