/*
 * Draws one badge per nameplate as composable slot content, converting each nameplate's background
 * value into a color.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DynamicHeightListingProductPreviewLambda11(private val nameplates: List<VerticalProductPreviewData.Nameplate>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Badges are emitted in list order, and an empty list draws nothing. Every badge carries
        // the test tag BadgeImage, so tests find them as a group.
        for (element in nameplates) {
            BadgesImages(
                modifier = Modifier.testTag("BadgeImage"),
                text = element.title,
                color = getBadgeBackgroundColor(element.backgroundColor),
            )
        }
    }
}
