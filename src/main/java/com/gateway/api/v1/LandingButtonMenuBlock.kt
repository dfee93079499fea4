package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Описание: Схема блока навигации с навигационными кнопками.
 *
 * @param id string навигационный блок ленды
 * @param blocks array[object] список навигационных пунктов
 */
@Serializable
data class LandingButtonMenuBlock(
    val id: String,
    val blocks: List<LandingButtonMenuBlockItem>,
)
