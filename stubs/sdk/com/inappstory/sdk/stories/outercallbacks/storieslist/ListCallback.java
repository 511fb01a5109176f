// A stand-in for the InAppStory SDK's stories-list callback, not the SDK.
package com.inappstory.sdk.stories.outercallbacks.storieslist;

import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData;
import java.util.List;

public interface ListCallback {
    void storiesLoaded(int size, String feed, List<StoryData> data);

    void storiesUpdated(int size, String feed, List<StoryData> data);

    void loadError(String feed);

    void itemClick(StoryData data, int listIndex);
}
