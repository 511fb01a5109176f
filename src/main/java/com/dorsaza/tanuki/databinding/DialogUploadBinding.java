/*
 * Binds the upload dialog's layout: inflate builds the views and passes the root to bind, whose
 * constructor resolves the four text options by id and throws on the first one that is absent.
 */
package com.dorsaza.tanuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.dialog_upload (written by hand, like the generated ones). */
public final class DialogUploadBinding implements ViewBinding {
    private final View root;
    public final TextView loadImageLayout;
    public final TextView loadPhotoLayout;
    public final TextView deletePhotoLayout;
    public final TextView loadCancelLayout;

    private DialogUploadBinding(View root) {
        this.root = root;
        this.loadImageLayout = find(root, R.id.loadImageLayout);
        this.loadPhotoLayout = find(root, R.id.loadPhotoLayout);
        this.deletePhotoLayout = find(root, R.id.deletePhotoLayout);
        this.loadCancelLayout = find(root, R.id.loadCancelLayout);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogUploadBinding bind(View root) {
        return new DialogUploadBinding(root);
    }

    public static DialogUploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; the root is added to it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_upload, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The root's own id is checked first, so the root view itself may be one of the bound
        // options. The cast is unchecked, so a view of another type shows up as a
        // ClassCastException where the result is stored in a field.
        T view = root.getId() == id ? (T) root : root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
