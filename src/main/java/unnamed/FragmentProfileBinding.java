/*
 * Binds the profile screen's layout: 48 views spanning the user header, bonus and loyalty blocks,
 * a QR block with a progress bar, a subscription block, an orders list and a column of menu
 * containers, several paired with a red-dot view. The constructor looks up every id in declaration
 * order and stores each view in a final field; bind and inflate only supply the root. All lookups
 * are eager, so one id absent from the layout makes binding throw before the caller gets any
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_profile (written by hand, like the generated ones). */
public final class FragmentProfileBinding implements ViewBinding {
    private final View root;
    /**
     * Fields typed as plain View accept any widget class, so for them only the id's presence is
     * checked; typed fields such as the ImageViews, TextViews, the ProgressBar, the
     * LottieAnimationView and the RecyclerView also require that class or a subclass.
     */
    public final View userInfoLayout;
    public final ImageView avatarImageView;
    public final TextView nameTextView;
    public final TextView phoneTextView;
    public final View bonusesContainer;
    public final TextView bonusesTextView;
    /**
     * LottieAnimationView comes from the Lottie library; the binding only holds the view and
     * neither starts nor configures any animation.
     */
    public final LottieAnimationView updateProfileAnimation;
    public final ImageView iconImageView;
    public final View pointsContainer;
    public final View loyaltyLayoutContent;
    public final ImageView loyaltyRefresh;
    public final TextView loyaltyLevelTextView;
    public final TextView loyaltyLevelNameTextView;
    public final View profileSettingsContainer;
    public final View profileQrLayoutContent;
    public final ImageView qrRefresh;
    public final TextView qrHeaderTextView;
    public final TextView qrTextView;
    public final ImageView qrImageView;
    /**
     * A ProgressBar kept next to the QR views; nothing here shows or hides it, so its visibility
     * is whatever the layout declares until the caller changes it.
     */
    public final ProgressBar loadingQr;
    public final View profileSubscriptionLayout;
    public final View profileSubscriptionLayoutContent;
    public final ImageView subscriptionRefresh;
    public final TextView subscriptionTextView;
    public final ImageView subscriptionImageView;
    public final View ordersContainer;
    public final View ordersDataContainer;
    /**
     * Bound without an adapter or layout manager; the caller must set both before the list shows
     * any items.
     */
    public final RecyclerView ordersRecyclerView;
    public final View editDataContainer;
    /**
     * Each red-dot field pairs with the container above it by name only; this class does not link
     * them, so showing or hiding a dot is left to the caller.
     */
    public final View editIconRedDot;
    public final View promocodesDataContainer;
    public final View promocodesIconRedDot;
    public final View promoForFriendContainer;
    public final View promoForFriendIconRedDot;
    public final View addressDataContainer;
    public final View addressIconRedDot;
    public final View notificationsContainer;
    public final View notificationsIconRedDot;
    public final View chatContainer;
    public final View contactsContainer;
    public final View accountContainer;
    public final View franchiseDataContainer;
    public final View aboutContainer;
    public final View helpContainer;
    public final View languageContainer;
    public final View privacyContainer;
    public final View logoutContainer;
    public final View cardsContainer;

    /**
     * The 48 lookups run in the order written; when an id is missing, the NullPointerException
     * from find names the first absent resource and later ids are not checked, so fixing one may
     * reveal the next.
     */
    private FragmentProfileBinding(View root) {
        this.root = root;
        this.userInfoLayout = find(root, R.id.userInfoLayout);
        this.avatarImageView = find(root, R.id.avatarImageView);
        this.nameTextView = find(root, R.id.nameTextView);
        this.phoneTextView = find(root, R.id.phoneTextView);
        this.bonusesContainer = find(root, R.id.bonusesContainer);
        this.bonusesTextView = find(root, R.id.bonusesTextView);
        this.updateProfileAnimation = find(root, R.id.updateProfileAnimation);
        this.iconImageView = find(root, R.id.iconImageView);
        this.pointsContainer = find(root, R.id.pointsContainer);
        this.loyaltyLayoutContent = find(root, R.id.loyaltyLayoutContent);
        this.loyaltyRefresh = find(root, R.id.loyaltyRefresh);
        this.loyaltyLevelTextView = find(root, R.id.loyaltyLevelTextView);
        this.loyaltyLevelNameTextView = find(root, R.id.loyaltyLevelNameTextView);
        this.profileSettingsContainer = find(root, R.id.profileSettingsContainer);
        this.profileQrLayoutContent = find(root, R.id.profileQrLayoutContent);
        this.qrRefresh = find(root, R.id.qrRefresh);
        this.qrHeaderTextView = find(root, R.id.qrHeaderTextView);
        this.qrTextView = find(root, R.id.qrTextView);
        this.qrImageView = find(root, R.id.qrImageView);
        this.loadingQr = find(root, R.id.loadingQr);
        this.profileSubscriptionLayout = find(root, R.id.profileSubscriptionLayout);
        this.profileSubscriptionLayoutContent = find(root, R.id.profileSubscriptionLayoutContent);
        this.subscriptionRefresh = find(root, R.id.subscriptionRefresh);
        this.subscriptionTextView = find(root, R.id.subscriptionTextView);
        this.subscriptionImageView = find(root, R.id.subscriptionImageView);
        this.ordersContainer = find(root, R.id.ordersContainer);
        this.ordersDataContainer = find(root, R.id.ordersDataContainer);
        this.ordersRecyclerView = find(root, R.id.ordersRecyclerView);
        this.editDataContainer = find(root, R.id.editDataContainer);
        this.editIconRedDot = find(root, R.id.editIconRedDot);
        this.promocodesDataContainer = find(root, R.id.promocodesDataContainer);
        this.promocodesIconRedDot = find(root, R.id.promocodesIconRedDot);
        this.promoForFriendContainer = find(root, R.id.promoForFriendContainer);
        this.promoForFriendIconRedDot = find(root, R.id.promoForFriendIconRedDot);
        this.addressDataContainer = find(root, R.id.addressDataContainer);
        this.addressIconRedDot = find(root, R.id.addressIconRedDot);
        this.notificationsContainer = find(root, R.id.notificationsContainer);
        this.notificationsIconRedDot = find(root, R.id.notificationsIconRedDot);
        this.chatContainer = find(root, R.id.chatContainer);
        this.contactsContainer = find(root, R.id.contactsContainer);
        this.accountContainer = find(root, R.id.accountContainer);
        this.franchiseDataContainer = find(root, R.id.franchiseDataContainer);
        this.aboutContainer = find(root, R.id.aboutContainer);
        this.helpContainer = find(root, R.id.helpContainer);
        this.languageContainer = find(root, R.id.languageContainer);
        this.privacyContainer = find(root, R.id.privacyContainer);
        this.logoutContainer = find(root, R.id.logoutContainer);
        // A new view needs three things: a field declaration, a lookup here and an id in the
        // layout; a final field left unassigned stops compilation.
        this.cardsContainer = find(root, R.id.cardsContainer);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentProfileBinding bind(View root) {
        return new FragmentProfileBinding(root);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // At this step parent is used only for layout parameters; attachToParent then decides
        // whether the root is added to it.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
