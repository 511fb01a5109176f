/*
 * Bundles several unrelated callbacks into one class whose constructor `mode` picks the branch
 * each method takes: capture-result checks, a boolean mapper, Sentry option setup, an AES-CMAC
 * primitive factory, gamma/transfer-curve conversions, Tink-style key parsing, JSON-error logging,
 * OkHttp client creation and HTTP log forwarding. No method changes `mode` or any other state, so
 * an instance always answers the same way and can be shared. Each method's `when (mode)` falls
 * back to an `else` branch for modes it does not name. So the shared instances for modes 0 to 5
 * pass `true` to the convergence check, map to `false`, use the secondary curve and parse
 * ChaCha20Poly1305 keys.
 */
package unnamed

import android.hardware.camera2.TotalCaptureResult
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import kotlin.math.pow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * `mode` is read-only and is the only thing that tells the branches apart; a mode not named by a
 * method quietly takes that method's `else` path instead of failing.
 */
class MultiModeHandler(@JvmField val mode: Int) :
    InstanceProvider,
    PrimitiveFactory,
    KeyParser,
    HttpLoggingInterceptor.Logger,
    Sentry.OptionsConfiguration<SentryAndroidOptions>,
    ErrorReporter,
    ValueMapper,
    CaptureResultCheck,
    DoubleTransfer {
    /**
     * Both branches delegate to `CaptureConvergence.isConverged` with the same result; only the
     * boolean flag passed with it differs.
     */
    override fun isCaptureMatch(result: TotalCaptureResult?): Boolean =
        when (mode) {
            // Mode 19 is the only mode that passes `false`; every other mode passes `true`.
            19 ->
                CaptureConvergence.isConverged(
                    result,
                    false,
                )
            else -> CaptureConvergence.isConverged(result, true)
        }

    /**
     * For mode 20 the argument must be a `List`, because a null or non-list value makes the cast
     * throw. For example, `listOf(false, true)` maps to `true`, and an empty list maps to `false`.
     */
    override fun apply(obj: Any?): Any? {
        return when (mode) {
            18 -> true
            20 -> (obj as List<*>).contains(true)
            else -> false
        }
    }

    /**
     * Sets a fixed "release" environment and nulls both the traces sample rate and the event
     * sample rate on every options object passed in.
     */
    override fun configure(options: SentryAndroidOptions) {
        options.setEnvironment("release")
        options.setTracesSampleRate(null)
        options.setSampleRate(null)
    }

    /**
     * A fresh `AesCmacMac` is built before the FIPS compatibility check, but it is returned only
     * when that check passes; otherwise a `GeneralSecurityException` is thrown instead.
     */
    @Throws(GeneralSecurityException::class)
    override fun createAesCmacPrimitive(x: CryptoKey?): Any {
        val primitive = AesCmacMac()
        if (AesCmacMac.fipsCompatibility.isCompatible()) {
            return primitive
        }
        throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
    }

    /**
     * Modes 25 and 26 are exact piecewise inverses applied to the magnitude, with the input's sign
     * copied back on, so negative inputs are mirrored rather than rejected. Modes 27 and 28 use
     * the forward and inverse transforms on `TransferCurves.curveParams`.
     */
    override fun gammaCorrect(d: Double): Double {
        return when (mode) {
            // linear to sRGB
            25 -> {
                // Working on the absolute value keeps `pow` away from negative bases, where a
                // fractional exponent would yield NaN. For example, -0.5 becomes 0.5, goes through
                // the power branch, and gets its minus sign back from `copySign`.
                val abs = if (d < 0.0) d.unaryMinus() else d
                Math.copySign(
                    if (abs >= 0.0031308049535603718) (abs.pow(
                        0.4166666666666667
                    ) - 0.05213270142180095) / 0.9478672985781991
                    else abs / 0.07739938080495357,
                    d,
                )
            }
            // sRGB to linear
            26 -> {
                // For example, an input of 0.02 is below 0.04045 and takes the linear branch:
                // 0.07739938080495357 × 0.02 ≈ 0.00155.
                val abs = if (d < 0.0) d.unaryMinus() else d
                Math.copySign(
                    if (abs >= 0.04045) (0.9478672985781991 * abs + 0.05213270142180095)
                        .pow(2.4) else 0.07739938080495357 * abs,
                    d,
                )
            }
            27 -> TransferCurves.transform(TransferCurves.curveParams, d)
            28 -> TransferCurves.inverseTransform(TransferCurves.curveParams, d)
            else -> TransferCurves.evaluate(TransferCurves.secondaryCurveParams, d)
        }
    }

    /**
     * Each mode checks the type URL exactly, then parses the proto with an empty extension
     * registry and accepts only version 0. It validates sizes, maps the output prefix type to a
     * variant, and builds a key holding the raw bytes wrapped with `SecretKeyAccess.token` plus
     * the optional ID requirement. A wrong URL throws `IllegalArgumentException`, not
     * `GeneralSecurityException`.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(wx: KeySerialization): CryptoKey {
        // Modes 7, 8, 9 and 10 select AES-CMAC, AES-EAX, AES-GCM and AES-GCM-SIV; any other mode
        // parses ChaCha20Poly1305.
        when (mode) {
            7 -> {
                // This is a case-sensitive exact match, and the cast throws if `typeUrl` is not a
                // `String`.
                if ((wx.typeUrl as String)
                        .equals("type.googleapis.com/google.crypto.tink.AesCmacKey")
                ) {
                    try {
                        val d = AesCmacKey.parseFrom((wx.value as ProtoBytes), ExtensionRegistry.empty())
                        // A version other than 0 is thrown from inside the `try`, but as a
                        // `GeneralSecurityException` it passes through the catch clauses
                        // unchanged.
                        if (d.version() != 0)
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        var aesCmacParameters: ComponentHolder =
                            ComponentHolder(2, false)

                        // The builder fields are cleared first, and the variant is set to
                        // `DEFAULT` before the prefix-derived variant at 109 replaces it.
                        aesCmacParameters.primary = null
                        aesCmacParameters.secondary = null
                        aesCmacParameters.tertiary = AesCmacVariant.DEFAULT
                        aesCmacParameters.setKeySize(d.keyValue().size())
                        val z = d.params().tagSize()
                        // The accepted tag sizes run from 10 to 16 inclusive, so a tag size of 9
                        // or 17 is rejected with that size appended to the message.
                        if (z < 10 || 16 < z) {
                            throw GeneralSecurityException(HashAndAppendUtil.appendNumber(z, "Invalid tag size for AesCmacParameters: "))
                        }
                        aesCmacParameters.secondary = z
                        aesCmacParameters.tertiary = CmacRegistry.convertPrefix(wx.outputPrefixType as KeyPrefix)
                        val create = aesCmacParameters.buildKey()
                        // The parameters built above become the key's `primitive`, and the key
                        // bytes and ID requirement are attached afterwards.
                        val builder = Node(1, false)

                        builder.keyBytes = null
                        builder.idRequirement = null
                        builder.primitive = create
                        builder.keyBytes =
                            TaggedWrapper.fromBytes(d.keyValue().toBytes(), SecretKeyAccess.token)
                        // This is a nullable cast, so a key with no ID requirement passes `null`
                        // through instead of failing.
                        builder.idRequirement = wx.idRequirement as Int?
                        return builder.buildAesCmacKey()
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesCmacKey failed")
                    } catch (
                        e: IllegalArgumentException,
                    ) {
                        throw GeneralSecurityException("Parsing AesCmacKey failed")
                    }
                } else {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesCmacParameters.parseParameters"
                    )
                }
            }
            8 -> {
                if ((wx.typeUrl as String)
                        .equals("type.googleapis.com/google.crypto.tink.AesEaxKey")
                ) {
                    try {
                        val n = AesEaxKey.parseFrom((wx.value as ProtoBytes), ExtensionRegistry.empty())
                        if (n.version() != 0) {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        } else {
                            val size = n.keyValue().size()
                            // For example, a 20-byte key is rejected here.
                            // `InvalidAlgorithmParameterException` is a
                            // `GeneralSecurityException`, so it still matches the declared
                            // `@Throws`.
                            if (size != 16 && size != 24 && size != 32) {
                                throw InvalidAlgorithmParameterException(
                                    String.format(
                                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                        size,
                                    )
                                )
                            } else {
                                val z = n.params().ivSize()
                                // The IV size comes from the stored params and must be exactly 12
                                // or 16 bytes; the tag size is then fixed at 16 below.
                                if (z != 12 && z != 16) {
                                    throw GeneralSecurityException(
                                        String.format(
                                            "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                            z,
                                        )
                                    )
                                } else {
                                    val variant = AesEaxVariants.fromPrefix(wx.outputPrefixType as KeyPrefix)
                                    val create = AesEaxParameters(size, z, 16, variant)
                                    val builder = TaggedHolder(2, false)

                                    builder.secondary = null
                                    builder.tertiary = null
                                    builder.primary = create
                                    builder.secondary = TaggedWrapper.fromBytes(n.keyValue().toBytes(), SecretKeyAccess.token)
                                    builder.tertiary = wx.idRequirement as Int?
                                    return builder.build2()
                                }
                            }
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesEaxcKey failed")
                    }
                } else {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesEaxParameters.parseParameters"
                    )
                }
            }
            9 -> {
                if ((wx.typeUrl as String)
                        .equals("type.googleapis.com/google.crypto.tink.AesGcmKey")
                ) {
                    try {
                        val d = AesGcmKey.parseFrom((wx.value as ProtoBytes), ExtensionRegistry.empty())
                        if (d.version() != 0) {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        } else {
                            val size = d.keyValue().size()
                            if (size != 16 && size != 24 && size != 32) {
                                throw InvalidAlgorithmParameterException(
                                    String.format(
                                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                        size,
                                    )
                                )
                            } else {
                                val toVariant = AesGcmTemplates.toVariant(wx.outputPrefixType as KeyPrefix)
                                // Unlike EAX, GCM takes no IV size from the proto: it is fixed at
                                // 12 and the tag at 16, so only the key size and prefix vary.
                                val create = AesGcmParameters(size, 12, 16, toVariant)
                                val builder = RequestDelegate(2, false)

                                builder.keyBytes = null
                                builder.idRequirement = null
                                builder.parameters = create
                                builder.keyBytes = TaggedWrapper.fromBytes(d.keyValue().toBytes(), SecretKeyAccess.token)
                                builder.idRequirement = wx.idRequirement as Int?
                                return builder.build()
                            }
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesGcmKey failed")
                    }
                } else {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmParameters.parseParameters"
                    )
                }
            }
            10 -> {
                if ((wx.typeUrl as String)
                        .equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")
                ) {
                    try {
                        val sivKey = AesGcmSivKey.parseFrom((wx.value as ProtoBytes), ExtensionRegistry.empty())
                        if (sivKey.version() != 0) {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        } else {
                            val size = sivKey.keyValue().size()
                            // GCM-SIV accepts only 16- or 32-byte keys, so a 24-byte key that EAX
                            // or GCM would accept fails here.
                            if (size != 16 && size != 32) {
                                throw InvalidAlgorithmParameterException(
                                    String.format(
                                        "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                        size,
                                    )
                                )
                            } else {
                                val variant = AesGcmSivVariants.fromPrefix(wx.outputPrefixType as KeyPrefix)
                                val create = AesGcmSivParameters(size, variant)
                                val builder = Node(2, false)

                                builder.keyBytes = null
                                builder.idRequirement = null
                                builder.primitive = create
                                builder.keyBytes =
                                    TaggedWrapper.fromBytes(
                                        sivKey.keyValue().toBytes(),
                                        SecretKeyAccess.token,
                                    )
                                builder.idRequirement = wx.idRequirement as Int?
                                return builder.buildAesGcmSivKey()
                            }
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                    }
                } else {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmSivParameters.parseParameters"
                    )
                }
            }
            else -> {
                // This branch is also the one the shared mode 0 to 5 instances reach.
                if ((wx.typeUrl as String)
                        .equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")
                ) {
                    try {
                        val chaChaKey = ChaCha20Poly1305Key.parseFrom((wx.value as ProtoBytes), ExtensionRegistry.empty())
                        // No key-size check is done here before the bytes are handed to
                        // `ChaChaKeys.create`.
                        return if (chaChaKey.version() != 0) {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        } else {
                            ChaChaKeys.create(
                                ChaChaVariants.fromPrefix(wx.outputPrefixType as KeyPrefix),
                                TaggedWrapper.fromBytes(
                                    chaChaKey.keyValue().toBytes(),
                                    SecretKeyAccess.token,
                                ),
                                wx.idRequirement as Int?,
                            )
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                    }
                } else {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters"
                    )
                }
            }
        }
    }

    /**
     * Passes the exception along with a fixed message to `Timber.Forest.c`, whatever the mode.
     */
    override fun logJsonParseError(e: Exception) {
        Timber.Forest.c(e, "Divkit json parsing error")
    }

    /**
     * Each call builds a new `OkHttpClient`, so callers do not share a client through this method.
     */
    override fun get(): OkHttpClient {
        return OkHttpClient()
    }

    /**
     * All four branches run the same code: the line goes to `Timber.Forest.b`, and any exception
     * it throws is logged through `Timber.Forest.e` instead of reaching the HTTP logging
     * interceptor.
     */
    override fun log(str: String) {
        when (mode) {
            12 ->
                try {
                    Timber.Forest.b(str)
                } catch (e: Exception) {
                    Timber.Forest.e(e)
                }
            13 ->
                try {
                    Timber.Forest.b(str)
                } catch (e: Exception) {
                    Timber.Forest.e(e)
                }
            14 ->
                try {
                    Timber.Forest.b(str)
                } catch (e: Exception) {
                    Timber.Forest.e(e)
                }
            else ->
                try {
                    Timber.Forest.b(str)
                } catch (e: Exception) {
                    Timber.Forest.e(e)
                }
        }
    }

    /**
     * Shared instances for modes 0 to 5; since no method names these modes, each one behaves
     * exactly like an unknown mode.
     */
    companion object {
        @JvmField
        val modeZero = MultiModeHandler(0)
        @JvmField
        val modeOne = MultiModeHandler(1)
        @JvmField
        val modeTwo = MultiModeHandler(2)
        @JvmField
        val modeThree = MultiModeHandler(3)
        @JvmField
        val modeFour = MultiModeHandler(4)
        @JvmField
        val modeFive = MultiModeHandler(5)
    }
}
