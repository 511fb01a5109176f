/*
 * Measure, layout and draw share one phase filter; total uses its own global filter.
 */
package unnamed

class PipelineFilters {

    val measureFilter: Filter = GlobalFilters.phaseFilter
    val layoutFilter: Filter = measureFilter
    val drawFilter: Filter = layoutFilter
    val totalFilter: Filter = GlobalFilters.totalFilter
}
