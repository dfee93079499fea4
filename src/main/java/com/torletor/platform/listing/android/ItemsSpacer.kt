/*
 * Adds a fixed 32dp of empty vertical space as a lazy-list item, with no width or background set.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ItemsSpacer() {
    Spacer(modifier = Modifier.height(32.dp))
}
