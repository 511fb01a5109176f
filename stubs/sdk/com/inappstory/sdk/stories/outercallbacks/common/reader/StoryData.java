// A stand-in for the InAppStory SDK's story data, not the SDK.
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public final class StoryData {
    public final int id;

    public StoryData(int id) {
        this.id = id;
    }
}
