/*
 * Wraps another DimensionResolver so that a retrieved font is first applied to a TextPaint through
 * the owning TextStyleSpec and then forwarded. Failures are passed on with their reason code
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontRetrievalCallback extends DimensionResolver {
    public final Context context;
    public final DimensionResolver delegate;
    public final TextStyleSpec owner;
    public final TextPaint paint;

    public FontRetrievalCallback(TextStyleSpec owner, Context context, TextPaint textPaint, DimensionResolver dimensionResolver) {
        this.owner = owner;
        this.context = context;
        this.paint = textPaint;
        this.delegate = dimensionResolver;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        this.delegate.onFontRetrievalFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // Because the paint is updated before forwarding, the delegate is notified only after the
        // paint already uses the new typeface.
        this.owner.updateTextPaint(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, z);
    }
}
