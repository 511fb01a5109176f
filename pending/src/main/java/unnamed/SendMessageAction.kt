/*
 * Sends a message request under a fresh random UUID. The send block and the request-id block share
 * that id on the repository.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.request.MessageRequest

import java.util.UUID

suspend fun RepositoryViewModel.sendMessageAction(
    client: MessageRequest,
    fetcher: MessageFetcher,
    filter: NotNullPredicate,
) {
    val idString = UUID.randomUUID().toString()

    val sendBlock = SendMessageBlock(this, client, fetcher, idString, filter, 2)

    awaitWithCallback(repository, RequestIdBlock(repository, idString, null), sendBlock)
}
