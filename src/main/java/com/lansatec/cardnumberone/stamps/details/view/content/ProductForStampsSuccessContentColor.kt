/*
 * Returns the current theme's mainPrimary color through a composable invoke operator, read from
 * LocalAppColors.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.Composable
import com.torletor.uikit.LocalAppColors

object ProductForStampsSuccessContentColor {
    @Composable
    operator fun invoke() = LocalAppColors.current.mainPrimary
}
