/*
 * Two identical composable lambdas for lazy list items, each drawing a full-width empty spacer 5
 * dp high between neighbouring items.
 */
package com.torletor.platform.cart.sbpbankselector

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val spacerItem1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(5.dp).fillMaxWidth())
}

/**
 * Same output as spacerItem1; only the modifier is passed by name.
 */
val spacerItem2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(5.dp).fillMaxWidth())
}
