/*
 * Holds JSON settings, a serializers module and a schema cache, and turns a value into a
 * JsonEntryValue tree through a TreeEncoder.
 */
package unnamed

abstract class JsonFormat(configuration: JsonSettings, serializersModule: ConfigProvider2) {
    val configuration: JsonSettings = configuration
    val serializersModule: ConfigProvider2 = serializersModule
    val cache: SchemaCache = SchemaCache(0)

    fun serializeToElement(serializer: Serializer, value: Any?): JsonEntryValue {
        lateinit var result: JsonEntryValue
        // The encoder passes the finished element to this callback. If it never calls back,
        // reading result throws.
        val encoder = TreeEncoder(this, { result = it }, 1)
        encoder.encodeValue(serializer, value)
        return result
    }

    companion object {
        /**
         * Shared default instance built from one fixed set of settings and an empty module.
         */
        @JvmField
        val DEFAULT = DefaultJsonFormat(
            JsonSettings(
                false,
                false,
                false,
                false,
                false,
                true,
                "    ",
                false,
                false,
                "type",
                false,
                true,
                false,
                false,
                false,
                DiscriminatorMode.POLYMORPHIC
            ),
            EmptyModules.module
        )
    }
}
