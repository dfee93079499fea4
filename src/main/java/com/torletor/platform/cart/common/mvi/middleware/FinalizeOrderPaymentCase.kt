/*
 * Sets an order's payment to the default payment type found for that order, logging each network
 * failure as a full-screen error. finalize looks up the default type, then sends an order
 * modification and a payment type change that both use it. The same health info object goes to all
 * three calls. A failed lookup ends the flow early, while failures of the two later calls are
 * logged and the flow goes on. error builds each log entry.
 */
package com.torletor.platform.cart.common.mvi.middleware

import androidx.annotation.VisibleForTesting
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import javax.inject.Inject

class FinalizeOrderPaymentCase @Inject constructor(
    private  val paymentRepository: PaymentRepository,
    private  val cartCheckoutRepository: CartCheckoutRepository,
    private  val paymentAvailableRepository: PaymentAvailableRepository,
    private  val logger: LentaLogger,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
) {

    /**
     * Always logs with type FULL_SCREEN_ERROR and owning team SE. The paymentType argument becomes
     * the screen's receivingMethod, with null turned into an empty string.
     */
    @VisibleForTesting
    fun error(
        error: BaseNetworkError?,
        paymentType: String?,
        cartId: String?,
        authUserId: String?,
        errorCode: String?
    ) {
        // The checkout screen is attached only when no error code is given
        val screen = if (errorCode.isNullOrEmpty()) {
            Screens.CheckoutScreen(
                receivingMethod = paymentType.orEmpty(),
                cartId = cartId,
                buyerId = authUserId,
                source = null
            )
        } else {
            null
        }

        logger.logError(
            responseError = error,
            responseScreen = screen,
            responseType = ErrorType.FULL_SCREEN_ERROR,
            owningTeam = ErrorOwningTeam.SE,
        )
    }

    /**
     * The three network calls run strictly one after another, because both update calls need the
     * default payment type that the first call returns.
     */
    suspend fun finalize(orderId: String, errorCode: String?) {
        val info = generateHealthInfo()
        val setMainOnly = false
        val isSberOnlineAvailable: Boolean =
            paymentAvailableRepository.isSberOnlineAvailable()
        val isSbpEnabled: Boolean =
            paymentAvailableRepository.isSbpEnabled()
        // The when covers both NetworkResult cases, so defaultPaymentType is set only on Success.
        val defaultPaymentType = when (
            val res = cartCheckoutRepository.paymentTypeSearch(
                info = info,
                setMainOnly = setMainOnly,
                isSberOnlineAvailable = isSberOnlineAvailable,
                isSbpEnabled = isSbpEnabled,
                orderId = orderId,
                isIgnoreCorporateCard = false
            )
        ) {
            is NetworkResult.Success -> res.data.defaultPaymentType
            is NetworkResult.Error -> {
                // Delivery type and cart ids are read from the address service and cart cache at
                // the moment of failure, not from the request.
                error(
                    res.error,
                    paymentType = addressesService.currentDeliveryType().name,
                    cartId = cartCache.getCart()?.id,
                    authUserId = cartCache.getCart()?.userId.toString(),
                    errorCode = errorCode
                )
                // Leaves finalize, so no update call is sent when there is no default payment
                // type.
                return
            }
        }
        // toInt throws NumberFormatException if typeId is not a decimal integer, for example "5"
        // gives 5 but "card" throws.
        val paymentType = defaultPaymentType.typeId.toInt()
        val modifyRes = paymentRepository.orderModify(
            orderId = orderId,
            paymentTypeId = paymentType,
            healthInfo = info
        )

        // A failed modification is only logged, and execution still goes on to the payment type
        // change below.
        if (modifyRes is NetworkResult.Error) {
            error(
                modifyRes.error,
                paymentType = addressesService.currentDeliveryType().name,
                cartId = cartCache.getCart()?.id,
                authUserId = cartCache.getCart()?.userId.toString(),
                errorCode = errorCode
            )
        }
        // The binding id comes from the same default payment type as the type id, so both updates
        // describe one payment choice.
        val bindingId = defaultPaymentType.bindingId
        val paymentTypeChangeRes = paymentRepository.orderPaymentTypeChange(
            orderId,
            bindingId = bindingId,
            paymentTypeId = paymentType,
            healthInfo = info
        )
        if (paymentTypeChangeRes is NetworkResult.Error) {
            error(
                paymentTypeChangeRes.error,
                paymentType = addressesService.currentDeliveryType().name,
                cartId = cartCache.getCart()?.id,
                authUserId = cartCache.getCart()?.userId.toString(),
                errorCode = errorCode
            )
        }
    }
}
