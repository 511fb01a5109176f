/*
 * Static helpers in a companion object. The file helpers build on one another: resolveFile calls
 * ensureSubDirectory, which calls ensureDirectory, so resolving a path also creates its parent
 * directory. There are also helpers for Compose image rendering, constraint layout, reflection,
 * stack traces, process names and resource names. processName and cachedPid are caches shared by
 * every caller, and flags and sharedPool are public shared fields. Subclasses supply position,
 * size and display metrics through the abstract and open members.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View

import androidx.compose.runtime.Composable
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentActivity

import coil3.compose.AsyncImagePainter

import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3GeetestUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.NoSuchElementException

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

abstract class
AppUtils2 {
  companion object {
    /**
     * Stays null until a lookup succeeds, so a failed lookup is tried again on the next call.
     */
    private var processName: String? = null
    /**
     * Zero means the pid has not been read yet; once read, it is kept for the life of the process.
     */
    private var cachedPid = 0
    @JvmField
    val flags = BooleanArray(3)
    @JvmField
    val sharedPool = InstancePool(7)
    /**
     * On API levels below 29 this does nothing.
     */
    fun reportSystemTrace(traceTag: Long, methodName: String) {
      if (Build.VERSION.SDK_INT >= 29) {
        ColorFilterUtils.traceCounter(traceTag, methodName)
      }
    }

    /**
     * With forceDirectory, a plain file at the path is deleted first so mkdirs can create a
     * directory there. Without it, an existing file counts as existing and is left alone. A null
     * directory throws, and a failed mkdirs is not reported.
     */
    fun ensureDirectory(directory: File?, forceDirectory: Boolean) {
      if (forceDirectory && directory!!.exists() && !directory.isDirectory) {
        directory.delete()
      }

      if (!directory!!.exists()) {
        directory.mkdirs()
      }
    }

    /**
     * Returns null when either name is null or empty. Otherwise it creates the parent directory as
     * a side effect, but not the child file. Example: ("cache", "a.txt", base) gives
     * base/cache/a.txt and creates base/cache.
     */
    fun resolveFile(
      parentPath: String?,
      childName: String?,
      baseDirectory: File?
    ): File? {
      return if (TextUtils.isEmpty(parentPath) || TextUtils.isEmpty(childName)) {
        null
      } else File(
        ensureSubDirectory(
          baseDirectory,
          parentPath
        ),
        childName
      )
    }

    fun ensureSubDirectory(baseDirectory: File?, subDirectory: String?): File? {
      if (TextUtils.isEmpty(subDirectory)) {
        return null
      }
      val directory = File(baseDirectory, subDirectory)
      ensureDirectory(directory, false)
      return directory
    }

    /**
     * Deletes depth first. The non-short-circuit and keeps deleting the other children after one
     * fails, and a path that does not exist counts as success. listFiles is null for a plain file,
     * so only the file itself is deleted.
     */
    fun deleteRecursively(file: File?): Boolean {
      if (!file!!.exists()) {
        return true
      }
      var allDeleted = true
      val children = file.listFiles()
      if (children != null) {
        for (child in children) {
          allDeleted = allDeleted and
            (child != null && deleteRecursively(child))
        }
      }
      return allDeleted and file.delete()
    }

    /**
     * Overwrites the file rather than appending. Any IOException, including a missing parent
     * directory when opening, gives false. The stream is closed in finally even when opening
     * failed and output is still null.
     */
    fun writeBytes(file: File?, bytes: ByteArray): Boolean {
      var output: io.sentry.instrumentation.file.SentryFileOutputStream? = null
      return try {
        output = io.sentry.config.a.g(
          FileOutputStream(file),
          file
        )
        output.write(bytes)
        output.flush()
        true
      } catch (e: IOException) {
        false
      } finally {
        SharedUtils.closeQuietly(output)
      }
    }

    /**
     * Builds the request from the model, the composition's current image context and the loader
     * for the current Context, then hands it to MapUtils.render with no listener and fixed
     * remaining arguments.
     */
    @Composable
    @JvmStatic
    fun renderImage(
      imageModel: Any?,
      contentDescription: String?,
      modifier: Modifier2,
      dispatcher: ImageDispatcher = AppDispatchers.defaultDispatcher,
      instrumentation: Configurable = ConfigurableDefaults.instance
    ) {
      val alignment = AsyncImagePainter.q
      val imageLoader = ImageLoaderHolder.getImageLoader(
        FeatureFlags.localContext.current as Context
      )
      val imageRequest = ImageModel(imageModel, ImageLocals.localImageContext.current as ImageContext, imageLoader)
      MapUtils.render(
        imageRequest,
        contentDescription,
        modifier,
        alignment,
        null,
        dispatcher,
        instrumentation,
        1.0f,
        null,
        1,
        true
      )
    }

    @Composable
    @JvmStatic
    fun renderImageWithTransforms(
      imageModel: Any?,
      contentDescription: String?,
      modifier: Modifier2 = ModifierDefaults.empty,
      beforeTransform: PainterSpec? = null,
      afterTransform: PainterSpec? = null,
      onLoading: Function1<Any?, Unit>? = null,
      onSuccess: Function1<Any?, Unit>? = null,
      instrumentation: Configurable = ConfigurableDefaults.instance
    ) {
      val dispatcher = AppDispatchers.defaultDispatcher
      val imageLoader = ImageLoaderHolder.getImageLoader(
        FeatureFlags.localContext.current as Context
      )
      val imageRequest = ImageModel(imageModel, ImageLocals.localImageContext.current as ImageContext, imageLoader)
      val alignment = AlignmentDefaults.value
      // When neither painter spec is given, the default is used so render gets no wrapper.
      val transform = if (beforeTransform == null && afterTransform == null) {
        AsyncImagePainter.q
      } else {
        // afterTransform fills both of the last two painter slots
        DispatchLambda2(beforeTransform, afterTransform, afterTransform, 26)
      }
      // With no callbacks, the listener is null, so render is given no listener at all.
      val listener = if (onLoading == null && onSuccess == null) {
        null
      } else {
        DispatchLambda2(null, onLoading, onSuccess, 27)
      }
      MapUtils.render(imageRequest, contentDescription, modifier, transform, listener, dispatcher, instrumentation, 1.0f, null, 1, true)
    }

    /**
     * The returned drawer's canvas draws straight into the bitmap taken from the holder.
     */
    @JvmStatic
    fun wrapCanvas(bitmapHolder: BitmapHolder): CanvasDrawer {
      val base = AndroidCanvasAccess.placeholderCanvas
      val drawer = CanvasDrawer()
      drawer.canvas = Canvas(Clock.toBitmap(bitmapHolder))
      return drawer
    }

    /**
     * Packs f1's raw bits into the low 32 bits and 0.5f's bits into the high 32. The mask matters
     * because toLong sign-extends negative floats, which would otherwise overwrite the high half.
     * Example: 1.0f (0x3F800000) gives 0x3F0000003F800000.
     */
    fun floatPairToLong(f1: Float): Long {
      val bits1 = f1.toRawBits().toLong()
      val bits2 = java.lang.Float.floatToRawIntBits(0.5f).toLong()
      val combined = bits2 shl 32 or (bits1 and 0xFFFFFFFFL)
      val isUnset = PackedValues.unset
      return combined
    }

    /**
     * A null tag or message throws instead of logging.
     */
    fun logError(tag: String?, message: String?) {
      Log.e("SecurityComp10200303: ${tag!!}", message!!)
    }

    fun logInfo(tag: String?, message: String?) {
      Log.i("SecurityComp10200303: ${tag!!}", message!!)
    }

    /**
     * For each axis where the parent does not wrap content and the widget matches its parent, both
     * edges are pinned in the solver at the margins and the position and size are stored. Example:
     * parent width 300 with margins 10 and 20 gives x 10 and width 270. A minWidth of 300 raises
     * width to 300 while the right edge stays at 280.
     */
    fun applyMatchConstraints(layout: Container, solver: ConstraintSolver, widget: Widget) {
      // Both axes are reset first, so an axis that is not handled below reads as unresolved.
      widget.horizontalResolution = -1
      widget.verticalResolution = -1
      if (layout.dimensionBehaviors[0] != SizeBehavior.WRAP_CONTENT &&
        widget.dimensionBehaviors[0] == SizeBehavior.MATCH_PARENT
      ) {
        val left = widget.leftAnchor.margin
        val right = layout.currentWidth() - widget.rightAnchor.margin
        widget.leftAnchor.solverVariable = solver.variableFor(widget.leftAnchor)
        widget.rightAnchor.solverVariable = solver.variableFor(widget.rightAnchor)
        solver.setValue(widget.leftAnchor.solverVariable, left)
        solver.setValue(widget.rightAnchor.solverVariable, right)
        widget.horizontalResolution = 2
        widget.x = left
        widget.width = right - left
        if (widget.width < widget.minWidth) {
          widget.width = widget.minWidth
        }
      }
      if (layout.dimensionBehaviors[1] != SizeBehavior.WRAP_CONTENT &&
        widget.dimensionBehaviors[1] == SizeBehavior.MATCH_PARENT
      ) {
        val top = widget.topAnchor.margin
        val bottom = layout.currentHeight() - widget.bottomAnchor.margin
        widget.topAnchor.solverVariable = solver.variableFor(widget.topAnchor)
        widget.bottomAnchor.solverVariable = solver.variableFor(widget.bottomAnchor)
        solver.setValue(widget.topAnchor.solverVariable, top)
        solver.setValue(widget.bottomAnchor.solverVariable, bottom)
        // The baseline is pinned at top plus baselineDistance only for a positive distance or for
        // that visibility value.
        if (widget.baselineDistance > 0 || widget.visibility == 8) {
          widget.baselineAnchor.solverVariable = solver.variableFor(widget.baselineAnchor)
          solver.setValue(widget.baselineAnchor.solverVariable, top + widget.baselineDistance)
        }
        widget.verticalResolution = 2
        widget.y = top
        widget.height = bottom - top
        if (widget.height < widget.minHeight) {
          widget.height = widget.minHeight
        }
      }
    }

    @JvmStatic
    fun hasFlag(flags: Int, flag: Int): Boolean {
      // True only when every bit of flag is set. With flags 0b0110, flag 0b0010 is true and 0b0011
      // is false; a flag of 0 is always true.
      return (flags and flag) == flag
    }

    /**
     * Walks the whole sequence and returns its final element. An empty sequence throws
     * NoSuchElementException instead of returning null.
     */
    fun lastOrNull(graph: DestinationGraph): Destination {
      val sequence = SequenceBuilder.generate(graph, ColorFormatter.next)
      val iterator = sequence.iterator()
      if (!iterator.hasNext()) {
        throw NoSuchElementException("Sequence is empty.")
      } else {
        var last = iterator.next()
        while (iterator.hasNext()) {
          last = iterator.next()
        }
        return last as Destination
      }
    }

    /**
     * Only builds the config and initialises the utils; nothing here starts verification. The
     * config must be complete before init. Both objects are returned so the caller can drive the
     * flow. The listener wraps the three callbacks.
     */
    fun showGeetestCaptcha(activity: FragmentActivity, slideRequireListener: Function0<Unit>, dialogListener: Function1<Any?, Unit>, onSuccessListener: Function0<Unit>): Pair<GT3GeetestUtils, GT3ConfigBean> {
      val geetestUtils = GT3GeetestUtils(activity)
      val config = GT3ConfigBean()
      config.setPattern(1)
      config.setCanceledOnTouchOutside(false)
      config.setLang(null)
      config.setTimeout(10000)
      config.setWebviewTimeout(10000)
      config.setListener(GeetestListener(dialogListener, onSuccessListener, slideRequireListener))
      geetestUtils.init(config)
      return Pair(geetestUtils, config)
    }

    fun ClassReference.getJavaClass(): Class<*> {
      return (this as JavaClassHolder).jClass()
    }

    /**
     * Primitive classes are mapped to their boxed types, for example int to java.lang.Integer and
     * void to Void. Other classes are returned unchanged.
     */
    fun ClassReference.getJavaObjectClass(): Class<*> {
      val javaClass = (this as JavaClassHolder).jClass()
      if (!javaClass!!.isPrimitive) {
        return javaClass
      }
      return when (javaClass.getName()) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte"  -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int"   -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long"  -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void"  -> Void::class.java
        else    -> javaClass
      }
    }

    fun getKotlinClass(cls: Class<*>): KotlinClassInfo<*> {
      return ReflectionHelper.getKotlinClass(cls)
    }

    /**
     * Index 0 is this method, so index 1 is its caller. The result looks like ".(Foo.kt:42)
     * bar()".
     */
    fun getCallerMethodInfo(): String {
      val stack = Throwable().getStackTrace()
      val caller = stack[1]
      return ".(${caller.getFileName()}:${caller.getLineNumber()}) ${caller.getMethodName()}()"
    }

    fun getCallerFileInfo(): String {
      val stack = Throwable().getStackTrace()
      val caller = stack[1]
      return ".(${caller.getFileName()}:${caller.getLineNumber()})"
    }

    /**
     * From API 28 the name comes from Application. Below that, it is the first line of
     * /proc/<pid>/cmdline. A pid that is not positive, or a failed read, leaves the cache null.
     */
    fun getProcessName(): String? {
      if (processName == null) {
        if (Build.VERSION.SDK_INT >= 28) {
          processName = Application.getProcessName()
        } else {
          if (cachedPid == 0) {
            cachedPid = android.os.Process.myPid()
          }
          var pid = cachedPid
          if (pid <= 0) {
            processName = null
          } else {
            var reader: BufferedReader? = null
            try {
              val path = "/proc/$pid/cmdline"
              // Disk reads are allowed only while the reader is opened. Restoring the policy in
              // finally leaves the thread's StrictMode state unchanged even if opening throws.
              val previousPolicy = StrictMode.allowThreadDiskReads()
              try {
                reader = BufferedReader(io.sentry.instrumentation.file.SentryFileReader(path))
              } finally {
                StrictMode.setThreadPolicy(previousPolicy)
              }
              val line = reader.readLine()
              WindowController.ensureNotNull(line)
              processName = line!!.trim()
            } catch (e: IOException) {
            } finally {
              SharedUtils.closeQuietly(reader)
            }
          }
        }
      }
      return processName
    }

    /**
     * An id of -1 gives "UNKNOWN". An id that fails to resolve is formatted with "?" instead of
     * throwing.
     */
    fun getResourceNameSafe(context: Context, resId: Int): String {
      return try {
        if (resId != -1) context.getResources().getResourceEntryName(resId) else "UNKNOWN"
      } catch (e: Exception) {
        HashAndAppendUtil.format(resId, "?")
      }
    }

    /**
     * Any failed lookup, including a view without an id, gives "UNKNOWN".
     */
    fun getViewIdName(view: View): String {
      return try {
        view.getContext().getResources().getResourceEntryName(view.getId())
      } catch (e: Exception) {
        "UNKNOWN"
      }
    }

    /**
     * Only -1 is handled. Any other unknown id lets getResourceEntryName throw to the caller.
     */
    fun getLayoutIdName(layoutId: Int, motionLayout: MotionLayout): String {
      return if (layoutId == -1) {
        "UNDEFINED"
      } else {
        motionLayout.getContext().getResources().getResourceEntryName(layoutId)
      }
    }
  }

  // Subclasses must supply position, width, height and display metrics; padding defaults to 0 and
  // the size and reset hooks default to doing nothing.
  abstract fun setPosition(positionSec: Int)
  open fun getStartPadding() = 0
  open fun getEndPadding() = 0
  open fun onSizeChanged(oldWidth: Int, unit: Length) {}
  open fun onReset() {}
  abstract fun getWidth(): Int
  abstract fun getHeight(): Int
  abstract fun getDisplayMetrics(): DisplayMetrics
}
