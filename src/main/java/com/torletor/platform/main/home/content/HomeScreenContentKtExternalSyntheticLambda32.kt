/*
 * Handles a popup button press in four steps. It marks the press in buttonPressedState, reports
 * the popup and button ids and titles to analytics, dismisses the popup, then may navigate by
 * deeplink.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect

class HomeScreenContentKtExternalSyntheticLambda32(val buttonPressedState: MutableState<Boolean>, val onEffect: (Any) -> Unit) : (String, String, String, String, String) -> Unit {
    override fun invoke(popupId: String, popupTitle: String, buttonId: String, buttonTitle: String, deeplink: String) {
        buttonPressedState.value = true
        onEffect(AnalyticsEffect.Popup.ButtonPressed(popupId, popupTitle, buttonId, buttonTitle))
        onEffect(PopupEffect.Dismiss)
        // An empty deeplink stops after the dismiss, so a button without a link only closes the
        // popup.
        if (deeplink.length > 0) {
            onEffect(NavigationEffect.Deeplinks.HandlePopupButton(popupId, popupTitle, deeplink))
        }
    }
}
