/*
 * Applies a typeface to the FontTarget in holder.value once font retrieval ends. A retrieved font
 * is applied as it is, and a failure falls back to the typeface given at construction. Setting
 * cancelled suppresses both paths, and refresh(false) runs only when setTypeface returns true.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallbackWrapper extends DimensionResolver {
    public boolean cancelled;
    public final Typeface typeface;

    public final TypedWrapper holder;

    public FontCallbackWrapper(TypedWrapper holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        if (!this.cancelled) {
            FontTarget target = (FontTarget) this.holder.value;
            if (target.setTypeface(this.typeface)) {
                target.refresh(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            FontTarget target = (FontTarget) this.holder.value;
            if (target.setTypeface(typeface)) {
                target.refresh(false);
            }
        }
    }
}
