package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemPersonalization(
    val modelType: String,
    val ruleId: String,
)
