/*
 * Finishes the bank flow when the user comes back. Each HandleBankReturnEffect reports a
 * successful card addition to AddCardResultDataSource and clears the wait flag set by
 * BankSelectMiddleware. It then opens a window in which further SBP returns are skipped, and
 * navigates back. The analytics source decides both the addition source and the return screen. The
 * flow emits nothing.
 */
package com.torletor.platform.cart.sbpbankselector.mvi.middleware

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.payment.middleware.CardAdditionSource
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import com.torletor.platform.navigation.Router
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class HandleBankReturnMiddleware(
    private val addCardResultDataSource: AddCardResultDataSource,
    private val source: PaymentMethodAnalyticsSource,
    private val router: Router,
) : Function2<Flow<SbpBankSelectorEffect>, Flow<Any?>, Flow<Any>> {

    override fun invoke(
        effects: Flow<SbpBankSelectorEffect>,
        actions: Flow<Any?>
    ): Flow<Any> = effects.filterIsInstance<SbpBankSelectorEffect.HandleBankReturnEffect>().flatMapConcat {
        flow {
            when (source) {
                PaymentMethodAnalyticsSource.CHECKOUT, PaymentMethodAnalyticsSource.L_CHECKOUT -> {
                    addCardResultDataSource.success(CardAdditionSource.CHECKOUT, true)
                }
                PaymentMethodAnalyticsSource.BOTTOM_SHEET,
                PaymentMethodAnalyticsSource.LP,
                PaymentMethodAnalyticsSource.REPEAT_PAYMENT -> {
                    addCardResultDataSource.success(CardAdditionSource.LENTA_PAY, true)
                }
                else -> {
                    addCardResultDataSource.success(CardAdditionSource.NEW_CARD, true)
                }
            }
            // Cleared here so the next bank launch starts from false. The skip window is measured
            // from nowMs(): a return at 5_000 ms sets the limit to 15_000 ms.
            addCardResultDataSource.skipUntilReturnHandled = false
            // Повторные возвраты из SBP игнорируются в течение 10 секунд.
            addCardResultDataSource.skipSbpReturnUntilMs =
                addCardResultDataSource.nowMs() + 10_000L
            // Navigation uses the same grouping as the success call. Checkout sources go back to
            // checkout, the bottom-sheet group pops one step with Back, and any other source goes
            // to repeat payment.
            when (source) {
                PaymentMethodAnalyticsSource.CHECKOUT, PaymentMethodAnalyticsSource.L_CHECKOUT -> {
                    router.navigate(CartCommand.BackToCheckout)
                }
                PaymentMethodAnalyticsSource.BOTTOM_SHEET,
                PaymentMethodAnalyticsSource.LP,
                PaymentMethodAnalyticsSource.REPEAT_PAYMENT -> {
                    router.navigate(CartCommand.Back)
                }
                else -> router.navigate(CartCommand.BackToRepeatPayment)
            }
        }
    }
}
