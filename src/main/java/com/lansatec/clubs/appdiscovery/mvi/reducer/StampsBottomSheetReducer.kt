/*
 * Updates the stamps bottom sheet's visibility by passing the effect's isShow to the current
 * visibility state's update and storing what it returns.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import kotlin.jvm.functions.Function2

class StampsBottomSheetReducer :
    Function2<AppDiscoveryClubEffect.StampsBottomSheet, AppDiscoveryClubState, AppDiscoveryClubState?> {

    override fun invoke(
        effect: AppDiscoveryClubEffect.StampsBottomSheet,
        oldState: AppDiscoveryClubState
    ): AppDiscoveryClubState? {
        // With no else branch, the compiler requires this when to cover every StampsBottomSheet
        // subtype, so new subtypes must be added here.
        return when (effect) {
            is AppDiscoveryClubEffect.StampsBottomSheet.UpdateState -> {
                oldState.copy(
                    stampsBottomSheetVisibilityState = oldState.stampsBottomSheetVisibilityState.update(
                        effect.isShow
                    )
                )
            }
        }
    }
}
