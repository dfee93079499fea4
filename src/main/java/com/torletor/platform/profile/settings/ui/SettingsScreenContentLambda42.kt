package com.torletor.platform.profile.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

// Bottom sheet body: shows the sheet that matches the current bottom sheet state, nothing when it is null.
internal fun SettingsScreenContentLambda42(
    model: SettingsViewModel,
    state: MutableState<SettingsViewState.BottomSheetState?>,
): @Composable ColumnScope.() -> Unit = {
    when (val value = state.value) {
        is SettingsViewState.BottomSheetState.PaperCoupon -> {
            // The sheet is read once into value so the smart cast holds; reading state.value again
            // in a branch could return a different sheet.
            PaperCouponBottomSheet(value, model)
        }
        is SettingsViewState.BottomSheetState.PaperReceipt -> {
            PaperReceiptBottomSheet(value, model)
        }
        null -> Unit
    }
}
