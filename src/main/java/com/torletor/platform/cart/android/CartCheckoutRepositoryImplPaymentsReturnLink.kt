/*
 * Calls the payments return-link endpoint for an mdOrder and maps the outcome to NetworkResult. A
 * success or 302 gives Success carrying the trace_id header, and any other failure becomes an
 * Error built by toInternetError.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.infrastructure.ApiOptions
import retrofit2.HttpException

internal suspend fun paymentsReturnLink(impl: CartCheckoutRepositoryImpl, mdOrder: String): NetworkResult<Unit, BaseNetworkError> =
    try {
        val response = impl.paymentsApi.paymentsReturnLink(
            mdOrder,
            ApiOptions("CH"),
        )
        val rawResponse = response.raw()
        val code = rawResponse.code
        if (!rawResponse.isSuccessful && code != 302) {
            throw HttpException(response)
        }
        NetworkResult.Success(Unit, response.raw().headers["trace_id"])
    } catch (e: CancellationException) {
        throw e
    } catch (throwable: Throwable) {
        NetworkResult.Error(null, throwable.toInternetError(), throwable, null)
    }
