/*
 * Requests a payment form URL for binding a payment method on the IO dispatcher and returns it as
 * a NetworkResult. A toggle picks the path: the generated PaymentsApi client, whose response goes
 * through networkCall, or a legacy path. The legacy path builds a header-plus-body DTO, serializes
 * it to JSON and posts it through CartRestNetInterface together with the caller's HealthInfo. Both
 * paths yield only the form URL on success. The legacy path logs any thrown failure and turns it
 * into NetworkResult.Error, while coroutine cancellation still propagates.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.dto.PaymentBindingAddRequestBodyDto
import com.torletor.platform.cart.android.dto.PaymentBindingAddRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PaymentsBindingRequest

internal class PaymentBindingAddRepositoryImpl(
    private val netRestInterface: CartRestNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig,
    private val paymentsApi: PaymentsApi,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository
) : PaymentBindingAddRepository {

    override suspend fun paymentBindingAdd(
        successUrl: String,
        failUrl: String,
        paymentTypeId: Int,
        healthInfo: HealthInfo
    ): NetworkResult<String, BaseNetworkError> =
        withContext(dispatchers.io) {
            // Gateway API when the toggle is on, legacy REST call otherwise
            if (togglesRepository.isGatewayPaymentsBinding()) {
                // healthInfo is used only by the legacy branch; the gateway request carries just
                // the two URLs and the payment type id.
                val request = PaymentsBindingRequest(successUrl, failUrl, paymentTypeId)
                // The first lambda performs the request and the second picks formUrl from the
                // response, so a success here carries only that URL, as in the legacy branch.
                networkCall(
                    { paymentsApi.postPaymentsBinding(request, ApiOptions("CH")) },
                    { it.formUrl },
                    logger,
                    null
                )
            } else {
                try {
                    // The header is rebuilt on every call with the method name PaymentBindingAdd
                    // from the current config and toggles.
                    val request = PaymentBindingAddRequestDto(
                        RestHeaderFactory.buildRestHeader("PaymentBindingAdd", netClientConfig, togglesRepository),
                        PaymentBindingAddRequestBodyDto(
                            successUrl,
                            failUrl,
                            paymentTypeId
                        )
                    )
                    // Encoded explicitly with the DTO's serializer, so the REST interface receives
                    // a ready JSON string rather than an object.
                    val body = Json.encodeToString(PaymentBindingAddRequestDto.serializer(), request)
                    val resultDto = netRestInterface.paymentBindingAdd(healthInfo, body)
                    NetworkResult.Success(resultDto.body.formUrl!!, null)
                } catch (e: CancellationException) {
                    // Rethrown before the generic catch, so cancelling the coroutine is not
                    // reported as a network error result.
                    throw e
                } catch (e: Throwable) {
                    // Any other failure, from header building, encoding or the call itself, is
                    // logged and then mapped by toInternetError, with the original throwable kept
                    // on the result.
                    logger.logError(e, null)
                    NetworkResult.Error(e.toInternetError(), e)
                }
            }
        }
}
