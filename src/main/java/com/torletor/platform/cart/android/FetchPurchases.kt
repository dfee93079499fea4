/*
 * Requests purchases of every operation type between two dates from the purchases API as one page,
 * with limit 99 and offset 0, so later pages are never requested here.
 */
package com.torletor.platform.cart.android

import java.time.OffsetDateTime
import org.openapitools.client.apis.PurchasesApi
import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun fetchPurchases(
    repository: OrderRepositoryImpl,
    startDate: OffsetDateTime,
    endDate: OffsetDateTime,
) = repository.purchasesApi.getPurchases(
    startDate = startDate,
    endDate = endDate,
    operationType = PurchasesApi.OperationTypeGetPurchases.ALL,
    limit = "99",
    offset = "0",
    apiOptions = ApiOptions("CH"),
)
