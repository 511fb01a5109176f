/*
 * A draw callback that reads the alpha state each time it runs, so every draw uses the latest
 * value, clamps it to 0..1 and passes it with the color to DrawScope.drawCircleDefaults; a state
 * value of 1.4 draws with alpha 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatedAlphaDrawBlock extends LambdaBase implements Function1 {

    public final long color;
    public final StateObject alphaState;

    public AnimatedAlphaDrawBlock(final long color, final StateObject alphaState) {
        super(1);
        this.color = color;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke(final Object o) {
        final var drawScope = (DrawScope) o;
        final var alpha = MathUtils2.clamp(((Number) alphaState.getValue()).floatValue(), 0.0F, 1.0F);
        DrawScope.drawCircleDefaults(drawScope, color, 0L, alpha, 118);
        return Unit.INSTANCE;
    }

}
