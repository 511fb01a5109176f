/*
 * Binds the quiz-rules layout's single Button under its root view, from an existing view or by
 * inflating the layout first, and throws at bind time when the button id is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_quiz_rules (written by hand, like the generated ones). */
public final class FragmentQuizRulesBinding implements ViewBinding {
    private final View root;
    public final Button button;

    private FragmentQuizRulesBinding(View root, Button button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentQuizRulesBinding bind(View root) {
        return new FragmentQuizRulesBinding(root, find(root, R.id.button));
    }

    public static FragmentQuizRulesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and calling addView only when asked binds the same inflated tree
        // either way; with attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_quiz_rules, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // getResourceName turns the id into a name like package:id/button, so the error names the
        // missing view.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
