/*
 * Adds a fixed 20 dp vertical gap between list sections. Unlike LargeSpacerItem, its height
 * ignores the theme dimensions.
 */
package com.torletor.platform.loyalty.achievements

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.SectionSpacerItem() {
    Spacer(Modifier.height(20.dp))
}
