package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.android.CartCheckoutRepositoryImpl
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.PaymentTypeSearchRequestBodyDto
import com.torletor.platform.cart.android.dto.PaymentTypeSearchRequestDto
import com.torletor.platform.cart.android.dto.ProfilePaymentTypesDto
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.entity.order.PaymentTypeSearch
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

class PaymentTypeSearchAction(
    private val impl: CartCheckoutRepositoryImpl,
    private val fromProfile: Boolean,
    private val orderId: String?,
    private val isSbpEnabled: Boolean,
    private val androidPayAvailable: Boolean,
    private val sberOnlineAvailable: Boolean,
    private val healthInfo: HealthInfo
) {
    suspend operator fun invoke(): NetworkResult<PaymentTypeSearch, BaseNetworkError> {
        return with(impl) {
            val logger = logger
            val togglesRepository = togglesRepository
            if (togglesRepository.isGatewayPayments()) {
                // On this path androidPayAvailable, sberOnlineAvailable and healthInfo are not
                // used. isSbpEnabled only filters type 910 out of the mapped result, while orderId
                // and fromProfile go into the request.
                return networkCall(
                    apiCall = PaymentTypeSearchPayments(impl, orderId, fromProfile)::invoke,
                    convert = PaymentTypeSearchMapper(isSbpEnabled, impl)::invoke,
                    logger = logger,
                    null
                )
            }

            try {
                // paymentReturn is sent only for profile lookups; for order lookups it is null.
                val profilePaymentTypes = if (fromProfile) {
                    ProfilePaymentTypesDto(1)
                } else {
                    null
                }

                // Unlike the gateway path, all three capability flags go to the server here, and
                // the response is used as returned, with no client-side filtering of 910 or 980.
                val request = PaymentTypeSearchRequestDto(
                    head = RestHeaderFactory.buildRestHeader(
                        methodName = "PaymentTypeSearch",
                        netClientConfig = netClientConfig,
                        togglesRepository = togglesRepository
                    ),
                    body = PaymentTypeSearchRequestBodyDto(
                        supportGooglePay = androidPayAvailable,
                        supportTaldaVel = sberOnlineAvailable,
                        supportSbp = isSbpEnabled,
                        orderId = orderId,
                        paymentReturn = profilePaymentTypes
                    )
                )

                NetworkResult.Success(
                    data = netRestInterface.paymentTypeSearch(
                        healthInfo,
                        Json.encodeToString(PaymentTypeSearchRequestDto.serializer(), request)
                    ).body.toDomain(),
                    null
                )
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates rather than becoming an error result.
                throw e
            } catch (error: Throwable) {
                logger.logError(error, null)
                NetworkResult.Error(error.toInternetError(), error)
            }
        }
    }
}
