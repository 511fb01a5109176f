/*
 * Binds the quiz error view: a button that ends the quiz, a text for the correct answer and a text
 * for the error description. The three lookups run inside bind in argument order, and the
 * constructor stores the results. getRoot returns exactly the view passed to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_quiz_error (written by hand, like the generated ones). */
public final class FragmentQuizErrorBinding implements ViewBinding {
    private final View root;
    public final Button quizEnd;
    public final TextView quizErrorCorrectAnswer;
    public final TextView quizErrorDescription;

    private FragmentQuizErrorBinding(View root, Button quizEnd, TextView quizErrorCorrectAnswer, TextView quizErrorDescription) {
        this.root = root;
        this.quizEnd = quizEnd;
        this.quizErrorCorrectAnswer = quizErrorCorrectAnswer;
        this.quizErrorDescription = quizErrorDescription;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentQuizErrorBinding bind(View root) {
        // Arguments are evaluated left to right, so quizEnd is checked first. A missing
        // quizErrorDescription is reported only after the other two are found.
        return new FragmentQuizErrorBinding(root, find(root, R.id.quizEnd), find(root, R.id.quizErrorCorrectAnswer), find(root, R.id.quizErrorDescription));
    }

    public static FragmentQuizErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quiz_error, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findViewById also checks the root's own id, so the root itself could satisfy a lookup.
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
