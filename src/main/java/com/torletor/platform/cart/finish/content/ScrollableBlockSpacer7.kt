/*
 * Adds a fixed 20 dp vertical gap and, as a LazyItemScope extension, is callable only inside a
 * lazy list item.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ScrollableBlockSpacer7() = Spacer(Modifier.height(20.dp))
