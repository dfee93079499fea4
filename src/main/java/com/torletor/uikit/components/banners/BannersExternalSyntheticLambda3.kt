/*
 * Fills a LazyListScope with exactly two items, each drawn by a composable lambda that wraps
 * BannersExternalSyntheticLambda9 and receives its index, 0 or 1.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl

class BannersExternalSyntheticLambda3 : Function1<LazyListScope, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val itemContent = ComposableLambdaImpl(-1793176022, true, BannersExternalSyntheticLambda9())
        // The cast is needed because ComposableLambdaImpl is a generic function object, not the
        // typed item-content function.
        scope.items(count = 2, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)
    }
}
