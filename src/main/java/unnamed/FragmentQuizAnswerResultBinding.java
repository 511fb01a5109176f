/*
 * Binds the quiz answer result view: a TextView for the correct answer and a RecyclerView of
 * results. Both are found in bind and passed to a constructor that only stores them. A layout
 * missing either id yields an exception and no binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_quiz_answer_result (written by hand, like the generated ones). */
public final class FragmentQuizAnswerResultBinding implements ViewBinding {
    private final View root;
    public final TextView correctAnswer;
    public final RecyclerView results;

    private FragmentQuizAnswerResultBinding(View root, TextView correctAnswer, RecyclerView results) {
        this.root = root;
        this.correctAnswer = correctAnswer;
        this.results = results;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentQuizAnswerResultBinding bind(View root) {
        // correctAnswer is looked up before results, so when both ids are missing the message
        // names correctAnswer.
        return new FragmentQuizAnswerResultBinding(root, find(root, R.id.correctAnswer), find(root, R.id.results));
    }

    public static FragmentQuizAnswerResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, since attaching calls
        // parent.addView.
        View root = inflater.inflate(R.layout.fragment_quiz_answer_result, parent, false);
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
