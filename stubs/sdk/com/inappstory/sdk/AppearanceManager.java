// A stand-in for the InAppStory SDK's appearance settings, not the SDK: it keeps what is set.
package com.inappstory.sdk;

import com.inappstory.sdk.stories.ui.reader.StoriesGradientObject;
import com.inappstory.sdk.stories.ui.views.IStoriesListItem;

public final class AppearanceManager {
    public static AppearanceManager commonInstance;
    public int listItemMargin;
    public boolean timerGradientEnable;
    public StoriesGradientObject timerGradient;
    public int storyReaderPresentationStyle;
    public int closeIcon;
    public int storyReaderAnimation;
    public IStoriesListItem listItemInterface;

    public static void setCommonInstance(AppearanceManager appearance) {
        commonInstance = appearance;
    }

    public AppearanceManager csListItemMargin(int margin) {
        listItemMargin = margin;
        return this;
    }

    public AppearanceManager csTimerGradientEnable(boolean enable) {
        timerGradientEnable = enable;
        return this;
    }

    public AppearanceManager csTimerGradient(StoriesGradientObject gradient) {
        timerGradient = gradient;
        return this;
    }

    public AppearanceManager csStoryReaderPresentationStyle(int style) {
        storyReaderPresentationStyle = style;
        return this;
    }

    public AppearanceManager csCloseIcon(int icon) {
        closeIcon = icon;
        return this;
    }

    public AppearanceManager csStoryReaderAnimation(int animation) {
        storyReaderAnimation = animation;
        return this;
    }

    public AppearanceManager csListItemInterface(IStoriesListItem item) {
        listItemInterface = item;
        return this;
    }
}
