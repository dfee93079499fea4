package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.models.GetDeliveryIntervalNearestResponse

/**
 * Wraps fetchNearestInterval. The response is mapped by toNearestDetails inside networkCall, using
 * the repository's logger.
 */
internal suspend fun CartCheckoutRepositoryImpl.getNearestIntervalWithResult(
    intervalId: String,
): NetworkResult<DeliveryIntervalNearestDetails> = networkCall(
    request = { fetchNearestInterval(this, intervalId) },
    mapper = GetDeliveryIntervalNearestResponse::toNearestDetails,
    logger = logger,
)
