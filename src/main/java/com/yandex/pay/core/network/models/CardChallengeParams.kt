package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Параметры проверки карты
 *
 * @param url адрес для проверки 3ds
 */
@Serializable
data class CardChallengeParams(@SerialName("threeds_url") val url: String)
