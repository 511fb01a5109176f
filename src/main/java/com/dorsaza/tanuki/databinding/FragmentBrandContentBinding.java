/*
 * Binds the brand content screen's existing view tree: the error text, the stories area with its
 * skeleton list and the InAppStory SDK's stories list, a ComposeView, the subscribe block and the
 * main content list.
 */
package com.dorsaza.tanuki.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;
import com.inappstory.sdk.stories.ui.list.StoriesList;

/** View binding of R.layout.fragment_brand_content (written by hand, like the generated ones). */
public final class FragmentBrandContentBinding implements ViewBinding {
    private final View root;
    public final TextView errorText;
    public final View storiesContainer;
    public final RecyclerView storiesListSkeletons;
    public final StoriesList storiesList;
    public final ComposeView composeView;
    public final View subscribeContainer;
    public final RecyclerView contentList;

    /**
     * Each field is resolved once here, so a view swapped into the tree later is not picked up.
     */
    private FragmentBrandContentBinding(View root) {
        this.root = root;
        // Lookups are unchecked, so any of these fields is null when the layout lacks its id, and
        // callers have to allow for that.
        errorText = root.findViewById(R.id.errorText);
        storiesContainer = root.findViewById(R.id.storiesContainer);
        storiesListSkeletons = root.findViewById(R.id.storiesListSkeletons);
        storiesList = root.findViewById(R.id.storiesList);
        composeView = root.findViewById(R.id.composeView);
        subscribeContainer = root.findViewById(R.id.subscribeContainer);
        contentList = root.findViewById(R.id.contentList);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentBrandContentBinding bind(View root) {
        return new FragmentBrandContentBinding(root);
    }
}
