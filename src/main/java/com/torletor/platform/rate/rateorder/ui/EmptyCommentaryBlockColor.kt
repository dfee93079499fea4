/*
 * Reads mainPrimary from the current LocalAppColors. It must be invoked during composition, and
 * the private constructor leaves the companion invoke as its only entry.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.torletor.uikit.LocalAppColors

internal class EmptyCommentaryBlockColor private constructor() {
    companion object {
        @Composable
        operator fun invoke(): Color =
            LocalAppColors
                .current
                .mainPrimary
    }
}
