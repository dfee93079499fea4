package com.torletor.kmp.network.headers

/** Изменяемые значения заголовков, подставляемые в каждый запрос. */
class NetworkDynamicHeaders(
    val marketingPartnerKey: String,
    val advertisingId: String,
    val adid: String?,
    val deliveryMode: String,
    val platform: String,
    val retailBrand: String,
    val userAgent: String,
    val storefrontLabels: List<String>,
    val pushRetailBrand: String?,
    val pushPlatform: String?,
    val pushMarketingPartnerKey: String?,
)
