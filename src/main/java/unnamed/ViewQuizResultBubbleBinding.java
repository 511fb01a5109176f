/*
 * Wraps the quiz result bubble layout: an icon beside a title and content inside container. bind
 * resolves the four views before calling the constructor, which just stores them. inflate goes
 * through bind, so it fails the same way when an id is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.view_quiz_result_bubble (written by hand, like the generated ones). */
public final class ViewQuizResultBubbleBinding implements ViewBinding {
    private final View root;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView quizResultBubbleViewContent;
    public final TextView quizResultBubbleViewTitle;

    private ViewQuizResultBubbleBinding(View root, LinearLayout container, ImageView icon, TextView quizResultBubbleViewContent, TextView quizResultBubbleViewTitle) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.quizResultBubbleViewContent = quizResultBubbleViewContent;
        this.quizResultBubbleViewTitle = quizResultBubbleViewTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewQuizResultBubbleBinding bind(View root) {
        // A view whose class differs from the parameter it feeds throws ClassCastException here,
        // for example an ImageView under quizResultBubbleViewTitle. This happens because find's
        // return type is inferred from the constructor parameter.
        return new ViewQuizResultBubbleBinding(root, find(root, R.id.container), find(root, R.id.icon), find(root, R.id.quizResultBubbleViewContent), find(root, R.id.quizResultBubbleViewTitle));
    }

    public static ViewQuizResultBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_quiz_result_bubble, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The message uses getResourceName, which gives the full package:type/entry name of the
        // missing id.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
