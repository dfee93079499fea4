/*
 * Removes a saved payment binding, using a toggle to choose between the gateway and legacy
 * transports. The gateway path chooses a card or SBP delete endpoint from the payment type and
 * discards the returned SuccessResult. The legacy path wraps the binding id and payment type in a
 * header-plus-body JSON envelope and posts it through netRestInterface. Both paths yield
 * NetworkResult<Unit>. On the legacy path, failures are logged and mapped to an internet error,
 * cancellation is rethrown, and no trace id is attached.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.PaymentBindingRemoveRequestBodyDto
import com.torletor.platform.cart.android.dto.PaymentBindingRemoveRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.SuccessResult
import kotlin.coroutines.cancellation.CancellationException
import kotlin.text.toIntOrNull

internal suspend fun CartCheckoutRepositoryImpl.paymentBindingRemoveAction(
    paymentTypeId: String,
    useCardEndpointForSbp: Boolean,
    bindingId: String,
    info: HealthInfo?,
): NetworkResult<Unit, BaseNetworkError> {
    return if (togglesRepository.isGatewayPaymentsBindingRemove()) {
        // Payment type 910 goes through the SBP endpoint unless the card endpoint is forced
        val apiCall = if (paymentTypeId.toIntOrNull() != 910 || useCardEndpointForSbp) {
            // Non-numeric ids fall here too, because toIntOrNull returns null. For example, "abc"
            // and "5" use the card endpoint, while "910" goes to SBP only when
            // useCardEndpointForSbp is false.
            paymentsApi::deletePaymentsBindingCard
        } else {
            paymentsApi::deletePaymentsBindingSbp
        }
        // Each endpoint gets the same fixed ApiOptions("CH"), and the success mapper ignores the
        // result body.
        networkCall(
            { apiCall(bindingId, ApiOptions("CH")) },
            { _: SuccessResult -> Unit },
            logger,
            null,
        )
    } else {
        runCatching {
            val header = RestHeaderFactory.buildRestHeader(
                "PaymentBindingRemove",
                netClientConfig,
                togglesRepository
            )

            val body = PaymentBindingRemoveRequestBodyDto(
                bindingId,
                paymentTypeId,
            )

            val request = PaymentBindingRemoveRequestDto(header, body)
            val requestBody = Json.encodeToString(PaymentBindingRemoveRequestDto.serializer(), request)

            // The response is never read, so any call that does not throw counts as success.
            netRestInterface.paymentBindingRemove(info, requestBody)
        }.fold(
            onSuccess = {
                NetworkResult.Success(Unit, null)
            },
            onFailure = { throwable ->
                if (throwable is CancellationException) throw throwable
                logger.logError(throwable, null)
                return NetworkResult.Error(
                    throwable.toInternetError(),
                    throwable,
                    null
                )
            }
        )
    }
}
