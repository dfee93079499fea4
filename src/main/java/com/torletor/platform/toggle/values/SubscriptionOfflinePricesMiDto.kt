package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.SubscriptionOfflinePricesMi
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an empty object {} decodes and maps to all-default domain
 * sections.
 */
@Serializable
data class SubscriptionOfflinePricesMiDto(
    val targeting: TargetingDto? = null,
    val modes: ModesDto? = null,
    val experiments: ExperimentsDto? = null
) {
    @Serializable
    data class TargetingDto(
        @SerialName("sku_exclusions") val skuExclusions: List<Long>? = null
    )

    @Serializable
    data class ModesDto(
        val shop: ModeContentDto? = null,
        val delivery: ModeContentDto? = null,
        val pickup: ModeContentDto? = null
    )

    @Serializable
    data class ModeContentDto(
        val deeplink: String? = null,
        @SerialName("catalog_banner_text") val catalogBannerText: String? = null,
        @SerialName("pdp_banner_text") val pdpBannerText: String? = null
    )

    @Serializable
    data class ExperimentsDto(
        val exp1: Exp1Dto? = null,
        val exp2: Exp2Dto? = null
    ) {
        @Serializable
        data class Exp1Dto(
            @SerialName("store_allowlist") val storeAllowlist: List<JsonElement>? = null
        )

        @Serializable
        data class Exp2Dto(
            @SerialName("store_denylist") val storeDenylist: List<JsonElement>? = null
        )
    }
}

/**
 * Each level falls back on its own. For example, modes with only shop set gives a mapped shop plus
 * default ModeContent for delivery and pickup.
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
 * Keeps primitive elements as their content text and drops objects and arrays. For example, [123,
 * "45", {"a":1}] gives ["123", "45"]. JsonNull is a JsonPrimitive whose content is "null", so it
 * is kept as "null".
 */
fun List<JsonElement>.toStoreIdStrings(): ArrayList<String> =
    mapNotNullTo(ArrayList()) { (it as? JsonPrimitive)?.content }

/**
 * Each absent text becomes an empty string, so a partial mode object still yields a full
 * ModeContent.
 */
fun SubscriptionOfflinePricesMiDto.ModeContentDto.toDomain(): SubscriptionOfflinePricesMi.ModeContent =
    SubscriptionOfflinePricesMi.ModeContent(
        deeplink = deeplink.orEmpty(),
        catalogBannerText = catalogBannerText.orEmpty(),
        pdpBannerText = pdpBannerText.orEmpty(),
    )
