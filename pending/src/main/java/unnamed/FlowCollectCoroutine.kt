package unnamed

/**
 * Each invoke produces a fresh channel from mapper and drains it into source.
 */
private class FlowCollectCoroutine(
    private val source: FlowCollector2,
    private val mapper: ChannelFlow2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Forwards everything produced into the channel to the collector, consuming the channel.
        val nestedChannel = mapper.produceChannel(scope)
        DeliveryTypeMapper.emitAll(source, nestedChannel, true)
    }
}
