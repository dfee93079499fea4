/*
 * Renders the coupon screen's primary action button from an action view state, or nothing when
 * that state marks the action as hidden.
 */
package com.torletor.platform.coupons.fullscreencoupons.delegates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.uikit.components.Buttons

@Composable
fun DrawAction(
    state: FullScreenCouponsViewState.ActionViewState,
    onClick: () -> Unit,
) {
    // Returning early emits no composable, so a hidden action leaves behind no padded box and
    // takes no space.
    if (!state.isShow) return

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The test tag lets UI tests find the button, while the loading and enabled flags pass
        // straight through from the state.
        Buttons.PrimaryButton(
            modifier = Modifier
                .testTag("CouponActionButton"),
            text = state.title,
            isLoading = state.isLoading,
            onClick = onClick,
            isActive = state.isEnabled,
        )
    }
}
