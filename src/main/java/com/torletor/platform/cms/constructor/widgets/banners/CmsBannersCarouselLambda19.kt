/*
 * Composable content that always draws the captured placeholder painter, with no condition on load
 * state.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

internal class CmsBannersCarouselLambda19 : Function2<Composer?, Int, Unit> {

    val painter: Painter

    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        DrawPlaceholder(painter = painter)
    }

    /**
     * The painter is fixed for the life of the instance.
     */
    internal constructor(painter: Painter) {
        this.painter = painter
    }
}
