/*
 * Serializable quantity model: a required count plus optional availability and label.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

/**
 * All values are strings; available and label default to null when omitted.
 */
@Serializable
internal data class CardItemQuantityDto(
    val count: String,
    val available: String? = null,
    val label: String? = null
)
