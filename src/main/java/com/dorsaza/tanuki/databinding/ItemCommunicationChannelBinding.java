/*
 * Binds one communication channel row, whose only control is the switch; inflate or bind yields a
 * binding with that switch resolved, or throws if it is absent.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.item_communication_channel (written by hand, like the generated ones). */
public final class ItemCommunicationChannelBinding implements ViewBinding {
    private final View root;
    public final SwitchCompat channelSwitch;

    private ItemCommunicationChannelBinding(View root) {
        this.root = root;
        this.channelSwitch = find(root, R.id.channelSwitch);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemCommunicationChannelBinding bind(View root) {
        return new ItemCommunicationChannelBinding(root);
    }

    public static ItemCommunicationChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_communication_channel, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The root's own id is tried before searching children, so the switch can itself be the
        // row's root. The unchecked cast defers a wrong view type to a ClassCastException when the
        // field is assigned.
        T view = root.getId() == id ? (T) root : root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
