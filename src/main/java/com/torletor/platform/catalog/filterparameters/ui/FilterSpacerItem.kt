/*
 * Adds a fixed block of empty vertical space as a lazy-list item.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.FilterSpacerItem() {

    // Only height is set, so the spacer has no width, and the 80 dp gap stays the same whatever
    // the content.
    Spacer(
        modifier = Modifier
            .height(
                height = 80.dp
            )
    )
}
