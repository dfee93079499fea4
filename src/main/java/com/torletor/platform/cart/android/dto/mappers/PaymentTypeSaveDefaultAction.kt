/*
 * Saves the chosen payment type and card binding as the default, through one of two backends
 * picked by a toggle. The gateway path hands a typed request to networkCall. The legacy path
 * builds a REST envelope, sends it as JSON and wraps the outcome itself. Both paths return
 * NetworkResult<Unit, BaseNetworkError>.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.android.CartCheckoutRepositoryImpl
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.PaymentTypeSaveDefaultRequestBodyDto
import com.torletor.platform.cart.android.dto.PaymentTypeSaveDefaultRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PutPaymentsDefaultRequest

class PaymentTypeSaveDefaultAction(
    private val impl: CartCheckoutRepositoryImpl,
    private val paymentTypeId: String,
    private val bindingId: String,
    private val healthInfo: HealthInfo
) {
    suspend operator fun invoke(): NetworkResult<Unit, BaseNetworkError> {
        return with(impl) {
            val logger = logger
            val togglesRepository = togglesRepository
            // The toggle is read on each invocation, so the same action object takes whichever
            // path the toggle selects at call time.
            if (togglesRepository.isGatewayPaymentsDefault()) {
                // paymentTypeId must parse as an Int. This parse sits outside any try, so a
                // non-numeric id such as "abc" throws NumberFormatException to the caller instead
                // of producing NetworkResult.Error.
                val request = PutPaymentsDefaultRequest(
                    paymentTypeId.toInt(),
                    bindingId
                )
                // The response carries nothing needed, so convert maps it to Unit.
                return networkCall(
                    apiCall = suspend {
                        paymentsApi.putPaymentsDefault(request, ApiOptions("CH"))
                    },
                    convert = { },
                    logger = logger,
                    null
                )
            }
            try {
                val request = PaymentTypeSaveDefaultRequestDto(
                    head = RestHeaderFactory.buildRestHeader(
                        methodName = "PaymentTypeSaveDefault",
                        netClientConfig = netClientConfig,
                        togglesRepository = togglesRepository
                    ),
                    body = PaymentTypeSaveDefaultRequestBodyDto(
                        bindingId = bindingId,
                        paymentTypeId = paymentTypeId
                    )
                )

                netRestInterface.paymentTypeSaveDefault(
                    healthInfo,
                    Json.encodeToString(PaymentTypeSaveDefaultRequestDto.serializer(), request)
                )
                // The REST response is not read: success means only that the call returned without
                // throwing.
                NetworkResult.Success(Unit, null)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine stops, instead of being
                // reported as a network error by the catch-all below.
                throw e
            } catch (error: Throwable) {
                logger.logError(error, null)
                NetworkResult.Error(error.toInternetError(), error)
            }
        }
    }
}
