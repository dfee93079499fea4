/*
 * Bundles the stamps, rules and unavailable bottom sheet callbacks and states into a composable
 * function object that passes them all to Dialogs when invoked.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.listing.android.BuyWithStampsCallbacks

/**
 * rulesViewState and unavailableViewState are nullable and are forwarded as they are; each sheet
 * state travels next to its own view state.
 */
class PersonalPromoDialogsContent(
    private val stampsCallbacks: BuyWithStampsCallbacks,
    private val stampsState: StampsBottomSheetViewState,
    private val rulesSheetState: ModalBottomSheetState,
    private val rulesViewState: PersonalPromoDetailsViewState.RulesBottomSheetViewState?,
    private val unavailableSheetState: ModalBottomSheetState,
    private val unavailableViewState: PersonalPromoDetailsViewState.UnavailableBottomSheetViewState?,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so this order must match the parameters of Dialogs, with each
        // sheet state directly followed by its view state.
        Dialogs(
            stampsCallbacks,
            stampsState,
            rulesSheetState,
            rulesViewState,
            unavailableSheetState,
            unavailableViewState,
            onEffect
        )
    }
}
