package ru.dgis.sdk

/** Интерфейс управления системной памятью. */
public class SystemMemoryManager internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {


    /** Уменьшить используемую системой память. */
    public external fun reduceMemoryUsage()

    /**
     * The empty companion lets extension functions be declared on this type.
     */
    public companion object
}
