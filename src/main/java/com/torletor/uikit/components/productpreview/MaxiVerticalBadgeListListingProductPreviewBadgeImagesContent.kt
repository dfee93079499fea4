/*
 * Emits one BadgesImages composable per nameplate, in list order, each showing the nameplate's
 * title on a background color derived from its backgroundColor.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.getBadgeBackgroundColor

internal class MaxiVerticalBadgeListListingProductPreviewBadgeImagesContent(
    private val nameplates: List<VerticalProductPreviewData.Nameplate>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An empty list emits nothing, and every badge shares the BadgeImage test tag.
        for (nameplate in nameplates) {
            BadgesImages(
                text = nameplate.title,
                modifier = Modifier.testTag("BadgeImage"),
                color = getBadgeBackgroundColor(nameplate.backgroundColor)
            )
        }
    }
}
