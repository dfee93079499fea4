/*
 * Draws one badge per promo banner, in list order, each with its title and a background colour
 * derived from the banner's colour value.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.getBadgeBackgroundColor

internal class MiniVerticalPdpInCollectionsProductPreviewLambda19(private val promoBanners: List<VerticalProductPreviewData.Nameplate>) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            promoBanners.forEach { element ->
                val colorBackground: Color = getBadgeBackgroundColor(element.backgroundColor)
                BadgesImages(text = element.title, color = colorBackground)
            }
        }
        // A composable lambda runs as a (Composer, Int) function with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
