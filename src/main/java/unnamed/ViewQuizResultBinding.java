/*
 * Wraps the quiz result layout's container, title and content views. bind resolves all three
 * before constructing. inflate inflates detached, attaches by hand and then binds, so both routes
 * give a binding with no null fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_quiz_result (written by hand, like the generated ones). */
public final class ViewQuizResultBinding implements ViewBinding {
    private final View root;
    public final LinearLayout container;
    public final TextView quizResultViewContent;
    public final TextView quizResultViewTitle;

    private ViewQuizResultBinding(View root, LinearLayout container, TextView quizResultViewContent, TextView quizResultViewTitle) {
        this.root = root;
        this.container = container;
        this.quizResultViewContent = quizResultViewContent;
        this.quizResultViewTitle = quizResultViewTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewQuizResultBinding bind(View root) {
        // Lookups run container, then content, then title. findViewById also matches root itself,
        // so an id set on the layout's root view is found too.
        return new ViewQuizResultBinding(root, find(root, R.id.container), find(root, R.id.quizResultViewContent), find(root, R.id.quizResultViewTitle));
    }

    public static ViewQuizResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent still gives the root its layout params, even though only the addView
        // below attaches it.
        View root = inflater.inflate(R.layout.view_quiz_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
