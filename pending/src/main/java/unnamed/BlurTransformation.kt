/*
 * Produces a half-size, whitened and blurred copy of a bitmap as a bitmap transform. c draws the
 * source at 0.5 scale into a pooled ARGB_8888 bitmap, paints a translucent white wash over it,
 * then blurs that bitmap in place through applyRenderScriptBlur. b feeds a fixed key into the
 * cache digest. The Context is injected from Koin's global container, so Koin must be started
 * before the first transform runs.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import java.security.MessageDigest
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class BlurTransformation : dq(), KoinComponent {

  override fun getKoin(): Koin = GlobalContext.get()

  private val context by inject<Context>()

  private val downsampleScale = 0.5f
  private val blurRadius = 25f

  /**
   * The key is a constant, so every instance writes the same digest.
   */
  override fun b(messageDigest: MessageDigest) {
    messageDigest.update("blur transformation".toByteArray())
  }

  override fun c(
    pool: aq,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap? {

    // Sizes are truncated, so a 1000x601 source gives a 500x300 bitmap.
    val output = pool.p(
      (toTransform.width * downsampleScale).toInt(),
      (toTransform.height * downsampleScale).toInt(),
      Bitmap.Config.ARGB_8888
    )

    // Alpha 90 of 255 lays roughly 35 percent white over the scaled image.
    val primaryColor = Color.argb(90, 255, 255, 255)
    // Locking on this serializes drawing and blurring across threads sharing one instance.
    synchronized(this) {
      val canvas = Canvas(output)
      // Scaling the canvas lets the full-size source, drawn at the origin, fill the smaller
      // bitmap.
      canvas.scale(downsampleScale, downsampleScale)
      val paint = Paint().apply {
        flags = Paint.FILTER_BITMAP_FLAG
      }
      canvas.drawBitmap(toTransform, 0f, 0f, paint)
      canvas.drawColor(primaryColor)
      // On a RenderScript failure the washed but unblurred bitmap is still returned.
      try {
        applyRenderScriptBlur(context, output)
      } catch (e: RSRuntimeException) {
        e.printStackTrace()
      }
    }

    return bq.d(pool, output)?.b
  }

  /**
   * Copies the bitmap into an allocation, runs the intrinsic blur at radius 25 (the intrinsic's
   * maximum) into a second allocation and copies the result back. The finally block destroys
   * whatever was created, even if a step throws.
   */
  private fun applyRenderScriptBlur(context: Context, bitmap: Bitmap) {
    var rs: RenderScript? = null
    var input: Allocation? = null
    var output: Allocation? = null
    var script: ScriptIntrinsicBlur? = null
    try {
      rs = RenderScript.create(context)
      rs.setMessageHandler(RenderScript.RSMessageHandler())
      input = Allocation.createFromBitmap(
        rs, bitmap,
        Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
      )
      output = Allocation.createTyped(rs, input.type)
      // U8_4 matches the four 8-bit channels of ARGB_8888.
      script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
      script.setInput(input)
      script.setRadius(blurRadius)
      script.forEach(output)
      output.copyTo(bitmap)
    } finally {
      rs?.destroy()
      input?.destroy()
      output?.destroy()
      script?.destroy()
    }
  }
}
