/*
 * Wraps the quiz telegram layout, where container holds an icon, an image, a title and content.
 * bind resolves the five views in argument order before constructing. inflate builds the view
 * detached, attaches it when asked and then binds the new root, not the parent.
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

/** View binding of R.layout.view_quiz_telegram (written by hand, like the generated ones). */
public final class ViewQuizTelegramBinding implements ViewBinding {
    private final View root;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView quizTelegramViewContent;
    public final ImageView quizTelegramViewImage;
    public final TextView quizTelegramViewTitle;

    /**
     * The constructor is private and only stores its arguments. The non-null guarantee comes from
     * the find calls in bind, its only caller here.
     */
    private ViewQuizTelegramBinding(View root, LinearLayout container, ImageView icon, TextView quizTelegramViewContent, ImageView quizTelegramViewImage, TextView quizTelegramViewTitle) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.quizTelegramViewContent = quizTelegramViewContent;
        this.quizTelegramViewImage = quizTelegramViewImage;
        this.quizTelegramViewTitle = quizTelegramViewTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewQuizTelegramBinding bind(View root) {
        return new ViewQuizTelegramBinding(root, find(root, R.id.container), find(root, R.id.icon), find(root, R.id.quizTelegramViewContent), find(root, R.id.quizTelegramViewImage), find(root, R.id.quizTelegramViewTitle));
    }

    public static ViewQuizTelegramBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.view_quiz_telegram, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // T is unchecked here and fixed by the parameter that receives the result, so the cast
        // happens at the call in bind.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
