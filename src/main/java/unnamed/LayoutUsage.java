/*
 * Lists three cases: used in the measure block, used in the layout block, or not used.
 */
package unnamed;

public enum LayoutUsage {
    InMeasureBlock,

    InLayoutBlock,

    NotUsed
}
