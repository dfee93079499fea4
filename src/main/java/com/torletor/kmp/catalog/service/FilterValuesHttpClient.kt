/*
 * Loads the values for one catalog filter key over the gateway. The context, key and filters are
 * built into a request and sent through CatalogApi, and the gateway result is mapped to a
 * FilterValuesResult. Any other thrown error becomes an UNKNOWN failure.
 */
package com.torletor.kmp.catalog.service

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.CatalogApi
import java.util.concurrent.CancellationException

class FilterValuesHttpClient(transport: GatewayTransport) {

    private val api = CatalogApi(GatewayClient(transport, json = FILTER_VALUES_GATEWAY_JSON))

    suspend fun loadValues(
        context: FilterContext,
        key: String,
        filters: List<Filter>,
    ): FilterValuesResult = try {
        mapValues(api.catalogItemsFilterValues(filterValuesRequest(context, key, filters)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        FilterValuesResult.Failure(FilterValuesError.UNKNOWN)
    }
}
