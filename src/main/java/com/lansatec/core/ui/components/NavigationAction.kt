package com.lansatec.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

/**
 * Tints are composable lambdas so the default color is read from LocalAppColors during
 * composition, not at construction.
 */
sealed class NavigationAction {
    class Back(
        onBackClick: (() -> Unit)? = null,
        val iconTint: @Composable () -> Color = { LocalAppColors.current.mainPrimary },
        action: (() -> Unit)? = null,
    ) : NavigationAction() {
        val onBackClick: () -> Unit = onBackClick ?: action!!
        constructor(onBackClick: () -> Unit) : this(onBackClick, { LocalAppColors.current.mainPrimary })
    }

    class Close(
        val onCloseClick: () -> Unit,
        val iconTint: @Composable () -> Color = { LocalAppColors.current.mainPrimary },
    ) : NavigationAction() {
        constructor(onCloseClick: () -> Unit) : this(onCloseClick, { LocalAppColors.current.mainPrimary })
    }

    object Empty : NavigationAction()
}
