/*
 * Vertical gaps for lazy list items, 12dp and 24dp tall, the same as the spacers defined for the
 * new screen. Each is one shared top-level instance.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val homeScreenOldSmallSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(12.dp)
    )
}

/**
 * Twice the small spacer's height.
 */
internal val homeScreenOldLargeSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(24.dp)
    )
}
