/*
 * Builds the OkHttp clients and Retrofit instances for the network layer. The full client layers
 * config interceptors, then the header, body-error, diagnostics and logging interceptors, over a
 * base client. A second, simpler client only traces and logs. Both are built lazily, once, with
 * the configured dispatcher and 30-second timeouts.
 */
package com.torletor.platform.netclient

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.torletor.platform.netclient.calladapter.ErrorsCallAdapterFactory
import com.torletor.platform.netclient.interceptors.RestResponseBodyErrorInterceptor
import com.torletor.platform.netclient.interceptors.TracingInterceptor
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class RetrofitFactory(
    private val netClientConfig: NetClientConfig,
    private val sessionInvalidationRequester: SessionInvalidationRequester,
    tokenProvider: TokenProvider,
    private val togglesRepository: TogglesRepository,
    private val baseOkHttpClient: OkHttpClient,
) {
    private val requestHeaderInterceptor: RequestHeaderInterceptor =
        RequestHeaderInterceptor(
            netClientConfig = netClientConfig,
            tokenProvider = tokenProvider,
            togglesRepository = togglesRepository,
        )

    private val bodyErrorInterceptor: RestResponseBodyErrorInterceptor =
        RestResponseBodyErrorInterceptor(sessionInvalidationRequester)

    /**
     * Logs full bodies only when logging is enabled, and nothing otherwise; the two token headers
     * are redacted, so their values show masked in the log.
     */
    private val logging = HttpLoggingInterceptor().apply {
        level = if (netClientConfig.isLoggingEnabled) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        // Keep session credentials out of the logs
        redactHeader("SessionToken")
        redactHeader("PassportAccessToken")
    }

    /**
     * Built on first use and then shared by every Retrofit from buildRetrofit. Interceptors run in
     * the order added, so logging comes last and sees the headers set before it.
     */
    val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        baseOkHttpClient
            .newBuilder()
            .apply {
                dispatcher(netClientConfig.dispatcher)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                connectTimeout(30, TimeUnit.SECONDS)
                netClientConfig.interceptors.forEach { addInterceptor(it) }
                addInterceptor(requestHeaderInterceptor)
                addInterceptor(bodyErrorInterceptor)
                interceptors()
                    .add(netClientConfig.diagnosticsInterceptor)
                addInterceptor(logging)
            }
            .build()
    }

    /**
     * Uses the same timeouts and dispatcher but none of the header, error or config interceptors,
     * so its requests go out without session headers.
     */
    val simpleOkHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        baseOkHttpClient
            .newBuilder()
            .apply {
                dispatcher(netClientConfig.dispatcher)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                connectTimeout(30, TimeUnit.SECONDS)
                interceptors().add(TracingInterceptor())
                addInterceptor(logging)
            }
            .build()
    }

    /**
     * Each call makes a new Retrofit that shares okHttpClient, with the error call adapter created
     * for the given apiType. Retrofit throws unless serverName ends in a slash.
     */
    fun buildRetrofit(apiType: ApiType): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(netClientConfig.serverName)
            .addConverterFactory(
                netClientRequestJson.asConverterFactory("application/json".toMediaType()),
            )
            .addCallAdapterFactory(ErrorsCallAdapterFactory(apiType, sessionInvalidationRequester))

        builder.client(okHttpClient)

        return builder.build()
    }
}
