/*
 * Builds the loading animation settings for goods action screens: the current theme's secondary
 * background color with ease-out easing.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

import androidx.compose.runtime.Composable
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing

@Composable
fun rememberGoodsActionLoadingAnimationParams(): AnimationParams {
    return AnimationParams(
        color = LocalAppColors.current.backgroundSecondary,
        easing = EaseOutEasing,
    )
}
