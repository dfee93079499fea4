/*
 * Turns interaction state into display data: the loading state decides which controls are enabled
 * or spinning, and the hint text embeds the title string.
 */
package com.torletor.platform.lentapay.approvement

import android.content.Context
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementState

class LentaPayApprovementStateToViewStateMapper(private val context: Context) :
    (LentaPayApprovementState) -> LentaPayApprovementViewState {

    override fun invoke(state: LentaPayApprovementState): LentaPayApprovementViewState {
        val loadingState = state.loadingState

        // Read once and used both as the title and as the format argument of the hint.
        val title = context.getString(
            com.icemobile.lenta.prod.R.string.sbp_subscription_approvement_dialog_title
        )

        // With Accept loading, the screen is disabled, accept stays enabled and spins, and decline
        // is disabled; Decline mirrors this; Idle enables everything with no spinner.
        return LentaPayApprovementViewState(
            isEnabled = loadingState == LentaPayApprovementState.LoadingState.Idle,
            acceptButton = LentaPayApprovementViewState.ButtonState(
                isEnabled = loadingState != LentaPayApprovementState.LoadingState.Decline,
                isLoading = loadingState == LentaPayApprovementState.LoadingState.Accept
            ),
            declineButton = LentaPayApprovementViewState.ButtonState(
                isEnabled = loadingState != LentaPayApprovementState.LoadingState.Accept,
                isLoading = loadingState == LentaPayApprovementState.LoadingState.Decline
            ),
            title = title,
            description = context.getString(
                com.icemobile.lenta.prod.R.string.sbp_subscription_approvement_hint,
                title
            )
        )
    }
}
