/*
 * Applies fixed timeouts, redirect and retry settings and an SSL socket factory to an OkHttp
 * builder, pinning certificates from the loaded config plus built-in pins.
 */
package spay.payment

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class NetworkClientConfigurer(
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val sslConfig: SslTrustConfig,
    private val configHolder: ConfigHolder,
) {
    fun configureClient(okHttpClient: OkHttpClient.Builder) {
        okHttpClient.apply {
            val mSSLConfig = sslConfig

            connectTimeout(10_000L, TimeUnit.MILLISECONDS,)
            readTimeout(10_000L, TimeUnit.MILLISECONDS,)
            writeTimeout(10_000L, TimeUnit.MILLISECONDS,)

            followRedirects(true,)
            followSslRedirects(true,)

            // With no config this throws before pinning or the socket factory are set, though the
            // timeouts and redirects already applied stay on the builder.
            val config = configHolder.config ?: throw ConfigNullException

            // Only a Sha256CertificatePinner receives pins; any other SslTrustConfig still
            // supplies the socket factory below.
            val checker = mSSLConfig as? Sha256CertificatePinner

            // Null config pins count as empty, so the built-in pins are then used alone.
            checker?.initTrust(
                (config.sslPins ?: emptyList()) + BaseMetadataDecoder.getCertificatePins(),
            )

            sslSocketFactory(mSSLConfig.customSSLContext.socketFactory, mSSLConfig.customX509TrustManager,)

            retryOnConnectionFailure(true,)
        }
    }
}
