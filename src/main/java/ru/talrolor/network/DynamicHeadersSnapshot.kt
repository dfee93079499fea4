/*
 * Builds a fresh set of dynamic network headers on each snapshot call, reading the client config
 * and the current delivery type at that moment. The delivery type picks the partner key. That key
 * is sent in both the regular and the push partner fields, and the brand and platform are likewise
 * duplicated into the push fields.
 */
package ru.talrolor.network

import com.torletor.kmp.network.headers.NetworkDynamicHeaders
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.netclient.DeliveryTypeProvider
import com.torletor.platform.netclient.NetClientConfig
import dagger.Lazy
import javax.inject.Provider

internal class DynamicHeadersSnapshot(
    private val config: Lazy<NetClientConfig>,
    private val provider: Provider<DeliveryTypeProvider>,
) : DynamicValuesProvider {
    override fun snapshot(): NetworkDynamicHeaders {
        val netConfig = config.get()
        val deliverySlot = provider.get()
        val requestedDeliverySlot = deliverySlot.get()
        // Quote characters are stripped from the chosen key, so a key written with quotes reaches
        // the header without them.
        val authorizationToken =
            if (requestedDeliverySlot == DeliveryType.delivery) {
                "<DELIVERY_API_KEY>"
            } else {
                "<DEFAULT_API_KEY>"
            }.replace("\"", "")
        return NetworkDynamicHeaders(
            marketingPartnerKey = authorizationToken,
            advertisingId = netConfig.advertisingId,
            adid = netConfig.adjustDeviceId,
            deliveryMode = requestedDeliverySlot.name,
            platform = netConfig.xPlatform,
            retailBrand = netConfig.xRetailBrand,
            userAgent = netConfig.xRetailBrand + ", 6.104.0",
            storefrontLabels = if ("".isBlank()) emptyList() else listOf("app_brand." + ""),
            pushRetailBrand = netConfig.xRetailBrand,
            pushPlatform = netConfig.xPlatform,
            pushMarketingPartnerKey = authorizationToken,
        )
    }
}
