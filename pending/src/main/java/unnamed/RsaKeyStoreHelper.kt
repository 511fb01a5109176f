/*
 * Only defaultValue, isValidValue and queryFrom read variant; the other callbacks act the same on
 * every instance. The companion holds one shared KeyStore: initKeyStore must succeed before
 * getPrivateKey or decrypt, which dereference it with !! and otherwise throw NullPointerException,
 * not UcsKeyStoreException. decrypt serializes on a shared lock and fetches the key on each call.
 * pack and unpack keep four 15-bit fields in one Long.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.internal.util.zzbb
import com.huawei.wisesecurity.ucs.common.exception.UcsKeyStoreException
import com.huawei.wisesecurity.ucs.credential.outer.HACapability
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.cert.CertificateException
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlin.coroutines.CoroutineContext

/**
 * Access to the "ucs_alias_rootKey" RSA key in the AndroidKeyStore, together with several
 * small callback implementations; [variant] selects the behaviour where they differ.
 */
class RsaKeyStoreHelper : ValueTypeAdapter, CoroutineContext.Key<CoroutineContext.Element>, TemporalQueryHandler,
    HACapability, LoaderFactory, IdleController, PlaybackModel, MediaSourceSetter, CodecSupportChecker,
    DataSourceReader, SeekInfoProvider, MetadataSourceSetter, TextMatcher, TaskCallback, zzbb {

    /**
     * Constructors set the given value, 22, 19 or 15; only 0 and 5 change results, so only the
     * first constructor can select them.
     */
    val variant: Int

    constructor(marker: Byte, variant: Int) {
        this.variant = variant
    }

    constructor(code: Int) {
        variant = 22
    }

    constructor() {
        variant = 19
        Handler(Looper.getMainLooper())
        HashSet<Any>()
    }

    constructor(view: ImageView, callback: ImageCallback) {
        variant = 15
    }

    override fun build(registry: LoaderRegistry): Loader {
        return StreamLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    /**
     * start, seekTo and stop only log that the model is idle.
     */
    override fun start() {
        ModelLog.i("IdleModel", "current model is idle,do nothing")
    }

    /**
     * Reads nothing and always reports -1.
     */
    override fun open(spec: SourceSpec): Long {
        return -1L
    }

    /**
     * The answer rests on the MIME type alone.
     */
    override fun isMimeTypeSupported(mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return "video/avc" == mimeType
    }

    override fun onPositionChanged(position: Long) {}

    override fun seekTo(position: Long) {
        ModelLog.i("IdleModel", "current model is idle,do nothing")
    }

    /**
     * Matches isValidValue: variant 5 defaults to an Int and accepts only Int, every other variant
     * uses 0L and accepts only Long.
     */
    override fun defaultValue(): Any {
        return when (variant) {
            5 -> -16777216
            else -> 0L
        }
    }

    /**
     * source must be an AssetFileDescriptor, or the cast throws ClassCastException; start offset
     * and length limit reading to the asset's range of the file.
     */
    @Throws(IOException::class)
    override fun setDataSource(extractor: MediaExtractor, source: Any) {
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Variant 0 returns the zone id, else the zone offset; others return the EPOCH_DAY date, or
     * null if unsupported.
     */
    override fun queryFrom(temporal: DateTimeAccessor): Any? {
        return when (variant) {
            0 -> temporal.query(TimeQueries.zoneIdQuery) ?: temporal.query(TimeQueries.zoneOffsetQuery)
            else -> {
                val field = DateTimeField.EPOCH_DAY
                if (temporal.isSupported(field)) CalendarDate.ofEpochDay(temporal.getLong(field)) else null
            }
        }
    }

    override fun stop() {
        ModelLog.i("IdleModel", "current model is idle,do nothing")
    }

    /**
     * Same cast and file range as the MediaExtractor overload.
     */
    override fun setDataSource(retriever: MediaMetadataRetriever, source: Any) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun isValidValue(value: Any): Boolean {
        return when (variant) {
            5 -> value is Int
            else -> value is Long
        }
    }

    /**
     * params must be an EventParamsImpl; its values are reported under eventId.
     */
    override fun onEvent(context: Context, eventId: String, params: EventParams) {
        EventReporter.getInstance().report(1, eventId, (params as EventParamsImpl).values)
    }

    fun matches(sequence: CharSequence): Boolean {
        return false
    }

    /**
     * zza gives the codec count, so valid zzb indexes run from 0 to zza() - 1.
     */
    override fun zza(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun zzb(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun zzd(): Boolean {
        return false
    }

    override fun zze(): SeekInfo {
        return FixedSeekInfo(-9223372036854775807L, 0L)
    }

    override fun zza(task: Any?) {
        val pendingTask = task as PendingTask
        TaskExecutors.executor.execute(TaskRunnable(pendingTask, 2))
    }

    companion object {
        private const val KEY_STORE_TAG = "KeyStoreManager"
        private const val KEY_STORE_NAME = "AndroidKeyStore"

        private var keyStore: KeyStore? = null
        private val lock = Any()
        private var instance: RsaKeyStoreHelper? = null

        /**
         * Initializes the Keystore for key management.
         */
        @Throws(UcsKeyStoreException::class)
        fun initKeyStore() {
            // Loads the store once; after a failure keyStore stays null, so the next call tries
            // again. Each failure type is logged and rethrown with the same code.
            if (keyStore == null) {
                try {
                    val store = KeyStore.getInstance(KEY_STORE_NAME)
                    store.load(null)
                    keyStore = store
                    UcsLog.i(KEY_STORE_TAG, "initKeyStore ok")
                } catch (e: KeyStoreException) {
                    UcsLog.e(KEY_STORE_TAG, "initKeyStore failed, " + e.message)
                    throw UcsKeyStoreException(
                        1022L,
                        "initKeyStore failed , exception " + e.message
                    )
                } catch (e: CertificateException) {
                    UcsLog.e(KEY_STORE_TAG, "initKeyStore failed, " + e.message)
                    throw UcsKeyStoreException(
                        1022L,
                        "initKeyStore failed , exception " + e.message
                    )
                } catch (e: IOException) {
                    UcsLog.e(KEY_STORE_TAG, "initKeyStore failed, " + e.message)
                    throw UcsKeyStoreException(
                        1022L,
                        "initKeyStore failed , exception " + e.message
                    )
                } catch (e: NoSuchAlgorithmException) {
                    UcsLog.e(KEY_STORE_TAG, "initKeyStore failed, " + e.message)
                    throw UcsKeyStoreException(
                        1022L,
                        "initKeyStore failed , exception " + e.message
                    )
                }
            }
        }

        /**
         * Decrypts data using the RSA private key from Keystore.
         */
        @Throws(UcsKeyStoreException::class)
        fun decrypt(encryptedBytes: ByteArray): ByteArray {
            // One decryption at a time across all callers; a new Cipher is built per call.
            synchronized(lock) {
                return try {
                    val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                    // OAEP uses SHA-256 as digest, SHA-1 for MGF1 and the default label, as given
                    // to init.
                    val oaepSpec = OAEPParameterSpec(
                        "SHA-256",
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT
                    )
                    cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(), oaepSpec)
                    cipher.update(encryptedBytes)
                    cipher.doFinal()
                } catch (e: GeneralSecurityException) {
                    UcsLog.e(KEY_STORE_TAG, "doDecrypt failed, ${e.message}")
                    throw UcsKeyStoreException(
                        1022L,
                        "doDecrypt failed , exception ${e.message}"
                    )
                }
            }
        }

        /**
         * Retrieves the private RSA key from the Keystore.
         */
        @Throws(UcsKeyStoreException::class)
        fun getPrivateKey(): PrivateKey? {
            return try {
                // Reads the alias with no password; getKey returns null when the alias is absent.
                keyStore!!.getKey("ucs_alias_rootKey", null) as PrivateKey?
            } catch (e: GeneralSecurityException) {
                UcsLog.e(KEY_STORE_TAG, "getPrivateKey failed, ${e.message}")
                throw UcsKeyStoreException(
                    1022L,
                    "getPrivateKey failed , exception ${e.message}"
                )
            }
        }

        fun tenDpInPixels(view: View): Float {
            return SizeConverter.dpToPx(10, view.resources.displayMetrics)
        }

        /** Extracts the 15-bit component at [index] from a value built by [pack]. */
        fun unpack(index: Int, packed: Long): Int {
            // With packed from pack(1, 2, 3, 4), index 1 shifts 15 bits and yields 2; the mask
            // drops pack's sign bit.
            return (packed shr index * 15).toInt() and 0x7fff
        }

        /** Packs four 15-bit values into one Long with the sign bit set. */
        fun pack(first: Int, second: Int, third: Int, fourth: Int): Long {
            // Each input keeps its low 15 bits, so 0x8001 packs as 1; field n starts at bit 15 * n
            // and Long.MIN_VALUE sets bit 63.
            return ((second and 0x7fff).toLong() shl 15) or (first and 0x7fff).toLong() or
                ((third and 0x7fff).toLong() shl 30) or ((fourth and 0x7fff).toLong() shl 45) or Long.MIN_VALUE
        }
    }
}
