/*
 * Holds two lambdas that each draw a vertical Spacer inside a lazy list item. The Spacer's height
 * is the theme's large spacing, read from LocalAppDimens at composition time.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.uikit.LocalAppDimens

internal val largeSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}

/**
 * Draws exactly the same large-spacing gap as largeSpacerLambda.
 */
internal val secondLargeSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}
