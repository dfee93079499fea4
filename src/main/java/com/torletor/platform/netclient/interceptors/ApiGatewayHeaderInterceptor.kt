/*
 * OkHttp interceptor that decorates each request with client identification headers: brand,
 * platform, client, advertising id, local time, user agent, delivery mode, adjust id and an
 * experiments list resolved per path. Values are read from NetClientConfig and the injected
 * providers on every call, so delivery mode and experiments reflect their state at request time.
 */
package com.torletor.platform.netclient.interceptors

import com.torletor.platform.netclient.DeliveryTypeProvider
import com.torletor.platform.netclient.ExperimentsHeaderResolver
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.toggle.TogglesRepository

import java.io.IOException
import java.time.OffsetDateTime

import okhttp3.Interceptor
import okhttp3.Response

internal class ApiGatewayHeaderInterceptor(
    private val netClientConfig: NetClientConfig,
    private val deliveryTypeProvider: DeliveryTypeProvider,
    private val optionalHeaders: Map<String, String>,
    private val togglesRepository: TogglesRepository,
    private val experimentsHeaderResolver: ExperimentsHeaderResolver,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val affiliation = ""
        requestBuilder.addHeader("X-Retail-Brand", netClientConfig.xRetailBrand)
        if (affiliation.isNotBlank()) {
            requestBuilder.addHeader("X-Real-Retail-Brand", affiliation)
        }
        val storefrontLabels = if (affiliation.isBlank()) emptyList() else listOf("app_brand.$affiliation")
        if (storefrontLabels.isNotEmpty()) {
            requestBuilder.addHeader("X-Storefront-Labels", storefrontLabels.joinToString(","))
        }
        requestBuilder.addHeader("X-Platform", netClientConfig.xPlatform)
        // The timestamp is taken per request as ISO-8601 text that includes the device's UTC
        // offset.
        requestBuilder.addHeader("LocalTime", OffsetDateTime.now().toString())
        requestBuilder.addHeader("Client", netClientConfig.client)
        requestBuilder.addHeader("AdvertisingId", netClientConfig.advertisingId)

        // User-Agent is the brand followed by a comma and a fixed app version string.
        val xRetailBrandWithVersion = "${netClientConfig.xRetailBrand}, 6.104.0"
        requestBuilder.addHeader("User-Agent", xRetailBrandWithVersion)

        // Optional headers fill only keys the request does not already carry. X-Device-ID is
        // special-cased, so its map value is ignored and the configured deviceId is sent; for
        // example, an entry X-Device-ID to any value yields netClientConfig.deviceId.
        for (requestHeader in optionalHeaders) {
            val requestHeaderValue =
                if (requestHeader.key == "X-Device-ID") {
                    netClientConfig.deviceId
                } else {
                    requestHeader.value
                }
            if (originalRequest.headers[requestHeader.key] == null) {
                requestBuilder.addHeader(requestHeader.key, requestHeaderValue)
            }
        }
        requestBuilder.addHeader("X-Delivery-Mode", deliveryTypeProvider.get().name)
        // A null adjust device id is sent as an empty header rather than omitted.
        requestBuilder.addHeader("ADID", netClientConfig.adjustDeviceId ?: "")
        // The resolver receives the request's encoded path and the current experiments. A null
        // result still sends the header, with an empty value.
        requestBuilder.addHeader(
            "Experiments", experimentsHeaderResolver.resolve(
                originalRequest.url.encodedPath,
                togglesRepository.getExperiments(false)
            ).orEmpty()
        )

        return chain.proceed(requestBuilder.build())
    }
}
