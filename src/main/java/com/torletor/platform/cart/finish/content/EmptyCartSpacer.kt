/*
 * Adds a fixed 24 dp vertical gap between lazy list items; only the height is set, so it takes no
 * width.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.EmptyCartSpacer() {
    Spacer(Modifier.height(24.dp))
}
