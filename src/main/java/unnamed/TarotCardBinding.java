/*
 * Gives typed access to a tarot card view: its back and face, a highlight, the card container, and
 * four prize sub-layouts, each wrapped in its own small holder. bind passes the root to the
 * constructor. The constructor looks up the top-level views and then hands each sub-layout's view
 * to its holder, which looks up its children inside that sub-layout only. None of these lookups is
 * checked, so an id missing from the layout leaves that field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.view_tarot_card (written by hand, like the generated ones): the back, the face and its four kinds of card. */
public final class TarotCardBinding implements ViewBinding {
    private final View root;
    public final View back;
    public final View face;
    public final View highlight;
    public final View highlightContainer;
    public final MaterialCardView container;
    /**
     * Each holder searches only its own sub-layout, so ids shared between cards, such as
     * mainImage, text or promocode, resolve to the copy inside that card and not to the first
     * match in the whole tree.
     */
    public final Oracle layoutOracle;
    public final Discount layoutDiscount;
    public final Bonuses layoutBonuses;
    public final DishOrSuperprize layoutDishOrSuperprize;

    /** The oracle card: a picture and a text. */
    public static final class Oracle {
        public final View root;
        public final ImageView mainImage;
        public final TextView text;

        /**
         * Package-private, so holders are built only by the outer constructor, which passes the
         * sub-layout view and not the card root.
         */
        Oracle(View root) {
            this.root = root;
            mainImage = root.findViewById(R.id.mainImage);
            text = root.findViewById(R.id.text);
        }
    }

    /** The discount card: a picture, its texts and a promo code to copy. */
    public static final class Discount {
        public final View root;
        public final ImageView mainImage;
        public final TextView bigText;
        public final TextView text;
        public final View promocode;
        public final TextView promocodeText;
        public final ImageView copyIcon;
        public final TextView bottomText;

        /**
         * Discount and DishOrSuperprize look up the same promo code trio (promocode,
         * promocodeText, copyIcon) within their own roots, so each card has its own copy button.
         */
        Discount(View root) {
            this.root = root;
            mainImage = root.findViewById(R.id.mainImage);
            bigText = root.findViewById(R.id.bigText);
            text = root.findViewById(R.id.text);
            promocode = root.findViewById(R.id.promocode);
            promocodeText = root.findViewById(R.id.promocodeText);
            copyIcon = root.findViewById(R.id.copyIcon);
            bottomText = root.findViewById(R.id.bottomText);
        }
    }

    /** The bonuses card: the bonuses and their texts. */
    public static final class Bonuses {
        public final View root;
        public final TextView bonuses;
        public final TextView mainText;
        public final TextView bottomText;

        /**
         * This holder's bottomText is a different view from Discount's bottomText despite the
         * shared id, because the lookup starts at this holder's root.
         */
        Bonuses(View root) {
            this.root = root;
            bonuses = root.findViewById(R.id.bonuses);
            mainText = root.findViewById(R.id.mainText);
            bottomText = root.findViewById(R.id.bottomText);
        }
    }

    /** The dish or super prize card: a picture, a text, a promo code to copy and its picture. */
    public static final class DishOrSuperprize {
        public final View root;
        public final ImageView mainImage;
        public final TextView text;
        public final View promocode;
        public final TextView promocodeText;
        public final ImageView copyIcon;
        public final TextView bottomText;
        public final ImageView bottomImage;

        DishOrSuperprize(View root) {
            this.root = root;
            mainImage = root.findViewById(R.id.mainImage);
            text = root.findViewById(R.id.text);
            promocode = root.findViewById(R.id.promocode);
            promocodeText = root.findViewById(R.id.promocodeText);
            copyIcon = root.findViewById(R.id.copyIcon);
            bottomText = root.findViewById(R.id.bottomText);
            bottomImage = root.findViewById(R.id.bottomImage);
        }
    }

    private TarotCardBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        face = root.findViewById(R.id.face);
        highlight = root.findViewById(R.id.highlight);
        highlightContainer = root.findViewById(R.id.highlightContainer);
        container = root.findViewById(R.id.container);
        // If a sub-layout id is missing, findViewById returns null and the holder's constructor
        // throws NullPointerException on its first lookup. These four ids are therefore required,
        // while the others are not.
        layoutOracle = new Oracle(root.findViewById(R.id.layoutOracle));
        layoutDiscount = new Discount(root.findViewById(R.id.layoutDiscount));
        layoutBonuses = new Bonuses(root.findViewById(R.id.layoutBonuses));
        layoutDishOrSuperprize = new DishOrSuperprize(root.findViewById(R.id.layoutDishOrSuperprize));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TarotCardBinding bind(View root) {
        return new TarotCardBinding(root);
    }
}
