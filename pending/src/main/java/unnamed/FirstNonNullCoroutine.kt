/*
 * Makes up to three attempts on the redirection service's dispatcher and returns the first
 * non-null config, or null.
 */
package unnamed

suspend fun RedirectionProviderSession.fetchRedirectForAttempts(): RedirectionConfigData? =
    (1..3).firstNotNullOfOrNull {
        val service = redirection
        CoroutineBuilders.runWithContext(
            service.dispatcher as WorkDispatcher,
            InitCallTask(service, Unit, null),
        ) as RedirectionConfigData?
    }
