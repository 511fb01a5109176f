/*
 * Collects the platform's trusted CA certificates from the default trust manager and joins them as
 * PEM text, returning null if loading fails.
 */
package ru.dgis.sdk

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslCertificatesHelper {
    @JvmStatic
    fun getCertificates(): ByteArray? {
        val prefix = "-----BEGIN CERTIFICATE-----\n".toByteArray()
        val postfix = "\n-----END CERTIFICATE-----\n".toByteArray()

        val certificates = ByteArrayOutputStream()
        try {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore initializes the factory with the system default trust store.
            factory.init(null as KeyStore?)

            var totalCertificates = 0
            for (it in factory.trustManagers) {
                if (it is X509TrustManager) {
                    for (it in it.acceptedIssuers) {
                        certificates.write(prefix)
                        // NO_WRAP keeps each certificate's Base64 body on one line between the PEM
                        // markers.
                        certificates.write(Base64.encode(it.encoded, Base64.NO_WRAP))
                        certificates.write(postfix)
                        totalCertificates++
                    }
                }
            }
            Logger.i("Loading $totalCertificates system certificates")

            // If no X509 trust manager exists, an empty array is returned, not null.
            return certificates.toByteArray()
        } catch (e: Exception) {
            Logger.e("Failed to load system certificates", e)
        }

        return null
    }
}
