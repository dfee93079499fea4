/*
 * Draws a row of two chip-style buttons whose labels come from string resources and whose taps go
 * unchanged to the caller's callbacks. AnchorButtons builds the row and supplies texts and
 * lambdas, while AnchorButton draws one chip and keeps no state.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun AnchorButton(text: String, onClick: () -> Unit) {
    // Clip comes first, so both the click ripple and the rectangular background are cut to the
    // chip shape; placing clip after background would leave square corners.
    Box(
        modifier = Modifier
            .clip(shape = LocalAppShapes.current.chipsShape)
            .clickable(onClick = onClick)
            .background(LocalAppColors.current.mainSecondary, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The chip has no fixed size: it wraps the text plus 12 dp on each side and 7 dp above and
        // below, and every chip carries the same test tag.
        Texts.Footnote1SemiBold(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 7.dp,
                )
                .testTag(tag = "TitleCenter"),
            text = text,
            color = LocalAppColors.current.mainPrimary,
        )
    }
}

@Composable
fun AnchorButtons(onGetPointsClick: () -> Unit, onCategoryTilesClick: () -> Unit) {
    // Only start and bottom get padding, so the row has no end inset; mediumSpacing goes between
    // chips, not before the first.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        AnchorButton(
            text = stringResource(R.string.discovery_club_anchor_button_get_points),
            onClick = onGetPointsClick
        )

        AnchorButton(
            text = stringResource(R.string.discovery_club_anchor_button_category_tiles),
            onClick = onCategoryTilesClick
        )
    }
}
