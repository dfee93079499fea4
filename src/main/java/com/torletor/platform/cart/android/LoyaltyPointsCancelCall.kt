/*
 * Cancels applied loyalty points with one request and reports the outcome as a NetworkResult.
 * invoke sends an empty cancel DTO through repository.netJrpcInterface. Both the success and the
 * error result take their trace id from healthInfo when it is given.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.LoyaltyPointsCancelRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

internal class LoyaltyPointsCancelCall(
    private val repository: CartCheckoutRepositoryImpl,
    private val healthInfo: HealthInfo?
) {

    /**
     * The cancel request has no parameters. Failures come back as Error,
     * not as exceptions.
     */
    suspend operator fun invoke(): NetworkResult<JrpcResponseDto<EmptyResponse>, BaseNetworkError> {
        val logger = repository.logger
        return try {
            val requestDto = LoyaltyPointsCancelRequestDto()
            val response = repository.netJrpcInterface.requestLoyaltyPointsCancel(requestDto)

            NetworkResult.Success(
                data = response,
                traceId = healthInfo?.traceId
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.logError(e, null)
            NetworkResult.Error(
                data = null,
                error = e.toInternetError(),
                originalThrowable = e,
                traceId = healthInfo?.traceId
            )
        }
    }
}
