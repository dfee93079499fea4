/*
 * Lazy-list item content for the categories grid placeholder: the skeleton grid sits between a
 * medium spacing above and a large spacing below, both read from LocalAppDimens.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.uikit.LocalAppDimens

val categoriesGridSkeletonLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    CategoriesGridSkeleton()
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}
