/*
 * Carries a cart's three integer allow values and its list of notices, read from PascalCase JSON
 * keys.
 */
package com.torletor.platform.cart.android.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * cartNoticeList may be null as well as empty.
 */
@Serializable
public data class CartNoticesDto(
    @SerialName("AllowStart")
    val allowStart: Int,
    @SerialName("AllowCheck")
    val allowCheck: Int,
    @SerialName("AllowOrder")
    val allowOrder: Int,
    @SerialName("CartNoticeList")
    val cartNoticeList: List<CartNoticeDto>?,
)
