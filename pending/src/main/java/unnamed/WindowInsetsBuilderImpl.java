/*
 * Builds CompatInsets through a platform WindowInsets.Builder. Each setter converts InsetValues
 * with toPlatform and writes into the builder through BuilderHelper. build calls the base class's
 * prepare, builds the platform insets, wraps them with CompatInsets.create, and copies the base
 * class's insets field into the result.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

public class WindowInsetsBuilderImpl extends WindowInsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = BuilderFactory.newBuilder();
    }

    public WindowInsetsBuilderImpl(@NonNull CompatInsets compatInsets) {
        super(compatInsets);
        WindowInsets windowInsets = compatInsets.getPlatformInsets();
        // When the source has no platform insets, the builder starts empty instead of copying
        // values.
        this.builder = windowInsets != null ? BuilderHelper.fromInsets(windowInsets) : BuilderFactory.newBuilder();
    }

    @Override // unnamed.WindowInsetsBuilderBase
    @NonNull
    public CompatInsets build() {
        // prepare from the base class runs before the platform builder is built.
        prepare();
        CompatInsets create = CompatInsets.create(null, this.builder.build());
        // After wrapping, the base class's insets field is set on the new object's impl, so the
        // result carries it alongside the platform values.
        create.impl.setInsets(this.insets);
        return create;
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setSystemWindowInsets(@NonNull InsetValues insets) {
        // The argument must be non-null, because toPlatform is called on it directly; the same
        // holds for every setter below.
        BuilderHelper.setSystemWindowInsets(this.builder, insets.toPlatform());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setStableInsets(@NonNull InsetValues insets) {
        BuilderHelper.setStableInsets(this.builder, insets.toPlatform());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setSystemGestureInsets(@NonNull InsetValues insets) {
        BuilderHelper.setSystemGestureInsets(this.builder, insets.toPlatform());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setMandatorySystemGestureInsets(@NonNull InsetValues insets) {
        BuilderHelper.setMandatorySystemGestureInsets(this.builder, insets.toPlatform());
    }

    @Override // unnamed.WindowInsetsBuilderBase
    public void setTappableElementInsets(@NonNull InsetValues insets) {
        BuilderHelper.setTappableElementInsets(this.builder, insets.toPlatform());
    }
}
