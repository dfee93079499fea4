/*
 * Bundles a placeholder color with loading animation parameters, which may be null.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.graphics.Color

import com.torletor.uikit.extensions.AnimationParams

data class MaxiVerticalProductCarcassParams(
    val placeholderColor: Color,
    val loadingAnimationParams: AnimationParams?,
)
