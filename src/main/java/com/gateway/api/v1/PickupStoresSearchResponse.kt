package com.gateway.api.v1

import kotlinx.serialization.Serializable

/** Ответ поиска пунктов самовывоза (Pickup stores). */
@Serializable
data class PickupStoresSearchResponse(
    val items: List<PickupStore>? = null,
)
