/*
 * Turns card-adding results from the SPay SDK into global snackbars. The returned flow keeps only
 * SPaySDK effects and calls the notificator as each one is collected, so snackbars appear only
 * while that flow is being collected.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

/**
 * Implements the function type (effects, state) -> effects, so an instance can be passed and
 * invoked directly as a middleware.
 */
class PaymentTypesSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter?
) : (Flow<LentaPayPaymentTypesEffect>, Flow<*>) -> Flow<LentaPayPaymentTypesEffect> {

    // Shows a snackbar for each SPay SDK card result; emits nothing downstream.
    override fun invoke(
        actions: Flow<LentaPayPaymentTypesEffect>,
        state: Flow<*>
    ): Flow<LentaPayPaymentTypesEffect> =
        actions.filterIsInstance<LentaPayPaymentTypesEffect.SPaySDK>().transform {
            // Success shows AddCardSuccess, while Error, Processing and Cancel all show
            // AddCardError, so a Processing result is reported the same way as a failure.
            when (it) {
                is LentaPayPaymentTypesEffect.SPaySDK.Success ->
                    globalSnackbarNotificator.showSnackbar(LentaPayGlobalSnackbar.AddCardSuccess, null)

                is LentaPayPaymentTypesEffect.SPaySDK.Error,
                is LentaPayPaymentTypesEffect.SPaySDK.Processing,
                is LentaPayPaymentTypesEffect.SPaySDK.Cancel ->
                    globalSnackbarNotificator.showSnackbar(LentaPayGlobalSnackbar.AddCardError, null)
            }
        }
}
