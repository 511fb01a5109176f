package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_bottom_sheet_quest (written by hand, like the generated ones). */
public final class FragmentBottomSheetQuestBinding implements ViewBinding {
    private final View root;
    public final Button btnAccept;
    public final Button btnCancel;

    private FragmentBottomSheetQuestBinding(View root) {
        this.root = root;
        this.btnAccept = find(root, R.id.btnAccept);
        this.btnCancel = find(root, R.id.btnCancel);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentBottomSheetQuestBinding bind(View root) {
        return new FragmentBottomSheetQuestBinding(root);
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
