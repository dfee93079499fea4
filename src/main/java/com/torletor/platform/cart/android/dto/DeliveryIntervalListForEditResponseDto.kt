package com.torletor.platform.cart.android.dto

import kotlinx.serialization.Serializable

/**
 * Ответ на запрос на получение списка интервалов для редактирования.
 */
@Serializable
data class DeliveryIntervalListForEditResponseDto(
    val list: DeliveryIntervalListForEditDto,
)
