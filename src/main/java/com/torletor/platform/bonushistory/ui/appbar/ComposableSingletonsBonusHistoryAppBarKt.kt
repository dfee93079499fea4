package com.torletor.platform.bonushistory.ui.appbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty content slot for the app bar.
val emptyAppBarContent: @Composable BoxScope.() -> Unit =
    @Composable
    {
    }
