/*
 * Adds a fixed 6 dp vertical gap, usable only inside a lazy list item because it extends
 * LazyItemScope.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ScrollableBlockSpacer6() = Spacer(Modifier.height(6.dp))
