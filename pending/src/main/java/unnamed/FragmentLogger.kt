/*
 * Implements many unrelated interface callbacks in one class. Most callbacks act the same whatever
 * caseIndex is; only buildModelLoader and toString read it, and the secondary constructors ignore
 * their arguments and fix it to 18 or 5. The callbacks cover identity offset mapping, tab
 * indicator bounds, profile-installer result logging, Glide loader and typeface creation,
 * SQLCipher key hooks and template lookup. The companion holds the shared helpers: tab rectangles,
 * typeface building, conversion of File, String and java.nio Path to OkioPath, and the snapshot
 * helpers. Those helpers read, reuse or create a snapshot for the calling thread and later restore
 * it.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.nio.file.Path
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook

class FragmentLogger(val caseIndex: Int) : OffsetMapper, TemplateRegistry, GlideRegistry, IdentityProvider, GlideModelFactory, SQLiteDatabaseHook, ExtraKey, ResultCallback2, LoaderProvider, QueryTarget, DiagnosticsListener {

    constructor(value: String?) : this(18)

    constructor(flag: Boolean, discriminator: String) : this(5)

    /**
     * Offsets pass through unchanged in both directions, so transformed and original text
     * positions always stay equal.
     */
    override fun originalToTransformed(offset: Int): Int {
        return offset
    }

    override fun transformedToOriginal(offset: Int): Int {
        return offset
    }

    /**
     * Moves the indicator horizontally between the start and end tabs. Left and right come from
     * ColorUtils.lerp of the two tabBounds edges with fraction, and top and bottom keep the
     * indicator's current values. Edges are truncated to Int before lerp, and a null tab gives an
     * empty RectF, so its edges count as 0.
     */
    fun applyTabBounds(layout: TabLayout, start: View?, end: View?, fraction: Float, indicator: Drawable) {
        val startBounds = tabBounds(layout, start)
        val endBounds = tabBounds(layout, end)
        val left = ColorUtils.lerp(startBounds.left.toInt(), endBounds.left.toInt(), fraction)
        val top = indicator.bounds.top
        val right = ColorUtils.lerp(startBounds.right.toInt(), endBounds.right.toInt(), fraction)
        val bottom = indicator.bounds.bottom
        indicator.setBounds(left, top, right, bottom)
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        // Maps a result code to its name; code 9 and any unlisted code give an empty string, which
        // is still logged.
        val reason =
            when (code) {
                1 -> {
                    "RESULT_INSTALL_SUCCESS"
                }

                2 -> {
                    "RESULT_ALREADY_INSTALLED"
                }

                3 -> {
                    "RESULT_UNSUPPORTED_ART_VERSION"
                }

                4 -> {
                    "RESULT_NOT_WRITABLE"
                }

                5 -> {
                    "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                }

                6 -> {
                    "RESULT_BASELINE_PROFILE_NOT_FOUND"
                }

                7 -> {
                    "RESULT_IO_EXCEPTION"
                }

                8 -> {
                    "RESULT_PARSE_EXCEPTION"
                }

                10 -> {
                    "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                }

                11 -> {
                    "RESULT_DELETE_SKIP_FILE_SUCCESS"
                }

                else -> {
                    ""
                }
            }
        // Codes 6, 7 and 8 go to io.sentry.config.a.l with data cast to Throwable, so for those
        // codes data must be a Throwable or null or the cast throws ClassCastException. Every
        // other code is only written to the debug log.
        if (code == 7 || code == 8 || code == 6) {
            io.sentry.config.a.l("ProfileInstaller", reason, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", reason)
        }

    }

    override fun createLoaderFactory(glide: com.bumptech.glide.a?, listener: Listener2, options: GlideOptions, context: Context): GlideLoaderFactory {
        return GlideLoaderFactory(glide, listener, options, context)
    }

    /**
     * Passes the family's key as the name, while createDefault passes null, so both go through
     * createTypeface's default shortcut.
     */
    override fun createNamed(fontFamily: LabeledValue, fontWeight: FontWeight2, fontStyle: Int): Typeface? {
        return createTypeface(fontFamily.key, fontWeight, fontStyle)
    }

    override fun createDefault(fontStyle: Int, fontWeight: FontWeight2): Typeface? {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun buildModelLoader(modelFactory: Builder): ModelLoader<*, *>? {
        // caseIndex 22 asks the builder for a Uri-to-AssetFileDescriptor loader and every other
        // value for Uri-to-InputStream; both are wrapped in UriModelLoader with 0.
        return if (caseIndex == 22) {
            UriModelLoader(modelFactory.r(Uri::class.java, AssetFileDescriptor::class.java), 0)
        } else {
            UriModelLoader(modelFactory.r(Uri::class.java, InputStream::class.java), 0)
        }
    }

    /**
     * Wraps the given source in a SuspendingScopeAction with a null second argument and returns it
     * inside a CoroutineContext3 as the flow.
     */
    override fun command(subscriptionCount: FlowSource): Flow2<Unit> {
        lateinit var action: SuspendingScopeAction
        action = SuspendingScopeAction(subscriptionCount, null)
        val flow = CoroutineContext3(action)
        return flow
    }

    /**
     * Only logs the fixed compressed-profile diagnostic and changes no state.
     */
    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Nothing is done before the key is applied; all settings are issued in postKey.
     */
    override fun preKey(database: SQLiteDatabase?) {
    }

    // Settings for databases created with SQLCipher 3.
    override fun postKey(database: SQLiteDatabase) {
        database.rawExecSQL("PRAGMA cipher_compatibility=3;")
        database.rawExecSQL("PRAGMA kdf_iter=1000;")
        database.rawExecSQL("PRAGMA cipher_default_kdf_iter=1000;")
        database.rawExecSQL("PRAGMA cipher_page_size = 4096;")
    }

    companion object {
        /**
         * Returns the rectangle one tab's indicator should cover, and a null view gives an empty
         * RectF. When layout.D is false and the view is a ContentSizedView, the rectangle is the
         * content size centred on the tab. Its width is raised to at least the 24 value converted
         * by DisplayUtils.dpToPx. Otherwise it is the view's own left, top, right and bottom.
         */
        @JvmStatic
        fun tabBounds(layout: TabLayout, view: View?): RectF {
            if(view == null) return RectF()
            if (!layout.D && view is ContentSizedView) {
                val contentView  = view

                var contentWidth = contentView.contentWidth
                val contentHeight = contentView.contentHeight
                val minWidth = DisplayUtils.dpToPx(contentView.context, 24).toInt()

                if (contentWidth < minWidth) contentWidth = minWidth

                // Center of the tab, used to place the indicator.
                val tabCenterX = (contentView.left + contentView.right) / 2
                val tabCenterY = (contentView.top + contentView.bottom) / 2

                // Bounds of the content around the tab's center.
                val width = contentWidth / 2
                // Integer halves drop odd pixels: a tab from 100 to 300 has centre 200, and
                // content width 61 gives half 30, so the result spans 170 to 230 and is 60 wide.
                val top = tabCenterY - contentHeight / 2
                val right = tabCenterX + width
                val bottom = tabCenterY + contentHeight / 2

                return RectF((tabCenterX - width).toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            }
            return RectF(
                view.left.toFloat(),
                view.top.toFloat(),
                view.right.toFloat(),
                view.bottom.toFloat()
            )
        }

        /**
         * Returns Typeface.DEFAULT only when the style matches 0, the weight is NORMAL and the
         * family is null or empty. Otherwise it starts from DEFAULT for a null family or from the
         * named family, then applies fontWeight.weight and the italic flag from
         * FontStyles.matches(fontStyle, 1). An empty non-null name outside the shortcut still
         * reaches Typeface.create with that name.
         */
        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeight2, fontStyle: Int): Typeface {
            if (FontStyles.matches(fontStyle, 0) && fontWeight == FontWeight2.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                fontWeight.weight,
                FontStyles.matches(fontStyle, 1)
            )
        }

        /**
         * The File and java.nio Path overloads both convert through toString and never normalize.
         */
        @JvmStatic
        fun toOkioPath(file: File): OkioPath {
            return toOkioPath(file.toString(), false)
        }

        @JvmStatic
        fun toOkioPath(path: String, normalize: Boolean): OkioPath {
            // The path text is written as UTF-8 into a buffer that OkioPathSupport.toPath parses,
            // normalizing only when asked.
            val buffer = OkioBuffer()
            buffer.writeUtf8(path)
            return OkioPathSupport.toPath(buffer, normalize)
        }

        @JvmStatic
        fun toOkioPath(path: Path): OkioPath {
            return toOkioPath(path.toString(), /* normalize= */ false)
        }

        /**
         * Reads the snapshot held in ListenerRegistry.threadSnapshot, or null when none is set.
         */
        @JvmStatic
        fun currentSnapshot(): Lock? {
            return ListenerRegistry.threadSnapshot.get()
        }

        /**
         * Reuses the given snapshot when it is a TransparentObserverSnapshot or NestedSnapshot
         * owned by the calling thread, clearing its readObserver first. Null, another type, or a
         * snapshot from another thread instead gets a new transparent child from ListenerRegistry,
         * which is made current before it is returned.
         */
        @JvmStatic
        fun prepare(
            snapshot: Lock?
        ): Lock {
            if(snapshot is TransparentObserverSnapshot) {
                if (snapshot.threadId == Clock.currentThreadId()) {
                    snapshot.readObserver = null
                    return snapshot
                }
            }
            if (snapshot is NestedSnapshot) {
                if(snapshot.threadId == Clock.currentThreadId()) {
                    snapshot.readObserver = null
                    return snapshot
                }
            }
            val created = ListenerRegistry.createTransparentSnapshot(snapshot, null, false)
            created.makeCurrent()
            return created
        }

        /**
         * Runs block with readObserver told about reads and returns block's result; a null
         * observer runs block with no snapshot work at all.
         */
        @JvmStatic
        fun runWithSnapshot(
            block: Function0<*>,
            readObserver: ((Any) -> Unit)?,
        ): Any? {
            if (readObserver == null) return block()
            val enclosing = ListenerRegistry.threadSnapshot.get()
            // If the parent snapshot is a TransparentObserverSnapshot, it is simpler to just
            // directly attach this the existing parent snapshot.
            if (enclosing is TransparentObserverSnapshot) {
                // On the owning thread the existing snapshot is reused: the new observer is merged
                // with the old one, and finally restores both old observers even if block throws.
                if (enclosing.threadId == Clock.currentThreadId()) {
                    val previousObserver = enclosing.readObserver
                    val previousWriteObserver = enclosing.writeObserver
                    try {
                        enclosing.readObserver = ListenerRegistry.mergedReadObserver(readObserver, previousObserver, true)
                        enclosing.writeObserver = ListenerRegistry.mergedWriteObserver(null, previousWriteObserver)
                        return block()
                    } finally {
                        enclosing.readObserver = previousObserver
                        enclosing.writeObserver = previousWriteObserver
                    }
                }
            }
            // An absent or global parent gets a fresh TransparentObserverSnapshot that keeps the
            // global parent; any other parent supplies a nested snapshot carrying the observer.
            val snapshot =
                if (enclosing == null || enclosing is GlobalSnapshot) {
                    TransparentObserverSnapshot(
                        enclosing as? GlobalSnapshot,
                        readObserver,
                        null,
                        true,
                        false
                    )
                } else {
                    enclosing.takeNestedSnapshot(readObserver)
                }
            try {
                val previous = snapshot.makeCurrent()
                try {
                    return block()
                } finally {
                    // The previous snapshot is restored before dispose runs in the outer finally,
                    // so the disposed snapshot is never left current.
                    Lock.restoreCurrent(previous)
                }
            } finally {
                snapshot.dispose()
            }
        }

        /**
         * When both arguments are the same snapshot, only its readObserver is set, and any type
         * other than transparent or nested raises IllegalStateException. When they differ, the
         * first is restored as current and the second is disposed.
         */
        @JvmStatic
        fun applyObserver(
            snapshot: Lock,
            snapshot2: Lock,
            readObserver: ((Any) -> Unit)?,
        ) {
            if (snapshot === snapshot2) {
                if (snapshot is TransparentObserverSnapshot) {
                    snapshot.readObserver = readObserver
                } else if (snapshot is NestedSnapshot) {
                    snapshot.readObserver = readObserver
                } else {
                    error("Non-transparent snapshot was reused: $snapshot")
                }
            } else {
                Lock.restoreCurrent(snapshot)
                snapshot2.dispose()
            }
        }
    }


    override fun toString(): String {
        // caseIndex 20 reports the text SharingStarted.Lazily; every other value uses the default
        // Object text.
        return if(caseIndex == 20) "SharingStarted.Lazily" else super.toString()
    }

    /**
     * No template is ever found; every id returns null.
     */
    override fun get(templateId: String): JsonSerializable? {
        return null
    }

    override fun queryFrom(accessor: TemplateQuery): Any? {
        // The query result must be a TemplateResult or null, or the cast throws
        // ClassCastException.
        return accessor.query(this) as TemplateResult?
    }
}
