/*
 * Reads the app palette from LocalAppColors inside a replace group and returns its mainPrimary
 * color; the changed argument is not used.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import com.torletor.platform.palette.PlatformColors
import com.torletor.uikit.LocalAppColors

object RegularFiltersLambda : Function2<Composer, Int, Color> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int): Color {
        composer.startReplaceGroup(1147297159)
        // consume needs the InternalComposeApi opt-in and reads the value provided for the current
        // composition.
        val colors: PlatformColors = composer.consume(LocalAppColors)
        val color = colors.mainPrimary
        composer.endReplaceGroup()
        return color
    }
}
