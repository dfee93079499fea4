/*
 * Holds a nameplate list and a click callback so a set of badges can be passed around as a
 * zero-argument composable. How the badges are arranged depends on the layout that invokes it.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Renders one badge per nameplate, forwarding badge clicks to onClick.
internal class NameplateBadges(
    private val list: List<VerticalProductPreviewData.Nameplate>,
    private val onClick: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // An empty list emits nothing. Duplicate nameplates each get their own badge, in list
        // order.
        list.forEach {
            // The text colour is read from LocalAppColors during composition, so it follows the
            // theme in effect where this lambda is invoked. onInfoClick forwards whatever text
            // BadgesImages reports to onClick.
            BadgesImages(
                text = it.title,
                color = getBadgeBackgroundColor(it.backgroundColor),
                textColor = LocalAppColors.current.backgroundPrimary,
                infoText = it.tooltip,
                onInfoClick = { text -> onClick(text) }
            )
        }
    }
}
