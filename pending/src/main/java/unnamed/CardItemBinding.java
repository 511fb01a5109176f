/*
 * Holds the views of one card list item and builds them from an inflated layout. bind looks up
 * each required child by resource ID in a fixed order, and the first one not found ends the chain;
 * that ID's resource name then goes into the thrown NullPointerException. On success the
 * constructor stores the root and six child views in public final fields that callers use
 * directly.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.dorsaza.tanuki.R;

public final class CardItemBinding implements HolderBinding {
    public final ImageView cardImage;
    public final MaterialTextView cardName;
    public final MaterialTextView cardTerm;
    public final MaterialCheckBox changeCard;
    public final FrameLayout controlElementZone;
    public final ImageView deleteCard;
    public final ConstraintLayout rootView;

    /**
     * Only stores the references and checks nothing, so a caller other than bind must supply
     * non-null views itself.
     */
    public CardItemBinding(ConstraintLayout rootView, ImageView cardImage, MaterialTextView cardName, MaterialTextView cardTerm, MaterialCheckBox changeCard, FrameLayout controlElementZone, ImageView deleteCard) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.cardName = cardName;
        this.cardTerm = cardTerm;
        this.changeCard = changeCard;
        this.controlElementZone = controlElementZone;
        this.deleteCard = deleteCard;
    }

    /**
     * rootView must be a ConstraintLayout, or the cast throws ClassCastException before any lookup
     * runs.
     */
    public static CardItemBinding bind(View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id always holds the ID currently being looked up, so after a failed check it names the
        // missing view for the error message.
        int id = R.id.card_image;
        ImageView imageView = (ImageView) CommonUtils2.findChildViewById(rootView, R.id.card_image);
        if (imageView != null) {
            id = R.id.card_name;
            MaterialTextView materialTextView = (MaterialTextView) CommonUtils2.findChildViewById(rootView, R.id.card_name);
            if (materialTextView != null) {
                id = R.id.card_term;
                MaterialTextView materialTextView2 = (MaterialTextView) CommonUtils2.findChildViewById(rootView, R.id.card_term);
                if (materialTextView2 != null) {
                    id = R.id.change_card;
                    MaterialCheckBox materialCheckBox = (MaterialCheckBox) CommonUtils2.findChildViewById(rootView, R.id.change_card);
                    if (materialCheckBox != null) {
                        id = R.id.control_element_zone;
                        FrameLayout frameLayout = (FrameLayout) CommonUtils2.findChildViewById(rootView, R.id.control_element_zone);
                        if (frameLayout != null) {
                            id = R.id.delete_card;
                            ImageView imageView2 = (ImageView) CommonUtils2.findChildViewById(rootView, R.id.delete_card);
                            if (imageView2 != null) {
                                id = R.id.image_container;
                                // image_container must be present, but only its presence is
                                // checked; the binding does not keep it.
                                MaterialCardView materialCardView = (MaterialCardView) CommonUtils2.findChildViewById(rootView, R.id.image_container);
                                if (materialCardView != null) {
                                    return new CardItemBinding(constraintLayout, imageView, materialTextView, materialTextView2, materialCheckBox, frameLayout, imageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if card_term is missing, id is
        // still R.id.card_term and its resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
