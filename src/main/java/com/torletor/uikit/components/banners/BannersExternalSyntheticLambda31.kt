/*
 * Keeps a painter, a modifier and a changed mask so that a DrawPlaceholder call can be run again
 * with any supplied Composer.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class BannersExternalSyntheticLambda31(
    val painter: Painter,
    val modifier: Modifier,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The mask passed on is the stored one with bit 0 set, and force is not consulted.
        val changedFlags = updateChangedFlags(changed or 1)
        BannersKt.DrawPlaceholder(painter, modifier, composer, changedFlags)
    }
}
