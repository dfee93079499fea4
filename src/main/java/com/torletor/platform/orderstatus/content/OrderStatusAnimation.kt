/*
 * Shows an order-status Lottie animation at a square size set by the caller. The status type picks
 * a raw resource id from the platform palette, the composition is loaded and remembered from that
 * id, and the result goes to the UI kit animation component.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torletor.platform.orderstatus.StatusAnimationType
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.components.AnimationData
import com.torletor.uikit.components.LottieAnimationUiKit

@Composable
fun OrderStatusAnimation(
    size: Dp,
    type: StatusAnimationType,
) {
    // The when is an expression, so it must cover every StatusAnimationType; a new type needs its
    // own branch here or the code will not compile.
    val compositionResId = when (type) {
        StatusAnimationType.BUILDING -> PlatformPaletteContainer.get().drawables.orderStatusBuilding
        StatusAnimationType.UPDATING -> PlatformPaletteContainer.get().drawables.orderStatusEditing
    }

    // The composition loads asynchronously, so the delegated value is null until parsing finishes,
    // and the UI recomposes once it arrives.
    val animationComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(compositionResId)
    )

    LottieAnimationUiKit(
        data = AnimationData(
            lottieComposition = animationComposition,
            withAnimation = true,
            modifier = Modifier.size(size)
        ),
    )
}
