/*
 * A value object pairing an Android Context with optional hermetic file overrides, with equality,
 * hashing and text built from both fields.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {

    public final Context context;

    public final FileOverrides hermeticFileOverrides;

    public FlagsContext(final Context context, final FileOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof FlagsContext) {
            final FlagsContext flagsContext = (FlagsContext) object;

            // context is compared with its own equals and so must not be null;
            // hermeticFileOverrides may be null, and two nulls count as equal.
            return this.context.equals(flagsContext.context)
                    && (this.hermeticFileOverrides == null ? flagsContext.hermeticFileOverrides == null
                    : this.hermeticFileOverrides.equals(flagsContext.hermeticFileOverrides));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null override contributes 0, so the hash is then just (context hash ^ 1000003) *
        // 1000003, matching equals, where two nulls are equal.
        return ((this.context.hashCode() ^ 1000003) * 1000003)
                ^ (this.hermeticFileOverrides == null ? 0 : this.hermeticFileOverrides.hashCode());
    }

    @Override
    public final String toString() {
        return StringConcat.concatenate(
                "FlagsContext{context=", String.valueOf(context),
                ", hermeticFileOverrides=", String.valueOf(hermeticFileOverrides), "}"
        );
    }

}
