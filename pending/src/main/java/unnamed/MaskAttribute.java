/*
 * Attribute node tagged "mask" that holds nullable inverted and clip flags plus start and end
 * bounds.
 */
package unnamed;

public final class MaskAttribute extends AttributeBase implements MaskProvider {
    public Boolean invertedFlag;
    public BoundsValue startBound;
    public BoundsValue endBound;
    public Boolean clipFlag;

    @Override // unnamed.AttributeBase
    public final String getTagName() {
        return "mask";
    }
}
