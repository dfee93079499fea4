package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * A top-level value, so every section gap reuses one lambda instance.
 */
val catalogSectionGapLambda: @Composable LazyItemScope.() -> Unit = {
    CatalogSectionGap()
}
