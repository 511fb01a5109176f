/*
 * Wraps a native file object: the public constructor takes a pointer from native
 * _constructor(path), while fromAsset and fromString build instances in native code.
 */
package ru.dgis.sdk

public class File : NativeObject {
  public constructor(path: String) : super(_constructor(path))

  internal constructor(nativePtr: Long) : super(nativePtr)

  public companion object {
    @JvmStatic
    private external fun _constructor(path: String): Long

    @JvmStatic
    public external fun fromAsset(context: Context, path: String): File

    @JvmStatic
    public external fun fromString(contents: String): File
  }
}
