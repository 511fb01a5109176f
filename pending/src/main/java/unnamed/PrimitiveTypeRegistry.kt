/*
 * Builds a shared lookup table that pairs class keys with singleton serializer instances. It
 * covers string, character, numeric, unsigned, boolean, Unit and Void types and their arrays. Each
 * key comes from KotlinClasses.of applied to the Java class, and the finished table is exposed as
 * the static field primitiveTypes. Entries whose classes may be absent at run time are added
 * inside their own guards. A class that fails to load drops only its own pair, and the rest of the
 * table still builds.
 */
package unnamed

abstract class PrimitiveTypeRegistry {
    companion object {
        /**
         * The run block executes once, when the companion is initialized. The field holds whatever
         * map.build() returns at the end of that block.
         */
        @JvmField
        val primitiveTypes = run {
            val map = BuildState<Any, Any>()
            // These puts are unguarded and run in a fixed sequence, one serializer per key. An
            // error thrown by any of them escapes the initializer, unlike the guarded entries
            // further down.
            map.put(KotlinClasses.of(String::class.java), StringSerializerTarget.instance)
            map.put(KotlinClasses.of(Char::class.java), CharValueSerializer.instance)
            map.put(KotlinClasses.of(CharArray::class.java), CharArrayValueSerializer.instance)
            map.put(KotlinClasses.of(Double::class.java), DoubleValueSerializer.instance)
            map.put(KotlinClasses.of(DoubleArray::class.java), DoubleArrayValueSerializer.instance)
            map.put(KotlinClasses.of(Float::class.java), FloatValueSerializer.instance)
            map.put(KotlinClasses.of(FloatArray::class.java), FloatArrayValueSerializer.instance)
            map.put(KotlinClasses.of(Long::class.java), LongValueSerializer.instance)
            map.put(KotlinClasses.of(LongArray::class.java), LongArrayValueSerializer.instance)
            map.put(KotlinClasses.of(UnsignedLong::class.java), UnsignedLongSerializer.instance)
            map.put(KotlinClasses.of(Int::class.java), IntValueSerializer.instance)
            map.put(KotlinClasses.of(IntArray::class.java), IntArrayValueSerializer.instance)
            map.put(KotlinClasses.of(UnsignedInt::class.java), UnsignedIntSerializer.instance)
            map.put(KotlinClasses.of(Short::class.java), ShortValueSerializer.instance)
            map.put(KotlinClasses.of(ShortArray::class.java), ShortArrayValueSerializer.instance)
            map.put(KotlinClasses.of(UnsignedShort::class.java), UnsignedShortSerializer.instance)
            map.put(KotlinClasses.of(Byte::class.java), ByteValueSerializer.instance)
            map.put(KotlinClasses.of(ByteArray::class.java), ByteArrayValueSerializer.instance)
            map.put(KotlinClasses.of(UnsignedByte::class.java), UnsignedByteSerializer.instance)
            map.put(KotlinClasses.of(Boolean::class.java), BooleanValueSerializer.instance)
            map.put(KotlinClasses.of(BooleanArray::class.java), BooleanArrayValueSerializer.instance)
            map.put(KotlinClasses.of(Unit::class.java), UnitValueSerializer.instance)
            map.put(KotlinClasses.of(Void::class.java), VoidValueSerializer.instance)
            // Each guarded put swallows NoClassDefFoundError and ClassNotFoundException. If the
            // duration class cannot be loaded, the table simply lacks that key.
            try {
                map.put(KotlinClasses.of(DurationValue::class.java), DurationValueSerializer.instance)
            } catch (e: NoClassDefFoundError) {
            } catch (e: ClassNotFoundException) {
            }
            try {
                // The unsigned array types and the UUID type below follow the same pattern. Each
                // one is wrapped on its own, so one failed load does not skip the others.
                map.put(KotlinClasses.of(UnsignedLongArray::class.java), UnsignedLongArraySerializer.instance)
            } catch (e: NoClassDefFoundError) {
            } catch (e: ClassNotFoundException) {
            }
            try {
                map.put(KotlinClasses.of(UnsignedIntArray::class.java), UnsignedIntArraySerializer.instance)
            } catch (e: NoClassDefFoundError) {
            } catch (e: ClassNotFoundException) {
            }
            try {
                map.put(
                    KotlinClasses.of(UnsignedShortArray::class.java),
                    UnsignedShortArraySerializer.instance
                )
            } catch (e: NoClassDefFoundError) {
            } catch (e: ClassNotFoundException) {
            }
            try {
                map.put(KotlinClasses.of(UnsignedByteArray::class.java), UnsignedByteArraySerializer.instance)
            } catch (e: NoClassDefFoundError) {
            } catch (e: ClassNotFoundException) {
            }
            try {
                map.put(
                    KotlinClasses.of(UuidValue::class.java),
                    UuidValueSerializer.instance
                )
            } catch (e: NoClassDefFoundError) {
            } catch (e: ClassNotFoundException) {
            }
            // Finishes the builder. This result, not the builder itself, is what primitiveTypes
            // holds.
            map.build()
        }
    }
}
