/*
 * Polls every interval, for at most the total time, until the session's account config is
 * available, then publishes its disabling flag once and stops. For example, total 1000 with
 * interval 300 waits at most four times.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun messageInputPoll(total: Long, interval: Long, viewModel: ChatViewModel){
    var currentTime: Long = total;
    do {
        if (currentTime <= 0) break;
        delay(interval)
        currentTime -= interval
        val webimSession = WebimSessionManager.webimSession;
        val webimStream = webimSession?.getStream();
        val config = webimStream?.getAccountConfig()
        if (config != null) {
            val shouldDisable = config.isDisablingMessageInputField();
            viewModel.sharedState.value = shouldDisable
            break
        }
    } while (currentTime > 0);
}
