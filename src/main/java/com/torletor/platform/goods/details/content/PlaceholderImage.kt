/*
 * Supplies the goods image placeholder drawable as a Painter through a composable function value,
 * for places that expect a painter-producing lambda.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R

/**
 * Invokable provider of the goods image placeholder painter.
 */
private class PlaceholderImage : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        // painterResource can only be called during composition, hence the composable function
        // supertype.
        return painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder)
    }
}
