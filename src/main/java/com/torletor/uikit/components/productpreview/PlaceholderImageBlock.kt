/*
 * Supplies the goods image placeholder drawable as a Painter; being non-restartable, it has no
 * recompose scope of its own and is re-run only when its caller recomposes.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R

@Suppress("UNUSED")
class PlaceholderImageBlock {
    @Composable
    @NonRestartableComposable
    operator fun invoke(): Painter {
        return painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
    }
}
