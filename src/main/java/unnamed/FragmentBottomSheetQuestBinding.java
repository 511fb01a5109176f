package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_bottom_sheet_quest (written by hand, like the generated ones). */
public final class FragmentBottomSheetQuestBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final TextView questionText;
    public final TextView textView;
    public final TextView messageText;
    public final ImageView closeButton;
    public final ImageView closeImageView;
    public final Button confirmButton;
    public final Button cancelButton;
    public final Button acceptButton;
    public final Button actionButton;
    public final Button declineButton;
    public final Button btnAccept;
    public final Button btnCancel;

    private FragmentBottomSheetQuestBinding(View root, TextView titleText, TextView questionText, TextView textView, ImageView closeButton, ImageView closeImageView, Button confirmButton, Button cancelButton, Button acceptButton, Button actionButton, Button declineButton, Button btnAccept, Button btnCancel) {
        this.root = root;
        this.titleText = titleText;
        this.questionText = questionText;
        this.textView = textView;
        this.messageText = find(root, R.id.messageText);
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

    @Override
    public View getRoot() {
        return root;
    }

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

    public static FragmentBottomSheetQuestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_quest, parent, attachToParent);
        return bind(attachToParent ? parent : root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
