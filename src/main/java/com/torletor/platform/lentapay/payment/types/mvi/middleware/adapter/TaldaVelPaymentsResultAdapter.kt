/*
 * Maps each of the four SPayPaymentsResult outcomes given to the TaldaVel results middleware onto
 * the matching SPaySDK effect of this screen. The lambda runs once per result. Each returned flow
 * is cold, so logging and emission happen only when the middleware collects it, and again on every
 * collection.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.payment.middleware.TaldaVelPaymentsResultMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.payments.entity.SPayPaymentsResult
import kotlinx.coroutines.flow.flow

/**
 * Each TaldaVel SDK result becomes a flow that logs it and then emits exactly one matching screen
 * effect.
 */
internal class TaldaVelPaymentsResultAdapter(
    private val lentaLogger: LentaLogger
) : TaldaVelPaymentsResultMiddleware.Adapter<
    LentaPayPaymentTypesEffect,
    LentaPayPaymentTypesState
    >(
    { taldaVelPayment ->
        flow {
            // Cancel, Processing and Success are compared by equality, while Error is matched by
            // type because it carries a throwable.
            when (taldaVelPayment) {
                SPayPaymentsResult.Cancel -> {
                    // Debug entries use a fixed tag with the result's toString as the message; the
                    // Processing and Success branches repeat the same call.
                    lentaLogger.logDebug(
                        tag = "lentapay.TaldaVelSdkPaymentsResultAdapter",
                        message = taldaVelPayment.toString()
                    )
                    emit(LentaPayPaymentTypesEffect.SPaySDK.Cancel)
                }
                is SPayPaymentsResult.Error -> {
                    // Only the throwable is passed here, so this path logs no tag or result text.
                    lentaLogger.logError(taldaVelPayment.throwable)
                    emit(LentaPayPaymentTypesEffect.SPaySDK.Error)
                }
                SPayPaymentsResult.Processing -> {
                    lentaLogger.logDebug(
                        tag = "lentapay.TaldaVelSdkPaymentsResultAdapter",
                        message = taldaVelPayment.toString()
                    )
                    emit(LentaPayPaymentTypesEffect.SPaySDK.Processing)
                }
                SPayPaymentsResult.Success -> {
                    lentaLogger.logDebug(
                        tag = "lentapay.TaldaVelSdkPaymentsResultAdapter",
                        message = taldaVelPayment.toString()
                    )
                    emit(LentaPayPaymentTypesEffect.SPaySDK.Success)
                }
            }
        }
    }
)
