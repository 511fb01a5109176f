/*
 * Names the three positions a sheet can take: hidden, expanded or partially expanded.
 */
package unnamed;

public enum SheetValue {
    Hidden,

    Expanded,

    PartiallyExpanded
}
