/*
 * Decides whether something on the home screen sits above regular content, which the review
 * reducer checks before changing most of its state. It returns true when shop onboarding is in any
 * phase but IDLE, profile, voice-search or notification onboarding is showing, a popup is visible
 * or requested, or an external overlay blocks lower layers.
 */
package com.torletor.platform.main.home.mvi.states

import com.torletor.platform.overlay.orchestrator.OverlayBlocking
import com.torletor.platform.overlay.orchestrator.OverlayLifecycle

internal fun HomeState.hasBlockingOverlays(): Boolean {
    val isShownOnBoardingInShop = onBoardingInShopState.phase != OnBoardingInShopState.Phase.IDLE
    val isShownOnBoardingProfile = isShownOnBoardingProfile
    val isShownOnBoardingVoiceSearchAi = isShownOnBoardingVoiceSearchAi
    val isShownOnBoardingNotifications = notificationsState.onBoardingState.step != NotificationsOnBoardingState.Step.GONE
    val isPopupHolder = popupState.let { it.isVisible || it.isRequested }
    // An overlay counts only when it both blocks lower layers and is ACTIVE; a blocking overlay in
    // any other lifecycle state is ignored.
    val isExternalOverlaysBlocking = externalOverlaysState.overlays.any {
        it.gate.blocking == OverlayBlocking.BLOCKS_LOWER &&
            it.gate.lifecycle == OverlayLifecycle.ACTIVE
    }

    return isShownOnBoardingInShop ||
        isShownOnBoardingProfile ||
        isShownOnBoardingVoiceSearchAi ||
        isShownOnBoardingNotifications ||
        isPopupHolder ||
        isExternalOverlaysBlocking
}
