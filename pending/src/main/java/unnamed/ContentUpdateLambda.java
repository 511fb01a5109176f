/*
 * Captures every argument of a ContentLayouts.render call and replays them when invoked with a
 * composer, returning Unit. The captured values are final and reused on each invocation. Only the
 * composer and the flags derived from the two stored changed masks vary per call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentUpdateLambda extends LambdaBase implements Function2 {
    public final ValueHolder holder;
    public final TaskScope scope;
    public final Function0 onAction;
    public final Function1 onValue;
    public final UiModifier modifier;
    public final PanelState state;
    public final float width;
    public final TextStyleRef textStyle;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final ComposableContent content;
    public final int changed;
    public final int changed1;

    public ContentUpdateLambda(ValueHolder holder, TaskScope scope, Function0 function0, Function1 function1, UiModifier modifier, PanelState state, float f, TextStyleRef textStyleRef, long j, long j2, float f2, Function2 function2, Function2 function22, ComposableContent content, int i, int i2) {
        // super(2) declares an arity of two, matching Function2's two arguments.
        super(2);
        this.holder = holder;
        this.scope = scope;
        this.onAction = function0;
        this.onValue = function1;
        this.modifier = modifier;
        this.state = state;
        this.width = f;
        this.textStyle = textStyleRef;
        this.containerColor = j;
        this.contentColor = j2;
        this.elevation = f2;
        this.leadingContent = function2;
        this.trailingContent = function22;
        this.content = content;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a UiComposer. The second is read as a Number and its value
        // ignored, so a non-Number throws ClassCastException.
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        // The first mask has its low bit forced on before ChangedFlags.update; the second mask
        // goes through update without it.
        int flags = ChangedFlags.update(this.changed | 1);
        int flags1 = ChangedFlags.update(this.changed1);
        ContentLayouts.render(this.holder, this.scope, this.onAction, this.onValue, this.modifier, this.state, this.width, this.textStyle, this.containerColor, this.contentColor, this.elevation, this.leadingContent, this.trailingContent, this.content, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
