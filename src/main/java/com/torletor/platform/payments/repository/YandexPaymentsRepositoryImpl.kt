/*
 * Starts a Yandex Pay payment for an order and publishes the outcome on a shared flow.
 * openYandexPay checks the brand's cart config, builds a payment session from the params' payment
 * URL, stores the order metadata on the launch bridge and invokes the bridge's launcher. The
 * bridge reports the result later through the callback installed in init. When the launcher is
 * missing or any step throws, a Failure result carrying the same order, cart and buyer ids is
 * emitted instead, so collectors of yandexPaymentsResult see both outcomes on one stream.
 */
package com.torletor.platform.payments.repository

import android.content.Context
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.payments.entity.YandexPayParams
import com.torletor.platform.payments.entity.YandexPayResultData
import com.torletor.platform.payments.entity.YandexPaymentsResult
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge
import com.yandex.pay.MerchantData
import com.yandex.pay.MerchantId
import com.yandex.pay.MerchantName
import com.yandex.pay.MerchantUrl
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPay
import com.yandex.pay.YPayConfig
import com.yandex.pay.YPayContractParams
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class YandexPaymentsRepositoryImpl(
    private val context: Context,
    private val brandConfigProvider: BrandConfigProvider,
    private val logger: LentaLogger,
    private val launchBridge: YandexPayLaunchBridge,
) : YandexPaymentsRepository {
    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the scope, so later results
     * can still be emitted.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * With default arguments this flow has no replay and no buffer, so a result emitted while
     * nothing is collecting is dropped.
     */
    private val result = MutableSharedFlow<YandexPayResultData>()

    private val paymentsResult = result.asSharedFlow()

    /**
     * Assigning resultCallback replaces whatever callback the bridge held before, so the most
     * recently created repository receives launcher results.
     */
    init {
        // results from the launcher are re-emitted on the repository's own scope
        launchBridge.resultCallback = { data ->
            scope.launch { result.emit(data)
            }
        }
    }

    override val yandexPaymentsResult: SharedFlow<YandexPayResultData>
        get() = paymentsResult

    override fun openYandexPay(
        params: YandexPayParams,
    ) {
        val errorOwningTeam = ErrorOwningTeam.CH
        val isYandexPayEnabled = brandConfigProvider.cart().supportsYandexPay

        // When Yandex Pay is disabled the call returns without emitting anything, so collectors
        // get no result for this request.
        if (!isYandexPayEnabled) return

        val merchantId = "YANDEX_PAY_MERCHANT_ID"

        val locale = YPay.locale
        runCatching {
            val ypayConfig = YPayConfig(
                merchantData = MerchantData(
                    id = MerchantId(merchantId),
                    name = MerchantName(),
                    url = MerchantUrl(),
                ),
            )

            // Each call creates a new session keyed by a fresh random UUID, so two payments never
            // share a session key.
            val ypaySession = YPay.getYandexPaymentSession(
                context = context,
                config = ypayConfig,
                key = PaymentSessionKey(
                    requireNotNull(UUID.randomUUID().toString())
                ),
            )

            val contractParams = YPayContractParams(
                ypaySession,
                PaymentData.PaymentUrlFlowData(params.paymentUrl, null)
            )

            val metadata = YandexPayLaunchBridge.ResultMetadata(
                orderId = params.orderId,
                receiveMethod = params.receiveMethod,
                cartId = params.cartId,
                buyerId = params.buyerId
            )

            // The metadata is stored before the launcher is invoked, so it is already in place
            // when the payment flow starts and reports back.
            if (launchBridge.launcher != null) {
                launchBridge.pendingResultMetadata = metadata
                launchBridge.launcher?.invoke(contractParams)
            } else {
                logger.logError(
                    throwable = IllegalStateException(
                        "YandexPayLauncher not registered (Activity onCreate not run yet or wrong lifecycle)"
                    ),
                    owningTeam = errorOwningTeam
                )
                // openYandexPay is not a suspend function, so the failure result is emitted from a
                // coroutine on the repository scope.
                scope.launch {
                    result.emit(
                        YandexPayResultData(
                            orderId = params.orderId,
                            result = YandexPaymentsResult.Failure(null),
                            receivingMethod = params.receiveMethod,
                            cartId = params.cartId,
                            buyerId = params.buyerId
                        )
                    )
                }
            }
        }.onFailure {
            // This catches exceptions thrown while building the config, the session or the
            // contract params, or while invoking the launcher, and reports them as a Failure
            // result.
            logger.logError(it, owningTeam = errorOwningTeam)
            scope.launch {
                result.emit(
                    YandexPayResultData(
                        orderId = params.orderId,
                        result = YandexPaymentsResult.Failure(null),
                        receivingMethod = params.receiveMethod,
                        cartId = params.cartId,
                        buyerId = params.buyerId
                    )
                )
            }
        }
    }
}
