/*
 * Inserts a fixed 32 dp vertical gap as a lazy-list item; as a LazyItemScope extension, it is
 * called inside item blocks.
 */
package com.torletor.platform.recipes.recipeslist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ItemsSpacerContent() {
    Spacer(Modifier.height(32.dp))
}
