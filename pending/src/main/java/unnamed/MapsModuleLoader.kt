/*
 * Static helpers grouped in one object, sharing two lazily filled caches: the maps module Context
 * and the creator binder proxy. getOrCreateCreator calls loadMapsModuleContext twice; the second
 * call returns the Context cached by the first, and the creator is stored before the module's
 * resources are sent to it over the binder. The other methods stand alone: a Compose orders header
 * with a "show all" link and an item list, a suspendable recursive directory walk, an overlay
 * ImageView that copies a view during a transition, packed corner-radius helpers, JSON parsing,
 * and a beyond-bounds search that grows a pinned item interval in a lazy layout.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import android.widget.ImageView

import androidx.compose.foundation.layout.LayoutWeightElement

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.dorsaza.tanuki.R

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

object MapsModuleLoader {
    /**
     * Filled by the first call to loadMapsModuleContext. Later calls return this value without
     * loading the module again.
     */
    @JvmField
    var dynamiteContext: Context? = null
    /**
     * Assigned by getOrCreateCreator before the resources transaction. If that transaction throws,
     * the proxy is still cached, and the next call returns it without sending the resources again.
     */
    @JvmField
    var creator: QS2? = null
    @JvmField
    var callbacks: CopyOnWriteArrayList<*>? = null
    /**
     * Single-bit masks from bit 4 down to bit 0, in the form bisectRange takes as its mask
     * argument.
     */
    @JvmField
    val descendingBits = intArrayOf(16, 8, 4, 2, 1)
    @JvmField
    val instance = Mc2()

    /**
     * Returns the id of the order at [index].
     */
    @JvmStatic
    fun getValueAt(items: bH0, index: Int): Int? {
        // The element is cast to OrderItem, so any other element type fails with
        // ClassCastException here.
        return (items.get(index) as OrderItem).id
    }

    @JvmStatic
    fun wrapString(
        s: String
    ): D9 =
        D9(NQ1.b(s))

    @JvmStatic
    fun makeCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
        radiiHolder: Long
    ): sI1 {
        // radiiHolder packs two floats: the raw bits of radiusX in the high 32 bits and those of
        // radiusY in the low 32 bits.
        val radiusX = java.lang.Float.intBitsToFloat((radiiHolder shr 32).toInt())
        val radiusY = java.lang.Float.intBitsToFloat((radiiHolder and 0xFFFFFFFFL).toInt())
        // The same x/y pair is repacked into each of the four corner slots. For example, radiusX
        // 4f (bits 0x40800000) and radiusY 2f (bits 0x40000000) give 0x4080000040000000 for every
        // corner. For ordinary float values this equals radiiHolder.
        return sI1(
            topLeft,
            topRight,
            bottomLeft,
            bottomRight,
            java.lang.Float.floatToRawIntBits(radiusX)
                .toLong() shl 32 or (java.lang.Float.floatToRawIntBits(radiusY).toLong() and 0xFFFFFFFFL),
            java.lang.Float.floatToRawIntBits(radiusX)
                .toLong() shl 32 or (java.lang.Float.floatToRawIntBits(radiusY).toLong() and 0xFFFFFFFFL),
            java.lang.Float.floatToRawIntBits(radiusX)
                .toLong() shl 32 or (java.lang.Float.floatToRawIntBits(radiusY).toLong() and 0xFFFFFFFFL),
            java.lang.Float.floatToRawIntBits(radiusX)
                .toLong() shl 32 or (java.lang.Float.floatToRawIntBits(radiusY).toLong() and 0xFFFFFFFFL)
        )
    }

    /**
     * Header row with the orders title and a "show all" link, followed by the list of orders.
     */
    @JvmStatic
    fun OrderMenuContent(
        state: bH0,
        modifier: ka1?,
        onClick: Function1<*, *>?,
        composer: wJ,
        changed: Int,
        defaults: Int
    ) {
        // Opens a restart group keyed by this constant. The matching close happens where t()
        // returns the scope at the end.
        val composerImpl = composer as DJ
        composerImpl.b0(376619607)
        var dirty: Int
        // Each parameter owns a 3-bit slot in changed and dirty. When the slot is still zero, the
        // new state is compared with the stored one: 4 means it changed, 2 means it is the same.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bit 2 of defaults marks the modifier as omitted. Its slot is then marked static (0x30)
        // so it never counts as changed.
        val modifierDefault = defaults and 2
        var currentModifier: ka1?
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
            currentModifier = modifier
        } else if ((changed and 0x30) == 0) {
            currentModifier = modifier
            dirty = dirty or if (composerImpl.f(modifier)) 32 else 16
        } else {
            currentModifier = modifier
        }
        val onClickDefault = defaults and 4
        var currentOnClick: Function1<*, *>?
        if (onClickDefault != 0) {
            dirty = dirty or 0x180
            currentOnClick = onClick
        } else if ((changed and 0x180) == 0) {
            currentOnClick = onClick
            dirty = dirty or if (composerImpl.h(onClick)) 256 else 128
        } else {
            currentOnClick = onClick
        }
        // 0x93 keeps the force bit and the "same" bit of each of the three slots. For example,
        // state same (2), modifier defaulted (0x30) and onClick same (128) give dirty 0xB2, masked
        // to 146. The body is then skipped if the composer allows skipping.
        if ((dirty and 0x93) == 146 && composerImpl.D()) {
            composerImpl.U()
        } else {
            val companion = ha1.b
            if (modifierDefault != 0) {
                currentModifier = companion
            }
            // vJ.a is the empty-slot sentinel. Getting it back from O() means nothing was stored
            // yet, so a value has to be created and stored with k0.
            val empty = vJ.a
            // The default click handler is created once and stored, so recompositions reuse the
            // same object instead of counting onClick as changed.
            if (onClickDefault != 0) {
                composerImpl.Z(1973297088)
                var remembered = composerImpl.O()
                if (remembered === empty) {
                    remembered = T32(0)
                    composerImpl.k0(remembered)
                }
                currentOnClick = remembered as Function1<*, *>
                composerImpl.p(false)
            }

            // Column
            val columnModifier = androidx.compose.foundation.layout.c.b(currentModifier, 1.0f)
            // Each layout node is emitted in the same order: measure policy, composition locals,
            // key hash, then modifier. When S is set the node is built with the constructor;
            // otherwise n0 reuses the existing node.
            val columnPolicy = fH.a(rf.b, gU.o, composerImpl, 0)
            val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val columnLocals = composerImpl.l()
            val columnMaterialized = bR0.z(composerImpl, columnModifier)
            val constructor = rJ.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = rJ.f
            yK0.o(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = rJ.e
            yK0.o(composerImpl, columnLocals, setLocals)
            val setKeyHash = rJ.g
            // The key hash is rewritten only for a new node or when the stored value differs from
            // the current one.
            if (composerImpl.S || composerImpl.O() != columnKeyHash) {
                cw.B(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = rJ.d
            yK0.o(composerImpl, columnMaterialized, setModifier)

            // Header row
            val headerModifier = androidx.compose.foundation.layout.b.h(companion, 16f, 0.0f, 2)
            val centerVertically = gU.m
            val start = rf.a
            val headerPolicy = FI1.a(start, centerVertically, composerImpl, 48)
            val headerKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val headerLocals = composerImpl.l()
            val headerMaterialized = bR0.z(composerImpl, headerModifier)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.n0()
            }
            yK0.o(composerImpl, headerPolicy, setMeasurePolicy)
            yK0.o(composerImpl, headerLocals, setLocals)
            if (composerImpl.S || composerImpl.O() != headerKeyHash) {
                cw.B(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            yK0.o(composerImpl, headerMaterialized, setModifier)
            val title = OQ0.B(composerImpl, R.string.per_area_menu_orders)
            val typography = Ac2.d
            A62.a(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.j(typography) as zc2).e, composerImpl, 0, 0, 65534
            )
            if (!(1.0f > 0.0)) {
                zJ0.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill set takes all remaining width, which pushes the "show all" group
            // to the end of the row.
            Tz.d(composerImpl, LayoutWeightElement(lB1.c(1.0f, Float.MAX_VALUE), true))
            composerImpl.Z(211172106)
            // Only the value 256 in the onClick slot means onClick changed. Then the click lambda
            // is rebuilt; otherwise the stored lambda is reused.
            val onClickChanged = dirty and 0x380
            val onClickDirty = if (onClickChanged == 256) 1 else 0
            var clickRemembered = composerImpl.O()
            if (onClickDirty != 0 || clickRemembered === empty) {
                clickRemembered = q4(22, currentOnClick)
                composerImpl.k0(clickRemembered)
            }
            val showAllClick = clickRemembered as Function0<*>
            composerImpl.p(false)

            // "Show all" row
            val showAllModifier = BO.z(companion, showAllClick)
            val showAllPolicy = FI1.a(start, gU.l, composerImpl, 0)
            val showAllKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val showAllLocals = composerImpl.l()
            val showAllMaterialized = bR0.z(composerImpl, showAllModifier)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.n0()
            }
            yK0.o(composerImpl, showAllPolicy, setMeasurePolicy)
            yK0.o(composerImpl, showAllLocals, setLocals)
            if (composerImpl.S || composerImpl.O() != showAllKeyHash) {
                cw.B(showAllKeyHash, composerImpl, showAllKeyHash, setKeyHash)
            }
            yK0.o(composerImpl, showAllMaterialized, setModifier)
            A62.a(
                OQ0.B(composerImpl, R.string.show_all), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, (composerImpl.j(typography) as zc2).i, composerImpl, 0, 0, 65534
            )
            zF0.a(xF0.NAVIGATION_FORWARD, null, null, AF0.XS, null, composerImpl, 3078, 22)
            // Closes the "show all" row and then the header row, in the reverse of the order they
            // were opened.
            composerImpl.p(true)
            composerImpl.p(true)

            // The same 8 is used for the gap below the header and for the spacing between list
            // items.
            val spacing = 8f
            Tz.d(composerImpl, androidx.compose.foundation.layout.c.c(companion, spacing))
            val itemSpacing = rf.g(spacing)
            composerImpl.Z(1626327904)
            // The item content lambda is rebuilt when either the state slot reported a change
            // (value 4) or onClick changed.
            val stateDirty = if ((dirty and 0xe) == 4) 1 else 0
            val itemsDirty = (if (onClickChanged == 256) 1 else 0) or stateDirty
            var itemsRemembered = composerImpl.O()
            if (itemsDirty != 0 || itemsRemembered === empty) {
                itemsRemembered = cD1(state, currentOnClick, 1)
                composerImpl.k0(itemsRemembered)
            }
            val itemsContent = itemsRemembered as Function1<*, *>
            composerImpl.p(false)
            cM0.b(null, null, null, false, itemSpacing, null, null, false, null, itemsContent, composerImpl, 24576, 495)
            // Closes the column opened at the top of the body.
            composerImpl.p(true)
        }
        // The restart lambda captures the original changed and defaults values, so recomposition
        // re-runs this function with the same default handling.
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = xM(state, currentModifier, currentOnClick, changed, defaults)
        }
    }

    /**
     * Visits [path] and its children, handing each path to [sequenceScope] before or after
     * its children depending on [postorder]. The walk resumes from the state kept in [continuation].
     */
    @JvmStatic
    fun walkDirectory(
        sequenceScope: aP1,
        fileSystem: Xo0,
        stack: yf,
        path: Um1,
        followSymlinks: Boolean,
        postorder: Boolean,
        continuation: Gl
    ): Any? {
        var scope: aP1 = sequenceScope
        var currentPath: Um1 = path
        var follow = followSymlinks
        var post = postorder
        val frame: f
        // A set sign bit on this function's own frame marks a resumption. The bit is cleared and
        // the saved frame is reused; any other continuation is wrapped in a new frame.
        if (continuation is f && (continuation.i and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.i = continuation.i - Int.MIN_VALUE
        } else {
            frame = f(continuation)
        }
        val result = frame.h
        val suspended = IN.COROUTINE_SUSPENDED
        val fs: Xo0
        val dirStack: yf
        lateinit var children: Iterator<*>
        var visitChildren = false
        // Label 0 is the first entry, 1 follows the preorder yield, 2 follows a child walk, and 3
        // follows the postorder yield.
        when (frame.i) {
            0 -> {
                y5.o(result)
                // In preorder the path is yielded before its children. All locals are saved into
                // the frame first, because the yield may suspend and resume at label 1.
                if (!post) {
                    frame.a = sequenceScope
                    frame.b = fileSystem
                    frame.c = stack
                    frame.d = path
                    frame.f = followSymlinks
                    frame.g = postorder
                    frame.i = 1
                    if (sequenceScope.a(frame, path) === suspended) {
                        return suspended
                    }
                }
                fs = fileSystem
                dirStack = stack
            }
            1 -> {
                post = frame.g
                follow = frame.f
                currentPath = frame.d
                dirStack = frame.c
                fs = frame.b
                scope = frame.a
                y5.o(result)
            }
            2 -> {
                post = frame.g
                follow = frame.f
                children = frame.e
                currentPath = frame.d
                dirStack = frame.c
                fs = frame.b
                scope = frame.a
                // A child walk that failed resumes here with its error. The directory this frame
                // pushed is popped before rethrowing, which keeps dirStack matching the current
                // ancestry.
                try {
                    y5.o(result)
                } catch (t: Throwable) {
                    dirStack.removeLast()
                    throw t
                }
                visitChildren = true
            }
            3 -> {
                y5.o(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (!visitChildren) {
            // When the listing returns null, Oh0.a is used in its place, and only a non-empty
            // result leads to any children being visited.
            val entries: List<*> = fs.listOrNull(currentPath) ?: Oh0.a
            if (!entries.isEmpty()) {
                var symlink: Um1 = currentPath
                var symlinkCount = 0
                // Follow the chain of symlinks until a real directory is reached
                while (true) {
                    // With following enabled, every path in the link chain is checked against the
                    // directories currently on the stack. A repeat raises the cycle error.
                    if (follow && dirStack.contains(symlink)) {
                        throw IOException(cw.m(currentPath, "symlink cycle at "))
                    }
                    // metadata(...).c holds the link target. It is resolved against the link's
                    // parent; a null target means the chain has reached a non-link.
                    val target = fs.metadata(symlink).c
                    val resolved: Um1?
                    if (target == null) {
                        resolved = null
                    } else {
                        val parent = symlink.c()!!
                        resolved = l.b(parent, target, false)
                    }
                    if (resolved == null) {
                        // Without following, a start path reached through at least one link
                        // (symlinkCount > 0) is not descended into. Otherwise the final resolved
                        // path is pushed, and the children listed from currentPath are iterated.
                        if (!follow && symlinkCount != 0) {
                            break
                        }
                        dirStack.addLast(symlink)
                        try {
                            children = entries.iterator()
                        } catch (t: Throwable) {
                            dirStack.removeLast()
                            throw t
                        }
                        visitChildren = true
                        break
                    }
                    symlinkCount++
                    symlink = resolved
                }
            }
        }

        // Each child is walked by a recursive call that receives this frame as its continuation.
        // The frame is saved with label 2 first, so a suspension resumes this loop at the next
        // child.
        if (visitChildren) {
            try {
                while (children.hasNext()) {
                    val child = children.next() as Um1
                    frame.a = scope
                    frame.b = fs
                    frame.c = dirStack
                    frame.d = currentPath
                    frame.e = children
                    frame.f = follow
                    frame.g = post
                    frame.i = 2
                    if (walkDirectory(scope, fs, dirStack, child, follow, post, frame) === suspended) {
                        return suspended
                    }
                }
            } catch (t: Throwable) {
                // The pushed directory is popped on both exceptional and normal exit from the
                // child loop.
                dirStack.removeLast()
                throw t
            }
            dirStack.removeLast()
        }

        // In preorder the path was already yielded at label 0, so nothing is left to do here.
        if (!post) {
            return Unit
        }
        // References are cleared before the final yield, because resuming at label 3 only needs to
        // return.
        frame.a = null
        frame.b = null
        frame.c = null
        frame.d = null
        frame.e = null
        frame.i = 3
        if (scope.a(frame, currentPath) === suspended) {
            return suspended
        }
        return Unit
    }

    @JvmStatic
    fun captureViewForTransition(
        view: View,
        sceneRoot: ViewGroup,
        transition: fl1,
        endPosition: IntArray
    ): View {
        // The overlay is stored in a tag on the source view, so repeated calls return the same
        // overlay instead of adding a second one to the scene root.
        val existingOverlayView = view.getTag(R.id.save_overlay_view) as? View
        if (existingOverlayView != null) {
            return existingOverlayView
        }

        // Create a new ImageView for the transition
        val overlayView = ImageView(view.context)
        overlayView.scaleType = ImageView.ScaleType.CENTER_CROP
        copyDrawableWhenLaidOut(view, overlayView)

        // The copy is measured exactly to the source view's size and laid out at the origin. The
        // offset below then places it.
        overlayView.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )
        overlayView.layout(0, 0, view.width, view.height)

        // Calculate the offset to have the view start at the same place as the original view
        val sceneRootLocation = IntArray(2)
        sceneRoot.getLocationOnScreen(sceneRootLocation)
        // Screen coordinates minus the scene root's screen position give coordinates inside the
        // root's overlay. For example, endPosition (300, 500) with the root at (0, 100) gives an
        // offset of (300, 400).
        overlayView.offsetLeftAndRight(endPosition[0] - sceneRootLocation[0])
        overlayView.offsetTopAndBottom(endPosition[1] - sceneRootLocation[1])

        // Store the overlay view on the original view so it can be reused
        view.setTag(R.id.save_overlay_view, overlayView)

        // Add overlay into overlay view
        val sceneRootOverlay: ViewGroupOverlay = sceneRoot.overlay
        // The source view is hidden so only the overlay copy is visible while the transition runs.
        view.visibility = View.INVISIBLE

        sceneRootOverlay.add(overlayView)

        transition.a(el1(view, sceneRootOverlay, overlayView, 2))

        // Mirror image changes of the original view into the overlay view
        setImageChangeCallbackRecursive(view, Oh2(overlayView, view))

        Jh2.a_4
        // Clean up the observer whenever the overlay view is detached
        if (!overlayView.isAttachedToWindow) {
            // Clear the callback
            setImageChangeCallbackRecursive(view, null)
        } else {
            overlayView.addOnAttachStateChangeListener(zY(overlayView, 2, view))
        }
        return overlayView
    }

    @JvmStatic
    fun setImageChangeCallbackRecursive(view: View, oh: Oh2?) {
        // An R40 takes the callback itself, and its children are not visited. A ViewGroup passes
        // it down to each child; any other view is left alone. Passing null clears the callbacks.
        if (view is R40) {
            (view as R40).setImageChangeCallback(oh)
        } else if (view is ViewGroup) {
            val viewGroup = view
            val iterator = Yh2(viewGroup).iterator() as Zh2
            while (iterator.hasNext()) {
                setImageChangeCallbackRecursive(iterator.next() as View, oh)
            }
        }
    }

    @JvmStatic
    fun copyDrawableWhenLaidOut(view: View, imageView: ImageView) {
        val drawable: Drawable? = (view as? ImageView)?.drawable
        // Fast path: a BitmapDrawable with a non-null bitmap is shared directly with no layout
        // wait.
        if (drawable is BitmapDrawable) {
            val bitmap: Bitmap? = drawable.bitmap
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
                return
            }
        }
        // Copy drawable after view is laid out
        val oh = Oh2(view, imageView)
        // Otherwise the copy runs now if Jx1.s(view) holds and no layout is pending. If not, it is
        // deferred to the next layout change.
        if (Jx1.s(view) && !view.isLayoutRequested) {
            oh.invoke()
        } else if (Jx1.s(view) && !view.isLayoutRequested) {
            oh.invoke()
        } else {
            view.addOnLayoutChangeListener(rr(oh, 3))
        }
    }

    @JvmStatic
    fun PictureDrawable.buildPictureRequest(imageUrl: Uri): iv {
        return iv(
            DK.z(this),
            null,
            imageUrl,
            cq.MEMORY
        )
    }

    @JvmStatic
    @Throws(GooglePlayServicesNotAvailableException::class)
    fun getOrCreateCreator(context: Context): QS2? {
        yV1.l(context)
        val preferredRenderer: String? = null
        Log.d("mR0", "preferredRenderer: $preferredRenderer")

        // The cached proxy is returned as-is. Only the first successful call loads the class and
        // sends the resources.
        val existing = creator
        if (existing == null) {
            bB0.e
            // A non-zero status from the availability check is passed inside the thrown exception.
            val isAvailable: Int = bB0.c(context, 13400000)
            if (isAvailable != 0) {
                throw GooglePlayServicesNotAvailableException(isAvailable)
            }
            Log.i("mR0", "Making Creator dynamically")
            // The class is loaded by name through the module's class loader. Its instance must be
            // an IBinder for the cast below.
            val loader = loadMapsModuleContext(context).classLoader
            val creatorObject: Any? = try {
                yV1.l(loader)
                val clazz: Class<*> =
                    loader.loadClass("com.google.android.gms.maps.internal.CreatorImpl")
                try {
                    clazz.newInstance()
                } catch (e: InstantiationException) {
                    throw IllegalStateException("Unable to instantiate the dynamic class " + clazz.name)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException("Unable to call the default constructor of " + clazz.name)
                }
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException(
                    "Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl"
                )
            }
            val binder: IBinder? = creatorObject as IBinder?
            val proxy: QS2? = if (binder == null) {
                null
            } else {
                // queryLocalInterface returns an implementation only when the binder lives in this
                // process. Otherwise a QS2 wraps the binder and sends calls as transactions.
                val iInterface: IInterface? =
                    binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator")
                if (iInterface is QS2) {
                    iInterface
                } else {
                    QS2(
                        binder,
                        "com.google.android.gms.maps.internal.ICreator",
                        4
                    )
                }
            }
            creator = proxy

            // Hand the module resources to the creator
            try {
                // This second lookup returns the Context cached by the earlier call, so the module
                // is not loaded twice.
                val moduleContext: Context = loadMapsModuleContext(context)
                val resources: Resources = moduleContext.resources
                val resourcesWrapper = hh1(resources)
                // Writes the resources wrapper and an int into the parcel, then sends it as
                // transaction code 6. A RemoteException is rethrown as the unchecked
                // RuntimeRemoteException.
                val parcel: Parcel = proxy!!.H1()
                hI2.b(parcel, resourcesWrapper)
                parcel.writeInt(12451000)
                proxy.K1(6, parcel)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            return creator
        }
        return existing
    }

    @JvmStatic
    fun bisectRange(doubles: DoubleArray, i: Int, i1: Int) {
        // doubles[0] is the lower bound and doubles[1] the upper. For example, [-90, 90] becomes
        // [0, 90] when the masked bit is set and [-90, 0] when it is clear. Applying the masks in
        // descending order narrows the range once per bit.
        if (i and i1 != 0) {
            // The bit is set - so keep the upper half of the range
            doubles[0] = (doubles[0] + doubles[1]) / 2
        } else {
            // The bit isn't set - so keep the lower half of the range
            doubles[1] = (doubles[0] + doubles[1]) / 2
        }
    }

    @JvmStatic
    fun checkNotNull(
        value: Any?,
        message: String
    ) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun checkProvidesNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun loadMapsModuleContext(context: Context): Context {
        val cached = dynamiteContext
        // On failure the error is logged and bB0.a(context) supplies the Context instead. Either
        // result is cached in the same way.
        if (cached == null) {
            context.applicationContext
            val moduleContext: Context = try {
                yg0.c(context, yg0.b, "com.google.android.gms.maps_dynamite").a_4
            } catch (e: Exception) {
                if ("com.google.android.gms.maps_dynamite" != "com.google.android.gms.maps_dynamite") {
                    try {
                        Log.d("mR0", "Attempting to load maps_dynamite again.")
                        yg0.c(context, yg0.b, "com.google.android.gms.maps_dynamite").a_4
                    } catch (e1: Exception) {
                        io.sentry.config.a.l("mR0", "Failed to load maps module, use pre-Chimera", e1)
                        bB0.e
                        bB0.a(context)
                    }
                } else {
                    io.sentry.config.a.l("mR0", "Failed to load maps module, use pre-Chimera", e)
                    bB0.e
                    bB0.a(context)
                }
            }
            dynamiteContext = moduleContext
            return moduleContext
        }
        return cached
    }

    @JvmStatic
    fun checkRequiredSet(
        clazz: Class<*>,
        required: Any?
    ) {
        // canonicalName is null for anonymous and local classes, so the message then starts with
        // "null".
        if (required == null) {
            throw IllegalStateException("${clazz.canonicalName} must be set")
        }
    }

    @JvmStatic
    fun fromJson(env: Jm1, json: JSONObject): J50 {
        // f1.e returns the logger that every field read below reports through.
        val logger: Lm1 = f1.e(env, "env", json, "json")
        val toBoolean = Id1.C
        val allowEmptyDefault: il0 = J50.f
        val booleanType = Zb2.a
        val alwaysValid = DO0.a
        // allow_empty is optional. When it is absent, the default J50.f is used.
        val allowEmptyRead: il0? =
            DO0.n(json, "allow_empty", toBoolean, alwaysValid, logger, allowEmptyDefault, booleanType)
        val allowEmpty = allowEmptyRead ?: allowEmptyDefault
        // condition and label_id are read without any default, unlike allow_empty.
        val condition: il0 =
            DO0.e(json, "condition", toBoolean, alwaysValid, logger, booleanType)
        val stringType = Zb2.c
        val identity = DO0.d
        val labelId: il0 = DO0.e(
            json,
            "label_id",
            identity,
            alwaysValid,
            logger,
            stringType
        )
        // variable is read raw and cast to String, so a value of another type fails at that cast.
        val variable: Any = DO0.b(json, "variable", identity)
        return J50(
            allowEmpty,
            condition,
            labelId,
            variable as String
        )
    }

    @JvmStatic
    fun toStringArray(m: hM?): Array<String> {
        // The collection held in field b is copied into a new array. A null or non-matching
        // argument fails at the cast.
        return ((m as D9).b as Collection<String>).toTypedArray()
    }

    @JvmStatic
    fun findRootPlaceable(v: v01): v01 {
        var node: ZS0 = v.o.o
        // Climbs through F() for as long as the next node has a non-null g, then reads P0() from
        // the chain of the last node reached.
        while (node.F()?.g != null) {
            node.F()?.g!!
            node = node.F()!!.g!!
        }
        return (node.E.e as Xf1).P0()!!
    }

    @JvmStatic
    fun isUniform(rect: sI1): Boolean {
        val e = rect.e
        // e packs two 32-bit halves. The result is true only when both halves are equal and f, g
        // and h equal e. For example, 0x4080000040800000 in all four fields is uniform.
        return e ushr 32 == e and 0xFFFFFFFFL && e == rect.f && e == rect.g && e == rect.h
    }

    @JvmStatic
    fun searchBeyondBounds(modifierNode: ws0, direction: Int, block: Function1<Any?, Any?>): Any? {
        if (!modifierNode.node.isAttached) {
            BJ0.b("visitAncestors called on an unattached node")
        }
        var current: ja1? = modifierNode.node.`getParent$ui_release`()
        var layoutNode: ZS0? = Vq2.D(modifierNode)
        var step = 1
        var searched = 0
        var result: Any? = null
        var ancestor: ja1? = null
        // Find the nearest ws0 ancestor, descending into delegating nodes
        outer@ while (true) {
            if (layoutNode == null) {
                ancestor = null
                break
            }
            if (((layoutNode.E.g as ja1).`getAggregateChildKindSet$ui_release`() and 0x400) != 0) {
                while (current != null) {
                    if ((current.`getKindSet$ui_release`() and 0x400) != 0) {
                        ancestor = current
                        var stack: Rc1? = null
                        while (ancestor != null) {
                            if (ancestor is ws0) {
                                break@outer
                            }
                            // A yU with exactly one matching delegate follows that delegate
                            // directly. With several, they all go on a stack, and Vq2.f pops the
                            // next one to check.
                            if ((ancestor.`getKindSet$ui_release`() and 0x400) != 0 && ancestor is yU) {
                                var delegate: ja1? = ancestor.b
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.`getKindSet$ui_release`() and 0x400) != 0) {
                                        if (++count == 1) {
                                            ancestor = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = Rc1(arrayOfNulls<ja1>(16))
                                            }
                                            if (ancestor != null) {
                                                stack.d(ancestor)
                                                ancestor = null
                                            }
                                            stack.d(delegate)
                                        }
                                    }
                                    delegate = delegate.`getChild$ui_release`()
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            ancestor = Vq2.f(stack)
                        }
                    }
                    current = current.`getParent$ui_release`()
                }
            }
            // Moves up to the parent layout node and continues from its chain's f node. With no
            // parent, the search ends without finding an ancestor.
            layoutNode = layoutNode.F()
            if (layoutNode != null) {
                val chain = layoutNode.E
                if (chain != null) {
                    current = chain.f as o22
                    continue
                }
            }
            current = null
        }

        val beyondBoundsNode: qa1? = ancestor as ws0?
        if (beyondBoundsNode != null) {
            val local = mp.a
            // When the nearest ws0 ancestor reports the same mp.a value as this node, null is
            // returned and block is never invoked.
            if ((beyondBoundsNode.a(local) as FT0?) == (modifierNode.a(local) as FT0?)) {
                return null
            }
        }
        val state = modifierNode.a(mp.a) as FT0?
        if (state != null) {
            // Directions 1 and 2 are swapped, 3 to 6 map to themselves, and any other value
            // throws.
            val mappedDirection = when {
                Vr0.a(direction, 5) -> 5
                Vr0.a(direction, 6) -> 6
                Vr0.a(direction, 3) -> 3
                Vr0.a(direction, 4) -> 4
                Vr0.a(direction, 1) -> 2
                Vr0.a(direction, 2) -> 1
                else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
            }
            // Item count, the visible list, and attachment are checked first. If any check fails,
            // block runs once with FT0.e.
            if (state.a.a.g().n > 0 && !(state.a.a.g().k as Collection<*>).isEmpty() && state.isAttached) {
                val start: Int
                // The interval starts b items past the visible edge and is clamped to the valid
                // range. For example, with 100 items, last visible index 19 and b = 2, a forward
                // search starts at min(99, 21) = 21.
                if (state.q0(mappedDirection)) {
                    val info = state.a
                    start = Math.min(info.a.g().n - 1, ((info.a.g().k as List<*>).last() as pU0).a + info.b)
                } else {
                    val info = state.a
                    start = Math.max(0, info.a.e.f() - info.b)
                }
                // The interval is added to state.b so those items stay included while block runs.
                val interval = xE1(0)
                val intervals = state.b
                val initial = BT0(start, start)
                (intervals.b as Rc1).d(initial)
                interval.a = initial

                // Grow the interval by at most two viewports worth of items
                val layoutState = state.a.a
                if ((layoutState.g().k as List<*>).isEmpty()) {
                    step = 0
                } else {
                    // The step is the number of items per viewport. For example, a viewport of 600
                    // with item size 100 gives a step of 6, so at most 12 rounds run, capped by
                    // the item count.
                    val viewportSize = RQ0.j(layoutState.g())
                    val itemSize = lf2.y(layoutState.g())
                    if (itemSize != 0) {
                        val visibleCount = viewportSize / itemSize
                        if (visibleCount >= 1) {
                            step = visibleCount
                        }
                    }
                }
                var limit = step * 2
                val itemCount = state.a.a.g().n
                if (limit > itemCount) {
                    limit = itemCount
                }
                // Rounds stop when block returns non-null, when p0 refuses to extend the interval,
                // or when the limit is reached.
                while (result == null && state.p0(interval.a as BT0, mappedDirection) && searched < limit) {
                    val currentInterval = interval.a as BT0
                    var first = currentInterval.a
                    val forward = state.q0(mappedDirection)
                    var last = currentInterval.b
                    // Each round widens the interval by one index in the search direction. The new
                    // interval is added before the old one is removed, so no item leaves the
                    // pinned range in between.
                    if (forward) {
                        last++
                    } else {
                        first--
                    }
                    val nextIntervals = state.b
                    val next = BT0(first, last)
                    (nextIntervals.b as Rc1).d(next)
                    val previousIntervals = state.b
                    val previous = interval.a as BT0
                    (previousIntervals.b as Rc1).m(previous)
                    interval.a = next
                    searched++
                    Vq2.D(state).l()
                    result = block.invoke(ET0(state, interval, mappedDirection))
                }
                // The last interval is removed, and l() is called on the state's layout node,
                // after the search whether or not block found a result.
                val finalIntervals = state.b
                val lastInterval = interval.a as BT0
                (finalIntervals.b as Rc1).m(lastInterval)
                Vq2.D(state).l()
            } else {
                result = block.invoke(FT0.e)
            }
        }
        return result
    }
}
