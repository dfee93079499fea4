/*
 * Handles WebView SSL errors that arrive as OnRecivedSslError effects and decides, for each one,
 * whether the payment page load may continue. A load continues only when the error is an untrusted
 * issuer, the certificate matches the page host, and the leaf verifies against a keystore built
 * from two raw PEM resources. Every other path cancels the handler. The returned flow never emits
 * any effects.
 */
package com.torletor.platform.cart.webpayment.mvi.middleware

import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import okhttp3.internal.tls.OkHostnameVerifier

class OnRecivedSslErrorMiddleware(
    private val context: Context,
    private val logger: LentaLogger
) : (Flow<WebPaymentEffect>, Flow<*>) -> Flow<WebPaymentEffect> {

    override fun invoke(
        actions: Flow<WebPaymentEffect>,
        effects: Flow<*>
    ): Flow<WebPaymentEffect> {
        // The check runs synchronously inside the flatMapLatest transform, which then returns an
        // empty flow, so nothing is ever emitted downstream.
        return actions.filterIsInstance<WebPaymentEffect.OnRecivedSslError>()
            .flatMapLatest { action ->
                handleSslError(error = action.error, handler = action.handler)
                flowOf<WebPaymentEffect>()
            }
    }

    // Proceeds only if the server certificate is trusted by the bundled root/sub CAs, otherwise cancels
    private fun handleSslError(
        error: SslError?,
        handler: SslErrorHandler?
    ) {
        // Only SSL_UNTRUSTED as the primary error qualifies. A null error, or a host-mismatch flag
        // alongside it, skips straight to the cancel at the end.
        if (error != null && error.primaryError == SslError.SSL_UNTRUSTED &&
            !error.hasError(SslError.SSL_IDMISMATCH)
        ) {
            val cert = error.certificate
            try {
                // Reads the X509Certificate held in a private field of the platform SslCertificate
                // by reflection. If the field is absent or the cast fails, the exception is caught
                // and logged, and the load is cancelled.
                val field = cert.javaClass.getDeclaredField("mX509Certificate")
                field.isAccessible = true
                val untrusted = field[cert] as X509Certificate
                // The trust managers below check the chain only, so a certificate issued for
                // another host is refused here (the catch below logs it and the load is cancelled).
                check(OkHostnameVerifier.verify(Uri.parse(error.url).host.orEmpty(), untrusted)) {
                    "Certificate is not issued for the page's host"
                }
                // The chain holds only the leaf, so validation must reach one of the keystore
                // entries from the leaf alone.
                val chain = arrayOf<X509Certificate>(untrusted)

                val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
                // An empty in-memory keystore must be loaded this way before any entries can be
                // added.
                keystore.load(null, null)
                // Missing resources are skipped, leaving fewer anchors. With neither present,
                // trust cannot succeed and the load is cancelled.
                keystore.addPemCertificate(
                    context = context,
                    resName = "russian_trusted_root_ca",
                    alias = "russian_trusted_root_ca"
                )
                keystore.addPemCertificate(
                    context = context,
                    resName = "russian_trusted_sub_ca",
                    alias = "russian_trusted_sub_ca"
                )

                val adapter = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                adapter.init(keystore)

                // The first trust manager that accepts the chain proceeds and returns, which
                // bypasses the final cancel. Its rejections are swallowed so the next manager is
                // tried.
                adapter.trustManagers.filterIsInstance<X509TrustManager>()
                    .forEach { trustManager: X509TrustManager ->
                        try {
                            trustManager.checkServerTrusted(chain, "generic")
                            handler?.proceed()
                            return
                        } catch (_: Exception) {}
                    }
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
        // Reached on every rejected path: a non-qualifying error, a caught exception, or no trust
        // manager accepting the chain.
        handler?.cancel()
    }
}
