/*
 * Runs one of many small deferred actions against a single target object, with taskId choosing the
 * branch. Each branch casts target to the type it needs and calls into it, so an id paired with
 * the wrong target fails with ClassCastException when run. Most branches are a single call. The
 * longer ones position a popup menu and paint its dimmed backdrop, load emoji font metadata and
 * report it to a callback, dispatch process lifecycle events, and show the soft keyboard for a
 * dialog's text field. Any id not matched in 0..28, negative ones included, falls to the final
 * drain branch.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.cardview.widget.CardView
import androidx.lifecycle.ProcessLifecycleOwner

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallations
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.SetBonusDialog
import com.dorsaza.tanuki.ui.promo.PromoDialog

import java.io.InputStream

import ru.webim.android.sdk.impl.HistoryStorage
import ru.webim.android.sdk.impl.SQLiteHistoryStorage

/**
 * Both the target and the branch selector are fixed at construction, so each call to run on one
 * instance takes the same branch.
 */
class TaskRunnable2(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                (target as Callback).onError(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            }

            1 -> (target as Closeable).close()

            2 -> {
                val animator = target as Animator
                // The flag is set before maybeCallOnEnd so that call runs with cancel already
                // true.
                animator.cancel = true
                animator.maybeCallOnEnd()
            }

            3 -> (target as FutureTask<*>).cancel(true)

            4 -> {
                val borderContainer = target as DivContainer
                // Every child is handed to the release visitor while still attached;
                // removeAllViews has to come after, because once the children are removed this
                // iterator would find none.
                val iterator = ViewIterable(borderContainer).iterator()
                while (iterator.hasNext()) {
                    ViewVisitorHelper.release(
                        borderContainer.releaseViewVisitor,
                        iterator.next() as View
                    )
                }
                borderContainer.removeAllViews()
            }

            5 -> {
                val transitionHandler = target as TransitionHandler
                // runTransition happens only when changed was set, and the flag is cleared either
                // way, so a second run with no new change does nothing.
                if (transitionHandler.changed) {
                    transitionHandler.runTransition(transitionHandler.divView, true)
                }
                transitionHandler.changed = false
            }

            6 -> {
                (target as HandlerHolder).running = false
            }

            7 -> {
                val traceControlTimerTask = target as FadingView
                // The popup state is read once and used both to update visibility and as the new
                // wasShowing, so both see the same value.
                val isPopupShowing = traceControlTimerTask.popupWindow.isPopupShowing
                traceControlTimerTask.updateVisibility(isPopupShowing)
                traceControlTimerTask.wasShowing = isPopupShowing
            }

            8 -> {
                val popupMenuContainer = target as ContextMenuDialog
                val content = popupMenuContainer.activity.window.findViewById<View>(
                    android.R.id.content
                )
                // originY receives the content view's width and originWidth its height; from here
                // on they serve as the width and height of the layout area and of the backdrop
                // bitmap.
                popupMenuContainer.originY = content.width
                popupMenuContainer.originWidth = content.height

                val rect = Rect()
                val window = popupMenuContainer.window
                if (window != null) {
                    val decorView = window.decorView
                    if (decorView != null) {
                        // With no window or decor view, rect stays all zero and originX becomes 0,
                        // so no horizontal shift is applied.
                        decorView.getWindowVisibleDisplayFrame(rect)
                    }
                }

                popupMenuContainer.originX = rect.left
                val viewGroup = popupMenuContainer.container
                val rect3 = Rect()

                // rect3 gets the container's global visible bounds; it stays zero when container
                // is null, and the placement below is then skipped as well.
                viewGroup?.getGlobalVisibleRect(rect3)
                val anchorView = popupMenuContainer.anchorView
                if (anchorView != null) {
                    val viewGroup2 = popupMenuContainer.container
                    if (viewGroup2 != null) {
                        // left and right are the container's global x edges shifted by originX,
                        // while the vertical values are used unshifted.
                        val left = rect3.left - popupMenuContainer.originX
                        val right = viewGroup2.width + rect3.left - popupMenuContainer.originX
                        val height = anchorView.height
                        val width = anchorView.width
                        val margin = popupMenuContainer.visibleAreaMargin
                        val below = rect3.bottom + margin
                        val screenHeight = popupMenuContainer.originWidth
                        val above = rect3.top - margin - height
                        // The anchor goes below the container when it fits under the screen
                        // height, otherwise above when that position is not negative; only when
                        // neither fits is it placed beside. Example: container top 300, bottom
                        // 900, margin 16, anchor height 200, screen height 1000 gives below 916,
                        // and 916 + 200 overflows; above is 84, so y becomes 84.
                        if (below + height > screenHeight && above < 0) {
                            // No room below or above the container: pin to the bottom and place it beside
                            anchorView.y = (screenHeight - height - margin).toFloat()
                            val screenWidth = popupMenuContainer.originY
                            // The right side is tried first, then the left, else the anchor is
                            // centred on screen. Example: screen width 1080, right 700, margin 16,
                            // anchor width 300 gives 1080 - 700 - 16 = 364 ≥ 300, so x = 716.
                            anchorView.x = if (screenWidth - right - margin >= width) {
                                (right + margin).toFloat()
                            } else if (left - margin >= width) {
                                (left - margin - width).toFloat()
                            } else {
                                screenWidth / 2.0f - width / 2.0f
                            }
                        } else {
                            anchorView.y = (if (below + height <= screenHeight) below else above).toFloat()
                            // An anchor no wider than the container is centred on it: left 40,
                            // container width 400, anchor width 200 gives 200 + 40 - 100 = 140. A
                            // wider anchor is right-aligned to the container if starting at left
                            // would pass the screen width, otherwise left-aligned.
                            anchorView.x = if (width <= viewGroup2.width) {
                                viewGroup2.width / 2.0f + left - width / 2.0f
                            } else if (left + width > popupMenuContainer.originY) {
                                (right - width).toFloat()
                            } else {
                                left.toFloat()
                            }
                        }
                    }
                }

                // Dimmed backdrop with the container drawn on top of it
                val bitmap = Bitmap.createBitmap(
                    popupMenuContainer.originY,
                    popupMenuContainer.originWidth,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // The backdrop is black with alpha scale × 255, truncated, so scale 0.5 gives
                // alpha 127; scale must lie in 0..1 for the alpha to stay within a byte.
                canvas.drawColor(Color.argb((popupMenuContainer.scale * 255.0f).toInt(), 0, 0, 0))

                val viewGroup3 = popupMenuContainer.container
                if (viewGroup3 != null) {
                    // createBitmap rejects a zero width or height, so this step needs the
                    // container to have a nonzero size.
                    val createBitmap = Bitmap.createBitmap(
                        viewGroup3.width,
                        viewGroup3.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas2 = Canvas(createBitmap)
                    viewGroup3.layout(
                        viewGroup3.left,
                        viewGroup3.top,
                        viewGroup3.right,
                        viewGroup3.bottom
                    )
                    viewGroup3.draw(canvas2)
                    // A CardView is painted through a BitmapShader into a round rect with its
                    // corner radius, so the snapshot keeps rounded corners. The matrix translates
                    // the shader so the bitmap's origin lines up with the card's top-left at (left
                    // - originX, top).
                    if (viewGroup3 is CardView) {
                        val cardView = viewGroup3
                        val bitmapShader = BitmapShader(
                            createBitmap,
                            Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT
                        )
                        val matrix = popupMenuContainer.transformMatrix
                        matrix.reset()
                        matrix.setTranslate(
                            (rect3.left - popupMenuContainer.originX).toFloat(),
                            rect3.top.toFloat()
                        )
                        bitmapShader.setLocalMatrix(matrix)
                        val paint = popupMenuContainer.paint
                        paint.shader = bitmapShader
                        canvas.drawRoundRect(
                            RectF(
                                (rect3.left - popupMenuContainer.originX).toFloat(),
                                rect3.top.toFloat(),
                                cardView.measuredWidth + (rect3.left - popupMenuContainer.originX).toFloat(),
                                (cardView.measuredHeight + rect3.top).toFloat()
                            ), cardView.radius, cardView.radius, paint
                        )
                    } else {
                        val measuredWidth = viewGroup3.measuredWidth
                        val measuredHeight = viewGroup3.measuredHeight
                        // The source uses the measured size, while the destination bottom comes
                        // from rect3.bottom, so the two heights can differ and drawBitmap then
                        // scales vertically.
                        canvas.drawBitmap(
                            createBitmap,
                            Rect(0, 0, measuredWidth, measuredHeight),
                            Rect(
                                rect3.left - popupMenuContainer.originX,
                                rect3.top,
                                measuredWidth + (rect3.left - popupMenuContainer.originX),
                                rect3.bottom
                            ),
                            null as Paint?
                        )
                    }
                }
                // The composed bitmap, with backdrop and container snapshot, replaces the root
                // layout's background.
                popupMenuContainer.rootLayout.background =
                    BitmapDrawable(popupMenuContainer.context.resources, bitmap)
                val containerView = popupMenuContainer.anchorView
                // Only an INVISIBLE anchor is switched to VISIBLE; GONE is left untouched.
                if (containerView != null && containerView.visibility == View.INVISIBLE) {
                    val containerView = popupMenuContainer.anchorView
                    if (containerView != null) {
                        containerView.visibility = View.VISIBLE
                    }
                }
            }

            9 -> {
                val string: String =
                    (target as ChatFragment).getString(R.string.file_upload_failed_unknown)
                ToastHelper.show(string)
            }

            10 -> FirebaseInstallations.d(target as FirebaseInstallations?)
            11 -> {
                // Loads the emoji font metadata and reports the result to the registered callback
                val loader = target as FontMetadataLoader
                // Nothing is loaded when no callback is registered; the return leaves run
                // entirely.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any result code other than 0 is thrown here and lands in the outer catch,
                    // which reports it through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each Trace.endSection runs on both the normal and the throwing path, so a
                    // failure while building the typeface or reading the metadata still closes the
                    // sections opened before it.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fonts = arrayOf(fontInfo)
                        ViewVisitorHelper.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceHelper.impl.createFromFontInfo(context, fonts, 0)
                        } catch (e: Throwable) {
                            Trace.endSection()
                            throw e
                        }
                        Trace.endSection()
                        val buffer = BufferUtils.mmap(loader.context, fontInfo.uri)
                        // A missing buffer or typeface becomes an exception and reaches onFailed
                        // like any other failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val created = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } catch (e: Throwable) {
                            Trace.endSection()
                            throw e
                        }
                        Trace.endSection()
                        created
                    } catch (e: Throwable) {
                        Trace.endSection()
                        throw e
                    }
                    Trace.endSection()
                    // callback is read again under the lock and called only if still set, since it
                    // may have been cleared after the first check; cleanUp follows on success and
                    // on failure alike.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadata)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }

            12 -> (target as PopupController).popup?.dismiss()
            13 -> (target as CallbackController).notifyCallbacks()
            14 -> LottieCompositionFactory.m(target as JsonReader?)
            15 -> LottieCompositionFactory.a(target as CompositionSource?)
            16 -> LottieCompositionFactory.r(target as InputStream?)
            17 -> LottieTask.a(target as LottieTask<*>?)
            18 -> (target as DialogHolder).dialog.show()
            19 -> (target as Refreshable).refresh()
            20 -> {
                val processLifecycleObservers = target as ProcessLifecycleOwner
                val resumedCount = processLifecycleObservers.b
                val registry = processLifecycleObservers.f

                // ON_PAUSE is dispatched and c set only when b is zero. ON_STOP follows only when
                // a is zero and c is true, which can happen in this same run right after ON_PAUSE,
                // and d is then set.
                if (resumedCount == 0) {
                    processLifecycleObservers.c = true
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }

                if (processLifecycleObservers.a == 0 && processLifecycleObservers.c) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    processLifecycleObservers.d = true
                }
            }
            21 -> {
                val promoDialog = target as PromoDialog
                // The edit text is focused before the keyboard is toggled so input goes to that
                // field; "input_method" is the INPUT_METHOD_SERVICE name, and the keyboard step is
                // skipped when the lookup returns null.
                promoDialog.getBinding().editText.requestFocus()
                val systemService: Any? =
                    promoDialog.requireContext().getSystemService("input_method")

                if (systemService != null) {
                    (systemService as InputMethodManager).toggleSoftInput(1, 0)
                }
                promoDialog.getBinding().editText.setOnKeyListener(KeyListenerAdapter(DialogAction(promoDialog, 25)))
            }

            22 -> (target as AbstractCoroutinesScreen).runTask()

            23 ->
                (target as HistoryStorage.UpdateHistoryCallback).endOfBatch(
                )

            24 ->
                SQLiteHistoryStorage.h(target as SQLiteHistoryStorage)

            25 -> {
                val setBonusDialog = target as SetBonusDialog
                val editText = setBonusDialog.getBinding().editText
                // Unlike the promo branch, the edit text is null-checked before focusing, and no
                // key listener is installed.
                if (editText != null) {
                    editText.requestFocus()
                }
                val systemService: Any? =
                    setBonusDialog.requireContext().getSystemService("input_method")

                if (systemService != null) {
                    (systemService as InputMethodManager).toggleSoftInput(1, 0)
                }
            }

            26 -> {
                val vr = target as LocationRequestBuilder

                // pending is cleared before branching, so it is reset whichever path runs.
                // showView is called when the drag helper exists and shouldInterruptTouchEvent
                // returns true; otherwise w is called only when h equals 2.
                vr.pending = false
                val sideSheetBehavior = vr.sheet as SideSheetBehavior<*>
                val viewDragHelper = sideSheetBehavior.i
                if (viewDragHelper != null && viewDragHelper.shouldInterruptTouchEvent()) {
                    vr.showView(vr.view)
                } else {
                    val i6 = sideSheetBehavior.h
                    if (i6 == 2) {
                        sideSheetBehavior.w(vr.view)
                    }
                }
            }

            27 -> (target as InAppDialogPresenter).clearViews()

            28 -> (target as ActionRunner).execute()

            else -> (target as TaskExecutor).drain()
        }
    }
}
