/*
 * Gives the profile edit screen typed access to 22 views: the name, birth date and email inputs,
 * preference text rows, two RecyclerViews, a ComposeView, a refresh layout and an avatar with its
 * loading animation. Every view is resolved in the constructor and must exist under the given
 * root. The binding adds no behaviour, so screen code reads and writes these views directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorsaza.tanuki.ui.view.GenderView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_edit (written by hand, like the generated ones). */
public final class FragmentProfileEditBinding implements ViewBinding {
    private final View root;
    /**
     * Each text field is bound twice: once as its TextInputLayout and once as the inner
     * TextInputEditText under its own id. Both must carry ids in the layout, because the edit text
     * is not taken from the layout's getEditText.
     */
    public final TextInputLayout nameTextView;
    public final TextInputEditText nameViewEditText;
    public final TextInputLayout dateOfBirthView;
    public final TextInputEditText dateOfBirthEditText;
    public final TextInputLayout emailView;
    public final TextInputEditText emailViewEditText;
    public final GenderView genderView;
    public final TextView txtSex;
    public final TextView txtLanguage;
    public final TextView txtCurrency;
    public final TextView txtDistancePreferences;
    public final TextView txtAppTheme;
    public final RecyclerView preferencesList;
    public final RecyclerView actionsList;
    public final ComposeView composeFamilyView;
    public final Button btnCompleteProfile;
    // The avatar, the phone and the list titles that the screen's observer fills
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView avatarImageView;
    public final LottieAnimationView photoLoadingSpinner;
    /**
     * Declared as TextView, so the cast accepts the view at phoneInput if it is a TextView or any
     * subclass. Any other type throws ClassCastException while the constructor runs.
     */
    public final TextView phoneInput;
    public final TextView tastesTitle;
    public final TextView allergensTitle;

    private FragmentProfileEditBinding(View root) {
        this.root = root;
        // Java erases T, so the cast to each field's type happens here in the constructor. A view
        // of the wrong class under a correct id throws ClassCastException, not the
        // NullPointerException from find.
        this.nameTextView = find(root, R.id.nameTextView);
        this.nameViewEditText = find(root, R.id.nameViewEditText);
        this.dateOfBirthView = find(root, R.id.dateOfBirthView);
        this.dateOfBirthEditText = find(root, R.id.dateOfBirthEditText);
        this.emailView = find(root, R.id.emailView);
        this.emailViewEditText = find(root, R.id.emailViewEditText);
        this.genderView = find(root, R.id.genderView);
        this.txtSex = find(root, R.id.txtSex);
        this.txtLanguage = find(root, R.id.txtLanguage);
        this.txtCurrency = find(root, R.id.txtCurrency);
        this.txtDistancePreferences = find(root, R.id.txtDistancePreferences);
        this.txtAppTheme = find(root, R.id.txtAppTheme);
        this.preferencesList = find(root, R.id.preferencesList);
        this.actionsList = find(root, R.id.actionsList);
        this.composeFamilyView = find(root, R.id.composeFamilyView);
        this.btnCompleteProfile = find(root, R.id.btnCompleteProfile);
        this.refreshLayout = find(root, R.id.refreshLayout);
        this.avatarImageView = find(root, R.id.avatarImageView);
        this.photoLoadingSpinner = find(root, R.id.photoLoadingSpinner);
        this.phoneInput = find(root, R.id.phoneInput);
        this.tastesTitle = find(root, R.id.tastesTitle);
        this.allergensTitle = find(root, R.id.allergensTitle);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileEditBinding bind(View root) {
        return new FragmentProfileEditBinding(root);
    }

    public static FragmentProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * findViewById checks the root itself and then its descendants, returning the first match. A
     * missing id throws with the resource's full name, such as one ending in id/genderView, so the
     * message shows which view the layout lacks.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
