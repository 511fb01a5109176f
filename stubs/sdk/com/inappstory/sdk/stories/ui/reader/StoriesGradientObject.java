// A stand-in for the InAppStory SDK's gradient settings, not the SDK.
package com.inappstory.sdk.stories.ui.reader;

import java.util.List;

public final class StoriesGradientObject {
    public List<Integer> colors;

    public StoriesGradientObject csColors(List<Integer> colors) {
        this.colors = colors;
        return this;
    }
}
