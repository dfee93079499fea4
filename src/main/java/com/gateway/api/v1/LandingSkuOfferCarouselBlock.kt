package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Оффер с карточками для лендоса.
 *
 * @property id - id оффера.
 * @property isForDesktop - показывать на ПК.
 * @property isForMobile - показывать на моб. устройствах.
 */
@Serializable
public data class LandingSkuOfferCarouselBlock(
    public val id: String,
    public val isForDesktop: Boolean,
    public val isForMobile: Boolean,
    public val title: String? = null,
    public val externalLink: String? = null,
    /**
     * Название для ссылки.
     */
    public val externalLinkName: String? = null,
)
