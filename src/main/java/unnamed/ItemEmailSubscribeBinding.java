/*
 * Binds the email subscription row: an email input field and a check icon. bind resolves both
 * through find, which throws a NullPointerException naming the missing id's resource. Callers
 * therefore get either a complete binding or none. inflate creates the row from
 * item_email_subscribe and binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_email_subscribe (written by hand, like the generated ones). */
public final class ItemEmailSubscribeBinding implements ViewBinding {
    private final View root;
    public final EditText emailInput;
    public final ImageView ivCheck;

    private ItemEmailSubscribeBinding(View root, EditText emailInput, ImageView ivCheck) {
        this.root = root;
        this.emailInput = emailInput;
        this.ivCheck = ivCheck;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemEmailSubscribeBinding bind(View root) {
        return new ItemEmailSubscribeBinding(root, find(root, R.id.emailInput), find(root, R.id.ivCheck));
    }

    /**
     * With attachToParent true the inflater returns the parent. The parent then becomes both the
     * binding's root and the scope that find searches.
     */
    public static ItemEmailSubscribeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_email_subscribe, parent, attachToParent);
        return bind(attachToParent ? parent : root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
