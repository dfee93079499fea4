/*
 * Reacts to payment results published by the payments repository rather than to incoming actions.
 * Null results are skipped. Each result is first logged to analytics: a success through
 * addNewPaymentMethodSuccess, and an error or cancel through addNewPaymentMethodError with a
 * localized failure message and an error type of SERVICE or CANCELED_BY_USER. The result is then
 * handed to an Adapter, which turns it into effects of whatever Effect type the host store uses.
 * The class is generic, so each screen can supply its own Adapter while sharing the same logging.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.PaymentTypeAnalytic
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider
import com.torletor.platform.payments.entity.SPayPaymentsResult
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class TaldaVelPaymentsResultMiddleware<Effect : Any, State : Any>(
    private val sberbankPaymentsRepository: SberbankPaymentsRepository,
    private val analytics: CartAnalytics,
    private val analyticSource: PaymentMethodAnalyticsSource,
    private val paymentBindingErrorMessageProvider: PaymentBindingErrorMessageProvider,
    private val adapter: Adapter<Effect, State>
) : Middleware<Effect, State> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<Effect>,
        state: Flow<State>
    ): Flow<Effect> {
        // The output is driven only by the repository flow; neither actions nor state is
        // collected. Because of transformLatest, a newer non-null result cancels the adapter flow
        // still being emitted for the previous one.
        return sberbankPaymentsRepository.sPayPaymentsResult
            .filterNotNull()
            .transformLatest { sPayPaymentsResultData ->
                val paymentTypeAnalytic = PaymentTypeAnalytic.TALDAVEL
                val errorSource = PaymentBindingErrorSource.SDK
                // Any result type other than the three listed falls through to else and logs
                // nothing, but it still reaches the adapter below.
                when (val result = sPayPaymentsResultData.result) {
                    is SPayPaymentsResult.Success -> {
                        analytics.addNewPaymentMethodSuccess(
                            paymentTypeAnalytic,
                            analyticSource,
                            sPayPaymentsResultData.orderId,
                            sPayPaymentsResultData.cartId
                        )
                    }
                    is SPayPaymentsResult.Error -> {
                        // When description is null, the detail string falls back to the
                        // throwable's class, for example "class java.io.IOException".
                        analytics.addNewPaymentMethodError(
                            paymentTypeAnalytic,
                            analyticSource,
                            sPayPaymentsResultData.orderId,
                            paymentBindingErrorMessageProvider.context.getString(R.string.lp_core_cart_android_new_card_add_failure),
                            result.description ?: result.throwable.javaClass.toString(),
                            errorSource,
                            PaymentBindingErrorType.SERVICE,
                            sPayPaymentsResultData.buyerId,
                            sPayPaymentsResultData.cartId,
                            sPayPaymentsResultData.receivingMethod
                        )
                    }
                    SPayPaymentsResult.Cancel -> {
                        // A cancel has no description or throwable, so an empty detail string is
                        // sent, and the error type marks it as user-initiated.
                        analytics.addNewPaymentMethodError(
                            paymentTypeAnalytic,
                            analyticSource,
                            sPayPaymentsResultData.orderId,
                            paymentBindingErrorMessageProvider.context.getString(R.string.lp_core_cart_android_new_card_add_failure),
                            "",
                            errorSource,
                            PaymentBindingErrorType.CANCELED_BY_USER,
                            sPayPaymentsResultData.buyerId,
                            sPayPaymentsResultData.cartId,
                            sPayPaymentsResultData.receivingMethod
                        )
                    }
                    else -> Unit
                }
                // This line runs for every result, including unlogged ones, and only after the
                // analytics call has returned, so logging always comes before the resulting
                // effects.
                emitAll(adapter.paymentEffect(sPayPaymentsResultData.result))
            }
    }

    /**
     * The Adapter only wraps the mapping function passed to its constructor. Subclasses supply
     * that function to decide which effects a given SPayPaymentsResult produces.
     */
    abstract class Adapter<Effect : Any, State : Any>(
        val paymentEffect: (SPayPaymentsResult) -> Flow<Effect>
    )
}
