/*
 * Runs one order-payments network call by handing networkCall a request built from the repository
 * and order id, a response mapper and the repository's logger, then returns its NetworkResult
 * unchanged.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult

class GetOrderPaymentsCall(
    private val repository: CartCheckoutRepositoryImpl,
    private val orderId: String,
) {

    suspend operator fun invoke(): NetworkResult<GetOrderPaymentsResponse, BaseNetworkError> = networkCall(
        request = orderPaymentsRequest(
            repository = repository,
            orderId = orderId,
        ),
        mapper = orderPaymentsResponse(),
        logger = repository.logger,
        null,
    )
}
