/*
 * Gives typed access to the tarot screen: loading and error blocks, titles and rules, the deck,
 * four card views, and the repeat timer with its button. The constructor looks up every view from
 * the root in one pass and checks none of them, so a missing id leaves its field null and does not
 * fail the bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.new_architercture.tarot.TarotCardView;

/** View binding of R.layout.fragment_tarot (written by hand, like the generated ones): the spread of four cards and the deck. */
public final class TarotSpreadBinding implements ViewBinding {
    private final ViewGroup root;
    public final View loading;
    public final TextView title;
    public final TextView titleBig;
    public final View layoutInfo;
    public final TextView desc;
    public final TextView badge;
    public final View btnInfo;
    public final View deck;
    /**
     * These are four separate card views; a view under one of these ids that is not a
     * TarotCardView throws ClassCastException when assigned.
     */
    public final TarotCardView card1;
    public final TarotCardView card2;
    public final TarotCardView card3;
    public final TarotCardView card4;
    public final View layoutRepeat;
    public final TextView timer;
    public final Button btnGoto;
    public final View error;
    public final TextView errorTitle;
    public final TextView errorDesc;
    public final Button errorButton;
    public final View btnClose;

    private TarotSpreadBinding(ViewGroup root) {
        this.root = root;
        loading = root.findViewById(R.id.loading);
        title = root.findViewById(R.id.title);
        titleBig = root.findViewById(R.id.titleBig);
        layoutInfo = root.findViewById(R.id.layoutInfo);
        desc = root.findViewById(R.id.desc);
        badge = root.findViewById(R.id.badge);
        btnInfo = root.findViewById(R.id.btnInfo);
        deck = root.findViewById(R.id.deck);
        card1 = root.findViewById(R.id.card1);
        card2 = root.findViewById(R.id.card2);
        card3 = root.findViewById(R.id.card3);
        card4 = root.findViewById(R.id.card4);
        layoutRepeat = root.findViewById(R.id.layoutRepeat);
        timer = root.findViewById(R.id.timer);
        btnGoto = root.findViewById(R.id.btnGoto);
        error = root.findViewById(R.id.error);
        errorTitle = root.findViewById(R.id.errorTitle);
        errorDesc = root.findViewById(R.id.errorDesc);
        errorButton = root.findViewById(R.id.errorButton);
        btnClose = root.findViewById(R.id.btnClose);
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }

    public static TarotSpreadBinding bind(View root) {
        // The cast throws ClassCastException when the root is not a ViewGroup.
        return new TarotSpreadBinding((ViewGroup) root);
    }
}
