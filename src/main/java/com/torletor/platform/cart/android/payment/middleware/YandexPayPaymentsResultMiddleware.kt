/*
 * Logs analytics for each non-null Yandex Pay result the repository reports, then turns that
 * result into effects through the adapter. A cancelled or failed result is logged as a
 * new-payment-method error, and a success is logged as a success. Because flatMapLatest is used, a
 * newer result stops collection of the effect flow built for the previous one.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.PaymentTypeAnalytic
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider
import com.torletor.platform.payments.entity.YandexPayResultData
import com.torletor.platform.payments.entity.YandexPaymentsResult
import com.torletor.platform.payments.repository.YandexPaymentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class YandexPayPaymentsResultMiddleware<Effect, State>(
    val yandexPaymentsRepository: YandexPaymentsRepository,
    val analytics: CartAnalytics,
    val analyticSource: PaymentMethodAnalyticsSource,
    val paymentBindingErrorMessageProvider: PaymentBindingErrorMessageProvider,
    val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> =
         yandexPaymentsRepository.yandexPaymentsResult.filterNotNull()
             .flatMapLatest { result ->
                 val source = PaymentBindingErrorSource.SDK
                 val analytic = PaymentTypeAnalytic.YA_PAY
                 when (result.result) {
                     // A cancel is logged as CANCELED_BY_USER with an empty description. Its
                     // message is the same localized card-add failure text used for failures.
                     YandexPaymentsResult.Cancelled ->
                         analytics.addNewPaymentMethodError(
                             analytic = analytic ,
                             source = analyticSource,
                             orderId = result.orderId,
                             errorMessage = paymentBindingErrorMessageProvider.context.getString(R.string.lp_core_cart_android_new_card_add_failure),
                             errorDescription = "",
                             errorSource = source,
                             errorType = PaymentBindingErrorType.CANCELED_BY_USER,
                             buyerId = result.buyerId,
                             cartId = result.cartId,
                             receivingMethod = result.receivingMethod
                         )
                     is YandexPaymentsResult.Failure ->
                         analytics.addNewPaymentMethodError(
                             analytic = analytic,
                             source = analyticSource,
                             orderId = result.orderId,
                             errorMessage = paymentBindingErrorMessageProvider.context.getString(R.string.lp_core_cart_android_new_card_add_failure),
                             errorDescription = (result.result as YandexPaymentsResult.Failure).errorMsg.orEmpty(),
                             errorSource = source,
                             errorType = PaymentBindingErrorType.SERVICE,
                             buyerId = result.buyerId,
                             cartId = result.cartId,
                             receivingMethod = result.receivingMethod
                         )
                     // A success is logged with only the payment type, source, order id and cart
                     // id, and carries no buyer or receiving method.
                     YandexPaymentsResult.Success -> analytics.addNewPaymentMethodSuccess(analytic,analyticSource,result.orderId,result.cartId)
                 }
                 // The analytics above run as soon as the result arrives, before the effect flow
                 // returned here is collected.
                 adapter.paymentEffect(result)
            }

    /**
     * Maps one Yandex Pay result to a flow, so a single result can produce no effect or several.
     */
    abstract class Adapter<Effect, State>(val paymentEffect: (yandexPayResult: YandexPayResultData) -> Flow<Effect>)
}
