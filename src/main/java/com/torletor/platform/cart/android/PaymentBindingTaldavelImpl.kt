/*
 * Starts a card binding for a given payment URL and returns the invoice id, order number and
 * merchant login as a NetworkResult, on the IO dispatcher. A toggle chooses between two paths. One
 * is the generated PaymentsApi client, whose response goes through networkCall. The other is a
 * legacy JSON-RPC request through CartJrpcNetInterface, whose response is unwrapped by
 * resultOrThrow. The legacy branch logs any failure and turns it into NetworkResult.Error, but
 * rethrows cancellation.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.dto.PaymentBindingTaldavelRequestDto
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.netclient.resultOrThrow
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PaymentsBindingTaldavelRequest

internal class PaymentBindingTaldavelImpl(
    private val jrpcNetInterface: CartJrpcNetInterface,
    private val dispatchers: AppDispatchers,
    private val paymentsApi: PaymentsApi,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository
) : PaymentBindingTaldavelRepository {

    /**
     * Both branches send the same paymentUrl and cancel deep link and fill the same three fields.
     * The caller gets the same PaymentBindingTaldavel shape whichever way the toggle is set.
     */
    override suspend fun binding(paymentUrl: String): NetworkResult<PaymentBindingTaldavel, BaseNetworkError> =
        withContext(dispatchers.io) {
            // Gateway API when the toggle is on, legacy JSON-RPC call otherwise
            if (togglesRepository.isGatewayBindingTaldaVel()) {
                networkCall(
                    {
                        // ApiOptions("CH") is passed the same way as in the add-binding
                        // repository's gateway call.
                        paymentsApi.postPaymentsBindingTaldavel(
                            PaymentsBindingTaldavelRequest(
                                paymentUrl,
                                "shopapp://paymentCancel"
                            ),
                            ApiOptions("CH")
                        )
                    },
                    {
                        // Fields are copied by position here, so the PaymentBindingTaldavel
                        // constructor must keep the order sbolInvoiceId, orderNumber,
                        // merchantLogin, or values land in the wrong fields.
                        PaymentBindingTaldavel(it.sbolInvoiceId, it.orderNumber, it.merchantLogin)
                    },
                    logger,
                    null
                )
            } else {
                try {
                    // The request DTO wraps its arguments in a nested Params object, the shape the
                    // JSON-RPC call is given.
                    val request = PaymentBindingTaldavelRequestDto(
                        PaymentBindingTaldavelRequestDto.Params(
                            paymentUrl,
                            "shopapp://paymentCancel"
                        )
                    )
                    // resultOrThrow is given the label PaymentBindingTaldavel; any exception from
                    // the call or from this unwrap falls into the Throwable catch below.
                    val paymentBindingResult = jrpcNetInterface.bindingCardWithTaldaVel(request)
                        .resultOrThrow("PaymentBindingTaldavel")
                    // Named arguments are used here, unlike the positional gateway mapping, so
                    // this branch does not depend on constructor parameter order.
                    NetworkResult.Success(
                        PaymentBindingTaldavel(
                            sbolInvoiceId = paymentBindingResult.sbolInvoiceId,
                            orderNumber = paymentBindingResult.orderNumber,
                            merchantLogin = paymentBindingResult.merchantLogin
                        ),
                        null
                    )
                } catch (e: CancellationException) {
                    // Rethrown first so that coroutine cancellation is not swallowed by the
                    // generic catch and reported as an error result.
                    throw e
                } catch (e: Throwable) {
                    // Every other failure is logged, then mapped by toInternetError, with the
                    // original throwable kept on the error result.
                    logger.logError(e, null)
                    NetworkResult.Error(e.toInternetError(), e)
                }
            }
        }
}
