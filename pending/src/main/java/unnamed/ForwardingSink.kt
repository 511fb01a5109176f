/*
 * Base sink whose write, flush, timeout and close all pass straight to the wrapped delegate, so
 * subclasses override only the calls they intercept; toString shows the subclass name around the
 * delegate.
 */
package unnamed

import java.io.IOException

/**
 * A [Sink2] which forwards calls to another.
 */
abstract class ForwardingSink(
  @get:JvmName("delegate")
  val delegate: Sink2
) : Sink2 {

  @DeprecatedMember
  fun _deprecated_delegate(): Sink2 = delegate

  @Throws(IOException::class)
  override fun write(source: Buffer2, byteCount: Long) = delegate.write(source, byteCount)
    @Throws(IOException::class)
    override fun flush() = delegate.flush()

  override fun timeout(): Timeout2 = delegate.timeout()

  override fun close() = delegate.close()

  override fun toString() = "${this.javaClass.simpleName}($delegate)"
}
