/*
 * Gathers the parts of an alert dialog: its context, window and dialog, a handler that reaches the
 * dialog only through a weak reference, layout resource ids and a title flag read once from the
 * theme's alert dialog style, and view fields filled in later. The constructor does all the
 * attribute reading and then asks the dialog's delegate for window feature 1. prepareCustomPanel
 * chooses which of two candidate panels to use and inflates a ViewStub when needed.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.dorsaza.tanuki.R;

import java.lang.ref.WeakReference;

public final class AlertController {
    public final ButtonClickListener buttonHandler = new ButtonClickListener(this, 1);
    public final int buttonPanelLayoutId;
    /**
     * Starts at -1, before any list position has been stored.
     */
    public int checkedItem = -1;
    public final Context context;
    public final AppDialog dialogInterface;
    public final DialogHandler dialogHandler;
    public ImageView iconView;
    public Drawable icon;
    public final int listLayoutId;
    public AlertController$RecycleListView listView;
    public ListAdapter adapter;
    public View customView;
    public Button mButtonPositive;
    public Button mButtonNegative;
    public Button mButtonNeutral;
    public final int mControlPanelSideLayout;
    public final int mListLayoutTopButtons;
    public CharSequence message;
    public TextView titleView;
    public TextView messageView;
    public NestedScrollView mScrollView;
    public final boolean mShowTitle;
    public final Window window;

    public AlertController(Context context, AppDialog dialog, Window window) {
        this.context = context;
        this.dialogInterface = dialog;
        this.window = window;
        DialogHandler handler = new DialogHandler();
        // The weak reference lets the handler reach the dialog without keeping it reachable on its
        // own.
        handler.dialogRef = new WeakReference<>(dialog);
        this.dialogHandler = handler;
        // No AttributeSet is passed, so values come only from the theme's alertDialogStyle. The
        // integer indexes below are positions in StyleableAttrs.ALERT_DIALOG, and 0 is the
        // fallback resource id.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, StyleableAttrs.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        this.mListLayoutTopButtons = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.buttonPanelLayoutId = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.mControlPanelSideLayout = obtainStyledAttributes.getResourceId(7, 0);
        this.listLayoutId = obtainStyledAttributes.getResourceId(3, 0);
        // Defaults to true when the style leaves the attribute unset.
        this.mShowTitle = obtainStyledAttributes.getBoolean(6, true);
        obtainStyledAttributes.getDimensionPixelSize(1, 0);
        // Must come after every read above, because a TypedArray cannot be used once it is
        // recycled.
        obtainStyledAttributes.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }

    /**
     * Prefers the first view and uses the second only when the first is null. For example, (null,
     * a ViewStub) inflates the stub and returns the inflated view, while (panel, other) detaches
     * other from its parent and returns panel. Two nulls give null, and a result that is not a
     * ViewGroup throws ClassCastException.
     */
    public static ViewGroup prepareCustomPanel(View view, View view2) {
        if (view == null) {
            if (view2 instanceof ViewStub) {
                view2 = ((ViewStub) view2).inflate();
            }
            return (ViewGroup) view2;
        }
        if (view2 != null) {
            ViewParent parent = view2.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view2);
            }
        }
        if (view instanceof ViewStub) {
            view = ((ViewStub) view).inflate();
        }
        return (ViewGroup) view;
    }
}
