/*
 * Fraction measure bound to a FractionOwner whose getFraction is fixed at 0.0f.
 */
package unnamed;

public final class ZeroFractionMeasure extends FractionMeasureBase {
    public ZeroFractionMeasure(final FractionOwner fractionOwner) {
        super(fractionOwner);
    }

    @Override // unnamed.FractionMeasureBase
    public final float getFraction() {
        return 0.0f;
    }
}
