/*
 * Nested immutable settings for targeting, three modes and two experiment string lists, where
 * every field has a default, so a no-argument instance holds only empty strings and empty lists.
 */
package com.torletor.platform.entity.toggles

data class SubscriptionOfflinePricesMi(
    val targeting: Targeting = Targeting(),
    val modes: Modes = Modes(),
    val experiments: Experiments = Experiments()
) {
    data class Targeting(
        val skuExclusions: List<Long> = emptyList()
    )

    data class Modes(
        val shop: ModeContent = ModeContent(),
        val delivery: ModeContent = ModeContent(),
        val pickup: ModeContent = ModeContent()
    )

    /**
     * Shop, delivery and pickup each get their own instance, and each text defaults to an empty
     * string.
     */
    data class ModeContent(
        val deeplink: String = "",
        // Текст баннера в каталоге.
        val catalogBannerText: String = "",
        // Текст баннера в PDP.
        val pdpBannerText: String = ""
    )

    data class Experiments(
        val exp1StoreAllowlist: List<String> = emptyList(),
        val exp2StoreDenylist: List<String> = emptyList()
    )
}
