/*
 * Lazy-list item content that draws only CategoriesActionsSkeleton, held as a reusable value.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val categoriesActionsSkeletonLambda: @Composable LazyItemScope.() -> Unit = {
    CategoriesActionsSkeleton()
}
