/*
 * Binds the shared question-sheet layout, requiring all thirteen views to exist. Twelve of them
 * are private and reachable only through getters that set the view VISIBLE on every call, so a
 * getter call is what shows a view. The public messageText instead gets a text watcher in the
 * constructor that ties its visibility to whether it holds any text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/**
 * View binding of R.layout.fragment_bottom_sheet_quest (written by hand, like the generated ones). The layout is shared by
 * many question sheets, each binding some of its views: all start hidden, and a view shows once its sheet binds it (reads it
 * here), so that a sheet shows its own views and no others; the message, which its callback sets through the field, shows
 * once it has a text.
 */
public final class FragmentBottomSheetQuestBinding implements ViewBinding {
    private final View root;
    /**
     * Private so that every outside access passes through a getter and shows the view.
     */
    private final TextView titleText;
    private final TextView questionText;
    private final TextView textView;
    /**
     * Left public because its visibility follows its text through the watcher rather than through
     * a getter.
     */
    public final TextView messageText;
    private final ImageView closeButton;
    private final ImageView closeImageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private final Button acceptButton;
    private final Button actionButton;
    private final Button declineButton;
    private final Button btnAccept;
    private final Button btnCancel;

    private FragmentBottomSheetQuestBinding(View root, TextView titleText, TextView questionText, TextView textView, ImageView closeButton, ImageView closeImageView, Button confirmButton, Button cancelButton, Button acceptButton, Button actionButton, Button declineButton, Button btnAccept, Button btnCancel) {
        this.root = root;
        this.titleText = titleText;
        this.questionText = questionText;
        this.textView = textView;
        // Looked up in the constructor rather than in bind, so the watcher is attached in the same
        // place the field is set.
        this.messageText = find(root, R.id.messageText);
        // The watcher lives as long as the view; building a second binding over the same root adds
        // a second watcher that does the same thing.
        messageText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            // Runs on each text change: any non-empty text shows the view, and empty text sets
            // GONE so it takes no space. Text already present when the binding is built leaves
            // visibility as it is until the next change.
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) { messageText.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE); }
            @Override public void afterTextChanged(Editable text) {}
        });
        this.closeButton = closeButton;
        this.closeImageView = closeImageView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.acceptButton = acceptButton;
        this.actionButton = actionButton;
        this.declineButton = declineButton;
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
    }

    /**
     * Each getter has a side effect: calling it, even only to read the view, makes the view
     * VISIBLE.
     */
    public TextView getTitleText() { return shown(titleText); }
    public TextView getQuestionText() { return shown(questionText); }
    public TextView getTextView() { return shown(textView); }
    public ImageView getCloseButton() { return shown(closeButton); }
    public ImageView getCloseImageView() { return shown(closeImageView); }
    public Button getConfirmButton() { return shown(confirmButton); }
    public Button getCancelButton() { return shown(cancelButton); }
    public Button getAcceptButton() { return shown(acceptButton); }
    public Button getActionButton() { return shown(actionButton); }
    public Button getDeclineButton() { return shown(declineButton); }
    public Button getBtnAccept() { return shown(btnAccept); }
    public Button getBtnCancel() { return shown(btnCancel); }

    /**
     * Sets VISIBLE on every call, not only the first; nothing in this class hides these views
     * again.
     */
    private static <T extends View> T shown(T view) {
        view.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Arguments are looked up left to right, and each must exist, or find throws before the
     * constructor runs. messageText is not among them, because the constructor finds it itself.
     */
    public static FragmentBottomSheetQuestBinding bind(View root) {
        return new FragmentBottomSheetQuestBinding(root,
            find(root, R.id.titleText),
            find(root, R.id.questionText),
            find(root, R.id.textView),
            find(root, R.id.closeButton),
            find(root, R.id.closeImageView),
            find(root, R.id.confirmButton),
            find(root, R.id.cancelButton),
            find(root, R.id.acceptButton),
            find(root, R.id.actionButton),
            find(root, R.id.declineButton),
            find(root, R.id.btnAccept),
            find(root, R.id.btnCancel));
    }

    /**
     * Inflates detached so parent only supplies layout parameters, then attaches when asked;
     * parent must be non-null in that case.
     */
    public static FragmentBottomSheetQuestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_quest, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws a NullPointerException with the resource name instead of returning null for an absent
     * view.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
