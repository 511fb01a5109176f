// A stand-in for the InAppStory SDK's custom list-item interface, not the SDK.
package com.inappstory.sdk.stories.ui.views;

import android.view.View;

public interface IStoriesListItem {
    View getView();

    View getVideoView();

    void setId(View itemView, int id);

    void setTitle(View itemView, String coverText, Integer coverTextSize);

    void setImage(View itemView, String link, int count);

    void setHasAudio(View itemView, boolean hasText);

    void setVideo(View itemView, String link);

    void setOpened(View itemView, boolean isOpened);
}
