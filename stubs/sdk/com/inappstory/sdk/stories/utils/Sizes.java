// A stand-in for the InAppStory SDK's size helper, not the SDK.
package com.inappstory.sdk.stories.utils;

import android.content.Context;

public final class Sizes {
    private Sizes() {}

    public static int dpToPxExt(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
