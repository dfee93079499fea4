/*
 * Turns each true value of the repository's dialog-closed flag into a Show effect, then writes
 * false back to that flag.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect.SuccessSubscriptionDialog.Show
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Implements a plain function type, so an instance is called directly with two flows.
 */
internal class ApprovementDialogClosedMiddleware(
    val approvementDialogWasClosedRepository: ApprovementDialogWasClosedRepository,
) : (Flow<*>, Flow<*>) -> Flow<Show> {

    /**
     * Neither input flow is read, and false values emit nothing; onEach clears the flag before
     * each Show reaches the collector.
     */
    override fun invoke(actions: Flow<*>, states: Flow<*>): Flow<Show> =
        approvementDialogWasClosedRepository.dialogClosedFlow
            .filter { it }
            .map { Show }
            // Reset the flag so the dialog is shown only once per close event
            .onEach { approvementDialogWasClosedRepository._dialogClosedFlow.value = false }
}
