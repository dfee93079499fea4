package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R

internal class BatteryButtonsPainterLambda3 : Function2<Composer, Int, Painter> {
    override operator fun invoke(`$composer`: Composer, `$changed`: Int): Painter {
        // Loads the notifications-off icon. Start and end must stay paired; the fixed key lets the
        // composer match this group.
        `$composer`.startReplaceGroup(-211613323)
        val painter =
            painterResource(R.drawable.lp_core_uikit_ic_notifications_off_24, `$composer`, 0)
        `$composer`.endReplaceGroup()
        return painter
    }
}
