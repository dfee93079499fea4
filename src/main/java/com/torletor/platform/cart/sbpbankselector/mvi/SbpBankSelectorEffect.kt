/*
 * Every effect the bank selector's store accepts: loading and delivering banks, opening a chosen
 * or other bank, returning from it, content start, and analytics events.
 */
package com.torletor.platform.cart.sbpbankselector.mvi

import com.torletor.platform.cart.analytics.PaymentBindingErrorSource
import com.torletor.platform.cart.analytics.PaymentBindingErrorType
import com.torletor.platform.cart.entity.payment.Bank

sealed class SbpBankSelectorEffect {

    data object LoadBanksEffect : SbpBankSelectorEffect()

    class BanksLoadedEffect(val banks: List<Bank>) : SbpBankSelectorEffect()

    class BankSelectEffect(val bank: Bank) : SbpBankSelectorEffect()

    data object SelectOtherBankEffect : SbpBankSelectorEffect()

    data object HandleBankReturnEffect : SbpBankSelectorEffect()

    data object ContentStartedEffect : SbpBankSelectorEffect()

    /**
     * The reducer leaves state unchanged for these, and AnalyticsMiddleware handles both;
     * errorSource defaults to BACK when not given.
     */
    sealed class Analytics : SbpBankSelectorEffect() {
        data object AddNewSbpAccountPressed : Analytics()
        data class AddNewPaymentMethodError(
            val error: Throwable? = null,
            val errorType: PaymentBindingErrorType,
            val errorSource: PaymentBindingErrorSource = PaymentBindingErrorSource.BACK
        ) : Analytics()
    }
}
