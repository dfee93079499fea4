/*
 * Supplies the background, icon and text colors an icon button needs, each read from the current
 * LocalAppColors during composition, so they follow the active theme. The class is sealed, so
 * schemes are limited to its nested objects, of which Light is the only one.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

sealed class IconButtonUiKitColors {

    @Composable
    abstract fun background(): Color

    @Composable
    abstract fun icon(): Color

    @Composable
    abstract fun text(): Color

    object Light : IconButtonUiKitColors() {

        @Composable
        override fun background(): Color = LocalAppColors.current.backgroundSecondary

        @Composable
        override fun icon(): Color = LocalAppColors.current.mainPrimary

        @Composable
        override fun text(): Color = LocalAppColors.current.textSecondary

    }

}
