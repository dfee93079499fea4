/*
 * Vertical gaps for lazy list items, 12dp and 24dp tall. They are kept in top-level values so
 * every call site shares one instance.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val homeScreenNewSmallSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(12.dp)
    )
}

/**
 * Twice the small spacer's height.
 */
internal val homeScreenNewLargeSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(24.dp)
    )
}
