/*
 * Binds the about-service screen: version and legal address texts plus two items, each with a text
 * and an image. The constructor itself runs the nine lookups in field order, and bind and inflate
 * only provide the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile_about_service (written by hand, like the generated ones). */
public final class FragmentProfileAboutServiceBinding implements ViewBinding {
    private final View root;
    /**
     * contentView, firstItem and secondItem are typed as plain View, so any widget with those ids
     * is accepted; the TextView and ImageView fields fail with ClassCastException if the layout
     * uses another class.
     */
    public final View contentView;
    public final TextView versionTextView;
    public final TextView legalAddressTextView;
    public final View firstItem;
    public final TextView licenseTextView;
    public final ImageView goToLicenseImageView;
    public final View secondItem;
    public final TextView privacyPolicyTextView;
    public final ImageView goToPrivacyImageView;

    private FragmentProfileAboutServiceBinding(View root) {
        this.root = root;
        // These are assignments to final fields: each must be assigned exactly once on every path,
        // so a new field needs its own line here or the class will not compile.
        contentView = find(root, R.id.contentView);
        versionTextView = find(root, R.id.versionTextView);
        legalAddressTextView = find(root, R.id.legalAddressTextView);
        firstItem = find(root, R.id.firstItem);
        licenseTextView = find(root, R.id.licenseTextView);
        goToLicenseImageView = find(root, R.id.goToLicenseImageView);
        secondItem = find(root, R.id.secondItem);
        privacyPolicyTextView = find(root, R.id.privacyPolicyTextView);
        goToPrivacyImageView = find(root, R.id.goToPrivacyImageView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileAboutServiceBinding bind(View root) {
        return new FragmentProfileAboutServiceBinding(root);
    }

    public static FragmentProfileAboutServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_about_service, parent, false);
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
