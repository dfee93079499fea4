/*
 * Wraps the purchases request in networkCall, which gets mapPurchases as the converter for its
 * result and the repository's logger.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.netclient.mappers.networkCall
import java.time.OffsetDateTime

internal suspend fun loadPurchases(
    repository: OrderRepositoryImpl,
    startDate: OffsetDateTime,
    endDate: OffsetDateTime,
) = networkCall(
    apiCall = { fetchPurchases(repository, startDate, endDate) },
    convert = { mapPurchases(it) },
    logger = repository.logger,
    null,
)
