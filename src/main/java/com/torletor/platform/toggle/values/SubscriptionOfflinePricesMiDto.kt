package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.SubscriptionOfflinePricesMi
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Every absent section or list becomes an empty default, so the domain object never holds nulls.
 */
fun SubscriptionOfflinePricesMiDto.toDomain(): SubscriptionOfflinePricesMi = SubscriptionOfflinePricesMi(
    targeting =
        targeting?.let { t ->
            SubscriptionOfflinePricesMi.Targeting(
                skuExclusions = t.skuExclusions ?: emptyList(),
            )
        } ?: SubscriptionOfflinePricesMi.Targeting(),
    modes =
        modes?.let { m ->
            SubscriptionOfflinePricesMi.Modes(
                shop = m.shop?.toDomain() ?: SubscriptionOfflinePricesMi.ModeContent(),
                delivery = m.delivery?.toDomain() ?: SubscriptionOfflinePricesMi.ModeContent(),
                pickup = m.pickup?.toDomain() ?: SubscriptionOfflinePricesMi.ModeContent(),
            )
        } ?: SubscriptionOfflinePricesMi.Modes(),
    experiments =
        experiments?.let { ex ->
            SubscriptionOfflinePricesMi.Experiments(
                exp1StoreAllowlist =
                    ex.exp1
                        ?.storeAllowlist
                        ?.toStoreIdStrings()
                        ?: emptyList(),
                exp2StoreDenylist =
                    ex.exp2
                        ?.storeDenylist
                        ?.toStoreIdStrings()
                        ?: emptyList(),
            )
        } ?: SubscriptionOfflinePricesMi.Experiments(),
)

/**
 * Numbers and strings both become their text, and objects and arrays are dropped. For example,
 * [12, "34", {}] gives ["12", "34"].
 */
fun List<JsonElement>.toStoreIdStrings(): ArrayList<String> =
    mapNotNullTo(ArrayList()) { (it as? JsonPrimitive)?.content }

/**
 * Each missing text or deeplink becomes an empty string, not null.
 */
fun SubscriptionOfflinePricesMiDto.ModeContentDto.toDomain(): SubscriptionOfflinePricesMi.ModeContent =
    SubscriptionOfflinePricesMi.ModeContent(
        deeplink = deeplink.orEmpty(),
        catalogBannerText = catalogBannerText.orEmpty(),
        pdpBannerText = pdpBannerText.orEmpty(),
    )
