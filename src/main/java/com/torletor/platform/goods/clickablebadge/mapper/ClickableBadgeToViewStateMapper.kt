/*
 * Turns MVI state into the badge view state: the badge name becomes the title, the deeplink passes
 * through unchanged and the modal is wrapped in ModalViewState, while itemId and source are
 * dropped.
 */
package com.torletor.platform.goods.clickablebadge.mapper

import com.torletor.platform.goods.clickablebadge.ClickableBadgeViewState
import com.torletor.platform.goods.clickablebadge.ModalViewState
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeState

class ClickableBadgeToViewStateMapper : (ClickableBadgeState) -> ClickableBadgeViewState {
    override fun invoke(state: ClickableBadgeState): ClickableBadgeViewState =
        ClickableBadgeViewState(
            title = state.badgeName,
            deeplink = state.deeplink,
            modalViewState = ModalViewState(state.modal)
        )
}
