/*
 * Pulls a SessionConfig and a TimedState from the component's providers once, at construction.
 */
package unnamed

class SessionDependencies(
    val sessionComponent: SessionComponent,
) {
    val primaryService: SessionConfig = sessionComponent.sessionConfigProvider.get()
    val secondaryService: TimedState = sessionComponent.timedStateProvider.get()
}
