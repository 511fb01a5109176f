// A stand-in for the InAppStory SDK's default list-item presenter, not the SDK: it downloads no
// image, so every request ends in onError().
package com.inappstory.sdk.stories.ui.list;

import android.graphics.Bitmap;

public class StoriesListDefaultItemPresenter {
    public interface GetBitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onError();
    }

    public void getBitmap(String url, GetBitmapCallback callback) {
        callback.onError();
    }
}
