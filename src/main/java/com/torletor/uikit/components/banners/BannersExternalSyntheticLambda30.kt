/*
 * Replays a DrawBannerImageOrPlaceholder call with its text, painter, two modifiers and callback,
 * so that composable can be recomposed on its own with a fresh Composer.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

class BannersExternalSyntheticLambda30(
    val text: String,
    val painter: Painter,
    val modifier: Modifier,
    val otherModifier: Modifier,
    val callback: Function1<*, *>,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // This keeps the caller's mask and adds bit 0 to it, and the incoming force value is
        // ignored.
        val changedFlags = updateChangedFlags(changed or 1)
        BannersKt.DrawBannerImageOrPlaceholder(text, painter, modifier, otherModifier, callback, composer, changedFlags)
    }
}
