// A stand-in for the InAppStory SDK's manager, not the SDK: it fetches and shows no stories and
// keeps one line per call in `recorded` (user id, tags, sound, stories and games asked for).
package com.inappstory.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class InAppStoryManager {
    private static final InAppStoryManager INSTANCE = new InAppStoryManager();
    public final List<String> recorded = new ArrayList<>();

    public static InAppStoryManager getInstance() {
        return INSTANCE;
    }

    /** Takes the app's API key; no story server is asked. */
    public static void initSdk(Context context, String apiKey) {
        INSTANCE.recorded.add("init " + apiKey);
    }

    public void setUserId(String userId) {
        recorded.add("userId " + userId);
    }

    public void setTags(ArrayList<String> tags) {
        recorded.add("tags " + tags);
    }

    public void soundOn(boolean on) {
        recorded.add("soundOn " + on);
    }

    public void showStory(String storyId, Context context, AppearanceManager appearance) {
        recorded.add("showStory " + storyId);
    }

    public void openGame(String gameId, Context context) {
        recorded.add("openGame " + gameId);
    }
}
