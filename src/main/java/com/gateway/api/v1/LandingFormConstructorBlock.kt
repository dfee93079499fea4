/*
 * Serializable data holder for a landing form constructor block, carrying its identifier, nested
 * items and optional display fields.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * When decoding, id and blocks must be present, while every other property falls back to null if
 * missing.
 */
@Serializable
data class LandingFormConstructorBlock(
    val id: String,
    val blocks: List<LandingFormConstructorBlockItem>,
    val title: String? = null,
    val data: String? = null,
    val button: LandingFormConstructorBlockButton? = null,
    val confirmText: String? = null,
    val imageConfirm: String? = null,
    val promoId: String? = null
)
