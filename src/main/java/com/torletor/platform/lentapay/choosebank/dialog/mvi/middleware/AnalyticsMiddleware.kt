/*
 * Sends dialog events to LentaPayAnalytics as a side effect of watching the effect flow. It never
 * emits effects back, which is why its output is Flow<Nothing>. Each handled effect maps to one
 * chooseBankAnalytics call.
 */
package com.torletor.platform.lentapay.choosebank.dialog.mvi.middleware

import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect.Lifecycle
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect.Navigation
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * [ChooseBankDialogInteractor] Middleware obj, используемый для отслеживания событий экрана.
 */
internal class AnalyticsMiddleware(private val analytics: LentaPayAnalytics) :
    Function2<@JvmSuppressWildcards Flow<ChooseBankDialogEffect>, @JvmSuppressWildcards Flow<ChooseBankDialogState>, @JvmSuppressWildcards Flow<Nothing>> {
    override fun invoke(
        actions: Flow<ChooseBankDialogEffect>,
        states: Flow<ChooseBankDialogState>
    ): Flow<Nothing> = actions
        .flatMapLatest {
            // OpenAuth and TryToOpenChooseBank fall to else and send no event.
            when (it) {
                is Lifecycle.OnResume -> {
                    analytics.chooseBankAnalytics.onShow()
                }

                is Navigation.Back -> {
                    // Back(true) reports onNo and Back(false) reports onClose. For example,
                    // tapping Close sends onClose.
                    if (it.isByNoButton) {
                        analytics.chooseBankAnalytics.onNo()
                    } else {
                        analytics.chooseBankAnalytics.onClose()
                    }
                }

                is Navigation.OpenChooseBank -> {
                    // Opening the bank chooser counts as a "yes" answer.
                    analytics.chooseBankAnalytics.onYes()
                }

                else -> Unit
            }
            // The analytics call has already run synchronously before this empty flow is returned.
            // A newer effect cancelling it through flatMapLatest therefore cannot drop an event.
            emptyFlow()
        }
}
