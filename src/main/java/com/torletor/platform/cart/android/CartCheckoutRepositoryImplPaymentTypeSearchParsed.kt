/*
 * Runs the payment type search through the repository and turns a successful result into a
 * PaymentTypeResult for checkout. Bindings are gathered from allowed types, then a pending SBP
 * entry goes first, an offline entry goes last, and Yandex Pay recurrent bindings are dropped
 * while the toggle is off. The same response also gives a whitelisted active id list, a full
 * active id list and a name map. A default payment type is resolved from the response's default
 * ids, with mapToFallbackPayment as fallback. A failed search is logged and yields the empty
 * result carrying the error.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.android.dto.mappers.resolveBindingMaskedPan
import com.torletor.platform.cart.entity.order.displayName
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.OFFLINE_BINDING
import com.torletor.platform.cart.entity.payment.PENDING_SBP_BINDING
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.allPaymentsIds
import com.torletor.platform.cart.entity.payment.withoutYandexPayRecurrentBindings
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

// Payment type id 980 is Yandex Pay, hidden while the Yandex Pay toggle is off
@Suppress("ReturnCount", "CyclomaticComplexMethod")
internal suspend fun paymentTypeSearchParsed(
    impl: CartCheckoutRepositoryImpl,
    healthInfo: HealthInfo,
    androidPayAvailable: Boolean,
    sberOnlineAvailable: Boolean,
    isSbpEnabled: Boolean,
    orderId: String?,
    fromProfile: Boolean,
    receivingMethod: String?,
    cartId: String?,
    buyerId: String?,
): CartCheckoutRepository.PaymentTypeResult {
    // receivingMethod, cartId and buyerId are not sent to the search and are only used to build
    // the screen for error logging.
    val result = impl.paymentTypeSearch(
        healthInfo,
        androidPayAvailable,
        sberOnlineAvailable,
        isSbpEnabled,
        orderId,
        fromProfile,
    )

    return when (result) {
        is NetworkResult.Success -> {
            val paymentTypeSearch = result.data
            val yandexPayAvailable = impl.togglesRepository.expYandexPayAvailable()

            val bindings = mutableListOf<Bindings>()

            // Only ids in allPaymentsIds contribute bindings, and each binding carries its type's
            // display name and the type id as a string.
            paymentTypeSearch.paymentTypeList.filter { paymentType ->
                paymentType.id in allPaymentsIds &&
                    (yandexPayAvailable || paymentType.id != 980)
            }.forEach { paymentType ->
                paymentType.bindings.forEach { binding ->
                    bindings.add(
                        Bindings(
                            binding.bindingId,
                            binding.paymentSystem,
                            resolveBindingMaskedPan(
                                binding.maskedPan,
                                binding.bankName,
                                paymentType.id,
                                binding.paymentSystem,
                            ),
                            paymentType.displayName(),
                            paymentType.id.toString(),
                        ),
                    )
                }
            }

            // The pending check scans the whole response list, including types filtered out above,
            // and index 0 puts the pending SBP entry ahead of every other binding.
            if (paymentTypeSearch.paymentTypeList.any { paymentType -> paymentType.pending }) {
                bindings.add(0, PENDING_SBP_BINDING)
            }

            // Add OFFLINE_BINDING if the offline option (id 1) is present
            if (paymentTypeSearch.paymentTypeList.any { it.id == 1 }) {
                bindings.add(OFFLINE_BINDING)
            }

            // If YandexPay is not available -> remove Yandex Pay recurrent bindings
            val filteredBindings = if (!yandexPayAvailable) {
                bindings.withoutYandexPayRecurrentBindings()
            } else {
                bindings
            }

            // Only active types from a fixed id whitelist are kept, in response order, so an
            // active 802 and an inactive 2 give [802].
            val payTypes = paymentTypeSearch.paymentTypeList
                .filter { paymentType ->
                    paymentType.active &&
                        listOf(802, 980, 910, 2, 1, 302).contains(paymentType.id) &&
                        (yandexPayAvailable || paymentType.id != 980)
                }

            val actionsList = payTypes.map { it.id }

            // Unlike actionsList, every active id is kept whatever the whitelist, though 980 is
            // still hidden while the toggle is off.
            val fullPayTypes = paymentTypeSearch.paymentTypeList
                .filter { paymentType ->
                    paymentType.active &&
                        (yandexPayAvailable || paymentType.id != 980)
                }

            val fullPaymentActionList = fullPayTypes.map { it.id }

            // Names cover every returned type, active or not, and with a duplicate id the last
            // name seen wins.
            val paymentTypesNames = paymentTypeSearch.paymentTypeList
                .associateTo(mutableMapOf<Int, String>()) { it.id to it.displayName() }

            val defaultPaymentTypeInfo = paymentTypeSearch.defaultPaymentType
            // A non-numeric typeId becomes null, which sends resolution to the else branch, where
            // the string match against actionsList also fails and the default stays null.
            val defaultTypeIdAsInt = defaultPaymentTypeInfo.typeId.toIntOrNull()
            val defaultBindingIdFromDto = defaultPaymentTypeInfo.bindingId
            // Looked up in the filtered list, so a binding removed by filtering is not found here.
            val selectedBinding = filteredBindings.firstOrNull { it.bindingId == defaultBindingIdFromDto }

            // The first branch needs the parsed type id to own a binding with the default binding
            // id in the raw response. It then uses the filtered binding if it survived, otherwise
            // mapToFallbackPayment, and wraps the result with createBindingPayment.
            val defaultPaymentType: PaymentType? =
                if (defaultTypeIdAsInt != null &&
                    paymentTypeSearch.paymentTypeList.any { pType ->
                        pType.id == defaultTypeIdAsInt &&
                            pType.bindings.any { b -> b.bindingId == defaultBindingIdFromDto }
                    }
                ) {
                    (
                        selectedBinding?.copy(maskedPan = selectedBinding.maskedPan, name = selectedBinding.name)
                            ?: CartCheckoutRepositoryImpl.mapToFallbackPayment(defaultTypeIdAsInt, paymentTypeSearch)
                        )?.let { bindingForCreation ->
                        PaymentType.createBindingPayment(bindingForCreation)
                    }
                } else {
                    // Here the type id must be in actionsList. The first binding with that id as
                    // paymentSystemId and a non-empty bindingId wins, else the fallback, and an id
                    // outside the whitelist leaves the default null.
                    actionsList.firstOrNull { it.toString() == defaultPaymentTypeInfo.typeId }
                        ?.let { paymentTypeId ->
                            filteredBindings.firstOrNull { b ->
                                b.paymentSystemId == paymentTypeId.toString() &&
                                    !b.bindingId.isNullOrEmpty()
                            }?.let { b ->
                                PaymentType.createBindingPayment(b)
                            } ?: CartCheckoutRepositoryImpl.mapToFallbackPayment(paymentTypeId, paymentTypeSearch)
                                ?.let { fb ->
                                    PaymentType.createBindingPayment(fb)
                                }
                        }
                }

            CartCheckoutRepository.PaymentTypeResult(
                bindings = filteredBindings,
                actionsList = actionsList,
                defaultPaymentType = defaultPaymentType,
                fullPaymentActionList = fullPaymentActionList,
                paymentTypeNames = paymentTypesNames,
                error = null,
            )
        }

        is NetworkResult.Error -> {
            // Logging happens only when a throwable exists, and a checkout screen is attached only
            // when receivingMethod is non-null.
            result.originalThrowable?.let { ex ->
                val cartScreen = receivingMethod?.let {
                    Screens.CheckoutScreen(it, cartId, buyerId, null)
                }
                impl.logger.logError(
                    throwable = ex,
                    screen = cartScreen,
                    type = ErrorType.FULL_SCREEN_ERROR,
                    owningTeam = ErrorOwningTeam.CH,
                )
            }
            // The empty result is returned even without a throwable, so error may be null here.
            CartCheckoutRepository.PaymentTypeResult.empty.copy(
                error = result.originalThrowable,
            )
        }
    }
}
