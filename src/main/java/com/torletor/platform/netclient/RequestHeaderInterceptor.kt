/*
 * Stamps every outgoing request with device, client, experiment, local-time and session headers,
 * reading each value fresh from the config, token provider and toggles, then hands the rebuilt
 * request on down the OkHttp chain.
 */
package com.torletor.platform.netclient

import com.torletor.platform.toggle.TogglesRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

// Brand used for label selection; empty means no real-brand header and no storefront labels.
private const val REAL_RETAIL_BRAND = ""

internal class RequestHeaderInterceptor(
    private val netClientConfig: NetClientConfig,
    private val tokenProvider: TokenProvider,
    private val togglesRepository: TogglesRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBuilder = request.newBuilder()

        requestBuilder.addHeader("AdvertisingId", netClientConfig.advertisingId)

        requestBuilder.addHeader("x-mob-sgm", netClientConfig.androidId)

        requestBuilder.addHeader("DeviceId", netClientConfig.deviceId)

        requestBuilder.addHeader("Experiments", togglesRepository.getExperiments(false))

        requestBuilder.addHeader("Client", netClientConfig.client)

        // SimpleDateFormat is not thread-safe and OkHttp may call this from several threads, so
        // each thread keeps its own formatter; XXX writes offsets like +02:00, or Z at UTC.
        val localTime = iso86Format.get()!!.format(Date())

        requestBuilder.addHeader("LocalTime", localTime)

        // A missing session token is sent as the text null, not left out.
        requestBuilder.addHeader("SessionToken", tokenProvider.getSessionToken() ?: "null")

        // A missing ADID still sends the header, with an empty value.
        requestBuilder.addHeader("ADID", netClientConfig.adjustDeviceId ?: "")

        requestBuilder.addHeader("X-Platform", netClientConfig.xPlatform)

        requestBuilder.addHeader("x-retail-brand", netClientConfig.xRetailBrand)

        requestBuilder.addHeader("User-Agent", netClientConfig.xRetailBrand + ", 6.104.0")
        // Brand and label headers appear only for a non-blank brand, and then with a single label
        // made of app_brand. plus the brand.
        if (REAL_RETAIL_BRAND.isNotBlank()) {
            requestBuilder.addHeader("X-Real-Retail-Brand", REAL_RETAIL_BRAND)
        }
        val labels = if (REAL_RETAIL_BRAND.isBlank()) {
            emptyList()
        } else {
            listOf("app_brand.$REAL_RETAIL_BRAND")
        }
        if (labels.isNotEmpty()) {
            requestBuilder.addHeader("X-Storefront-Labels", labels.joinToString(separator = ","))
        }

        // The passport header is sent only when a token exists.
        tokenProvider.getPassportToken()
            ?.also { requestBuilder.addHeader("PassportAccessToken", it) }

        return chain.proceed(requestBuilder.build())
    }

    private val iso86Format = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.UK)
        }
    }

}
