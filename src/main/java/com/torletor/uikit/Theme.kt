package com.torletor.uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.torletor.platform.palette.PlatformColors
import com.torletor.uikit.resources.Dimensions
import com.torletor.uikit.resources.Fonts
import com.torletor.uikit.resources.Shapes

/**
 * Each getter reads the nearest provided CompositionLocal, so it works only during composition and
 * reflects overrides higher in the tree.
 */
object Theme {
    val colors: PlatformColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val dimens: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimens.current

    val fonts: Fonts
        @Composable
        @ReadOnlyComposable
        get() = LocalAppFonts.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalAppShapes.current
}
