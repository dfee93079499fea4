/*
 * Lazy-list item content for the selection carousel placeholder: an 8dp gap above the carousel
 * skeleton, with no spacing below it.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val selectionCarouselSkeletonLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
    SelectionCarouselSkeleton()
}
