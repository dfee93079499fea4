/*
 * Lazy-list item content for a loading placeholder: a 12dp gap, then a full-width shimmer block
 * 168dp tall, inset horizontally by the app's large spacing.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppDimens

/**
 * Padding is applied before height and width, so the shimmer fills only the width left after the
 * horizontal inset.
 */
val goodsCategoriesSkeletonShimmerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
    ShimmerBlock(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .height(168.dp)
            .fillMaxWidth()
    )
}
