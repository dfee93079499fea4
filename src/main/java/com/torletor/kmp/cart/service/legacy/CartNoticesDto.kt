/*
 * Carries the cart's three Int allow flags and an optional notice list, each element decoded as
 * CartNoticeDto.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null cartNoticeList differs from an empty one, so readers must handle both.
 */
@Serializable
data class CartNoticesDto(
    @SerialName("AllowStart")
    val allowStart: Int,
    @SerialName("AllowCheck")
    val allowCheck: Int,
    @SerialName("AllowOrder")
    val allowOrder: Int,
    @SerialName("CartNoticeList")
    val cartNoticeList: List<CartNoticeDto>?,
)
