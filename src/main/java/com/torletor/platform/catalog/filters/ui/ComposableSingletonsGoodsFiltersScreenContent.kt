/*
 * Defines a single top-level lazy-list item lambda that shows an empty 80 dp tall spacer, so the
 * same lambda instance is reused.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val goodsFiltersSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(80.dp))
}
