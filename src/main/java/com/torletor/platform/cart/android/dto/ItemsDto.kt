package com.torletor.platform.cart.android.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ItemsDto(
    val goodsItemId: String,
    val quantity: Int
)
