/*
 * Painter provider for the notifications-off icon, written as an explicit function of composer and
 * changed flags. It opens a replace group, runs painterResource through the composer, closes the
 * group and returns the painter.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R

internal class BatteryButtonsPainterLambda3 : Function2<Composer, Int, Painter> {
    override operator fun invoke(composer: Composer, changed: Int): Painter {
        composer.startReplaceGroup(-211613323)
        val call: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_notifications_off_24) }
        @Suppress("UNCHECKED_CAST")
        val painter = (call as (Composer, Int) -> Painter)(composer, 0)
        composer.endReplaceGroup()
        return painter
    }
}
