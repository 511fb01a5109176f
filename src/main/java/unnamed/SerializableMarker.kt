package unnamed

/** Marks the Yandex Pay SDK's value classes (OrderId, Metadata) that its parcels carry. */
annotation class SerializableMarker
