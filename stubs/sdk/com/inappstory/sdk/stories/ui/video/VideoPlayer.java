// A stand-in for the InAppStory SDK's video view, not the SDK: it plays nothing and keeps the url.
package com.inappstory.sdk.stories.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoPlayer extends View {
    public String url;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadVideo(String url) {
        this.url = url;
    }
}
