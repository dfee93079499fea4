/*
 * Turns every change in the payment data sources into fresh payment effects for the host screen.
 * The five source flows are merged, and each emission triggers a new read of the current bindings,
 * default type, action list, type names and availability flags. For each read it emits a
 * delivery-type effect and then a bindings-loaded effect, each wrapped by the adapter into the
 * host's effect type.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

@Suppress("LongParameterList")
class ListenPaymentTypesMiddleware<Effect : Any, State>(
    private val paymentTypesDataSource: PaymentTypesDataSource,
    private val addressesService: AddressesService,
    private val arguments: PaymentArguments,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect?>, Flow<State>) -> Flow<Effect?> {

    /**
     * Bridges the host screen's own State and Effect types to the payment ones; paymentEffect
     * wraps each PaymentEffect before it is emitted.
     */
    abstract class Adapter<Effect : Any, State>(
        val getPaymentsState: (State) -> PaymentState,
        val paymentEffect: (PaymentEffect) -> Effect
    )

    override fun invoke(effects: Flow<Effect?>, state: Flow<State>): Flow<Effect?> {
        /**
         * The values these flows carry are not read; each emission only signals that the snapshot
         * below must be rebuilt.
         */
        val dataFlow = arrayOf(
            paymentTypesDataSource.getDefaultPaymentType(),
            paymentTypesDataSource.getBindings(),
            paymentTypesDataSource.getActionsListFlow(),
            paymentTypesDataSource.getFullActionsListFlow(),
            paymentTypesDataSource.getPaymentTypeNamesFlow()
        )

        /**
         * If any source emits while the previous block is still suspended in a read,
         * transformLatest cancels that block and starts over, so only the newest snapshot reaches
         * the collector.
         */
        return merge(*dataFlow).transformLatest {
            emitAll(flow {
                val currentBindings = paymentTypesDataSource.getCurrentBindings()
                val currentPaymentType = paymentTypesDataSource.getCurrentDefaultPaymentType()
                val paymentsActions = paymentTypesDataSource.getFullActionsList()
                val paymentsTypeNames = paymentTypesDataSource.getPaymentTypeNames()
                val firstYandexPayAvailability = paymentAvailableRepository.isYandexPayAvailable()
                // Delivery type is emitted before BindingsLoaded, so collectors see it first on
                // every refresh.
                emit(adapter.paymentEffect(PaymentEffect.DeliveryTypeFetched(addressesService.currentDeliveryType())))
                emit(
                    adapter.paymentEffect(
                        PaymentEffect.BindingsLoaded(
                            currentBindings = currentBindings,
                            defaultPaymentType = currentPaymentType,
                            payWithoutBinding = availabilityPayWithoutBinding(),
                            sberAvailable = paymentAvailableRepository.isSberOnlineAvailable(),
                            sbpEnabled = paymentAvailableRepository.isSbpEnabled(),
                            isReadyForSPaySdk = paymentAvailableRepository.isReadyForSPaySdk(),
                            isOfflinePayAvailable = paymentTypesDataSource.getBindings().first().any { it.paymentSystem == PaymentSystem.OFFLINE },
                            paymentsActionList = paymentsActions,
                            yandexPayAvailable = firstYandexPayAvailability && paymentsActions.contains(980),
                            paymentTypeNames = paymentsTypeNames
                        )
                    )
                )
            })
        }
    }

    /**
     * True only when the data source allows paying without a binding and the screen was opened as
     * CHECKOUT_ON_ORDER_CREATE.
     */
    private suspend fun availabilityPayWithoutBinding(): Boolean =
        if (paymentTypesDataSource.getPayWithoutBind()) {
            arguments.startScreen == PaymentStartScreen.CHECKOUT_ON_ORDER_CREATE
        } else {
            false
        }
}
