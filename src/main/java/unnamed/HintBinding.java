/*
 * Holds the four views of a hint layout, found by ID inside a given view group. bind looks them up
 * one after another and throws a NullPointerException naming the first missing view's resource. A
 * layout lacking any of these views therefore fails at bind time instead of later.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dorsaza.tanuki.R;

public final class HintBinding implements HolderBinding {
    public final ImageView arrowView;
    public final TextView cancelButton;
    public final ConstraintLayout hintContainer;
    public final MaterialTextView hintText;

    public HintBinding(ImageView imageView, TextView textView, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        this.arrowView = imageView;
        this.cancelButton = textView;
        this.hintContainer = constraintLayout;
        this.hintText = materialTextView;
    }

    public static HintBinding bind(ViewGroup viewGroup) {
        // i tracks the ID currently being looked up, so the error names the view that was missing;
        // a missing cancel_button reports that resource's name.
        int i = R.id.arrow_of_hint;
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.arrow_of_hint);
        if (imageView != null) {
            i = R.id.cancel_button;
            TextView textView = (TextView) viewGroup.findViewById(R.id.cancel_button);
            if (textView != null) {
                i = R.id.hint_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) viewGroup.findViewById(R.id.hint_container);
                if (constraintLayout != null) {
                    i = R.id.hint_text;
                    MaterialTextView materialTextView = (MaterialTextView) viewGroup.findViewById(R.id.hint_text);
                    if (materialTextView != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) viewGroup;
                        return new HintBinding(imageView, textView, constraintLayout, materialTextView);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(i)));
    }
}
