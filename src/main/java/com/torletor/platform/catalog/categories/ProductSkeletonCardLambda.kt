/*
 * Item content taking an index, which it ignores, drawing one ProductSkeletonCard.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val productSkeletonCardLambda: @Composable LazyItemScope.(Int) -> Unit = {
    ProductSkeletonCard()
}
