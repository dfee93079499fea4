/*
 * Turns add-card results into middleware effects and snackbars. It listens to the data source's
 * add-card flow and skips null values. For each result it runs a fresh inner flow, and
 * transformLatest cancels any inner flow that is still running. A success emits a load-start
 * effect, then either shows a global snackbar (deeplink case) or may reload and save payment types
 * before emitting a success effect. An error shows a snackbar or emits an error effect. The
 * Adapter maps shared PaymentEffect values into the caller's Effect type and holds the flags that
 * pick among these branches.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.profile.ProfileGlobalSnackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class HandleAddCardResultMiddleware<Effect, State>(
    val addCardResultDataSource: AddCardResultDataSource,
    val globalSnackbarNotificator: GlobalSnackbarNotificator,
    val checkoutRepository: CartCheckoutRepository,
    val paymentAvailableRepository: PaymentAvailableRepository,
    val paymentMethodsRepository: PaymentMethodsRepository,
    val adapter: Adapter<Effect, State>,
) : (Flow<Any>, Flow<State>) -> Flow<Effect> {

    /**
     * Because of transformLatest, a new result arriving while getPaymentType is suspended cancels
     * that work, so the success effect for the older result is never emitted.
     */
    override fun invoke(actions: Flow<Any>, state: Flow<State>): Flow<Effect> = addCardResultDataSource.addCardFlow
        .asSharedFlow()
        .filterNotNull()
        .transformLatest { result ->
            emitAll(
                flow {
                    when (result) {
                        is AddCardResultDataSource.Result.Success -> handleSuccess(result)
                        is AddCardResultDataSource.Result.Error -> {
                            // Deeplink errors go only to the global snackbar. Otherwise the error
                            // effect is emitted only when the result's source equals
                            // expectedSource, so errors from other sources produce nothing.
                            if (adapter.isFromDeeplink) {
                                globalSnackbarNotificator.showSnackbar(ProfileGlobalSnackbar.AddNewCardError)
                            } else if (result.source == adapter.expectedSource) {
                                emit(adapter.paymentEffect(PaymentEffect.NewPayment.Error))
                            }
                        }
                    }
                }
            )
        }

    private suspend fun FlowCollector<Effect>.handleSuccess(
        success: AddCardResultDataSource.Result.Success
    ) {
        // Emitted before any branch, so the deeplink path also signals a load start.
        emit(adapter.paymentEffect(PaymentEffect.LoadPaymentType.Start(fromAddCard = true)))

        if (adapter.isFromDeeplink) {
            globalSnackbarNotificator.showSnackbar(ProfileGlobalSnackbar.AddNewCardSuccess)
            return
        }

        // Payments reload only when effectFilter is false and the result asks for it. The reload
        // runs whatever the source, because it comes before the source check below.
        if (!adapter.effectFilter && success.isNeedToLoadPayments) {
            val info: HealthInfo = generateHealthInfo()
            getPaymentType(info)
        }

        if (success.source != adapter.expectedSource) return

        emit(adapter.paymentEffect(PaymentEffect.NewPayment.Success))
    }

    /**
     * Fetches parsed payment types with androidPayAvailable fixed to false, saves bindings,
     * default type and names into paymentMethodsRepository with empty action lists, then returns
     * the fetched result.
     */
    suspend fun getPaymentType(info: HealthInfo): CartCheckoutRepository.PaymentTypeResult {
        val paymentType: CartCheckoutRepository.PaymentTypeResult = checkoutRepository.paymentTypeSearchParsed(
            healthInfo = info,
            androidPayAvailable = false,
            sberOnlineAvailable = paymentAvailableRepository.isSberOnlineAvailable(),
            isSbpEnabled = paymentAvailableRepository.isSbpEnabled()
        )
        paymentMethodsRepository.saveNetworkPaymentMethods(
            bindings = paymentType.bindings,
            actionsList = emptyList(),
            defaultPaymentType = paymentType.defaultPaymentType,
            fullActionsList = emptyList(),
            paymentTypeNames = paymentType.paymentTypeNames,
        )
        return paymentType
    }

    abstract class Adapter<Effect, State>(
        val getPaymentsState: (state: State) -> PaymentState,
        val paymentEffect: (PaymentEffect) -> Effect,
        val isFromDeeplink: Boolean,
        val effectFilter: Boolean,
        val expectedSource: CardAdditionSource,
    )
}
