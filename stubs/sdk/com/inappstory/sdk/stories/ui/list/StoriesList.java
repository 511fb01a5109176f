// A stand-in for the InAppStory SDK's stories list view, not the SDK: no story server is reached,
// so loadStories() reports an empty feed to the callback.
package com.inappstory.sdk.stories.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback;
import java.util.Collections;

public class StoriesList extends RecyclerView {
    private ListCallback callback;

    public StoriesList(Context context) {
        super(context);
    }

    public StoriesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    public void loadStories() {
        if (callback != null) callback.storiesLoaded(0, null, Collections.emptyList());
    }
}
