/*
 * Static helpers that each forward one call to an Android framework builder, or create one. The
 * caller passes the builder in and keeps using it afterwards. Each method is a single framework
 * call, except noOp, which does nothing.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.textclassifier.TextClassificationContext;

public abstract class BuilderCompatHelper {
    public static PrecomputedText.Params.Builder createPrecomputedTextParamsBuilder(final TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static TextClassificationContext.Builder createTextClassificationContextBuilder(final String widgetType, final String widgetVersion) {
        return new TextClassificationContext.Builder(widgetType, widgetVersion);
    }

    public static void noOp() {
    }

    public static void setImportantWhileForeground(final JobInfo.Builder builder) {
        // The value is always true, and no method here clears it again.
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(final JobInfo.Builder builder, final NetworkRequest requiredNetwork) {
        // The network request is passed through unchanged.
        builder.setRequiredNetwork(requiredNetwork);
    }

    public static void buildPrecomputedTextParams(final PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    /**
     * The flag is forwarded as given to StaticLayout.Builder.
     */
    public static void setLineSpacingFromFallbacks(final StaticLayout.Builder builder, final boolean useLineSpacingFromFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }
}
