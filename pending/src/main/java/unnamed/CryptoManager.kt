/*
 * Encrypts and decrypts strings with AES in CBC mode, deriving a 256-bit key by PBKDF2 with
 * HMAC-SHA1 and 10000 iterations from a password, salt and IV read from string resources. Both
 * ciphers are built once in init and reused by every call; ciphertext travels as Base64 text, and
 * failures yield null instead of throwing.
 */
package unnamed

import android.content.Context
import android.util.Base64
import com.dorsaza.tanuki.R
import timber.log.Timber
import java.security.spec.KeySpec
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

class CryptoManager(
    context: Context
) {
    private val encryptCipher: Cipher
    private val decryptCipher: Cipher

    init {
        val secretKey = context.getString(R.string.cmsk)
        val salt = context.getString(R.string.cms)
        val iv = context.getString(R.string.cmivi)

        val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val spec: KeySpec = PBEKeySpec(secretKey.toCharArray(), Base64.decode(salt, 0), 10000, 256)

        val key = SecretKeySpec(factory.generateSecret(spec).encoded, "AES")
        // The same IV initialises both ciphers, so decrypt can read text that encrypt produced
        // with this key and IV.
        val entropy = IvParameterSpec(Base64.decode(iv, 0))
        encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding").also {
            it.init(Cipher.ENCRYPT_MODE, key, entropy)
        }
        decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding").also {
            it.init(Cipher.DECRYPT_MODE, key, entropy)
        }
    }

    fun decrypt(value: String?): String? {
        // A null input returns null without touching the cipher; bad Base64, bad padding or a key
        // mismatch are caught and logged, and also give null.
        value ?: return null
        return try {
            String(decryptCipher.doFinal(Base64.decode(value, 0)), Charsets.UTF_8)
        } catch (ex: Exception) {
            Timber.d("CryptoManager exception - decrypt - $ex")
            null
        }
    }

    fun encrypt(value: String): String? {

        return try {
            Base64.encodeToString(encryptCipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
        } catch (ex: Exception) {
            Timber.d("CryptoManager exception - encrypt - $ex")
            null
        }
    }
}
