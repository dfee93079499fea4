/*
 * Builds TLS settings for subclasses. initTrust puts the platform's default X509 trust manager
 * into a TLS SSLContext and creates a hostname verifier that calls isHostTrusted and then
 * verifyCertificates against the given list. initTrust must run before any lateinit property is
 * read; reading one earlier throws UninitializedPropertyAccessException.
 */
package spay.payment

import java.security.KeyStore
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

abstract class SslTrustConfig {

    lateinit var sslContext: SSLContext
    lateinit var trustManager: X509TrustManager
    lateinit var hostnameVerifier: HostnameVerifier
    lateinit var trustManages: Array<TrustManager>

    abstract fun isHostTrusted(host: String): Boolean

    abstract fun verifyCertificates(
        cert: Array<out Certificate>,
        certificatePinnerList: ArrayList<String>,
    ): Boolean

    fun initTrust(
        certificatesFromNet: ArrayList<String>,
    ) {
        val keyStoreType = KeyStore.getDefaultType()
        val keyStore = KeyStore.getInstance(keyStoreType)
        keyStore.load(null, null)

        // trust manager used by the SSL context
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates rather
        // than the empty keyStore loaded above.
        trustManagerFactory.init(null as KeyStore?)
        // first throws NoSuchElementException if the factory returns no X509TrustManager.
        val defaultTrustManager = trustManagerFactory.trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()
        trustManages = arrayOf(defaultTrustManager)
        trustManager = defaultTrustManager

        // creating SSLContext
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is sent, and a null random source selects
        // the default one.
        sslContext.init(null, trustManages, null)
        this.sslContext = sslContext

        // creating host name verifier
        hostnameVerifier = HostnameVerifier { host, session ->
            if (!isHostTrusted(host)) return@HostnameVerifier false

            // peerCertificates throws SSLPeerUnverifiedException if the peer was not verified.
            val cert = session.peerCertificates

            // The list is captured by reference, so later changes to it affect later checks.
            verifyCertificates(cert, certificatesFromNet)
        }
    }
}
