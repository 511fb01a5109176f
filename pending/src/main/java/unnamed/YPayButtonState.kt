/*
 * Mutable holder grouping content state, personalization config and host configuration.
 */
package unnamed

data class YPayButtonState(
    var contentState: ContentState,
    var personalizationConfig: Personalization,
    var hostConfiguration: HostConfiguration
)
