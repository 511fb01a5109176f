package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_schedule (written by hand, like the generated ones): a schedule row's day and hours. */
public final class ItemScheduleBinding implements ViewBinding {
    private final View root;
    public final TextView dayText;
    public final TextView timeText;

    private ItemScheduleBinding(View root) {
        this.root = root;
        this.dayText = root.findViewById(R.id.dayText);
        this.timeText = root.findViewById(R.id.timeText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Binds the row [root] that item_schedule's merge filled. */
    public static ItemScheduleBinding bind(View root) {
        return new ItemScheduleBinding(root);
    }
}
