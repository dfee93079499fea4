/*
 * Routes phone-screen intents from the UI. Bottom-sheet close intents edit the model's local UI
 * state directly, and link clicks open a web page through the platform router. All other intents
 * are converted to effects for the screen model. The consent-link case does both, emitting its
 * effect before it navigates.
 */
package com.torletor.platform.auth.phone.ui

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.intent.toEffect

internal class EnterPhoneIntentHandler(
    private val model: EnterPhoneViewModel
) : (EnterPhoneIntent) -> Unit {

    override fun invoke(intent: EnterPhoneIntent) {
        val platform = model.platformMiddleware
        val screen = model.model
        val mutUi = model.mutableLocalUiState
        // Close intents are matched by equality and link intents by type; the first matching
        // branch wins.
        when {
            intent == EnterPhoneIntent.CloseDeleteUserInfo -> {
                mutUi.value = mutUi.value.copy(isShowInfoForDeleteUserBottomSheet = false)
            }
            intent == EnterPhoneIntent.CloseSupport -> {
                mutUi.value = mutUi.value.copy(
                    supportBottomSheetState = mutUi.value.supportBottomSheetState.copy(
                        open = false,
                    ),
                )
            }
            intent is EnterPhoneIntent.ConsentLinkClicked -> {
                // A null result from toEffect is skipped, but navigation still runs.
                intent.toEffect()?.let(screen::effect)
                platform.dependencies.router.navigate(AuthCommand.OpenWeb(intent.title, intent.url, null))
            }
            intent is EnterPhoneIntent.MarketingLinkClicked -> {
                platform.dependencies.router.navigate(AuthCommand.OpenWeb(intent.title, intent.url, null))
            }
            else -> {
                intent.toEffect()?.let(screen::effect)
            }
        }
    }
}
