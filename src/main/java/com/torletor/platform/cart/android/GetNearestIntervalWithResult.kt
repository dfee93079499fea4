/*
 * Wraps the nearest-interval request in networkCall. networkCall runs fetchNearestInterval,
 * converts the response with toNearestDetails and logs failures with the repository's logger. The
 * result is a NetworkResult holding the domain details.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.models.GetDeliveryIntervalNearestResponse

internal suspend fun CartCheckoutRepositoryImpl.getNearestIntervalWithResultBlock(
    intervalId: String,
): NetworkResult<DeliveryIntervalNearestDetails, BaseNetworkError> = networkCall(
    apiCall = { fetchNearestInterval(this, intervalId) },
    convert = GetDeliveryIntervalNearestResponse::toNearestDetails,
    logger = logger,
)
