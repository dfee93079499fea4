/*
 * Composable lambda that reads the current app palette and returns its accentGreen, used for
 * birthday labels.
 */
package com.torletor.platform.coupons.api.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

internal val BirthdayLabelColor: @Composable () -> Color = {
    LocalAppColors.current.run {
        accentGreen
    }
}
