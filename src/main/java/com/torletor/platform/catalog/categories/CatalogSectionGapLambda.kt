/*
 * Wraps the CatalogSectionGap composable as reusable content, both as a Function2 object and as a
 * lazy-item lambda.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CatalogSectionGapLambda : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Passes changed flags of 1 through updateChangedFlags; the incoming p2 is not used.
        CatalogSectionGap(p1, updateChangedFlags(1))
    }
}

val catalogSectionGapLambda: @Composable LazyItemScope.() -> Unit = {
    CatalogSectionGap()
}
