/*
 * Handles the paper-coupon screen result by sending an intent to the view model.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.papercoupon.PaperCouponScreenResult
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PaperCouponResultHandler(
    private val model: SettingsViewModel,
    private val coupon: SettingsViewState.BottomSheetState.PaperCoupon,
) : (PaperCouponScreenResult) -> Unit {

    override fun invoke(result: PaperCouponScreenResult) {
        // On success, it sends ReloadQuiet. On failure, it sends PaperCouponFailed with the
        // sheet's isCouponEnabled and the error message; a null message is sent as an empty string
        // through orEmpty.
        if (result.isSuccess) {
            model.accept(SettingsIntent.ReloadQuiet)
        } else {
            model.accept(SettingsIntent.PaperCouponFailed(coupon.isCouponEnabled, result.errorMessage.orEmpty()))
        }
    }
}
