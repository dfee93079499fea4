package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field defaults to null, so a payload missing any key still decodes instead of failing.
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
        /**
         * Entries stay raw JsonElement, so store ids may arrive as numbers or strings and are
         * interpreted by the reader rather than at decode time.
         */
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
