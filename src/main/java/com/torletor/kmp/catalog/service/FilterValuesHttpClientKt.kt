/*
 * Holds the JSON settings for the filter values gateway and the mapping from a GatewayResult to a
 * FilterValuesResult. A success keeps its popular and property values in separate lists, and each
 * failure kind collapses into one FilterValuesError category.
 */
@file:JvmName("FilterValuesHttpClientKt")

package com.torletor.kmp.catalog.service

import com.gateway.api.v1.CatalogItemsFilterValueResponse
import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.domain.filter.FilterValues
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.json.Json

/**
 * Ignores response fields the client does not model, and lets null properties be left out when
 * encoding.
 */
internal val FILTER_VALUES_GATEWAY_JSON = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}

internal fun mapValues(result: GatewayResult<CatalogItemsFilterValueResponse>): FilterValuesResult = when (result) {
    is GatewayResult.Success -> FilterValuesResult.Success(
        FilterValues(
            popular = result.value.popularValues.map { FilterValue(it.id, it.value, it.total, it.selected) },
            values = result.value.propertyValues.map { FilterValue(it.id, it.value, it.total, it.selected) },
        )
    )
    is GatewayResult.HttpError, is GatewayResult.Unauthorized -> FilterValuesResult.Failure(FilterValuesError.HTTP)
    is GatewayResult.BlockedByWaf -> FilterValuesResult.Failure(FilterValuesError.WAF)
    is GatewayResult.Undecodable -> FilterValuesResult.Failure(FilterValuesError.SERIALIZATION)
    is GatewayResult.Failed -> FilterValuesResult.Failure(
        // failure reasons in declaration order: timeout, two connection kinds, unknown
        when (result.reason.ordinal) {
            // The branch depends on ordinal position, so reordering the reason enum silently
            // changes this mapping, and any reason past ordinal 3 throws
            // NoWhenBranchMatchedException.
            0 -> FilterValuesError.TIMEOUT
            1, 2 -> FilterValuesError.NO_CONNECTION
            3 -> FilterValuesError.UNKNOWN
            else -> throw NoWhenBranchMatchedException()
        }
    )
}
