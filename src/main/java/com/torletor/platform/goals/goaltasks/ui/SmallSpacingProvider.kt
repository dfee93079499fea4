/*
 * Composable getter that returns the small spacing from the current LocalAppDimens value, so it
 * follows the nearest provided dimensions.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.LocalAppDimens

internal class SmallSpacingProvider : @Composable () -> Dp {
    @Composable
    override fun invoke(): Dp {
        return LocalAppDimens.current.smallSpacing
    }
}
