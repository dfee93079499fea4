/*
 * Builds Retrofit services for the API gateway: each createService call makes an OkHttp client
 * from the base client plus a fixed interceptor chain, then a Retrofit instance on the normalized
 * base URL with a kotlinx JSON converter. The auth, header and logging interceptors are created
 * once and shared by every service from this factory, while the request-id and health-metrics
 * interceptors are new per client, the latter bound to the service class.
 */
package com.torletor.platform.netclient

import android.os.Build
import com.lansatec.core.log.LentaLogger
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.netclient.di.IDENTITY_EXPERIMENTS_HEADER_RESOLVER
import com.torletor.platform.netclient.interceptors.ApiGatewayAuthInterceptor
import com.torletor.platform.netclient.interceptors.ApiGatewayHeaderInterceptor
import com.torletor.platform.netclient.interceptors.RequestIdInterceptor
import com.torletor.platform.netclient.interceptors.healtsmetrics.HealthMetricsInterceptor
import com.torletor.platform.toggle.TogglesRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.openapitools.client.infrastructure.Serializer
import retrofit2.Converter
import retrofit2.Retrofit

class ApiGatewayRetrofitFactory(
    private val netClientConfig: NetClientConfig,
    deliveryTypeProvider: DeliveryTypeProvider,
    tokenProvider: TokenProvider,
    agwBaseUrl: String,
    togglesRepository: TogglesRepository,
    experimentsHeaderResolver: ExperimentsHeaderResolver?,
    private val healthMetricsTracker: SnowPlowHealthMetrics,
    private val logger: LentaLogger,
    private val baseOkHttpClient: OkHttpClient,
    private val apiVersion: String?,
) {

    private val converterFactories: List<Converter.Factory> = listOf(
        Serializer.kotlinxSerializationJson.asConverterFactory(
            "application/json".toMediaType()
        )
    )

    /**
     * Retrofit rejects a base URL that does not end in '/', so one is appended when missing: 'h'
     * becomes 'h/', while 'h/' stays as is.
     */
    private val baseUrl = if (agwBaseUrl.endsWith("/")) agwBaseUrl else "$agwBaseUrl/"

    private val API_GATEWAY_HEADERS = mutableMapOf(
        "X-Device-ID" to netClientConfig.deviceId,
        "X-Device-Brand" to Build.BRAND,
        "X-Device-Name" to Build.MANUFACTURER,
        "X-Device-OS" to "Android",
        "X-Device-OS-Version" to Build.VERSION.SDK_INT.toString(),
        "X-Organization-ID" to ""
    )

    private val apiGatewayAuthInterceptor = ApiGatewayAuthInterceptor(netClientConfig, tokenProvider)
    private val apiGatewayHeaderInterceptor = ApiGatewayHeaderInterceptor(
        netClientConfig = netClientConfig,
        deliveryTypeProvider = deliveryTypeProvider,
        optionalHeaders = API_GATEWAY_HEADERS,
        togglesRepository = togglesRepository,
        experimentsHeaderResolver = experimentsHeaderResolver ?: IDENTITY_EXPERIMENTS_HEADER_RESOLVER
    )
    /**
     * BODY logs the headers and bodies of every request and response; NONE turns logging off.
     */
    private val logging: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(
        if (netClientConfig.isLoggingEnabled) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE
    )

    fun createRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder().apply {
            // A non-null apiVersion is appended as is and must itself end in '/' for Retrofit to
            // accept the result, e.g. 'v1/' gives 'h/v1/'; null adds nothing.
            baseUrl(baseUrl + apiVersion.orEmpty())
            converterFactories.forEach { addConverterFactory(it) }
        }
    }

    fun <S> createService(serviceClass: Class<S>): S {
        val client = defaultClientBuilder(serviceClass).build()
        return createRetrofitBuilder().client(client).build().create(serviceClass)
    }

    fun <S> defaultClientBuilder(serviceClass: Class<S>): OkHttpClient.Builder {
        // newBuilder keeps the base client's own interceptors ahead of these and shares its
        // connection pool; interceptors().add and addInterceptor append to the same list, so calls
        // pass through config interceptors, auth, headers, request id, diagnostics, logging and
        // finally health metrics, which therefore sees the fully decorated request.
        return baseOkHttpClient.newBuilder().apply {
            interceptors().also { builderInterceptors ->
                dispatcher(netClientConfig.dispatcher)

                netClientConfig.interceptors.forEach {
                    addInterceptor(it)
                }

                addInterceptor(apiGatewayAuthInterceptor)
                addInterceptor(apiGatewayHeaderInterceptor)
                builderInterceptors.add(RequestIdInterceptor())
                builderInterceptors.add(netClientConfig.diagnosticsInterceptor)
                addInterceptor(logging)
                builderInterceptors.add(
                    HealthMetricsInterceptor(
                        serviceClass,
                        healthMetricsTracker.apiMethodsData,
                        healthMetricsTracker,
                        logger
                    )
                )
                // OkHttp invokes the authenticator when a response comes back 401.
                authenticator(netClientConfig.authenticator)
            }
        }
    }
}
