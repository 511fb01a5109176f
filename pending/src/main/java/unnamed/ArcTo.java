/*
 * Immutable value holding one arc path command: two ellipse radii, the angle theta, the two
 * direction flags and the two start coordinates, all fixed at construction. Equality, hashing and
 * the string form each cover all seven fields, so two instances built from the same arguments are
 * interchangeable as map keys or set members.
 */
package unnamed;

public final class ArcTo extends PathCommand {
    public final float horizontalEllipseRadius;
    public final float theta;
    public final boolean isPositiveArc;
    public final float verticalEllipseRadius;
    public final boolean isMoreThanHalf;
    public final float arcStartX;
    public final float arcStartY;

    /**
     * Parameter order differs from field declaration order: both radii come first, then theta,
     * isMoreThanHalf, isPositiveArc and the start point.
     */
    public ArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        super(3, false, false);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArcTo)) {
            return false;
        }
        ArcTo arcTo = (ArcTo) obj;
        // Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0f
        // differs from -0.0f, which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.horizontalEllipseRadius, arcTo.horizontalEllipseRadius) != 0 || Float.compare(this.verticalEllipseRadius, arcTo.verticalEllipseRadius) != 0 || Float.compare(this.theta, arcTo.theta) != 0 || this.isMoreThanHalf != arcTo.isMoreThanHalf || this.isPositiveArc != arcTo.isPositiveArc || Float.compare(this.arcStartX, arcTo.arcStartX) != 0 || Float.compare(this.arcStartY, arcTo.arcStartY) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is accumulated field by field in the same order as equals, seeded with the
        // horizontal radius hash times 31; arcStartY's hash is added last with no further
        // multiplier.
        int hashCode = Float.hashCode(this.horizontalEllipseRadius) * 31;
        int verticalHash = HashUtils.hashFloat(this.verticalEllipseRadius, hashCode, 31);
        int flagsHash = HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashFloat(this.theta, verticalHash, 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc);
        int startXHash = HashUtils.hashFloat(this.arcStartX, flagsHash, 31);
        return Float.hashCode(this.arcStartY) + startXHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ArcTo(horizontalEllipseRadius=");
        sb.append(this.horizontalEllipseRadius);
        sb.append(", verticalEllipseRadius=");
        sb.append(this.verticalEllipseRadius);
        sb.append(", theta=");
        sb.append(this.theta);
        sb.append(", isMoreThanHalf=");
        sb.append(this.isMoreThanHalf);
        sb.append(", isPositiveArc=");
        sb.append(this.isPositiveArc);
        sb.append(", arcStartX=");
        sb.append(this.arcStartX);
        sb.append(", arcStartY=");
        return StringBuilderUtils.appendAndBuild(sb, this.arcStartY, ')');
    }
}
