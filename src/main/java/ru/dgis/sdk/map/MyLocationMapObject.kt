package ru.dgis.sdk.map

/**
 * An object representing the current location on the map.
 */
public class MyLocationMapObject public constructor(nativePtr: Long) : MapObject(nativePtr) {
    /**
     * Built only from an existing native pointer; there is no public factory here.
     */
    public companion object
}
