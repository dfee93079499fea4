/*
 * Holds a paper-coupon sheet state and the view model, and renders the paper-coupon bottom sheet
 * from them when called as a composable.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PaperCouponSheetBlock(
    private val coupon: SettingsViewState.BottomSheetState.PaperCoupon,
    private val model: SettingsViewModel,
) {

    @Composable
    operator fun invoke() {
        PaperCouponBottomSheet(coupon, model)
    }
}
