/*
 * Groups the painter factories and Lottie animations that a maxi vertical product preview draws
 * with, and builds a default set from app resources. Painters are held as composable lambdas, so
 * each resource is resolved only when a composable invokes it during composition. createDefault
 * must itself run inside composition. It rebuilds the battery and like groups on every call, then
 * caches the final bundle with remember.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.LikePainters

class MaxiVerticalProductPreviewPainters(
    val batteryPainters: BatteryButtons.Painters,
    val ratingPainter: @Composable () -> Painter,
    val likePainters: LikePainters,
    val placeholderPainter: @Composable () -> Painter,
    val partnerProductPainter: @Composable () -> Painter,
    val boughtEarlierPainter: @Composable () -> Painter
) {

    companion object {
        @Composable
        fun createDefault(): MaxiVerticalProductPreviewPainters {
            // Eight factories are passed by position, so their order must match the
            // BatteryButtons.Painters constructor. Both gift slots use the same drawable, and the
            // last two slots differ only by the green variant.
            val batteryButtonsPainters = BatteryButtons.Painters(
                { painterResource(R.drawable.lp_core_uikit_ic_star_24) },
                { painterResource(R.drawable.lp_core_uikit_ic_discount_square_24) },
                { painterResource(R.drawable.lp_core_uikit_ic_gift_24) },
                { painterResource(R.drawable.lp_core_uikit_ic_gift_24) },
                { painterResource(R.drawable.lp_core_uikit_ic_shopping_cart_24) },
                { painterResource(R.drawable.lp_core_uikit_ic_note_24) },
                { painterResource(R.drawable.lp_core_uikit_ic_ii_16) },
                { painterResource(R.drawable.lp_core_uikit_ic_ii_16_green) }
            )

            // rememberLottieComposition loads the like-on and like-off animations from raw
            // resources asynchronously, so their compositions stay null until parsing finishes.
            val likePainters = LikePainters(
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lp_core_uikit_like_on)),
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lp_core_uikit_like_off)),
                { painterResource(R.drawable.lp_core_uikit_ic_connection_no_24) },
                { painterResource(R.drawable.lp_core_uikit_ic_info_24) }
            )

            // The bundle is rebuilt only when either key is unequal to its previous value. Whether
            // fresh groups count as equal depends on those classes' equality.
            return remember(batteryButtonsPainters, likePainters) {
                MaxiVerticalProductPreviewPainters(
                    batteryPainters = batteryButtonsPainters,
                    ratingPainter = { painterResource(R.drawable.lp_core_uikit_ic_star_24) },
                    likePainters = likePainters,
                    placeholderPainter = { painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder_with_padding) },
                    partnerProductPainter = { painterResource(R.drawable.lp_core_uikit_ic_little_steak_12) },
                    boughtEarlierPainter = { painterResource(R.drawable.lp_core_uikit_ic_recent_12) }
                )
            }
        }
    }
}
