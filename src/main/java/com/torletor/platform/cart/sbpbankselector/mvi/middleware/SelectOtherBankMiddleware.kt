/*
 * Reacts to SelectOtherBankEffect by flagging the add-card result source and navigating to the SBP
 * form at the URL from the screen arguments. On success nothing is emitted. If either step throws,
 * the error is logged and one AddNewPaymentMethodError analytics effect with SERVICE type is
 * emitted. With transformLatest, a newer request cancels handling of the previous one.
 */
package com.torletor.platform.cart.sbpbankselector.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArguments
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class SelectOtherBankMiddleware(
    private val arguments: SbpBankSelectorArguments,
    private val logger: LentaLogger,
    private val router: Router,
    private val addCardResultDataSource: AddCardResultDataSource
) : (Flow<SbpBankSelectorEffect>, Flow<SbpBankSelectorState>) -> Flow<SbpBankSelectorEffect> {

    override fun invoke(
        actions: Flow<SbpBankSelectorEffect>,
        state: Flow<SbpBankSelectorState>
    ): Flow<SbpBankSelectorEffect> {
        return actions
            .filterIsInstance<SbpBankSelectorEffect.SelectOtherBankEffect>()
            .transformLatest {
                emitAll(
                    try {
                        // Set before navigate, so it is already true when the form opens; the
                        // catch does not reset it, so it stays true if navigate throws.
                        addCardResultDataSource.skipUntilReturnHandled = true
                        router.navigate(CartCommand.OpenSbpForm(arguments.formUrl))
                        // An empty flow typed to the analytics effect gives both branches one
                        // element type for emitAll, so success emits no effect.
                        flowOf<SbpBankSelectorEffect.Analytics.AddNewPaymentMethodError>()
                    } catch (throwable: Throwable) {
                        logger.logError(throwable)
                        // Navigation failure is reported to analytics as a SERVICE binding error,
                        // not rethrown.
                        flowOf(
                            SbpBankSelectorEffect.Analytics.AddNewPaymentMethodError(
                                errorType = PaymentBindingErrorType.SERVICE
                            )
                        )
                    }
                )
            }
    }
}
