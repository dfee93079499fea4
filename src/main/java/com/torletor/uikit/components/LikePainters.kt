/*
 * Bundles Lottie compositions for the on and off states with composable lambdas that supply the
 * liked and unliked static painters.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieCompositionResult
import com.icemobile.lenta.prod.R

@Stable
class LikePainters(
    val compositionOn: LottieCompositionResult,
    val compositionOff: LottieCompositionResult,
    val likedPainter : @Composable () -> Painter,
    val unlikedPainter : @Composable () -> Painter
) {
    /**
     * Default painter lambdas; each loads its drawable through painterResource, so it may only be
     * invoked during composition.
     */
    companion object {
        val likedPainterLambda: @Composable () -> Painter = {
            painterResource(id = R.drawable.lp_core_uikit_ic_add_to_list_liked)
        }

        val unlikedPainterLambda: @Composable () -> Painter = {
            painterResource(id = R.drawable.lp_core_uikit_ic_add_to_list_unliked)
        }
    }
}
