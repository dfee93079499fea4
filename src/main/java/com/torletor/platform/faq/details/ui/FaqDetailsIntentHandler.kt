/*
 * Turns screen intents into model effects, state updates and analytics calls on the view model.
 * Navigation and retry intents map one-to-one to effects sent through model.effect. Bottom sheet
 * intents first pass through bottomSheetReducer, which rewrites platformState. Only after that do
 * they trigger any effect or analytics call.
 */
package com.torletor.platform.faq.details.ui

import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.common.bottomsheet.toFaqSupportDestination
import com.torletor.platform.faq.details.FaqDetailsViewModel
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import kotlinx.coroutines.flow.update

internal class FaqDetailsIntentHandler(
    private val viewModel: FaqDetailsViewModel
) : (FaqDetailsIntent) -> Unit {

    override fun invoke(intent: FaqDetailsIntent) = viewModel.run {
        when (intent) {
            FaqDetailsIntent.NavigateBack -> model.effect(FaqDetailEffect.Navigation.Back)
            FaqDetailsIntent.Retry -> model.effect(FaqDetailEffect.Retry)
            FaqDetailsIntent.OpenChat -> model.effect(FaqDetailEffect.Navigation.OpenChat)
            is FaqDetailsIntent.OpenUrl -> model.effect(FaqDetailEffect.Navigation.OpenUrl(intent.url))
            is FaqDetailsIntent.BottomSheet -> handleSupportMethods(intent = intent.intent)
        }
    }

    private fun FaqDetailsViewModel.handleSupportMethods(intent: BottomSheetIntent) {
        // The reducer runs for every bottom sheet intent before the branch below, so Open, Close
        // and AskedAuthorization change only state.
        platformState.update { bottomSheetReducer.invoke(intent, it) }
        return when (intent) {
            BottomSheetIntent.Open -> Unit
            BottomSheetIntent.Close -> Unit
            BottomSheetIntent.AskedAuthorization -> Unit
            BottomSheetIntent.Navigation.LogIn -> model.effect(FaqDetailEffect.Support.OpenLogin)
            is BottomSheetIntent.Navigation.Support -> {
                // The bottom sheet's command is converted to a support destination before it is
                // sent as an effect.
                model.effect(FaqDetailEffect.Support.OpenSupport(intent.command.toFaqSupportDestination()))
            }
            // Reports the click under the fixed key "faq" with the view model's current authorized
            // flag.
            BottomSheetIntent.Analytics.SupportClick -> supportMethodsAnalytics.supportPressed(
                key = "faq",
                isAuthorized = authorized
            )
            is BottomSheetIntent.Analytics.SupportShown -> supportMethodsAnalytics.supportShown(
                options = intent.methods
            )
        }
    }
}
