/*
 * Follows the same pattern as loadPurchases for recent statuses, with networkCall converting the
 * result through mapToDomain.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.netclient.mappers.networkCall

internal suspend fun loadRecentStatuses(repository: OrderRepositoryImpl) = networkCall(
    apiCall = { fetchRecentStatuses(repository) },
    convert = { it.mapToDomain() },
    logger = repository.logger,
    null,
)
