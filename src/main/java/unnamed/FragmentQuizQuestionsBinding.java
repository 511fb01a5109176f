/*
 * Finds the quiz-questions layout's one RecyclerView under a root view and keeps both, by binding
 * an existing view or by inflating the layout first. A missing id fails at bind time with a
 * NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_quiz_questions (written by hand, like the generated ones). */
public final class FragmentQuizQuestionsBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;

    private FragmentQuizQuestionsBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentQuizQuestionsBinding bind(View root) {
        // find takes T as RecyclerView from the constructor parameter, so a view of another class
        // with this id fails with ClassCastException here, in bind.
        return new FragmentQuizQuestionsBinding(root, find(root, R.id.recyclerView));
    }

    public static FragmentQuizQuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params, while adding the view to parent is
        // left to the next line.
        View root = inflater.inflate(R.layout.fragment_quiz_questions, parent, false);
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
