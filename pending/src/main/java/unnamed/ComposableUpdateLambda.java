/*
 * Holds every argument of one `ImageLoader4.LabeledCell` call so that call can be made again later
 * with only a composer and a flags value. `invoke` rebuilds the call from the stored fields and
 * returns `Unit`.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateLambda implements Function2 {
    public final String label;
    public final Modifier2 shape;
    public final CellStyle colors;
    public final Function1 content;
    public final int elevation;
    public final boolean enabled;
    public final int maxLines;
    public final int minLines;
    public final Background interactionSource;
    /**
     * Flags captured with the original call; they are reused on every `invoke`, not the flags
     * passed in.
     */
    public final int changed;

    public ComposableUpdateLambda(String label, Modifier2 shape, CellStyle colors, Function1 content, int elevation, boolean enabled, int maxLines, int minLines, Background interactionSource, int changed) {
        this.label = label;
        this.shape = shape;
        this.colors = colors;
        this.content = content;
        this.elevation = elevation;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // `changedArg` is only dereferenced through `getClass`, which throws a
        // `NullPointerException` if it is null; its value is otherwise ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is ORed into the stored flags before `Color2.updateChangedFlags`, so stored 4
        // becomes 5 on the way in.
        int updatedChanged = Color2.updateChangedFlags(this.changed | 1);
        int minLines = this.minLines;
        Background interactionSource = this.interactionSource;
        // All nine stored values go through unchanged, followed by the new composer and the
        // adjusted flags.
        ImageLoader4.LabeledCell(this.label, this.shape, this.colors, this.content, this.elevation, this.enabled, this.maxLines, minLines, interactionSource, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
