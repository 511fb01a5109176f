/*
 * Static wrappers around Android platform APIs for view translation, rounded display corners from
 * window insets and ContentInfo builders. Each method makes exactly one platform call with no
 * checks of its own; these classes exist only from API level 31, so callers must be running on
 * that level or later.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class AndroidApiCompat {

    public static void noOp() {
    }

    public static void setTranslationValue(final ViewTranslationRequest.Builder builder, final TranslationRequestValue value) {
        // The key "android:text" is the same one getTranslationResponseValue reads, so a text
        // request and its response use matching keys.
        builder.setValue("android:text", value);
    }

    public static RoundedCorner getTopRightRoundedCorner(final WindowInsets windowInsets) {
        // getRoundedCorner returns null when the display has no rounded corner at that position,
        // so callers must handle null.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static ContentInfo.Builder newContentInfoBuilder(final ClipData clip, final int source) {
        // The returned builder still needs its build() call to produce a ContentInfo.
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner getTopLeftRoundedCorner(final WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static TranslationResponseValue getTranslationResponseValue(final ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(final AutofillId autofillId, final long virtualChildId) {
        // virtualChildId names a virtual child of the view with the given autofill id.
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static void setContentInfoFlags(final ContentInfo.Builder builder, final int flags) {
        builder.setFlags(flags);
    }

    public static void setContentInfoExtras(final ContentInfo.Builder builder, final Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setContentInfoLinkUri(final ContentInfo.Builder builder, final Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

}
