package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect

/**
 * Logs the pressed disabled tab to analytics first, then shows an unavailable sheet. DELIVERY and
 * PICKUP share title and message, and DELIVERY_EMPTY uses the alt texts.
 */
class MissionTabSelectionHandler(
    private val onEffect: (Any) -> Unit,
    private val title: String,
    private val message: String,
    private val altTitle: String,
    private val altMessage: String
) : (HomeViewState.MissionTab.Type) -> Unit {
    override fun invoke(type: HomeViewState.MissionTab.Type) {
        when (type) {
            HomeViewState.MissionTab.Type.DELIVERY,
            HomeViewState.MissionTab.Type.PICKUP -> {
                onEffect(AnalyticsEffect.DisableButtonModePressed(type.name))
                onEffect(BottomSheetEffect.MissionUnavailable(title, message))
            }
            HomeViewState.MissionTab.Type.DELIVERY_EMPTY -> {
                onEffect(AnalyticsEffect.DisableButtonModePressed(type.name))
                onEffect(BottomSheetEffect.MissionUnavailable(altTitle, altMessage))
            }
            // LAVKA emits nothing, neither analytics nor a sheet.
            HomeViewState.MissionTab.Type.LAVKA -> Unit
        }
    }
}
