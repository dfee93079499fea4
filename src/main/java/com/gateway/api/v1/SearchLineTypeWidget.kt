package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Widget context for a LineType.
 *
 * @property relationId LineType Id
 * @property name LineType name
 */
@Serializable
data class SearchLineTypeWidget(
        val relationId: Long,
        val name: String
)
