/*
 * Routes a back press to effects: an open pet bottom sheet is hidden first, and only otherwise is
 * back navigation requested.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect

internal class ZooClubBackAction(
    private val state: ZooClubViewState,
    private val onEffect: (ZooClubEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // The state is captured when this object is built, so callers must rebuild it when the
        // view state changes.
        if (state.hasPetBottomSheetViewState.isShow) {
            onEffect(ZooClubEffect.HasPetBottomSheet.Hide)
        } else {
            onEffect(ZooClubEffect.Navigation.Back)
        }
    }
}
