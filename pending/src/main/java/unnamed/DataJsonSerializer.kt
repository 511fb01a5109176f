/*
 * Persists a nullable ViewPreCreationProfile as JSON, using one shared JsonFormat built from
 * JsonBuilders.defaults. Both directions look up the profile serializer from the format's module,
 * run the codec over a stream wrapper, and release the wrapper in a finally block. Errors are
 * caught by runCatching and logged at ERROR level, so a failed read returns null, the same as
 * defaultValue, and a failed write returns normally.
 */
package unnamed

import io.sentry.instrumentation.file.d

public object DataJsonSerializer : DataSerializer<ViewPreCreationProfile?> {
    @JvmField
    public val serializer: JsonFormat = WindowController.buildJson(JsonBuilders.defaults)

    public override val defaultValue: ViewPreCreationProfile?
        get() = null

    public override fun readFrom(source: d): ViewPreCreationProfile? {
        val result = runCatching {
            val strategy = SerializerLookup.serializerFor(
                serializer.module,
                ClassReflection.kotlinClass(ViewPreCreationProfile::class.java),
            )
            val reader = JsonStreamReader(source)
            val decoded = try {
                JsonStreamCodec.decode(serializer, strategy, reader)
            } finally {
                reader.release()
            }
            decoded as ViewPreCreationProfile
        }
        if (result.exceptionOrNull() != null) {
            AppLog.log(LogLevel.ERROR)
        }
        return result.getOrNull()
    }

    public override fun writeTo(
        descriptors: ViewPreCreationProfile?,
        serialized: SinkOutputStream,
    ): Unit {
        val result = runCatching {
            val strategy = SerializerLookup.serializerFor(
                serializer.module,
                ClassReflection.kotlinClass(ViewPreCreationProfile::class.java),
            )
            val writer = JsonStreamWriter(serialized)
            // The byte buffer is captured before encoding so the finally block can return it to
            // the pool.
            val bytes = writer.byteBuffer as ByteArray
            try {
                JsonStreamCodec.encode(serializer, writer, strategy, descriptors)
            } finally {
                // Flushing comes first so buffered output is written before the char and byte
                // buffers are handed back to the shared pools.
                writer.flush()
                CharArrayPools.charPool.releaseChars(writer.charBuffer as CharArray)
                ByteArrayPools.bytePool.releaseBytes(bytes)
            }
        }
        if (result.exceptionOrNull() != null) {
            AppLog.log(LogLevel.ERROR)
        }
        return Unit
    }
}
