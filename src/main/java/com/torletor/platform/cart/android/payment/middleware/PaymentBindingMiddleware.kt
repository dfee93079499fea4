package com.torletor.platform.cart.android.payment.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.PaymentBindingAddRepository
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

open class PaymentBindingMiddleware<Effect, State>(
    private val arguments: PaymentArguments,
    private val brandConfigProvider: BrandConfigProvider,
    private val paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository,
    private val paymentBindingAddRepository: PaymentBindingAddRepository,
    errorMessageProvider: PaymentBindingErrorMessageProvider,
    private val source: Source,
    private val rateAppErrorMessage: () -> String,
    errorTextFormatter: ErrorTextFormatter,
    cartAnalytics: CartAnalytics,
    logger: LentaLogger,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val adapter: Adapter<Effect, State>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    enum class Source {
        NEW_PAYMENT,
        REPEAT_PAYMENT,
    }

    abstract class Adapter<Effect, State>(
        val effectFlow: (Flow<Effect>) -> Flow<PaymentEffect>,
        val state: (State) -> PaymentState,
        val action: (PaymentEffect) -> Effect,
        val onSberbank: suspend (String) -> Unit,
        val onSPaySdk: suspend (PaymentBindingTaldavel) -> Unit,
        val onYandexPay: suspend (String, String?, String?, String?, String?) -> Unit,
    ) {
        abstract fun logError(
            throwable: Throwable?,
            shopAddress: String,
            orderNumber: String?,
            product: String?,
            state: State,
            screen: PaymentStartScreen,
        )
    }

    open fun paymentsBaseUrl(): String = brandConfigProvider.cart().paymentsBaseUrl

    open fun sbpSuccessUrl(effect: PaymentEffect): String =
        if (effect is PaymentEffect.NewPayment.Add.Sbp) brandConfigProvider.cart().sbpSuccessBaseUrl else brandConfigProvider.cart().paymentSuccessUrl

    open fun failUrl(effect: PaymentEffect): String = brandConfigProvider.cart().paymentCancelUrl

    override fun invoke(effects: Flow<Effect>, state: Flow<State>): Flow<Effect> =
        adapter.effectFlow(effects).flatMapLatest { effect ->
            flow {
                val paymentTypeId = when (effect) {
                    PaymentEffect.NewPayment.Add.Card -> CARD_PAYMENT_TYPE_ID
                    PaymentEffect.NewPayment.Add.Sbp -> SBP_PAYMENT_TYPE_ID
                    PaymentEffect.NewPayment.Add.TaldaVel,
                    PaymentEffect.NewPayment.Add.SPaySDK -> SBER_PAY_PAYMENT_TYPE_ID
                    PaymentEffect.NewPayment.Add.YandexPay -> YANDEX_PAY_PAYMENT_TYPE_ID
                    else -> return@flow
                }
                val result = paymentBindingAddRepository.paymentBindingAdd(
                    when (effect) {
                        PaymentEffect.NewPayment.Add.Sbp -> sbpSuccessUrl(effect) + "/" + arguments.startScreen
                        PaymentEffect.NewPayment.Add.TaldaVel, PaymentEffect.NewPayment.Add.SPaySDK -> paymentsBaseUrl() + "/" + arguments.startScreen
                        else -> sbpSuccessUrl(effect)
                    },
                    failUrl(effect),
                    paymentTypeId,
                    generateHealthInfo(),
                )
                val formUrl = (result as? NetworkResult.Success)?.data
                if (formUrl.isNullOrBlank()) {
                    onFailure(effect, state.first(), result as? NetworkResult.Error)
                    return@flow
                }
                when (effect) {
                    PaymentEffect.NewPayment.Add.Card -> emit(
                        adapter.action(
                            PaymentEffect.Navigation.PayWithBinding(
                                rateAppErrorMessage(),
                                formUrl,
                                arguments.orderId,
                                source == Source.REPEAT_PAYMENT,
                            ),
                        ),
                    )
                    PaymentEffect.NewPayment.Add.Sbp ->
                        emit(adapter.action(PaymentEffect.Navigation.OpenSbpForm(formUrl, arguments.orderId)))
                    PaymentEffect.NewPayment.Add.YandexPay -> {
                        val cart = cartCache.getCart()
                        adapter.onYandexPay(
                            formUrl,
                            cart?.totalCost?.toPlainString(),
                            arguments.orderId,
                            cart?.userId?.toString(),
                            addressesService.currentDeliveryType().name,
                        )
                    }
                    else -> when (val binding = paymentBindingTaldavelRepository.binding(formUrl)) {
                        is NetworkResult.Success -> binding.data?.let {
                            if (effect == PaymentEffect.NewPayment.Add.SPaySDK) {
                                adapter.onSPaySdk(it)
                            } else {
                                adapter.onSberbank(it.sbolInvoiceId)
                            }
                        } ?: onFailure(effect, state.first(), null)
                        is NetworkResult.Error -> onFailure(effect, state.first(), binding)
                    }
                }
            }
        }

    private suspend fun FlowCollector<Effect>.onFailure(
        effect: PaymentEffect,
        state: State,
        error: NetworkResult.Error<*, BaseNetworkError>?,
    ) {
        adapter.logError(
            error?.originalThrowable,
            addressesService.currentDeliveryType().name,
            arguments.orderId,
            effect::class.simpleName,
            state,
            arguments.startScreen,
        )
        error?.let { emit(adapter.action(PaymentEffect.PaymentBinding.Failure(it.error))) }
        emit(adapter.action(PaymentEffect.NewPayment.Error))
    }

    private companion object {
        const val CARD_PAYMENT_TYPE_ID = 302
        const val SBER_PAY_PAYMENT_TYPE_ID = 802
        const val YANDEX_PAY_PAYMENT_TYPE_ID = 980
        const val SBP_PAYMENT_TYPE_ID = 910
    }
}
