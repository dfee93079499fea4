/*
 * Dagger factory that returns a new, unbuilt OkHttp builder on each get, with two interceptors,
 * 20-second timeouts and TLS settings from SslTrustConfig.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientFactory(
    private val interceptorsProvider: InterceptorFactory,
    private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>,
    private val netConfigProvider: Provider<SslTrustConfig>
) : Factory<OkHttpClient.Builder> {

    override fun get(): OkHttpClient.Builder {
        val interceptor: Interceptor = interceptorsProvider.get()
        val logger: HttpLoggingInterceptor = loggingInterceptorProvider.get()
        val responseCacheConfig: SslTrustConfig = netConfigProvider.get()

        val clientBuilder: OkHttpClient.Builder = OkHttpClient().newBuilder()

        // As a network interceptor, the logger sees each actual network request, while the other
        // interceptor runs once per call at application level.
        clientBuilder.networkInterceptors().add(logger)
        clientBuilder.interceptors().add(interceptor)
        clientBuilder.readTimeout(20_000, TimeUnit.MILLISECONDS)
        clientBuilder.connectTimeout(20_000, TimeUnit.MILLISECONDS)
        clientBuilder.writeTimeout(20_000, TimeUnit.MILLISECONDS)

        // The socket factory, trust manager and hostname verifier all come from one
        // SslTrustConfig.
        val socketFactory = responseCacheConfig.customSSLContext.socketFactory
        clientBuilder.sslSocketFactory(socketFactory, responseCacheConfig.customX509TrustManager)
        clientBuilder.hostnameVerifier(responseCacheConfig.hostnameVerifier)

        // The builder is returned unbuilt, so callers can still add settings.
        return clientBuilder
    }
}
