/*
 * Captures the two texts, modifier, painter, callback and changed mask of a DrawVideoBanner call,
 * and repeats that call with whatever Composer invokes it.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class BannersExternalSyntheticLambda27(
    val firstText: String,
    val secondText: String,
    val modifier: Modifier,
    val painter: Painter,
    val callback: Function1<*, *>,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is added to the stored mask before updateChangedFlags, and force goes unused.
        val changedFlags = updateChangedFlags(changed or 1)
        BannersKt.DrawVideoBanner(firstText, secondText, modifier, painter, callback, composer, changedFlags)
    }
}
